/*
 * Shows a swiped-to page's progress bar while its image loads and hides it when the load finishes;
 * progress updates are ignored.
 */
package com.ixsarex.kanfangshenqi.view;

import android.view.View;
import android.widget.ProgressBar;

import com.ixsarex.kanfangshenqi.util.ImageLoadListener;

class PageLoadCallback implements ImageLoadListener {

	final ImagePageChangeListener owner;
	private final ProgressBar progressBar;
	
	PageLoadCallback(ImagePageChangeListener owner, ProgressBar progressBar) {
		this.owner = owner;
		this.progressBar = progressBar;
	}
	
	@Override
	public void onStart() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoading(long respSize, long progress, boolean bool) {
	}

	@Override
	public void onFinish() {
		// The bar is hidden on finish, and nothing here tells success apart from failure.
		progressBar.setVisibility(View.GONE);
	} 
	
}
