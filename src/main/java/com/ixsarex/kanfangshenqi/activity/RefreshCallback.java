/*
 * A single no-argument hook that a holder calls to make its implementer reload, as
 * CashRedPacketRefreshListener does.
 */
package com.ixsarex.kanfangshenqi.activity;

public interface RefreshCallback {
    void refresh();
}
