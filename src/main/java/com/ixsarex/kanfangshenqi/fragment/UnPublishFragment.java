/*
 * Lists UnPublishList.UnPublish rows in a pull-to-refresh list, loaded the first time the fragment
 * is both data-loaded and visible. onRetry fetches through UnPublishFirstPageListener, pull-down
 * through UnPublishRefreshListener, and pull-up through UnPublishPageListener. Those listeners
 * write back into the package-visible listView, adapter, items and page fields. Tapping a row
 * opens PublishActivity with that row and publishes a refresh callback through a static field, so
 * the opened screen can trigger onRetry.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.king.photo.activity.PublishActivity;
import com.ixsarex.kanfangshenqi.LazyFragment;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.activity.DismissCallback;
import com.ixsarex.kanfangshenqi.adapter.UnPublishAdapter;
import com.ixsarex.kanfangshenqi.model.UnPublishList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UnPublishFragment extends LazyFragment implements OnRefreshListener2 {
    @ViewInject(R.id.lViUnPublish)
    PullToRefreshListView listView;
    UnPublishAdapter adapter;
    /**
     * onRetry, pull-down and setBeginPage all use this page. Nothing in this class changes it, and
     * pull-up uses the page passed in by the list instead.
     */
    int page = 1;
    List<UnPublishList.UnPublish> items;
    //刷新页面的回调函数
    private DismissCallback refreshCallback = new RefreshListener(this);
    // 提供激活的刷新页面的回调函数,供其他activity使用
    public static DismissCallback activeRefreshCallback;

    @Event(value = R.id.lViUnPublish, type = AdapterView.OnItemClickListener.class)
    private void onItemClickEvent(AdapterView<?> parent, View view, int pos, long id) {
        // Any exception thrown while reading the row or starting the activity is swallowed, so the
        // tap then has no effect.
        try {


            UnPublishList.UnPublish item = (UnPublishList.UnPublish) parent.getAdapter().getItem(pos);


            // 设置激活的刷新回调函数
            activeRefreshCallback = refreshCallback;

            // The row travels in the bundle under the UnPublish class's simple name, which the
            // receiving screen has to use as its key.
            Bundle bundle = new Bundle();
            bundle.putSerializable(UnPublishList.UnPublish.class.getSimpleName(), item);
            Intent intent = new Intent(activity, PublishActivity.class);
            intent.putExtras(bundle);
            CommonUtils.startActivityWithExtras(getActivity(), PublishActivity.class, false, bundle);

        } catch (Exception ignored) {
        }
    }

    /**
     * Pull-down requests the page held in the page field, ignoring the what argument.
     * UnPublishRefreshListener then rebuilds the adapter from the result.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int what) {

        HttpRequest.get(activity, "https://app.example/api/app/v1/plan/status/curPage/" + String.valueOf(page), getRequestTag(), null, CommonUtils.getRequestHeaders(),
                new UnPublishRefreshListener(this), true
        );
    }

    /**
     * Uses the page supplied by the list view and hands that same number to UnPublishPageListener
     * for refresh mode.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView, int page) {
        HttpRequest.get(activity, "https://app.example/api/app/v1/plan/status/curPage/" + String.valueOf(page), getRequestTag(), null, CommonUtils.getRequestHeaders(),
                new UnPublishPageListener(this,page), true
        );
    }

    @Override
    protected void onVisible() {
        // The initialized flag, set by onRetry, keeps later visibility changes from reloading;
        // dataLoaded and userVisible come from LazyFragment.
        if (dataLoaded && userVisible && !initialized) {
            onRetry();
        }
    }

    @Override
    public void loadData() {
        listView.setBeginPage(page);

        listView.setOnRefreshListener(this);

        ListView actualListView = listView.getRefreshableView();
        CommonUtils.addCutlineHeaderFooter(actualListView);

        // The empty content is configured before the first load, so setEmptyVisible in the
        // listeners shows this drawable and hint.
        setEmptyContent(R.drawable.ic_issue_empty, R.string.hint_see_house_plan_empty);
        // 页面可见时刷新
        onVisible();
    }

    @Override
    public boolean isNeedLoad() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_unpublish);

    }

    @Override
    public void onDestroy() {
        // Clears the static callback so other screens can no longer reach this fragment once it is
        // destroyed.
        activeRefreshCallback = null;
        super.onDestroy();
    }

    @Override
    public void onRetry() {
        // Marked initialized before the request, so onVisible will not start a second load while
        // this one is pending.
        initialized = true;
        showLoading();


        HttpRequest.get(activity, "https://app.example/api/app/v1/plan/status/curPage/" + String.valueOf(page), getRequestTag(), null, CommonUtils.getRequestHeaders(),
                new UnPublishFirstPageListener(this), true
        );

    }


    @Override
    public String getRequestTag() {
        return UnPublishFragment.class.getSimpleName();
    }

}
