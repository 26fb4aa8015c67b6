/*
 * Handles the first load of cash-application records for TradeRecordFragment. On success the
 * parsed list replaces records; a list with no entries switches to the empty view, otherwise a new
 * TradeRecordAdapter is attached, the refresh mode is set from the fragment's status and the
 * server's page count, and content is shown. Failures and errors show the error view, from which
 * onRetry can run again.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.TradeRecordAdapter;
import com.ixsarex.kanfangshenqi.model.TradeRecordList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class TradeRecordFirstPageListener implements HttpRequest.RequestListener {
    final TradeRecordFragment fragment;

    TradeRecordFirstPageListener(TradeRecordFragment tradeRecordFragment) {
        this.fragment = tradeRecordFragment;
    }

    @Override
    public void onSuccess(String url, String result) {
        TradeRecordList response = new Gson().fromJson(result, TradeRecordList.class);
        this.fragment.records = response.getDataList();
        // The no-data case goes to the empty view before any adapter is built, leaving adapter as
        // it was.
        if (!StringUtil.isNotEmpty(this.fragment.records)) {
            this.fragment.setEmptyVisible(true);
            return;
        }
        this.fragment.adapter = new TradeRecordAdapter(this.fragment.activity, this.fragment.records);
        this.fragment.listView.setAdapter(this.fragment.adapter);
        CommonUtils.setRefreshMode(this.fragment.listView, this.fragment.status, response.getPageCount());
        // Content is shown only after the adapter is in place, so the list never appears without
        // rows.
        this.fragment.setContentVisible(true);
    }

    @Override
    public void onFailure(String url, String result) {
        this.fragment.setErrorVisible(true);
    }

    @Override
    public void onError(String url, String result) {
        this.fragment.setErrorVisible(true);
    }
}
