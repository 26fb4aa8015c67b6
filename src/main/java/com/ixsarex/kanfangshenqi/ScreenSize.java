/*
 * Mutable pixel width and height holder, filled by BaseActivity's measuring methods.
 */
package com.ixsarex.kanfangshenqi;

class ScreenSize {
    public int height;

    public int width;

    final BaseActivity activity;

    public ScreenSize(BaseActivity baseActivity) {
        activity = baseActivity;
    }
}
