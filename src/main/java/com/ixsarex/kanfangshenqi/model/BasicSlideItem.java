/*
 * Lets a list item model carry its own SlideView, stored and returned exactly as set.
 */
package com.ixsarex.kanfangshenqi.model;

import com.ixsarex.kanfangshenqi.view.SlideView;

/**
 * 持有 SlideView 的列表项基础类
 */
public class BasicSlideItem {
	private SlideView slideView; // slideView作为Model的属性挂在其上

	public SlideView getSlideView() {
		return slideView;
	}

	public void setSlideView(SlideView slideView) {
		this.slideView = slideView;
	}
}
