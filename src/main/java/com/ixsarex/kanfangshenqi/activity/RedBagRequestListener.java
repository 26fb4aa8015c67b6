/*
 * Parses the red bag response on success and stores a flag in the welcome screen's user prefs,
 * while error and failure leave the stored flag unchanged.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.ShowRedBagResponse;

class RedBagRequestListener implements HttpRequest.RequestListener
{
	final WelcomeActivity activity;
	
	RedBagRequestListener(WelcomeActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void onError(String tag, String result) {}

	@Override
	public void onFailure(String tag, String result) {}

	@Override
	public void onSuccess(String tag, String result) 
	{
		/** 解析JSON数据*/
		ShowRedBagResponse response = new Gson().fromJson(result, ShowRedBagResponse.class);
		
		// Only the exact string "true" sets the flag, so "TRUE" or any other value clears it.
		if(response.getIsEnable().equals("true"))
			activity.userPrefs.setFirstShowRedBag(true);
		else
			activity.userPrefs.setFirstShowRedBag(false);
	}
}
