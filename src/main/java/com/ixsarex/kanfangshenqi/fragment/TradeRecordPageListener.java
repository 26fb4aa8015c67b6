/*
 * Handles a pull-down reload of one page of cash-application records for TradeRecordFragment. On
 * success the parsed list replaces records and, if it has entries, a new TradeRecordAdapter is
 * attached and the refresh mode is set from the requested page and the server's page count; with
 * no entries the empty view is shown instead. Failures and errors end the refresh with a false
 * result.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.TradeRecordAdapter;
import com.ixsarex.kanfangshenqi.model.TradeRecordList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class TradeRecordPageListener implements HttpRequest.RequestListener {
    private final int page;
    final TradeRecordFragment fragment;

    TradeRecordPageListener(TradeRecordFragment tradeRecordFragment, int page) {
        this.fragment = tradeRecordFragment;
        this.page = page;
    }

    @Override
    public void onSuccess(String url, String result) {
        TradeRecordList response = new Gson().fromJson(result, TradeRecordList.class);
        // Replacing records rather than appending means the list shows only the rows of this page
        // after the reload.
        this.fragment.records = response.getDataList();
        if (!StringUtil.isNotEmpty(this.fragment.records)) {
            this.fragment.setEmptyVisible(true);
            return;
        }
        // A fresh adapter is built on the new list because records now points to a different list
        // object.
        this.fragment.adapter = new TradeRecordAdapter(this.fragment.activity, this.fragment.records);
        this.fragment.listView.setAdapter(this.fragment.adapter);
        CommonUtils.setRefreshMode(this.fragment.listView, this.page, response.getPageCount());
    }

    @Override
    public void onFailure(String url, String result) {
        this.fragment.listView.onRefreshComplete(false);
    }

    @Override
    public void onError(String url, String result) {
        this.fragment.listView.onRefreshComplete(false);
    }
}
