/*
 * Serves the guide screen's pages straight from the activity's pages list. The count is fixed at
 * three, so that list must hold at least three fragments.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Pager adapter
 */
class GuidePagerAdapter extends FragmentPagerAdapter {
    final GuideActivity activity;

    public GuidePagerAdapter(GuideActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.pages.get(position);
    }

    @Override
    public int getCount() {
        return 3;//启动页数量
    }

}
