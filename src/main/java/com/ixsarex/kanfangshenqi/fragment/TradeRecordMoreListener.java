package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.TradeRecordList;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

/**
 * Appends the next page to the existing records. owner.records and owner.adapter must already be
 * set by an earlier non-empty page load.
 */
class TradeRecordMoreListener implements RequestListener {
    final TradeRecordFragment2 owner;

    private final int page;

    TradeRecordMoreListener(TradeRecordFragment2 tradeRecordFragment2, int i)
    {
        owner = tradeRecordFragment2;
        page = i;
    }

    @Override
    public void onError(String s, String s1)
    {
        owner.listView.onRefreshComplete(false);
    }

    @Override
    public void onFailure(String s, String s1)
    {
        owner.listView.onRefreshComplete(false);
    }

    @Override
    public void onSuccess(String s, String s1)
    {
        TradeRecordList list = new Gson().fromJson(s1, TradeRecordList.class);
        // As in CircleMoreListener, a page without its list adds nothing.
        if (list.getDataList() != null)
        {
            owner.records.addAll(list.getDataList());
        }
        CommonUtils.setRefreshMode(owner.listView, page, list.getPageCount());
        owner.adapter.notifyDataSetChanged();
        // The spinner is released only after the data is added and the adapter notified.
        owner.listView.onRefreshComplete(true);
    }
}
