/*
 * Supplies one EncyclopediaFragment page for each first-class entry of the activity's
 * encyclopedia. getCount decides how many pages exist and also sizes the activity's tab bar, so no
 * pages appear until the encyclopedia and its first-class list are loaded.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.fragment.EncyclopediaFragment;

class EncyclopediaPagerAdapter extends FragmentPagerAdapter {
    final EncyclopediaActivity activity;

    public EncyclopediaPagerAdapter(EncyclopediaActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {

        Fragment fragment = null;
        // Only the first page also receives the second-class list. Every other page gets just the
        // first-class entry at its own position.
        if (position == 0) {
            fragment = new EncyclopediaFragment(activity.context, activity.encyclopedia.getSecondClassList(), activity.encyclopedia.getFirstClassList().get(position));
        } else {
            fragment = new EncyclopediaFragment(activity.context, activity.encyclopedia.getFirstClassList().get(position));
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Zero pages while the encyclopedia or its first-class list is null. Each call also passes
        // one tab's width (the screen shared by the titles) and the normal margin to the tab bar.
        int count = 0;
        if (activity.encyclopedia != null) {
            if (activity.encyclopedia.getFirstClassList() != null) {
                // Example: a screen 1080 pixels wide with 4 first-class titles gives each tab a
                // width of 1080 / 4 = 270.
                activity.tabBar.setTabWidth(CommonUtils.getScreenWidth(activity) / activity.encyclopedia.getFirstClassList().size());
                activity.tabBar.setPadding(activity.getResources().getDimension(R.dimen.margin_normal));
                count = activity.encyclopedia.getFirstClassList().size();
            }
        }

        return count;
    }

}
