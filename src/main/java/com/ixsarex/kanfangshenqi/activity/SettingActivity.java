/*
 * Settings screen that shows the cache size, opens the about-us page in WebActivity and offers
 * logout. Clearing the cache and logging out each show a confirmation alert first, and the
 * listener classes passed to that alert carry out the action. The quit button is visible only when
 * a non-empty user token is stored.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.CacheManager;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;
import com.ixsarex.kanfangshenqi.util.ToastUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 【设置】界面
 *
 */
public class SettingActivity extends BaseActivity {

	@ViewInject(R.id.txtCache)
	TextView cacheSizeText;
	@ViewInject(R.id.btnQuit)
	Button quitButton;

	private void confirmClearCache() {
		// Any exception from reading the cache size is swallowed, so the tap then has no visible
		// effect.
		try{
			String cacheSize = CacheManager.getInstance().getCacheSize();
			// A non-empty size string asks for confirmation; an empty one only shows a toast
			// saying there is nothing to clear.
			if(StringUtil.isNotEmpty(cacheSize)){
				getAlertWidget().showAlert(null, getString(R.string.alert_clear), null, null, new CacheClickListener(this));
			}else{
				ToastUtils.showToast(activity, getString(R.string.alert_no_need_clear));
			}
		}catch (Exception e){
		}
	}

	@Event(value = { R.id.rltClearCache,  R.id.lltAboutUs,  R.id.btnQuit })
	private void onClickEvent(View view) {
		// Only the about-us branch builds a bundle; the other branches leave it null.
		Bundle bundle = null;
		switch (view.getId()) {
		case R.id.rltClearCache:
			confirmClearCache();
			break;
		case R.id.lltAboutUs:
			bundle = new Bundle();
			// The title and URL are passed to WebActivity under the string keys web_title_key and
			// web_url_key.
			bundle.putString("web_title_key",
					getString(R.string.txt_about_us));
			bundle.putString("web_url_key",
					getString(R.string.txt_url_about_us));
			CommonUtils.startActivityWithExtras(this, WebActivity.class, false, bundle);
			break;
		case R.id.btnQuit:
			getAlertWidget().showAlert(null, getString(R.string.alert_logout), null, null,
					new LogoutClickListener(this));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_setting);
	}

	@Override
	public void initData() {
		setTitleRes(R.string.title_setting);
		setLeftTextRes(R.string.tab_bar_ic_wode);
		// If reading the cache size throws, the text keeps its layout value.
		try {
			TextViewUtils.setTextSafe(cacheSizeText, CacheManager.getInstance()
					.getCacheSize());
		} catch (Exception e) {
		}
		UserSettings userSettings = UserSettings.getInstance(activity);
		String token = userSettings.getUserToken();
		// Whether a token is stored decides if logout is offered.
		if(StringUtil.isNotEmpty(token)){
			quitButton.setVisibility(View.VISIBLE);
		}else{
			quitButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRetry() {

	}

	@Override
	public String getRequestTag() {
		return SettingActivity.class.getSimpleName();
	}
}
