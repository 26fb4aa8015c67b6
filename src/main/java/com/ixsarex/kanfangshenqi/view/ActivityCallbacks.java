package com.ixsarex.kanfangshenqi.view;

/**
 * Callbacks of a screen's title bar (TitleBarView): close the screen, or reload it.
 */
public interface ActivityCallbacks {

    void finishActivity();

    void onReload();
}
