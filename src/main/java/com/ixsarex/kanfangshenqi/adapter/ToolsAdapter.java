/*
 * Fills a grid of calculator tool entries. Each row shows the tool's label and picks an icon by
 * comparing that label with six string resources. Rows are inflated once, sized to a third of the
 * screen width in height, and their views are kept in a ToolHolder on the tag for reuse. No click
 * handler is set here.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import java.util.List;

public class ToolsAdapter extends BaseListAdapter {
    /**
     * This must be an Activity, because the height calculation casts it. Any other Context throws
     * ClassCastException on the first inflation.
     */
    private Context context;

    private List<String> items;

    public ToolsAdapter(Context context, List<String> tools) {
        this.context = context;
        this.items = tools;
    }

    @Override
    public View createItemView(int position, View contentView) {

        ToolHolder holder;
        if (contentView == null) {

            contentView = LayoutInflater.from(context).inflate(R.layout.adp_tools, null);
            holder = new ToolHolder(this);

            holder.iconView = (ImageView) contentView.findViewById(R.id.imgCtrl);
            holder.labelView = (TextView) contentView.findViewById(R.id.txtCtrl);
            holder.container = (LinearLayout) contentView.findViewById(R.id.lltItem);

            // The cast assumes lltItem's parent is a RelativeLayout. For example, a 720px wide
            // screen gives 240px tall rows.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.container.getLayoutParams();
            layoutParams.height = CommonUtils.getScreenWidth((Activity) context) / 3;
            holder.container.setLayoutParams(layoutParams);

            contentView.setTag(holder);

        } else {

            holder = (ToolHolder) contentView.getTag();
        }

        String item = items.get(position);
        TextViewUtils.setTextSafe(holder.labelView, item);

        // Labels are matched by exact string equality against the resources, so list entries must
        // be built from those same strings. An unmatched label leaves the icon background as it
        // was on the recycled row.
        if (context.getString(R.string.txt_loan_calculator).equals(item)) {

            holder.iconView.setBackgroundResource(R.drawable.loancalc_icon);

        } else if (context.getString(R.string.txt_buy_house_ability).equals(item)) {

            holder.iconView.setBackgroundResource(R.drawable.purchasing_ability_evaluation_icon);

        } else if (context.getString(R.string.txt_accumulation_fund_calculator).equals(item)) {

            holder.iconView.setBackgroundResource(R.drawable.provident_fund_icon);

        } else if (context.getString(R.string.txt_advance_repayment_calculator).equals(item)) {

            holder.iconView.setBackgroundResource(R.drawable.prepayment_icon);

        } else if (context.getString(R.string.txt_taxation_calculator).equals(item)) {

            holder.iconView.setBackgroundResource(R.drawable.taxes_icon);

        } else if (context.getString(R.string.txt_accumulation_fund_loan_interest).equals(item)) {

            holder.iconView.setBackgroundResource(R.drawable.interest_rate_icon);
        }

        return contentView;
    }

    @Override
    public List<?> getItems() {
        return items;
    }
}
