// Stand-in for the pull-to-refresh library's drawable resource holder (obfuscated ad), holding the app's R values.
package com.handmark.pulltorefresh.library;

import com.ixsarex.kanfangshenqi.R;

public final class ad {
    public static final int default_ptr_rotate = R.drawable.default_ptr_rotate;
    public static final int push1 = R.drawable.push1, push2 = R.drawable.push2, push3 = R.drawable.push3,
            push4 = R.drawable.push4, push5 = R.drawable.push5, push6 = R.drawable.push6,
            push7 = R.drawable.push7, push8 = R.drawable.push8, push9 = R.drawable.push9,
            push10 = R.drawable.push10, push12 = R.drawable.push12, push13 = R.drawable.push13,
            push14 = R.drawable.push14, push15 = R.drawable.push15, push16 = R.drawable.push16,
            push17 = R.drawable.push17, push18 = R.drawable.push18, push19 = R.drawable.push19,
            push20 = R.drawable.push20, push21 = R.drawable.push21, push22 = R.drawable.push22,
            push23 = R.drawable.push23, push24 = R.drawable.push24;
}
