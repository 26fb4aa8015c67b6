/*
 * Draws the ImageView's normal centre-cropped output as a filled circle with a white ring around
 * it. onDraw renders the superclass drawing into an off-screen bitmap, wraps that bitmap in a
 * shader, then paints an inner disc and a stroked ring on the real canvas.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixsarex.kanfangshenqi.util.CommonUtils;

/**
 * Round avatar with a white border. The image is drawn as the ImageView would (centre-cropped)
 * into a buffer, which then fills the circle.
 */
public class CircleImageViewWithBorder extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int borderWidth;
    private Bitmap buffer;

    public CircleImageViewWithBorder(Context context) {
        this(context, null);
    }

    public CircleImageViewWithBorder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
        // The ring is 2 dp wide, and both circles in onDraw are inset by this width.
        borderWidth = CommonUtils.dpToPx(context, 2);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (getDrawable() == null || w == 0 || h == 0) {
            return;
        }
        // A new bitmap is allocated only when the view size changes, so ordinary redraws reuse the
        // buffer.
        if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // The buffer is reused, so it is cleared first; otherwise a transparent image would still
        // show the previous frame.
        buffer.eraseColor(Color.TRANSPARENT);
        super.onDraw(new Canvas(buffer));
        paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        float radius = Math.min(w, h) / 2f;
        canvas.drawCircle(w / 2f, h / 2f, radius - borderWidth, paint);
        // A stroke is centred on its path, so a radius less half the width puts the ring's outer
        // edge on the view edge. For example, a 100 px view with a 6 px border gives a disc of
        // radius 44 and a ring from 44 to 50.
        canvas.drawCircle(w / 2f, h / 2f, radius - borderWidth / 2f, borderPaint);
    }
}
