package com.ixsarex.kanfangshenqi.floatingactionbutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.nineoldandroids.view.ViewHelper;
import com.ixsarex.kanfangshenqi.R;

/**
 * FloatingActionButton is a simple view that draws a filled, shadowed circle
 * with an optional bitmap centered inside of it.
 */
public class FloatingActionButton extends View {
	/** The button color */
	private int color;
	private final Interpolator interpolator = new AccelerateDecelerateInterpolator();
	/** Used for the colored circle of the button */
	private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Used for the content drawable */
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** The content */
	private Bitmap bitmap;
	private boolean pressed = false;
	/** Used for marking where did this button originally were located */
	private int layoutLeft = -1, layoutRight = -1, layoutTop = -1,
			layoutBottom = -1;
	/** Bounds of the button in its parent, used for checking touches */
	private Rect touchArea;
	/** Keeps the y position of the view from its first layout */
	private float originalY = -1;
	/** Screen height */
	private float screenHeight = -1;

	public FloatingActionButton(Context context) {
		this(context, null);
	}

	public FloatingActionButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Reads up to six styled attributes. Indices 0 to 5 are positions inside
	 * R.styleable.FloatingActionButton, so reordering its attrs in attrs.xml changes which value each index
	 * reads.
	 */
	@SuppressLint("NewApi")
	public FloatingActionButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		TypedArray a = this.getContext().obtainStyledAttributes(attrs,
				R.styleable.FloatingActionButton);
		// circle color
		color = a.getColor(1, Color.WHITE);
		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setColor(color);
		// shadow radius, x offset, y offset and color
		circlePaint.setShadowLayer(a.getFloat(2, 10.0f), a.getFloat(3, 0.0f), a.getFloat(4, 3.5f),
				a.getInteger(5, Color.argb(100, 0, 0, 0)));

		// content. When using XML, make sure you add at least some padding,
		// otherwise you wont see it
		Drawable drawable = a.getDrawable(0);
		if (drawable != null) {
			// A BitmapDrawable gives its bitmap; any other Drawable is drawn into one.
			bitmap = toBitmap(drawable);
		}
		a.recycle();
		setWillNotDraw(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// software layer, so that the shadow layer is drawn
			setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		
		// Screen height is read once, at construction. Display.getSize needs API 13
		// (HONEYCOMB_MR2), so older devices fall back to getHeight.
		Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		Point point = new Point();
		// 获取屏幕分辨率
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			display.getSize(point);
			screenHeight = point.y;
		} else {
			screenHeight = display.getHeight();
		}
	}

	/**
	 * Returns a darker version of the given color
	 * 
	 * @param color
	 *            - The given color
	 * @return Darker version of the color
	 */
	public static int darkenColor(int color) {
		// Scales the HSV value by 0.8, so white (value 1.0) becomes value 0.8, about 204 per
		// channel. HSVToColor(float[]) always returns an opaque color, so any alpha in the input
		// is dropped.
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hsv[2] *= 0.8f; // value component
		return Color.HSVToColor(hsv);
	}

	/**
	 * The radius is width / 2.6. For a 52 px wide view that is 20 px, which leaves 6 px on each
	 * side for the shadow.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Circle
		canvas.drawCircle(getWidth() / 2, getHeight() / 2, (float) (getWidth() / 2.6), circlePaint);

		// Content
		if (bitmap != null) {
			// The bitmap is centered with integer division. A bitmap larger than the view gets
			// negative offsets and is clipped.
			canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2, (getHeight() - bitmap.getHeight()) / 2,
					bitmapPaint);
		}
	}

	/**
	 * The -1 sentinels make only the first layout's bounds and Y stick. Later layouts never update
	 * them.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (layoutLeft == -1) {
			layoutLeft = left;
			layoutRight = right;
			layoutTop = top;
			layoutBottom = bottom;
		}
		if (originalY == -1) {
			// ViewHelper is used here because View.getY needs API 11.
			originalY = ViewHelper.getY(this);
		}
	}
	
	/**
	 * Every action except UP darkens the color and rebuilds touchArea. Since the rebuild happens
	 * before the MOVE check, that check never sees a null touchArea.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int color;
		if (event.getAction() == MotionEvent.ACTION_UP) {
			color = this.color;
		} else {
			color = FloatingActionButton.darkenColor(this.color);
			touchArea = new Rect(layoutLeft, layoutTop, layoutRight, layoutBottom);
		}
		// moving out of the button restores the normal color
		if (event.getAction() == MotionEvent.ACTION_MOVE && !touchArea.contains(this.layoutLeft + (int) event.getX(),
				this.layoutTop + (int) event.getY())) {
			color = this.color;
		}
		circlePaint.setColor(color);
		invalidate();
		return super.onTouchEvent(event);
	}

	/** Helper method to set the color of the view */
	public void setColor(int color) {
		this.color = color;
		circlePaint.setColor(this.color);
		this.invalidate();
	}
	
	/** Helper method to set the drawable */
	public void setDrawable(Drawable drawable){
		bitmap = toBitmap(drawable);
		invalidate();
	}
	
	/** The drawable's bitmap, or the drawable drawn at its own size (at least 1 px). */
	private static Bitmap toBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
				Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}
}
