/*
 * Mirrors the web page's load progress onto the web screen's progress bar.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebChromeProgressClient extends WebChromeClient
{
	final WebActivity activity;
	
	WebChromeProgressClient(WebActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress)
	{
		super.onProgressChanged(view, newProgress);
		// Visibility is set on every call so that a new load shows the bar again after an earlier
		// load hid it.
		activity.progressBar.setVisibility(View.VISIBLE);
		
		activity.progressBar.setProgress(newProgress);
		
		if(newProgress >= 100)
			activity.progressBar.setVisibility(View.GONE);
	}
	
}
