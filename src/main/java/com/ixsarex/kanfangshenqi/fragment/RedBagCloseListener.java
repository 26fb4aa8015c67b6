/*
 * Close button of the red-bag popup: dismisses it and then runs checkFirstUse, which may schedule
 * the course popup.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class RedBagCloseListener implements OnClickListener {
	final MapListFragment fragment;

	RedBagCloseListener(MapListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.redBagPopup.dismiss();
		fragment.checkFirstUse();
	}
}
