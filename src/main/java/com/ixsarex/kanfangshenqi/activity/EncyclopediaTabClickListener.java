/*
 * Each tab has its own instance that holds the tab's index. A click switches the pager to that
 * page, and the pager's page listener then recolours the tabs.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

class EncyclopediaTabClickListener implements View.OnClickListener {
    private final int index;
    final EncyclopediaActivity activity;

    EncyclopediaTabClickListener(EncyclopediaActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem(index);
    }
}
