/*
 * Keeps the encyclopedia tab strip in step with the pager, reaching the activity through the load
 * listener that created it. While a page scrolls it slides the indicator bar. When a page is
 * selected it colours that tab orange and every other tab light gray.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.support.v4.view.ViewPager;

import com.ixsarex.kanfangshenqi.R;

class EncyclopediaPageChangeListener implements ViewPager.OnPageChangeListener {
    final EncyclopediaLoadListener listener;

    EncyclopediaPageChangeListener(EncyclopediaLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The bar's x is the tab width times the position plus the scroll fraction. For example, a
        // width of 120 at position 1 with offset 0.5 gives 180.
        listener.activity.indicator.setBarX(position * listener.activity.indicator.getTabWidth() + listener.activity.indicator.getTabWidth() * positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < listener.activity.tabButtons.size(); i++) {
            if (i == position) {
                listener.activity.tabButtons.get(i).setTextColor(
                        listener.activity.getResources().getColor(R.color.orange));
            } else {
                listener.activity.tabButtons.get(i).setTextColor(
                        listener.activity.getResources().getColor(R.color.light_gray));
            }
        }
    }
}
