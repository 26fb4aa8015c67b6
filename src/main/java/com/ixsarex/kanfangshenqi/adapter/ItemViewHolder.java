/*
 * Holds the views of one IncomeAdapter row and a reference to that adapter; the adapter assigns
 * the view fields.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    final IncomeAdapter adapter;
    ImageView image;
    TextView moneyText;
    TextView sourceText;
    View bottomView;

    ItemViewHolder(IncomeAdapter incomeAdapter) {
        this.adapter = incomeAdapter;
    }
}
