package com.ixsarex.kanfangshenqi.activity;

import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.response.RegisterResponse;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

/**
 * A successful registration returns to the login screen.
 */
class RegisterResponseListener implements Response.Listener<RegisterResponse>
{
	final RegisterActivity activity;

	RegisterResponseListener(RegisterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(RegisterResponse response)
	{
		activity.hideLoading();
		if ("1".equals(response.getStatus()))
		{
			ToastUtils.showToast("注册成功，请登录");
			activity.finish();
		}
		else
		{
			ToastUtils.showToast(response.getMsg());
		}
	}
}
