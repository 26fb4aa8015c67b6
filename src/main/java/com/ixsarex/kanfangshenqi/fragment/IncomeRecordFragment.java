/*
 * Income side of the trade records, shown in a pull-to-refresh list. loadData registers the
 * refresh listener, sets the income empty state and calls onVisible. onVisible runs onRetry once,
 * when dataLoaded and userVisible hold and initialized does not. Every request goes to the
 * envelopeReceives path with the request headers, and each kind of reply has its own listener: the
 * first load, a pull-down and a pull-up.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.SupportBaseFragment;
import com.ixsarex.kanfangshenqi.adapter.TradeRecordAdapter;
import com.ixsarex.kanfangshenqi.model.TradeRecordList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 交易记录--收入
 * 
 */
public class IncomeRecordFragment extends SupportBaseFragment implements OnRefreshListener2 {

	@ViewInject(R.id.pullToRefresh)
	PullToRefreshListView listView;

	/**
	 * Not assigned in this class.
	 */
	TradeRecordAdapter adapter;

	/**
	 * Not assigned in this class.
	 */
	List<TradeRecordList.TradeRecord> records;

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView, final int page) {
		// The page number in the path is the one the list passes to this callback.
		HttpRequest.get(activity, "https://api.example/houseApp/app/v1/envelopeReceives/curPage/" + String.valueOf(page),
				getRequestTag(), null, CommonUtils.getRequestHeaders(), new IncomeRecordPageListener(this, page), true);
	}

	/**
	 * Requests the same page path as onPullDownToRefresh(), but hands the reply to IncomeRecordMoreListener.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView, int page) {
		HttpRequest.get(activity, "https://api.example/houseApp/app/v1/envelopeReceives/curPage/" + String.valueOf(page),
				getRequestTag(), null, CommonUtils.getRequestHeaders(), new IncomeRecordMoreListener(this, page), true);
	}

	@Override
	protected void onVisible() {
		if (dataLoaded && userVisible && !initialized) {
			onRetry();
		}
	}

	@Override
	public void loadData() {
		listView.setOnRefreshListener(this);
		// The empty content is set before the first load so it is ready if no records come back.
		setEmptyContent(R.drawable.ic_income_empty, R.string.hint_income_empty);
		onVisible();
	}

	@Override
	public void onRetry() {
		// Set before the request so further visibility events do not send it again.
		initialized = true;
		showLoading();
		// The first page goes to its own listener, not the ones used by onPullDownToRefresh() and onPullUpToRefresh().
		HttpRequest.get(activity, "https://api.example/houseApp/app/v1/envelopeReceives/curPage/" + String.valueOf(status),
				getRequestTag(), null, CommonUtils.getRequestHeaders(), new IncomeRecordFirstPageListener(this), true);
	}

	@Override
	public boolean isNeedLoad() {
		return false;
	}

	@Override
	public String getRequestTag() {
		return IncomeRecordFragment.class.getSimpleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_trade_record);
	}

}
