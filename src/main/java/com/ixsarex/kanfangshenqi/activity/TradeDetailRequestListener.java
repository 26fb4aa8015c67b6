/*
 * Loads the trade detail reply into the detail screen. Error or failure shows the error view,
 * while success shows the content view and parses the JSON into activity.detail.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.TradeDetail;
import com.ixsarex.kanfangshenqi.request.HttpRequest;

class TradeDetailRequestListener implements HttpRequest.RequestListener
{
	final TradeDetailInfoActivity activity;
	
	TradeDetailRequestListener(TradeDetailInfoActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void onError(String tag, String result) 
	{
		activity.setErrorVisible(true);
	}

	@Override
	public void onFailure(String tag, String result) 
	{
		activity.setErrorVisible(true);
	}

	/**
	 * The content view is shown before parsing, so a null parse result leaves it visible with
	 * nothing filled in.
	 */
	@Override
	public void onSuccess(String tag, String result) 
	{
		/** 让主视图可见*/
		activity.setContentVisible(true);
		
		/** 解析数据*/
		activity.detail = new Gson().fromJson(result, TradeDetail.class);
		
		/** 在视图上展示解析后的数据*/
		if(activity.detail != null)
			activity.showDetail(activity.detail);
	}
}
