/*
 * A FrameLayout that can overlay a white caption read from its XML attributes, and that implements
 * the image loader's ImageAware interface, whose members here return fixed null or false values.
 * Only the constructors taking an AttributeSet store it, so the one-argument constructor adds no
 * caption.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.StringUtils;

public class CircleImageView extends FrameLayout implements ImageAware {
 	private Context context;
 	private AttributeSet attrs;

	public CircleImageView(Context context) {
		super(context);
		this.context = context;
		initAttributes();
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		this.attrs = attrs;
		initAttributes();
	}
	
	private void initAttributes(){
		if(null != attrs){
			// Attributes are read by position in the CircleImageView styleable: index 2 is the
			// caption text, 3 its size and 4 its bottom margin.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
			
			String text = typedArray.getString(2);
			
			if(!StringUtils.isBlank(text)){
				TextView textView = new TextView(context);
				
				textView.setText(text);
				textView.setTextColor(context.getResources().getColor(R.color.white));
				
				// -1 marks an absent attribute, and the TextView then keeps its default text size.
				float textSize = typedArray.getDimension(3, -1);
				
				if(-1 != textSize){
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				}
				
				float marginBottom = typedArray.getDimension(4, -1);
				
				// Without a margin attribute no layout params are set, so addView gives the
				// caption FrameLayout's default params instead of bottom-center placement.
				if(-1 != marginBottom){
					FrameLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams.bottomMargin = (int) marginBottom;
					layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
					textView.setLayoutParams(layoutParams);
				}
				
				addView(textView);
			}
			
			// The TypedArray is recycled whether or not a caption was added.
			typedArray.recycle();
		}
	}

	@Override
	public ViewScaleType getScaleType() {
		return null;
	}

	@Override
	public View getWrappedView() {
		return null;
	}

	@Override
	public boolean isCollected() {
		return false;
	}

	@Override
	public boolean setImageBitmap(Bitmap bitmap) {
		return false;
	}

	@Override
	public boolean setImageDrawable(Drawable drawable) {
		return false;
	}

}
