/*
 * Leaves the welcome screen. A non-empty is_first_use preference goes to the main screen and
 * anything else goes to the guide screen, and either way a right-in, left-out transition is
 * applied.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class WelcomeNavigationRunnable implements Runnable
{
	final WelcomeActivity activity;
	
	WelcomeNavigationRunnable(WelcomeActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void run() 
	{
		if(StringUtil.isNotEmpty(activity.preferences.getString("is_first_use")))
		{
		    /** 跳转到主界面*/
		    CommonUtils.startActivityWithExtras(activity, MainActivity.class, true, null);
		}
		else
		{
			/** 跳转到引导页*/
			CommonUtils.startActivityWithExtras(activity, GuideActivity.class, true, null);
		}
		
		// The transition is set right after the start call, so it applies to the activity just
		// launched.
		activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

}
