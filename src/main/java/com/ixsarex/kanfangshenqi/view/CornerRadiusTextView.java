/*
 * A TextView whose background is a GradientDrawable that combines the XML background color, a
 * stroke from its own attributes, and corners rounded to half the view's height. The constructor
 * fills the drawable and registers a CornerRadiusLayoutListener on the view tree.
 * updateCornerRadius applies height / 2 and installs the drawable as the background, and setStroke
 * and setBackgroundColor change that same drawable.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;

/**
 * 圆角可以设置描边的textview
 */
public class CornerRadiusTextView extends TextView {
	/**
	 * 圆角半径
	 */
	private int cornerRadius;
	/**
	 * 背景的颜色
	 */
	private int backgroundColor;
	/**
	 * strokeColor 边线颜色 strokeWidth 边线宽度
	 */
	int strokeColor, strokeWidth;

	/***
	 * 高
	 */
	int height;

	GradientDrawable drawable;
	private Context context;

	public CornerRadiusTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		drawable = new GradientDrawable();

		// Only a ColorDrawable background gives the fill; any other leaves it unset, and the
		// stroke attributes are read all the same.
		try {
			ColorDrawable color = this.getBackground() instanceof ColorDrawable ? (ColorDrawable) this.getBackground() : null;
			if (color != null) {
				backgroundColor = color.getColor();
				drawable.setColor(backgroundColor);
			}

			TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.CornerRadius);
			int indexCount = tArray.getIndexCount();
			for (int i = 0; i < indexCount; i++) {
				int attr = tArray.getIndex(i);
				switch (attr) {
				// Styleable index 0 is the stroke color and 1 the stroke width; absent attributes
				// leave both at 0.
				case 0:
					strokeColor = tArray.getColor(0, 0);
					break;
				case 1:
					strokeWidth = (int) tArray.getDimension(1, 1);
					break;
				}
			}
			drawable.setStroke(strokeWidth, strokeColor);

			tArray.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.getViewTreeObserver().addOnGlobalLayoutListener(new CornerRadiusLayoutListener(this));

	}

	final void updateCornerRadius() {
		// Example: a height of 80 gives a radius of 40, so the short ends become half circles; a
		// height of 0 gives square corners.
		cornerRadius = height / 2;
		drawable.setCornerRadius(cornerRadius);
		this.setBackgroundDrawable(drawable);
	}

	public void setStroke(int strokeWidth, int strokeColor) {
		this.strokeWidth = strokeWidth;
		this.strokeColor = strokeColor;
		drawable.setStroke(this.strokeWidth, this.strokeColor);
		invalidate(); // 重画背景
	}

	/**
	 * 设置背景颜色
	 */
	@Override
	public void setBackgroundColor(int color) {
		// super is not called, so the color goes into the gradient and its rounded shape and
		// stroke stay in place.
		backgroundColor = color;
		drawable.setColor(backgroundColor);
		invalidate();
	}
}
