/*
 * Lists the member's push notifications in a pull-to-refresh list, fetched one page at a time by
 * URL page number. onRetry loads the first page behind the loading view, pull-down reloads the
 * page in the page field, and pull-up loads the page number the list passes in. Each kind of load
 * has its own response listener, and all use this class's simple name as the request tag. Tapping
 * a row opens NotifyDetailInfoActivity with the row's push id.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.adapter.NotifyListAdapter;
import com.ixsarex.kanfangshenqi.model.NotifyList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NotifyActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    @ViewInject(R.id.lViNotify)
    PullToRefreshListView listView;

    NotifyListAdapter adapter;
    List<NotifyList.Notify> notifyList;
    /**
     * Starts at 1 and is read by onRetry and pull-down; pull-up uses its own argument instead.
     */
    int page = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_notify);
    }

    @Override
    public void initData() {
        setTitleRes(R.string.title_notify);
        setLeftTextRes(R.string.tab_bar_ic_wode);
        listView.setOnRefreshListener(this);
        CommonUtils.addCutlineHeaderFooter(listView.getRefreshableView());
        setEmptyContent(R.drawable.ic_notify_empty, R.string.hint_notify_empty);
        onRetry();
    }

    /**
     * The extra's key is NotifyDetailInfoActivity's simple name, which is the key that activity
     * reads in onCreate. Any failure, such as a row whose item is not a Notify, is swallowed, so
     * the tap does nothing.
     */
    @Event(value = R.id.lViNotify, type = AdapterView.OnItemClickListener.class)
    private void toDetailEvent(AdapterView<?> parent, View view, int position, long id) {
        try {
            NotifyList.Notify notify = (NotifyList.Notify) parent.getAdapter().getItem(position);
            Bundle bundle = new Bundle();
            bundle.putString(NotifyDetailInfoActivity.class.getSimpleName(), String.valueOf(notify.getPushId()));
            CommonUtils.startActivityWithExtras(this.activity, NotifyDetailInfoActivity.class, false, bundle);
        } catch (Exception ex) {

        }
    }

    // Pull down: reload the current page.
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int next) {
        // Builds the URL from the page field; the int argument is not used.
        String link = "https://app.househunter.example/hhApp/app/v1/memberPushInfo/curPage/" + String.valueOf(page);
        HttpRequest.get(this.activity, link, getRequestTag(), null, CommonUtils.getRequestHeaders(),
                new NotifyListRefreshListener(this), true);
    }

    // Pull up: load the given page.
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView, int page) {
        // The page parameter shadows the field, so this URL and NotifyNextPageListener get the
        // page number from the list, and the field stays unchanged.
        String link = "https://app.househunter.example/hhApp/app/v1/memberPushInfo/curPage/" + String.valueOf(page);
        HttpRequest.get(this.activity, link, getRequestTag(), null, CommonUtils.getRequestHeaders(),
                new NotifyListNextPageListener(this, page), true);
    }

    @Override
    public void onRetry() {
        // initData calls this for the first load, so the loading view covers the first fetch.
        showLoading();
        String link = "https://app.househunter.example/hhApp/app/v1/memberPushInfo/curPage/" + String.valueOf(page);
        HttpRequest.get(this.activity, link, getRequestTag(), null, CommonUtils.getRequestHeaders(),
                new NotifyListFirstPageListener(this), true);
    }

    @Override
    public String getRequestTag() {
        return NotifyActivity.class.getSimpleName();
    }
}
