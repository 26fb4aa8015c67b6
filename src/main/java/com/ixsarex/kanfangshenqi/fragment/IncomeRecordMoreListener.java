/*
 * Appends a further page of trade records to IncomeRecordFragment's list. Success adds any
 * returned records, sets the refresh mode from the stored page and the reply's page count,
 * notifies the existing adapter and ends the refresh with true. Error or failure ends it with
 * false.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.TradeRecordList;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class IncomeRecordMoreListener implements RequestListener {
    final IncomeRecordFragment owner;

    private final int page;

    IncomeRecordMoreListener(IncomeRecordFragment owner, int page)
    {
        this.owner = owner;
        this.page = page;
    }

    @Override
    public void onError(String tag, String response)
    {
        owner.listView.onRefreshComplete(false);
    }

    @Override
    public void onFailure(String tag, String response)
    {
        owner.listView.onRefreshComplete(false);
    }

    @Override
    public void onSuccess(String tag, String response)
    {
        TradeRecordList list = new Gson().fromJson(response, TradeRecordList.class);
        // As in CircleMoreListener, a page without its list adds nothing.
        if (list.getDataList() != null)
        {
            owner.records.addAll(list.getDataList());
        }
        CommonUtils.setRefreshMode(owner.listView, page, list.getPageCount());
        // Runs even when nothing was added, so the adapter installed by a first-page or page
        // listener must already exist.
        owner.adapter.notifyDataSetChanged();
        owner.listView.onRefreshComplete(true);
    }
}
