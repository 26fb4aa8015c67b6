package com.ixsarex.kanfangshenqi.activity;

import android.support.v4.view.ViewPager;

/**
 * Moves the tab indicator with the pager and checks the tab of the page that was selected.
 */
class PublishGiftPageChangeListener implements ViewPager.OnPageChangeListener {
    final PublishGiftActivity activity;

    PublishGiftPageChangeListener(PublishGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.transLateView.setBarX(position * activity.transLateView.getTabWidth() + activity.transLateView.getTabWidth() * positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            activity.radioUnPublish.setChecked(true);
        } else {
            activity.radioPublished.setChecked(true);
        }
    }
}
