/*
 * Dismisses the photo pop-up, stops its layout animation, then starts taking a photo through
 * UserInfoActivity.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

class DismissAndTakePhotoClickListener implements View.OnClickListener
{
	final UserInfoActivity activity;
	
	DismissAndTakePhotoClickListener(UserInfoActivity activity)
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
		
		/** 拍照*/
		activity.takePhoto();
	}
}
