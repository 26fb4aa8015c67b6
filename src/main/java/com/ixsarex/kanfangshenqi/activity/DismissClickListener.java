/*
 * A click listener that closes the user info screen's popup window and clears any animation left
 * on its layout.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
	final UserInfoActivity activity;
	
	DismissClickListener(UserInfoActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v)
	{
		/** 结束弹框*/
		activity.popupWindow.dismiss();
		activity.popupLayout.clearAnimation();
	}
}
