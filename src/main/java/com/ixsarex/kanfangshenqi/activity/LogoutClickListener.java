/*
 * Logs the user out from settings by clearing the token, hiding the quit button, reloading the
 * personal fragment if one exists, closing the dialog, dropping the cached plan count and
 * notifying subscribers.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

import com.ixsarex.kanfangshenqi.fragment.MyFragment;
import com.ixsarex.kanfangshenqi.model.Invalidation;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import org.greenrobot.eventbus.EventBus;

class LogoutClickListener implements View.OnClickListener
{
	final SettingActivity activity;
	
	LogoutClickListener(SettingActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		CommonUtils.clearUserToken();
		/** 设置退出登录按钮不可见*/
		activity.quitButton.setVisibility(View.GONE);
		/** 重新加载个人界面用户数据*/
		if(MyFragment.instance != null)
		    MyFragment.instance.loadData();
		
		activity.getAlertWidget().dismiss();
		
		/** 清掉未预约计划数目缓存*/
		UserSettings.getInstance().removeUnappointPlanCount();
		// Subscribers to Invalidation on the default bus get this event before the settings screen
		// finishes.
		EventBus.getDefault().post(new Invalidation());
		
		/** 结束设置界面*/
		activity.finish();
	}
}
