/*
 * Shows a full-screen popup with a swipeable pager of images given as URL strings, opening on a
 * chosen position. The constructor inflates the layout, finds the pager and index label, then
 * builds one page view per URL. The adapter and page-change listener read those page views, URLs,
 * label and activity straight from this object's package fields. Images are requested only when
 * their page is shown.
 */
package com.ixsarex.kanfangshenqi.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
public class ImagePreviewPopup extends PopupWindow {

	Activity activity;
	List<String> imageUrls;
	/**
	 * Starting position, used zero-based for setCurrentItem and shown one-based in the label; the
	 * start-page lookup needs it to lie within the URL list.
	 */
	private int currentIndex;
	
	private ExtendedViewPager viewPager;
	List<View> pageViews;
	TextView indexText;
	private View contentView;

	public ImagePreviewPopup(Activity context, List<String> imgs, int position) {
		this.activity = context;
		this.imageUrls = imgs;
		this.currentIndex = position;
		
		
		// Match-parent width and height make the popup cover the whole window.
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		
		contentView = LayoutInflater.from(context).inflate(R.layout.item_img_detail, null);
		viewPager = (ExtendedViewPager) contentView.findViewById(R.id.viewPager);
		indexText = (TextView) contentView.findViewById(R.id.txtIndex);
		
		setAnimationStyle(R.style.AnimationFade);
		setContentView(contentView);
		// A non-null background is set because on older platform versions PopupWindow relies on
		// one to dismiss on an outside touch or back press.
		setBackgroundDrawable(new BitmapDrawable());
		
		initPages();
	}
	
	
	
	
	/**
	 * Rebuilds the page list from scratch, so calling it again replaces every page view and the
	 * adapter.
	 */
	public void initPages() {
		
		pageViews = new ArrayList<View>();

		indexText.setText(activity.getString(R.string.txt_index, currentIndex + 1, imageUrls.size()));
			
		// One inflated page per URL, in URL order, so a page index always equals its URL index.
		for (int index = 0; index < imageUrls.size(); index++) {
		
			View view = LayoutInflater.from(activity).inflate(R.layout.item_img, null);
			TouchImageView imageView = (TouchImageView) view.findViewById(R.id.img);
			pageViews.add(view);
			
			// Each image view gets its own double-tap listener bound to this popup.
			imageView.setOnDoubleTapListener(
					new ImageDoubleTapListener(this));
			
			
		}
	

		ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this);
		
		viewPager.setAdapter(pagerAdapter);
		viewPager.setPageMargin(activity.getResources().getDimensionPixelOffset(R.dimen.margin_normal));
		// The listener is attached before setCurrentItem, so a move to a nonzero start page fires
		// onPageSelected and loads that image.
		viewPager.setOnPageChangeListener(new ImagePageChangeListener(this));
		viewPager.setCurrentItem(currentIndex);
		
		// setCurrentItem(0) does not fire onPageSelected, so the first page is loaded here
		if(this.currentIndex==0){
			View view = pageViews.get(currentIndex);
			ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.bar);
			TouchImageView imageView = (TouchImageView) view.findViewById(R.id.img);
			ImageLoader2.getInstance().loadImage(imageView, imageUrls.get(currentIndex), new InitialLoadCallback(this, progressBar), true);
		}
		
	}

	

	

}
