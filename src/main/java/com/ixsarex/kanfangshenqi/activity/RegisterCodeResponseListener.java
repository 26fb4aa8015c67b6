package com.ixsarex.kanfangshenqi.activity;

import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.response.GetCodeResponse;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

class RegisterCodeResponseListener implements Response.Listener<GetCodeResponse>
{
	final RegisterActivity activity;

	RegisterCodeResponseListener(RegisterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(GetCodeResponse response)
	{
		activity.hideLoading();
		if ("1".equals(response.getStatus()))
		{
			activity.startCountdown();
			ToastUtils.showToast("获取成功, 请查收您的短信");
		}
		else
		{
			ToastUtils.showToast(response.getMsg());
			activity.regetCodeText.setText(activity.getResources().getString(R.string.get_verification_code));
			activity.regetCodeText.setEnabled(true);
		}
	}
}
