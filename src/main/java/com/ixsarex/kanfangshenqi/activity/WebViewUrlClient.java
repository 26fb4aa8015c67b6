/*
 * Keeps link navigation inside the WebView: each URL is loaded into the same view, and returning
 * true marks it handled.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient
{
	final WebActivity activity;
	
	WebViewUrlClient(WebActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		view.loadUrl(url);
		return true;
	}
}
