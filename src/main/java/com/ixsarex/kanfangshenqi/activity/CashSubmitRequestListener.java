/*
 * Receives the outcome of a cash submission request from the trade detail screen.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

class CashSubmitRequestListener implements HttpRequest.RequestListener
{
	final TradeDetailInfoActivity activity;
	
	CashSubmitRequestListener(TradeDetailInfoActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void onError(String tag, String result) 
	{
		// Both error paths hide the loading view and enable the resubmit button again so the user
		// can retry, while success instead closes the screen.
		activity.hideLoading();
		activity.resubmitButton.setEnabled(true);
	}

	@Override
	public void onFailure(String tag, String result) 
	{
		activity.hideLoading();
		activity.resubmitButton.setEnabled(true);
	}

	@Override
	public void onSuccess(String tag, String result) 
	{
		/** 结束当前Activity*/
		activity.finish();
		
		/** 展示Toast*/
		ToastUtils.showToast(activity.context, activity.getString(R.string.hint_submit_cash_success));
	}
}
