/*
 * Keeps the guide screen's indicator in step with the pager and restarts or hides the animations
 * of the guide pages. The activity holds those pages in its pages list at indexes 0 to 2, and the
 * casts below expect page 0 to be a GuideOneFragment and page 2 a GuideThreeFragment.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.ixsarex.kanfangshenqi.fragment.GuideOneFragment;
import com.ixsarex.kanfangshenqi.fragment.GuideThreeFragment;

class GuidePageChangeListener implements OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        activity.indicator.setSelectPosition(state);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        activity.indicator.onScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // Selecting page 0 resets the indicator before that page's animation is restarted below.
        if (position == 0) {
            activity.indicator.reset();
        }
        switch (position) {
            // Reaching the middle page hides the images of the first and third pages. Selecting
            // either of those pages later restarts its animation.
            case 1:
                GuideOneFragment one = (GuideOneFragment) activity.pages.get(0);
                one.hideImages();
                GuideThreeFragment three = (GuideThreeFragment) activity.pages.get(2);
                three.hideImages();
                break;
            case 2:
                ((GuideThreeFragment) activity.pages.get(2)).restartAnimation();
                break;
            case 0:
                ((GuideOneFragment) activity.pages.get(0)).restartAnimation();
        }
    }
}
