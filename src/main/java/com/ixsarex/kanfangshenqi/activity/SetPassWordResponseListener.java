/*
 * Handles the server reply to a password change made in SetPassWordActivity, choosing a branch by
 * the status string. Status "1" closes any open find-password screen, stores the MD5 of the typed
 * password and closes the activity. Status "2" means the login has expired and opens the login
 * screen with an un_login flag.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.response.EditUserInfoResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

class SetPassWordResponseListener implements Response.Listener<EditUserInfoResponse>
{
	final SetPassWordActivity activity;
	
	SetPassWordResponseListener(SetPassWordActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	public void handleResponse(EditUserInfoResponse response) 
	{
		// A null response matches neither status check and ends in the final branch.
		if(response != null && "1".equals(response.getStatus()))
		{
			/** 结束找回密码界面*/
			if(FindPwdActivity.instance != null)
			                FindPwdActivity.instance.finish();
			
			Toast.makeText(activity, "密码设置成功！", Toast.LENGTH_SHORT).show();
			// The password is read from the input field when the reply arrives, so that field must
			// still hold the submitted text; only its MD5 digest is kept.
			activity.userSettings.setUserPassword(CommonUtils.md5(activity.passwordInput.getText().toString()));
			activity.finish();
		}
		else if(response != null && "2".equals(response.getStatus()))
		{
			CommonUtils.showToastThrottled(activity, "用户登录失效", Toast.LENGTH_SHORT);
			
			Bundle bundle = new Bundle();
			bundle.putBoolean("un_login", true);
			CommonUtils.startActivityWithExtras(activity.context, LoginActivity.class, false, bundle);
		}
		else
		{
			// Only this branch hides the loading indicator; a null response gets no message.
			activity.hideLoading();
			if(response != null)
				ToastUtils.showToast(activity.context, response.getMsg());
		}
	}
	
	@Override
	public void onResponse(EditUserInfoResponse response) 
	{
		handleResponse(response);
	}
}
