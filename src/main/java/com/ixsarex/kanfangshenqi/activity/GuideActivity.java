/*
 * Shows the first-run guide as three fragment pages in a ViewPager. initData fills pages, then
 * sets GuidePagerAdapter, which is given this activity, and GuidePageChangeListener, which drives
 * the indicator and page effects by index. The pages must be added before the adapter is set,
 * because the adapter reads them through this activity.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ixsarex.kanfangshenqi.BaseFragmentActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.fragment.GuideOneFragment;
import com.ixsarex.kanfangshenqi.fragment.GuideThreeFragment;
import com.ixsarex.kanfangshenqi.fragment.GuideTwoFragment;
import com.ixsarex.kanfangshenqi.view.GuideIndicator;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * First-run guide: three animated pages; the last page's button leads on.
 */
public class GuideActivity extends BaseFragmentActivity {

    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;

    @ViewInject(R.id.guideIndicator)
    GuideIndicator indicator;

    /**
     * Filled in initData, and read by the adapter and the page listener.
     */
    List<Fragment> pages = new ArrayList<Fragment>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleVisible(false);
        addContentLayout(R.layout.activity_guide);
    }

    @Override
    public void initData() {
        // The order is relied on by GuidePageChangeListener: one, two, three.
        pages.add(new GuideOneFragment());
        pages.add(new GuideTwoFragment());
        pages.add(new GuideThreeFragment());
        // getSupportFragmentManager lets the pager's fragments follow this activity's lifecycle.
        viewPager.setAdapter(new GuidePagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    @Override
    public void onControlClick() {
    }

    @Override
    public String getRequestTag() {
        // Returns no request tag.
        return null;
    }
}
