package com.ixsarex.kanfangshenqi.activity;

/**
 * Called when a screen opened from another one is done (e.g. after a publish) so the opener can
 * reload.
 */
public interface DismissCallback {
    void onDismiss();
}
