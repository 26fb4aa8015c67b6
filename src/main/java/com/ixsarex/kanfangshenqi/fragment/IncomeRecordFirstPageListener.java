/*
 * Handles the first page of trade records for IncomeRecordFragment. The reply becomes a
 * TradeRecordList whose data list replaces owner.records. An empty or missing list shows the empty
 * view. Otherwise a new TradeRecordAdapter is attached, the refresh mode is set from owner.status
 * and the page count, and content is shown. Error and failure both show the error view.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.TradeRecordAdapter;
import com.ixsarex.kanfangshenqi.model.TradeRecordList;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class IncomeRecordFirstPageListener implements RequestListener {
    final IncomeRecordFragment owner;

    IncomeRecordFirstPageListener(IncomeRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String tag, String response)
    {
        owner.setErrorVisible(true);
    }

    @Override
    public void onFailure(String tag, String response)
    {
        owner.setErrorVisible(true);
    }

    @Override
    public void onSuccess(String tag, String response)
    {
        TradeRecordList list = new Gson().fromJson(response, TradeRecordList.class);
        owner.records = list.getDataList();
        // When the list is empty, the adapter and refresh mode are left as they were.
        if(!StringUtil.isListNotEmpty(owner.records))
        {
            owner.setEmptyVisible(true);
        } else
        {
            owner.adapter = new TradeRecordAdapter(owner.activity, owner.records);
            owner.listView.setAdapter(owner.adapter);
            CommonUtils.setRefreshMode(owner.listView, owner.status, list.getPageCount());
            owner.setContentVisible(true);
        }
    }
}
