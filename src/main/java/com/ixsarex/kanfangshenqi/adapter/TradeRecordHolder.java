/*
 * Keeps the type, date, money and status text views and the top and bottom dividers of one trade
 * row.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.View;
import android.widget.TextView;

class TradeRecordHolder {

    final TradeRecordAdapter adapter;

    TextView typeView;
    TextView dateView;
    TextView moneyView;
    TextView statusView;
    View topLine;
    View bottomLine;

    TradeRecordHolder(TradeRecordAdapter adapter) {
        this.adapter = adapter;
    }
}
