/*
 * Shows the user's published comments in a pull-to-refresh list and opens a detail screen on tap.
 * Loading is lazy: loadData wires the refresh listener and empty-state content, then onVisible
 * calls onRetry only when the base class reports data loaded, user-visible and not yet
 * initialized. onRetry marks the fragment initialized and fetches the list through
 * PublishedListListener, which builds the adapter; pull-up pages go through
 * PublishedAppendListener and pull-down through PublishedRequestListener.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.SupportBaseFragment;
import com.ixsarex.kanfangshenqi.activity.AskDetailNewActivity;
import com.ixsarex.kanfangshenqi.adapter.PublishedListAdapter;
import com.ixsarex.kanfangshenqi.model.PublishedList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class PublishedFragment extends SupportBaseFragment implements OnRefreshListener2 {
    /**
     * Built by PublishedListListener when the first page arrives, so it stays null until then.
     */
    PublishedListAdapter adapter;
    /**
     * Rows behind the adapter; the first-page listener replaces the whole list.
     */
    List<PublishedList.Published> items;
    @ViewInject(R.id.lViPublished)
    PullToRefreshListView listView;
    /**
     * Page number sent by onRetry and pull-down; it starts at 1 and this class only reads it.
     */
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_published);
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = {R.id.lViPublished})
    private void toDetailEvent(AdapterView<?> parent, View view, int position, long id) {
        try {
            PublishedList.Published item = (PublishedList.Published) parent.getAdapter().getItem(position);
            Bundle bundle = new Bundle();
            // The comment id goes under AskDetailNewActivity's simple name, the key that
            // activity's extras are read by.
            bundle.putString(AskDetailNewActivity.class.getSimpleName(), item.getCommentId());
            bundle.putBoolean("https://api.example/houseApp/app/v1/buildingComment/", true);
            bundle.putString("web_left_title_key", getString(R.string.title_publish_gift));
            CommonUtils.startActivityWithExtras(this.activity, AskDetailNewActivity.class, false, bundle);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isNeedLoad() {
        return false;
    }

    @Override
    public String getRequestTag() {
        // The class's simple name tags every request this fragment sends.
        return PublishedFragment.class.getSimpleName();
    }

    // Pull-down: reloads the list starting from the stored page
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int page) {
        HttpRequest.get(this.activity, "https://app.house.example/houseApp/app/v1/buildingComment/curPage/" + String.valueOf(this.page), getRequestTag(), null, CommonUtils.getRequestHeaders(), new PublishedRequestListener(this), true);
    }

    // Pull-up: loads the given page and appends it to the list
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView, int page) {
        HttpRequest.get(this.activity, "https://app.house.example/houseApp/app/v1/buildingComment/curPage/" + String.valueOf(page), getRequestTag(), null, CommonUtils.getRequestHeaders(), new PublishedAppendListener(this, page), true);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // All three flags must hold; onRetry sets initialized, so once it has run, later
        // visibility changes do not fetch again.
        if (this.dataLoaded && this.userVisible && !this.initialized) {
            onRetry();
        }
    }

    @Override
    public void loadData() {
        // The refresh listener is attached before the first fetch so pull gestures reach this
        // fragment's callbacks.
        this.listView.setOnRefreshListener(this);
        setEmptyContent(R.drawable.ic_issue_empty, R.string.hint_see_house_plan_empty);
        // Runs the visibility check now, which starts the first load if the fragment is already
        // visible.
        onVisible();
    }

    @Override
    public void onRetry() {
        // Set before the request, so an onVisible call during loading does not start a second
        // fetch.
        this.initialized = true;
        showLoading();
        HttpRequest.get(this.activity, "https://app.house.example/houseApp/app/v1/buildingComment/curPage/" + String.valueOf(this.page), getRequestTag(), null, CommonUtils.getRequestHeaders(), new PublishedListListener(this), true);
    }
}
