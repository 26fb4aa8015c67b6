// Stand-in for the pull-to-refresh library's styleable holder (obfuscated ah), holding the app's R values.
package com.handmark.pulltorefresh.library;

import com.ixsarex.kanfangshenqi.R;

public final class ah {
    public static final int[] PullToRefresh = R.styleable.PullToRefresh;
    public static final int PullToRefresh_ptrRotateDrawableWhilePulling =
            R.styleable.PullToRefresh_ptrRotateDrawableWhilePulling;
    public static final int PullToRefresh_ptrMode = R.styleable.PullToRefresh_ptrMode;
}
