/*
 * Reloads trade records for IncomeRecordFragment at the page it was built with. Success replaces
 * owner.records. An empty or missing list shows the empty view. Otherwise a new TradeRecordAdapter
 * is attached and the refresh mode is set from the stored page and the page count. Error or
 * failure ends the list refresh with false.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.TradeRecordAdapter;
import com.ixsarex.kanfangshenqi.model.TradeRecordList;
import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class IncomeRecordPageListener implements RequestListener {
    final IncomeRecordFragment owner;

    private final int page;

    IncomeRecordPageListener(IncomeRecordFragment owner, int page)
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
        owner.records = list.getDataList();
        // Unlike IncomeRecordFirstPageListener, the filled branch does not call setContentVisible.
        if(!StringUtil.isListNotEmpty(owner.records))
        {
            owner.setEmptyVisible(true);
        } else
        {
            owner.adapter = new TradeRecordAdapter(owner.activity, owner.records);
            owner.listView.setAdapter(owner.adapter);
            CommonUtils.setRefreshMode(owner.listView, page, list.getPageCount());
        }
    }
}
