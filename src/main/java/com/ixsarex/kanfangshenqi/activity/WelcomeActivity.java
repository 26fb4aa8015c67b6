/*
 * Shows a splash layout, may send one request to the server, and after two seconds runs
 * WelcomeNavigationRunnable. onCreate sets the layout directly, creates the user_info preferences
 * helper, calls requestRedBagSwitch and posts the delayed runnable on a handler. onDestroy clears
 * that handler so the runnable cannot fire after the screen is gone.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.os.Handler;

import com.android.volley.Request;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.PreferencesHelper;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import java.util.HashMap;
import java.util.Map;

public class WelcomeActivity extends BaseActivity {
	//用户信息的SharedPreferences
	PreferencesHelper preferences;
	private Request request;
	/**
	 * Created with the activity, so the posted runnable runs on the main thread.
	 */
	private final Handler handler = new Handler();
	UserSettings userPrefs;
	
	public void requestRedBagSwitch(){
		userPrefs = UserSettings.getInstance(this);
		boolean firstNotShowRedBag = userPrefs.isFirstNotShowRedBag();
		// The request is sent only when isFirstNotShowRedBag is false, and its reply goes to
		// RedBagRequestListener.
		if (!firstNotShowRedBag) {
			Map<String, String> params = new HashMap<String, String>();
			params.put("cityId", "024");
			request = HttpRequest.get(activity, "https://api.example/mobile/app/switch/cityId", getRequestTag(), params, CommonUtils.getRequestHeaders(), 
					new RedBagRequestListener(this));
		}
	}

	@Override
	public void initData() {
	}

	/* (non-Javadoc)
	 * @see com.ixsarex.kanfangshenqi.BaseActivity#onRetry()
	 */
	@Override
	public void onRetry() {
		
	}


	@Override
	public String getRequestTag() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This uses setContentView directly instead of setContentLayout, and it calls requestRedBagSwitch
		// itself from onCreate.
		setContentView(R.layout.activity_welcome);
		preferences = new PreferencesHelper("user_info");
		requestRedBagSwitch();
		handler.postDelayed(new WelcomeNavigationRunnable(this), 2000);                 //延迟两秒跳转
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending callback and message on this handler, including the
		// navigation runnable if it has not run yet.
		handler.removeCallbacksAndMessages(null);
	}
}
