/*
 * Loads a URL passed in the intent into a WebView, with optional title and back-label extras.
 * initData reads the three extras written by callers such as ToolsActivity and shows the error
 * view when no URL is given. Otherwise it turns on JavaScript, installs progress and page clients,
 * and loads the URL after passing it through VolleyManager.rewrite. Back walks the WebView's
 * history before leaving the screen, and onDestroy turns JavaScript off again.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.app.VolleyManager;

import org.xutils.view.annotation.ViewInject;

public class WebActivity extends BaseActivity {

	@ViewInject(R.id.webVContent)
	private WebView webView;

	@ViewInject(R.id.webVBar)
	ProgressBar progressBar;
	
	private WebSettings webSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_web);
	}

	@Override
	public void initData() {
		String url = getIntent().getStringExtra("web_url_key");
		String title = getIntent().getStringExtra("web_title_key");
		String leftTitle = getIntent().getStringExtra("web_left_title_key");
		// A missing title or back label only keeps the defaults; a missing URL stops here.
		if (url == null) {
			setErrorVisible(true);
			return;
		}
		if (title != null) setTitle(title);
		if (leftTitle != null) setLeftText(leftTitle);
		webSettings = webView.getSettings();
		webView.setWebChromeClient(new WebChromeProgressClient(this));
		webView.setWebViewClient(new WebViewUrlClient(this));
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl(VolleyManager.rewrite(url));
	}

	@Override
	public void onRetry() {

	}

	@Override
	public String getRequestTag() {
		return null;
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		if (webSettings != null)
			webSettings.setJavaScriptEnabled(false);
		super.onDestroy();
	}
}
