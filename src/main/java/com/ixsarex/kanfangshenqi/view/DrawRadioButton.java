/*
 * A RadioButton whose compound icons are all drawn at one size taken from its XML attributes, not
 * at their own intrinsic size. The constructor collects the four icons and the size and passes
 * them to the overridden setCompoundDrawablesWithIntrinsicBounds, which sizes each non-null icon
 * to iconWidth by iconHeight.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.ixsarex.kanfangshenqi.R;

public class DrawRadioButton extends RadioButton {

	private int iconWidth;
	private int iconHeight;

	public DrawRadioButton(Context context) {
		this(context, null);
	}

	public DrawRadioButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public DrawRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);// 调用父类的构造函数

		Drawable drawableLeft = null, drawableRight = null, drawableTop = null, drawableBottom = null;

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawRadioButton);

		int count = typedArray.getIndexCount();

		// Drawables are only collected in this loop and sized after it, so the order of attributes
		// in XML does not matter. Styleable indices 0 and 1 are width and height, and 2 to 5 are
		// the top, left, bottom and right icons.
		for (int i = 0; i < count; i++) {
			int attr = typedArray.getIndex(i);

			switch (attr) {
			case 0:
				// Only indices present in XML reach this switch, so an absent width or height
				// leaves the field at 0 and the icons get zero-size bounds.
				iconWidth = typedArray.getDimensionPixelSize(0, 30);// 默认宽度为30
				break;
			case 1:
				iconHeight = typedArray.getDimensionPixelSize(1, 30);// 默认高度为30
				break;
			case 2:
				drawableTop = typedArray.getDrawable(attr);
				break;
			case 3:
				drawableLeft = typedArray.getDrawable(attr);
				break;
			case 4:
				drawableBottom = typedArray.getDrawable(attr);
				break;
			case 5:
				drawableRight = typedArray.getDrawable(attr);
				break;
			}
		}

		typedArray.recycle();
		setCompoundDrawablesWithIntrinsicBounds(drawableLeft, drawableTop, drawableRight, drawableBottom);
	}

	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, // 左图标
			Drawable top,// 上图标
			Drawable right,// 右图标
			Drawable bottom)// 下图标
	{
		// Every caller, not only the constructor, gets iconWidth by iconHeight bounds, whatever
		// each drawable's own size.
		if (left != null) {
			left.setBounds(0, 0, iconWidth, iconHeight);// 设置左图标的大小
		}

		if (top != null) {
			top.setBounds(0, 0, iconWidth, iconHeight);// 设置上图标的大小
		}

		if (right != null) {
			right.setBounds(0, 0, iconWidth, iconHeight);// 设置右图标的大小
		}

		if (bottom != null) {
			bottom.setBounds(0, 0, iconWidth, iconHeight);// 设置下图标的大小
		}

		setCompoundDrawables(left, top, right, bottom);// 设置图标
	}
}
