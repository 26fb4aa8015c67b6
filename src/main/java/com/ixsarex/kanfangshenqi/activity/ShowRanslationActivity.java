/*
 * Shows a full-screen TextView with the title and alert text taken from the push notification
 * extras of the launching intent.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

/**
 * 这个Activity 仅仅是Push的点击打开的界面.
 */
public class ShowRanslationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		TextView view = new TextView(this);
		// Placeholder text that is replaced whenever an intent is present.
		view.setText("用户自定义打开的Activity");

		if (null != getIntent()) {
			Bundle bundle = getIntent().getExtras();
			String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			// A missing key makes getString return null, which the concatenation prints as "null".
			view.setText("Title : " + title + "  " + "Content : " + content);
		}

		addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
