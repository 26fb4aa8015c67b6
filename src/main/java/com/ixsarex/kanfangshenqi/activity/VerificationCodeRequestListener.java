/*
 * Handles the reply to a verification code request. Error and failure restore the get-code label
 * and enable it for another try, while success starts the countdown and shows a toast.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

class VerificationCodeRequestListener implements HttpRequest.RequestListener
{
	final SpeedinessLoginActivity activity;
	
	VerificationCodeRequestListener(SpeedinessLoginActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void onError(String tag, String result) 
	{
		// The label comes from the get_verification_code string, the same one the countdown
		// handler restores at zero.
		activity.regetCodeText.setText(activity.getResources().getString(R.string.get_verification_code));
		activity.regetCodeText.setEnabled(true);
	}

	@Override
	public void onFailure(String tag, String result) 
	{
		activity.regetCodeText.setText(activity.getResources().getString(R.string.get_verification_code));
		activity.regetCodeText.setEnabled(true);
	}

	@Override
	public void onSuccess(String tag, String result) 
	{
		activity.startCountdown();
		activity.regetCodeText.setFocusable(true);
		
		ToastUtils.showToast("获取成功, 请查收您的短信");
	}
}
