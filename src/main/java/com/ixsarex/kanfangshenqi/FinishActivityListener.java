package com.ixsarex.kanfangshenqi;

import android.view.View;

class FinishActivityListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishActivityListener(BaseActivity paramActivity) {
        this.activity = paramActivity;
    }

    @Override
    public void onClick(View paramView) {
        // activity is null until onCreate runs, so an early click does nothing.
        if (this.activity.activity != null)
            this.activity.activity.finish();
    }
}
