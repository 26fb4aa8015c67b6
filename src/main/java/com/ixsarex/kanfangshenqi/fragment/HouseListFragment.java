/*
 * Shows a pull-to-refresh list of buildings. Its query map merges filter values from
 * MapListFragment's shared requestParams and from condition events posted on the default EventBus.
 * onRetry and onConditionChangeEvent reset the page to status and call requestData. Pull-down sets
 * pullRefreshing and also goes through requestData, whose listener reads and clears that flag,
 * while pull-up uses a separate page listener. The fragment registers with EventBus in onCreate
 * and unregisters in onDestroy.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.ixsarex.kanfangshenqi.BaseFragment;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.activity.BuildingDetailInfoActivity;
import com.ixsarex.kanfangshenqi.adapter.LoupanListAdapter;
import com.ixsarex.kanfangshenqi.model.DataList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class HouseListFragment extends BaseFragment implements OnRefreshListener2 {

    @ViewInject(R.id.houselist)
    public PullToRefreshListView houseListView;
    /**
     * Keys are only added or overwritten, never removed, so a filter set by an earlier event stays
     * in later requests until a new value replaces it.
     */
    private Map<String, String> params = new HashMap<String, String>();
    /**
     * Filled by HouseListResponseListener on each successful reload.
     */
    public ArrayList<DataList> dataList;

    private void requestData() {
        // During a pull-refresh the loading view is skipped. The response listener then calls
        // houseListView.onRefreshComplete(false) instead of hideLoading().
        if (!pullRefreshing) {
            showLoading();
        }
        String url = "https://api.listings.example/houseApp/app/v1/buildings";
        HttpRequest.get(activity, url, getRequestTag(), params, CommonUtils.getRequestHeaders(), new HouseListResponseListener(this));
    }

    @Event(value = R.id.houselist, type = AdapterView.OnItemClickListener.class)
    private void onItemClickEvent(AdapterView<?> parent, View view, int position, long id) {
        // The clicked item is passed to the detail screen as a serializable extra keyed by the
        // simple class name.
        DataList data = (DataList) parent.getAdapter().getItem(position);
        Bundle extras = new Bundle();
        extras.putSerializable(DataList.class.getSimpleName(), data);
        CommonUtils.startActivityWithExtras(activity, BuildingDetailInfoActivity.class, false, extras);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int page) {
        params.put("pageNum", String.valueOf(page));
        // The flag is set before requestData so the loading view is skipped for this request.
        pullRefreshing = true;
        requestData();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView, int page) {
        params.put("pageNum", String.valueOf(page));
        String url = "https://api.listings.example/houseApp/app/v1/buildings";
        // Pull-up bypasses requestData, so it never touches pullRefreshing; it reports results
        // through HouseListPageListener along with the page.
        HttpRequest.get(activity, url, getRequestTag(), params, CommonUtils.getRequestHeaders(), new HouseListPageListener(this, page));
    }

    @Override
    public boolean isNeedLoad() {
        return false;
    }

    @Override
    public String getRequestTag() {
        return HouseListFragment.class.getSimpleName();
    }

    @Override
    public void loadData() {
        houseListView.setOnRefreshListener(this);
        setEmptyContent(R.drawable.image_null_show_pan_null, R.string.hint_no_building_search);
        // Both overlays are pushed down by the title height plus the main menu height, so they sit
        // below that space.
        if (emptyLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyLayout.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.title_height) + getResources().getDimensionPixelOffset(R.dimen.main_menu_height);
            emptyLayout.setLayoutParams(layoutParams);
        }
        if (errorLayout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) errorLayout.getLayoutParams();
            layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.title_height) + getResources().getDimensionPixelOffset(R.dimen.main_menu_height);
            errorLayout.setLayoutParams(layoutParams);
        }
        onRetry();
        CommonUtils.addCutlineHeaderFooter(houseListView.getRefreshableView());
    }

    @Override
    public void onRetry() {
        // Copies every entry of the static requestParams into params when that map exists.
        if (MapListFragment.requestParams != null) {
            Set<String> keys = MapListFragment.requestParams.keySet();
            for (String key : keys) {
                String value = MapListFragment.requestParams.get(key);
                params.put(key, value);
            }
        }

        // isPage is forced to 1 and the page is reset to status on each retry.
        params.put("isPage", "1");
        params.put("pageNum", String.valueOf(status));
        requestData();
    }

    boolean pullRefreshing;

    @Subscribe
    public void onConditionChangeEvent(Map<String, String> params) {
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                String value = params.get(key);
                this.params.put(key, value);
            }
        }
        // This path does not set isPage; it keeps whatever value the map already holds.
        this.params.put("pageNum", String.valueOf(status));
        requestData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here pairs with the unregister in onDestroy, so the bus holds no reference
        // to a destroyed fragment.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_list);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    LoupanListAdapter adapter;
}
