/*
 * Shows one building's reviews page by page. onCreate takes buildingId from the Interest extra or
 * finishes, and initData wires pull-to-refresh and calls onRetry. There are three request paths:
 * first load, pull-down and pull-up. Each builds its address with pageUrl, sends the login headers
 * and uses the same tag, and each has its own listener class that receives this activity.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.adapter.AskListAdapter;
import com.ixsarex.kanfangshenqi.model.BuildingDetail;
import com.ixsarex.kanfangshenqi.model.Interest;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * All reviews of one followed building, paged.
 */
public class BuildingCommentActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    @ViewInject(R.id.pullToRefresh)
    PullToRefreshListView listView;

    @ViewInject(R.id.txtNoComment)
    View emptyView;

    /**
     * Page used by the first load and by pull-down. It starts at 1.
     */
    int page = 1;
    BuildingDetail buildingDetail;
    List<BuildingDetail.Building> dataList;
    AskListAdapter adapter;
    private String buildingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is keyed by Interest's simple class name. Without it the screen finishes and
        // no content layout is set.
        Interest interest = (Interest) getIntent().getSerializableExtra(Interest.class.getSimpleName());
        if (interest == null) {
            finish();
        } else {
            buildingId = interest.getBuildingId();
            setContentLayout(R.layout.activity_building_comment);
        }
    }

    @Override
    public void initData() {
        // The title and left text come from intent extras, so a caller that omits them passes
        // null.
        setTitle(getIntent().getStringExtra("web_title_key"));
        setLeftText(getIntent().getStringExtra("web_left_title_key"));
        listView.setOnRefreshListener(this);
        onRetry();
    }

    /**
     * The building and page are appended as path segments: buildingId 7 and page 2 give a path
     * ending in buildingId/7/curPage/2.
     */
    private String pageUrl(int pageIndex) {
        return "https://api.example/houseApp/app/v1/buildingComments/buildingId/" + buildingId + "/curPage/" + pageIndex;
    }

    // Pull down: reload the first page.
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int next) {
        // Uses the page field, not a value from the list view, then hands the result to the
        // refresh listener.
        HttpRequest.get(activity, pageUrl(page), getRequestTag(), null, CommonUtils.getRequestHeaders(),
                new BuildingCommentRefreshListener(this), true);
    }

    // Pull up: load the given page.
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView, int page) {
        // The parameter page shadows the field, so the requested page is the one the list passes
        // in. The next-page listener is told that page number.
        HttpRequest.get(activity, pageUrl(page), getRequestTag(), null, CommonUtils.getRequestHeaders(),
                new BuildingCommentNextPageListener(this, page), true);
    }

    @Override
    public void onRetry() {
        showLoading();
        // Only this path calls showLoading first. Both pull paths rely on the list's own
        // indicator.
        HttpRequest.get(activity, pageUrl(page), getRequestTag(), null, CommonUtils.getRequestHeaders(),
                new BuildingCommentFirstPageListener(this), true);
    }

    @Override
    public String getRequestTag() {
        // The same tag is used for all requests from this screen, so they can be cancelled
        // together by tag.
        return BuildingCommentActivity.class.getSimpleName();
    }
}
