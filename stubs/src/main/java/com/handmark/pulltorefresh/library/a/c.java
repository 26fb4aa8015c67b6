// Stand-in for the pull-to-refresh library's loading layout base (obfuscated a.c): an indicator image
// and a hint text, driven by PullToRefreshBase through the public calls at the end.
package com.handmark.pulltorefresh.library.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.m;

public abstract class c extends FrameLayout {

    static final Interpolator a = new LinearInterpolator();
    protected final ImageView b;
    protected final TextView d;

    public c(Context context, g mode, m scrollDirection, TypedArray attrs) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        b = new ImageView(context);
        d = new TextView(context);
        d.setPadding((int) (8 * getResources().getDisplayMetrics().density), 0, 0, 0);
        row.addView(b);
        row.addView(d);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        Drawable drawable = getResources().getDrawable(getDefaultDrawableResId());
        b.setImageDrawable(drawable);
        a(drawable);
        j();
    }

    protected abstract int getDefaultDrawableResId();

    protected abstract void a(Drawable imageDrawable);

    protected abstract void b(float scaleOfLayout);

    protected abstract void g();

    protected abstract void h();

    protected abstract void i();

    protected abstract void j();

    public final void onPull(float scaleOfLayout) {
        b(scaleOfLayout);
    }

    public final void pullToRefresh() {
        g();
    }

    public final void releaseToRefresh() {
        i();
    }

    public final void refreshing() {
        h();
    }

    public final void reset() {
        j();
    }
}
