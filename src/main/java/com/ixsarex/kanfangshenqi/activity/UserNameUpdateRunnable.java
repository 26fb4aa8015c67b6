/*
 * A runnable that shows the "name" extra of the given intent as the user info nickname, so run it
 * on the UI thread.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.content.Intent;

class UserNameUpdateRunnable implements Runnable
{
	final UserInfoActivity activity;
	
	private final Intent intent;
	
	UserNameUpdateRunnable(UserInfoActivity activity, Intent intent)
	{
		super();
		
		this.activity = activity;
		this.intent = intent;
	}
	
	@Override
	public void run()
	{
		/** 更新界面中显示的昵称*/
		activity.nicknameView.setText(intent.getStringExtra("name"));
	}
}
