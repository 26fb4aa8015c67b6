/*
 * A click handler for the feedback screen that submits the input text or, when the field is empty,
 * shows a short toast.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;
import android.widget.Toast;

class FeedbackClickListener implements View.OnClickListener
{
	final SuggestionFeedbackActivity activity;
	
	FeedbackClickListener(SuggestionFeedbackActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		// Only the exact empty string is rejected, so a field holding only spaces is submitted.
		if(!activity.feedbackInput.getText().toString().equals(""))
		{
			/** 提交反馈信息*/
			activity.submitFeedback(activity.feedbackInput.getText().toString());
		}
		else
		{
			Toast.makeText(activity, "请输入反馈内容", Toast.LENGTH_SHORT).show();
		}
	}
}
