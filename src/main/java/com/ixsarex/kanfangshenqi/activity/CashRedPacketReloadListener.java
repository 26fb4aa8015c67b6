/*
 * Handles a pull-down reload of the cash red packet screen and follows the same success path as
 * the first load. It parses the reply, sets the refresh mode from the activity's page number,
 * replaces the income list, shows either the list or the empty layout, and restarts both counter
 * animations. Unlike the first load it leaves content visibility unchanged. On error or failure it
 * ends the pull-down refresh with false instead of showing the error view.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.IncomeAdapter;
import com.ixsarex.kanfangshenqi.model.CashRedPacket;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

class CashRedPacketReloadListener implements HttpRequest.RequestListener {
    final CashRedPacketActivity activity;

    CashRedPacketReloadListener(CashRedPacketActivity activity) {
        this.activity = activity;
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
        CommonUtils.setRefreshMode(activity.refreshScroll, activity.pageNo, activity.cashRedPacket.getIncomeList().getPageCount());
        // The income list is replaced, not appended, so a reload drops any pages that
        // CashRedPacketPageListener added.
        activity.incomes = activity.cashRedPacket.getIncomeList().getDataList();
        if (StringUtil.isListNotEmpty(activity.incomes) && Integer.parseInt(activity.cashRedPacket.getCashAmount()) != 0) {
            activity.emptyIncomeLayout.setVisibility(View.GONE);
            activity.incomeList.setVisibility(View.VISIBLE);
            activity.showCashAmount();
            activity.incomeAdapter = new IncomeAdapter(activity.activity, activity.incomes);
            activity.incomeList.setAdapter(activity.incomeAdapter);
        } else {
            activity.emptyIncomeLayout.setVisibility(View.VISIBLE);
            activity.incomeList.setVisibility(View.GONE);
            activity.showNoCash();
        }
        // Both counters restart from the new not-activated and gained totals, each parsed as an
        // integer from a string field of the reply.
        activity.waitText.withNumber(Integer.parseInt(activity.cashRedPacket.getNotActivation()));
        activity.waitText.start();
        activity.accumulativeText.withNumber(Integer.parseInt(activity.cashRedPacket.getGain()));
        activity.accumulativeText.start();
    }
}
