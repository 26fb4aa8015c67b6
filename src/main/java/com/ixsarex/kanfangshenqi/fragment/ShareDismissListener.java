/*
 * A touch listener on the share popup's content view. It dismisses MyFragment's share popup on any
 * touch and returns false, so the touch is not consumed.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * 分享的对话框触摸事件监听
 */
class ShareDismissListener implements View.OnTouchListener {
    final MyFragment owner;

    ShareDismissListener(MyFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        owner.sharePopup.dismiss();
        return false;
    }
}
