/*
 * When refresh is called through RefreshCallback, it reloads CashRedPacketActivity by running that
 * activity's onRetry.
 */
package com.ixsarex.kanfangshenqi.activity;

class CashRedPacketRefreshListener implements RefreshCallback {
    final CashRedPacketActivity activity;

    CashRedPacketRefreshListener(CashRedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void refresh() {
        activity.onRetry();
    }
}
