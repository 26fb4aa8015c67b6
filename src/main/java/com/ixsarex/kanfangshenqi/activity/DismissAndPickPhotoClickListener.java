/*
 * Dismisses the photo pop-up, stops its layout animation, then starts picking an image from
 * UserInfoActivity.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

class DismissAndPickPhotoClickListener implements View.OnClickListener
{
	final UserInfoActivity activity;
	
	DismissAndPickPhotoClickListener(UserInfoActivity activity)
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
		
		/** 选择图片*/
		activity.pickPhoto();
	}
}
