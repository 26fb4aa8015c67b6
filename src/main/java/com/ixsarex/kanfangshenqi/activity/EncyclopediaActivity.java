/*
 * Loads the encyclopedia's class list and builds one tab button per first-level class.
 * onControlClick sends the request with the loading view shown, and it also runs on the first
 * load. EncyclopediaLoadListener stores the result in encyclopedia and calls initTabs. Each tab's
 * click listener is given its index, so it can link that tab to the pager page at the same
 * position.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixsarex.kanfangshenqi.BaseFragmentActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.Encyclopedia;
import com.ixsarex.kanfangshenqi.model.EncyclopediaTitle;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.view.TransLateView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 看房百科: one tab and one page per first-level class.
 */
public class EncyclopediaActivity extends BaseFragmentActivity {

    @ViewInject(R.id.viewPager)
    ViewPager viewPager;

    @ViewInject(R.id.lltTabs)
    private LinearLayout tabLayout;

    /** The indicator under the tabs; the pager adapter sizes it, the page listener moves it. */
    @ViewInject(R.id.transLateView)
    TransLateView indicator;

    @ViewInject(R.id.transLateView)
    TransLateView tabBar;

    /**
     * Kept in the same order as the class list, so a tab's index matches its page position.
     */
    List<Button> tabButtons = new ArrayList<Button>();
    Encyclopedia encyclopedia;
    /**
     * An Activity reference to this screen, for code that needs one.
     */
    Activity context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentLayout(R.layout.activity_encyclopedia);
    }

    @Override
    public void initData() {
        setTitleText(R.string.title_encyclopedia);
        setLeftText(R.string.tab_bar_ic_faxian);
        onControlClick();
    }

    /**
     * Both the first load and a retry come through here, and each sends the same request.
     */
    @Override
    public void onControlClick() {
        showLoading();
        HttpRequest.get(this, "https://api.example/houseApp/app/v1/encyclopediaClasses", getRequestTag(),
                null, new EncyclopediaLoadListener(this));
    }

    /**
     * One equal-width tab per class; the first starts selected.
     */
    void initTabs() {
        // Hidden here rather than in the listener, because building the tabs ends the load.
        hideLoading();
        List<EncyclopediaTitle> titles = encyclopedia.getFirstClassList();
        for (int i = 0; i < titles.size(); i++) {
            Button tab = new Button(this);
            tab.setText(titles.get(i).getClassName());
            tab.setBackgroundColor(Color.TRANSPARENT);
            // Only index 0 starts orange and all other tabs start light gray, which matches the
            // first page being shown.
            tab.setTextColor(getResources().getColor(i == 0 ? R.color.orange : R.color.light_gray));
            tab.setOnClickListener(new EncyclopediaTabClickListener(this, i));
            // Width 0 with weight 1 splits the row evenly: with four classes, each tab gets a
            // quarter of the width.
            tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tabButtons.add(tab);
        }
    }

    void setLeftVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the title bar's left area takes up no space.
        findViewById(R.id.rltLeft).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getRequestTag() {
        return EncyclopediaActivity.class.getSimpleName();
    }
}
