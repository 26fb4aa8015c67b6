/*
 * Reacts to the quick-login HTTP request started from SpeedinessLoginActivity. On error or failure
 * it hides the loading indicator and re-enables the given view so the user can try again. On
 * success it parses the JSON into a LoginResponse, saves it, posts it on the EventBus, refreshes
 * the see-house circle screen if it is open, and closes both login screens.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.LoginResponse;

import org.greenrobot.eventbus.EventBus;

class SpeedinessLoginRequestListener implements HttpRequest.RequestListener
{
	final SpeedinessLoginActivity activity;
	/**
	 * The control that started the request; it is not re-enabled on success because the activity
	 * finishes then.
	 */
	private final View view;
	
	SpeedinessLoginRequestListener(SpeedinessLoginActivity activity, View view)
	{
		super();
		
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onError(String tag, String result) 
	{
		activity.hideLoading();
		view.setEnabled(true);
	}

	@Override
	public void onFailure(String tag, String result) 
	{
		activity.hideLoading();
		view.setEnabled(true);
	}

	@Override
	public void onSuccess(String tag, String result) 
	{
		/** 结束普通登陆界面*/
		if(LoginActivity.instance != null)
			LoginActivity.instance.finish();
		
		/** 解析获取到的Json数据*/
		LoginResponse response = new Gson().fromJson(result, LoginResponse.class);
		
		/** 保存用户登陆信息*/
		activity.saveLoginInfo(response);
		
		/** 通知相关Activity用户已经登陆*/
		EventBus.getDefault().post(response);
		
		/** 通知看房圈刷新界面*/
		if(SeeHouseCircleActivity.instance != null)
		    SeeHouseCircleActivity.instance.initViews();
		
		/** 结束快捷登陆界面*/
		activity.finish();
	}
}
