/*
 * Lists trade records as rows of type, service time, price and status, each bound from the
 * TradeRecord at its position. It also toggles two divider views so the list has one top line
 * above the first row and one bottom line under the last.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.TradeRecordList.TradeRecord;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import java.util.List;

/**
 * <pre>
 *     desc : 交易记录
 * </pre>
 */
public class TradeRecordAdapter extends BaseListAdapter {

    private Context context;

    private List<TradeRecord> records;

    public TradeRecordAdapter(Context context, List<TradeRecord> records) {

        this.context = context;
        this.records = records;
    }

    @Override
    public View createItemView(int position, View contentView) {

        TradeRecordHolder holder;
        if (contentView == null) {

            contentView = LayoutInflater.from(context).inflate(R.layout.adp_trade_record, null);
            holder = new TradeRecordHolder(this);

            holder.typeView = (TextView) contentView.findViewById(R.id.txtType);
            holder.dateView = (TextView) contentView.findViewById(R.id.txtDate);
            holder.moneyView = (TextView) contentView.findViewById(R.id.txtMoney);
            holder.statusView = (TextView) contentView.findViewById(R.id.txtStatus);
            holder.topLine = contentView.findViewById(R.id.cutLineTop);
            holder.bottomLine = contentView.findViewById(R.id.cutLineBottom);

            contentView.setTag(holder);

        } else {

            holder = (TradeRecordHolder) contentView.getTag();
        }

        TradeRecord record = records.get(position);
        // The dividers below are set even for a null record, because that step sits outside this
        // null check.
        if (record != null) {

            TextViewUtils.setTextSafe(holder.typeView, record.getType());
            TextViewUtils.setTextSafe(holder.dateView, record.getServiceTime());
            TextViewUtils.setTextSafe(holder.moneyView, record.getPrice());
            TextViewUtils.setTextSafe(holder.statusView, record.getServiceStatus());
        }
        // 第一个元素的上分割线显示，其它元素上分割线隐藏
        if (position == 0) {

            holder.topLine.setVisibility(View.VISIBLE);
            holder.bottomLine.setVisibility(View.GONE);

        } else if (position == records.size() - 1) {// 最后一个元素显示底线，其它都不显示

            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.topLine.setVisibility(View.GONE);

        } else {

            holder.bottomLine.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.GONE);
        }

        // For example, with one record, position 0 shows the top line and hides the bottom one,
        // then 1 == 0 + 1 turns the bottom line back on, so both show. With three records, only
        // position 2 shows a bottom line.
        if (records.size() == position + 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        return contentView;
    }

    @Override
    public List<?> getItems() {
        return records;
    }
}
