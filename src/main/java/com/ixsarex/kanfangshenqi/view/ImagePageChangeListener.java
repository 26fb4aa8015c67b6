/*
 * Reacts to a pager page becoming selected in the image preview. It updates the position label and
 * starts loading that page's image, with the page's progress bar shown while it loads.
 */
package com.ixsarex.kanfangshenqi.view;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {

	final ImagePreviewPopup owner;
	
	ImagePageChangeListener(ImagePreviewPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// The label uses a one-based position: selecting index 2 of 5 URLs passes 3 and 5 as the
		// format arguments.
		owner.indexText.setText(owner.activity.getString(R.string.txt_index, index + 1, owner.imageUrls.size()));
		
		View view = owner.pageViews.get(index);
		ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.bar);
		TouchImageView imageView = (TouchImageView) view.findViewById(R.id.img);
		
		// A load is requested on every selection, including a return to a page already viewed.
		ImageLoader2.getInstance().loadImage(imageView, owner.imageUrls.get(index), new PageLoadCallback(this, progressBar), true);
	}
	
	
	
	
}
