package com.ixsarex.kanfangshenqi.view;

/**
 * Told when the count-up animation of a RiseNumberTextView ends.
 */
public interface OnRiseEndListener {

    void onEndFinish();
}
