/*
 * Draws the ImageView's normal content into an offscreen bitmap of the view's size. It then paints
 * that bitmap through a shader onto a rectangle with 8 dp round corners, so everything outside the
 * corners stays transparent.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixsarex.kanfangshenqi.util.CommonUtils;

/**
 * ImageView whose image is clipped to a rectangle with round corners.
 */
public class XCRoundRectImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float radius;
    private Bitmap buffer;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = CommonUtils.dpToPx(context, 8);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Nothing is drawn without an image or before layout gives a size; createBitmap does not
        // accept a zero width or height.
        if (getDrawable() == null || w == 0 || h == 0) {
            return;
        }
        // The buffer is reused across draws and only reallocated when the view's size changes.
        if (buffer == null || buffer.getWidth() != w || buffer.getHeight() != h) {
            buffer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // Cleared first, since the reused bitmap still holds the previous frame, which would
        // otherwise show through transparent parts of the image.
        buffer.eraseColor(Color.TRANSPARENT);
        super.onDraw(new Canvas(buffer));
        paint.setShader(new BitmapShader(buffer, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
