/*
 * Serves the popup's prebuilt page views to the pager. The count is the size of the page list, and
 * each position's view is added to the container when instantiated and removed when destroyed.
 */
package com.ixsarex.kanfangshenqi.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

class ImagePagerAdapter extends PagerAdapter {

	final ImagePreviewPopup owner;
	
	ImagePagerAdapter(ImagePreviewPopup owner) {
		this.owner = owner;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return owner.pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The key returned by instantiateItem is the view itself, so matching is plain identity.
		return view == (object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		try {
			container.addView(owner.pageViews.get(position),
					new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
		} catch(Exception e){}
		// Returns the same view that was added; this is the key later passed to destroyItem and
		// isViewFromObject.
		return owner.pageViews.get(position);
	}
	
}
