/*
 * Lists the user's cash-application records in a pull-to-refresh list and opens a detail screen
 * for a tapped row. The first load is lazy: loadData configures the list and empty state,
 * onVisible calls onRetry only when the base flags report data loaded, visible and not yet
 * initialized, and onRetry fetches through TradeRecordFirstPageListener. Pull-down reloads a page
 * through TradeRecordPageListener, which replaces records and the adapter; pull-up appends a page
 * through TradeRecordNextPageListener.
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
import com.ixsarex.kanfangshenqi.activity.TradeDetailInfoActivity;
import com.ixsarex.kanfangshenqi.adapter.TradeRecordAdapter;
import com.ixsarex.kanfangshenqi.model.TradeRecordList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class TradeRecordFragment extends SupportBaseFragment implements OnRefreshListener2 {
    /**
     * Replaced each time the first-page or pull-down listener builds a new list.
     */
    TradeRecordAdapter adapter;
    @ViewInject(R.id.pullToRefresh)
    PullToRefreshListView listView;
    /**
     * Shared with the listeners: the first-page and pull-down listeners replace it, pull-up adds
     * to it, and the click handler indexes into it.
     */
    List<TradeRecordList.TradeRecord> records;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_trade_record);
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = {R.id.pullToRefresh})
    private void toTradeDetailEvent(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Positions count the list's header row, so position 1 maps to records index 0.
        bundle.putSerializable(TradeRecordList.TradeRecord.class.getSimpleName(), this.records.get(position - 1));
        CommonUtils.startActivityWithExtras(this.activity, TradeDetailInfoActivity.class, false, bundle);
    }

    @Override
    public boolean isNeedLoad() {
        return false;
    }

    @Override
    public String getRequestTag() {
        return TradeRecordFragment.class.getSimpleName();
    }

    // Pull-down: reloads the given page and replaces the list
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int page) {
        HttpRequest.get(this.activity, "https://app.house.example/houseApp/app/v1/cashApplications/curPage/" + String.valueOf(page), getRequestTag(), null, CommonUtils.getRequestHeaders(), new TradeRecordPageListener(this, page), true);
    }

    // Pull-up: loads the given page and appends it to the list
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView, int page) {
        HttpRequest.get(this.activity, "https://app.house.example/houseApp/app/v1/cashApplications/curPage/" + String.valueOf(page), getRequestTag(), null, CommonUtils.getRequestHeaders(), new TradeRecordNextPageListener(this, page), true);
    }

    @Override
    protected void onVisible() {
        // initialized is set by onRetry, so once it has run, later visibility checks do not fetch
        // again.
        if (this.dataLoaded && this.userVisible && !this.initialized) {
            onRetry();
        }
    }

    @Override
    public void loadData() {
        this.listView.setOnRefreshListener(this);
        // The divider flags are set on the inner ListView that the pull-to-refresh wrapper holds.
        this.listView.getRefreshableView().setFooterDividersEnabled(true);
        this.listView.getRefreshableView().setHeaderDividersEnabled(true);
        setEmptyContent(R.drawable.ic_pick_cash_empty, R.string.hint_pick_cash_empty);
        onVisible();
    }

    @Override
    public void onRetry() {
        // Set before the request, so a repeat visibility check during loading does not start a
        // second fetch.
        this.initialized = true;
        showLoading();
        // The first fetch sends the base class's status field as the page number.
        HttpRequest.get(this.activity, "https://app.house.example/houseApp/app/v1/cashApplications/curPage/" + String.valueOf(this.status), getRequestTag(), null, CommonUtils.getRequestHeaders(), new TradeRecordFirstPageListener(this), true);
    }
}
