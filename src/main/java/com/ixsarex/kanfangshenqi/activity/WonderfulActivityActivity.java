/*
 * Shows a paged list of activities from the server in a pull-to-refresh list. initData sets the
 * title, the empty state and the refresh listener, then calls onRetry for the first load with
 * loading shown. Pull-down refetches the current page and pull-up fetches further pages. Each
 * request passes its reply to its own listener class, which is given this activity. Tapping a row
 * opens that item's URL in WebActivity.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.adapter.WonderfulAdapter;
import com.ixsarex.kanfangshenqi.model.WonderfulActivity;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class WonderfulActivityActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @ViewInject(R.id.lViActivity)
    PullToRefreshListView listView;
    WonderfulAdapter adapter;
    /**
     * The page number starts at 1. onRetry and pull-down both build their URL from it, so both
     * fetch the page it holds.
     */
    Integer page = 1;
    List<WonderfulActivity> items=new ArrayList<>();

    // Opens the tapped activity's page in the web view screen.
    @Event(value = R.id.lViActivity,type = AdapterView.OnItemClickListener.class)
    private void toDetailInfoEvent(AdapterView<?> parent,View view,int position,long id){
        // The tapped item is read from the list's adapter by position, and its title and URL are
        // passed under the web keys with this screen's title as the left label. Any exception is
        // caught and ignored, so a failed tap leaves the screen unchanged.
        try {
            WonderfulActivity wa= (WonderfulActivity) parent.getAdapter().getItem(position);
            Bundle args=new Bundle();
            args.putString("web_title_key",wa.getActivityTitle());
            args.putString("web_left_title_key", getString(R.string.title_wonderful_activity));
            args.putString("web_url_key",wa.getActivityUrl());
            CommonUtils.startActivityWithExtras(WonderfulActivityActivity.this,WebActivity.class,false,args);
        }
        catch(Exception e){

        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int pageIndex) {
        // Pull-down ignores its index argument, refetches the page held in page and shows no
        // loading overlay.
        HttpRequest.get(activity, "https://app.service.example/serviceApp/app/v1/exercises/curPage/" + page.toString(), getRequestTag(), null, null, new WonderfulActivityRefreshListener(this));
    }

    @Override
    public void initData() {
        setLeftTextRes(R.string.tab_bar_ic_faxian);
        setTitle(getString(R.string.title_wonderful_activity));
        setEmptyContent(R.drawable.ic_wonderful_empty, R.string.hint_wonderful_activity_empty);
        listView.setOnRefreshListener(this);
        // The first request in onRetry is sent only after the title, the empty state and the
        // refresh listener are set.
        onRetry();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView, int page) {
        // Pull-up uses the page number given by the list, and the next-page listener receives that
        // same number.
        HttpRequest.get(activity, "https://app.service.example/serviceApp/app/v1/exercises/curPage/" + page, getRequestTag(), null, null, new WonderfulActivityNextPageListener(this, page));
    }

    @Override
    public void onRetry() {
        showLoading();
        // Shows loading, then fetches the page held in page. This is the same URL that pull-down
        // uses, but the reply is handled by the first-page listener.
        HttpRequest.get(activity, "https://app.service.example/serviceApp/app/v1/exercises/curPage/" + page.toString(), getRequestTag(), null, null, new WonderfulActivityFirstPageListener(this));
    }

    @Override
    public String getRequestTag() {
        // The class's simple name is the tag sent with every request from this screen.
        return WonderfulActivityActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_wonderful_activity);
    }
}
