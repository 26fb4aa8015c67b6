/*
 * Handles loading a further page of incomes for CashRedPacketActivity. On success it replaces the
 * stored CashRedPacket, updates the refresh mode for the requested page, appends the new entries
 * to the existing list and notifies the adapter. On error or failure it only ends the refresh,
 * passing false.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.CashRedPacket;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

class CashRedPacketPageListener implements HttpRequest.RequestListener {
    final CashRedPacketActivity activity;
    private final int page;

    CashRedPacketPageListener(CashRedPacketActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onError(String tag, String response) {
        activity.refreshScroll.onRefreshComplete(false);
    }

    @Override
    public void onFailure(String tag, String result) {
        activity.refreshScroll.onRefreshComplete(false);
    }

    @Override
    public void onSuccess(String tag, String response) {
        activity.cashRedPacket = new Gson().fromJson(response, CashRedPacket.class);
        CommonUtils.setRefreshMode(activity.refreshScroll, page, activity.cashRedPacket.getIncomeList().getPageCount());
        activity.incomes.addAll(activity.cashRedPacket.getIncomeList().getDataList());
        // The adapter is created only when a load takes the non-empty branch, so it can still be
        // null here.
        if (activity.incomeAdapter != null) {
            activity.incomeAdapter.notifyDataSetChanged();
        }
    }
}
