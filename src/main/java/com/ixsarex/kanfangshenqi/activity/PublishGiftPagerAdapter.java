package com.ixsarex.kanfangshenqi.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixsarex.kanfangshenqi.fragment.PublishedFragment;
import com.ixsarex.kanfangshenqi.fragment.UnPublishFragment;

/**
 * Page 0: buildings still to review, page 1: reviews already published.
 */
class PublishGiftPagerAdapter extends FragmentPagerAdapter {
    final PublishGiftActivity activity;

    PublishGiftPagerAdapter(PublishGiftActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (activity.unpublishedFragment == null)
                activity.unpublishedFragment = new UnPublishFragment();
            return activity.unpublishedFragment;
        }
        if (activity.publishedFragment == null)
            activity.publishedFragment = new PublishedFragment();
        return activity.publishedFragment;
    }
}
