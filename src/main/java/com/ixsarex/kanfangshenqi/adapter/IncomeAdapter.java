/*
 * Lists income records. Each row shows the price and source text and an icon chosen by type, and a
 * bottom view is shown only under the last row. Rows are inflated from adp_income once and then
 * reused through an ItemViewHolder kept as the view's tag.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.Income;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import java.util.List;

public class IncomeAdapter extends BaseListAdapter {

    private List<Income> incomes;
    private Context context;
    private String houseLabel = "看房";
    private String commentLabel = "评论";

    public IncomeAdapter(Context context, List<Income> incomes) {
        super();
        this.context = context;
        this.incomes = incomes;
    }

    @Override
    public View createItemView(int position, View root) {
        ItemViewHolder holder = null;
        if (root == null) {
            root = LayoutInflater.from(context).inflate(R.layout.adp_income,
                    null);
            holder = new ItemViewHolder(this);
            holder.moneyText = (TextView) root.findViewById(R.id.txtMoney);
            holder.sourceText = (TextView) root.findViewById(R.id.txtSource);
            holder.image = (ImageView) root.findViewById(R.id.imgIcon);
            holder.bottomView = root.findViewById(R.id.viewBottom);
            root.setTag(holder);
        } else {
            holder = (ItemViewHolder) root.getTag();
        }
        // There is no null check here, so every income entry must be non-null or reading its
        // fields throws.
        Income income = incomes.get(position);

        // With 4 incomes, only position 3 shows the bottom view. The else branch hides it again
        // when a row that last held the final position is reused.
        if (incomes.size() == position + 1) {//最后一项
            holder.bottomView.setVisibility(View.VISIBLE);
        } else {
            holder.bottomView.setVisibility(View.GONE);
        }

        TextViewUtils.setTextSafe(holder.moneyText, income.getPrice());
        TextViewUtils.setTextSafe(holder.sourceText, income.getSource());

        // equals is called on houseLabel, so a null type does not throw; it simply gets the pencil
        // icon like any type other than houseLabel.
        if (houseLabel.equals(income.getType())) {
            holder.image.setBackgroundResource(R.drawable.redhouse_icon);
        } else {
            holder.image.setBackgroundResource(R.drawable.redpencil_icon);
        }

        return root;
    }

    @Override
    public List<?> getItems() {
        return incomes;
    }

}
