/*
 * A runnable that sets the user info gender text to the female label, so it must run on the UI
 * thread.
 */
package com.ixsarex.kanfangshenqi.activity;

class SetFemaleGenderRunnable implements Runnable
{
	final UserInfoActivity activity;
	
	SetFemaleGenderRunnable(UserInfoActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		/** 更新UI界面显示*/
		activity.sexView.setText("女");
	}
}
