// Stand-in for the pull-to-refresh library's anim resource holder (obfuscated ab), holding the app's R values.
package com.handmark.pulltorefresh.library;

import com.ixsarex.kanfangshenqi.R;

public final class ab {
    public static final int loading_head_anim = R.anim.loading_head_anim;
}
