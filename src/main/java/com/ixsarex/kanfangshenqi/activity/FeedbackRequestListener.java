/*
 * Receives the result of a feedback submission. Error and failure both just hide the loading view
 * and leave the screen open, while success shows a toast and finishes the screen.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

class FeedbackRequestListener implements HttpRequest.RequestListener 
{
	final SuggestionFeedbackActivity activity;
	
	FeedbackRequestListener(SuggestionFeedbackActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void onError(String tag, String result) 
	{
		activity.hideLoading();
	}

	@Override
	public void onFailure(String tag, String result) 
	{
		activity.hideLoading();
	}

	@Override
	public void onSuccess(String tag, String result) 
	{
		ToastUtils.showToast("非常感谢您的反馈！");
		activity.finish();
	}
}
