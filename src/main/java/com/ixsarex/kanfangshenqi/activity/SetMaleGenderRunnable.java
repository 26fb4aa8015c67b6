/*
 * A runnable that writes the male label into the user info gender view, so run it on the UI
 * thread.
 */
package com.ixsarex.kanfangshenqi.activity;

class SetMaleGenderRunnable implements Runnable
{
	final UserInfoActivity activity;
	
	SetMaleGenderRunnable(UserInfoActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		/** 更新UI界面显示*/
		activity.sexView.setText("男");
	}
}
