/*
 * Appends a further page of cash-application records for TradeRecordFragment. New entries are
 * added to the existing records list, the refresh mode is updated from this page and the server's
 * page count, the refresh is marked complete and the adapter is notified; a failure or error
 * completes the refresh with false.
 */
package com.ixsarex.kanfangshenqi.fragment;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.TradeRecordList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class TradeRecordNextPageListener implements HttpRequest.RequestListener {
    private final int page;
    final TradeRecordFragment fragment;

    TradeRecordNextPageListener(TradeRecordFragment tradeRecordFragment, int page) {
        this.fragment = tradeRecordFragment;
        this.page = page;
    }

    @Override
    public void onSuccess(String url, String result) {
        TradeRecordList response = new Gson().fromJson(result, TradeRecordList.class);
        // A page without a list leaves records unchanged but still updates the refresh mode and
        // completes the refresh.
        if (response.getDataList() != null) {
            this.fragment.records.addAll(response.getDataList());
        }
        // If this page equals the page count, the mode is set so no further pages are pulled.
        CommonUtils.setRefreshMode(this.fragment.listView, this.page, response.getPageCount());
        this.fragment.listView.onRefreshComplete(true);
        this.fragment.adapter.notifyDataSetChanged();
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
