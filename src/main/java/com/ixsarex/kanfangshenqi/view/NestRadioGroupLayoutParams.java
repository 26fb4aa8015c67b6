/*
 * Layout params for the children of a nested radio group. They behave like
 * LinearLayout.LayoutParams, except that when built from XML a child may leave out layout_width or
 * layout_height. Programmatic construction takes the sizes as given.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NestRadioGroupLayoutParams extends LinearLayout.LayoutParams {

	public NestRadioGroupLayoutParams(int w, int h) {
		super(w, h);
	}

	/**
	 * The superclass constructor reads the attributes and calls setBaseAttributes below for the
	 * width and height.
	 */
	public NestRadioGroupLayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	/**
	 * A missing layout_width or layout_height becomes WRAP_CONTENT instead of making
	 * getLayoutDimension throw.
	 */
	@Override
	protected void setBaseAttributes(TypedArray a, int widthAttr,
			int heightAttr) {
		if (a.hasValue(widthAttr)) {
			this.width = a.getLayoutDimension(widthAttr, "layout_width");
		} else {
			this.width = WRAP_CONTENT;
		}
		if (a.hasValue(heightAttr)) {
			this.height = a.getLayoutDimension(heightAttr, "layout_height");
		} else {
			this.height = WRAP_CONTENT;
		}
	}
}
