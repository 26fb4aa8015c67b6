/*
 * Runs whenever the red-bag popup is dismissed: restores the window alpha that showRedBagPopup
 * dimmed to 0.4, then calls checkFirstUse so the course popup can follow.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.WindowManager;
import android.widget.PopupWindow.OnDismissListener;

class RedBagDismissListener implements OnDismissListener {
	final MapListFragment fragment;

	RedBagDismissListener(MapListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDismiss() {
		WindowManager.LayoutParams lp;
		lp = fragment.getActivity().getWindow().getAttributes();
		lp.alpha = 1f;
		fragment.getActivity().getWindow().setAttributes(lp);
		fragment.checkFirstUse();
	}
}
