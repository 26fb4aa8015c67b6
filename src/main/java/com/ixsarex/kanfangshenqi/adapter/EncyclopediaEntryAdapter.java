/*
 * Lists encyclopedia entry titles, one TextView row each, inflated from
 * adp_encyclopedia_sub_content and reused through EncyclopediaViewHolder. Unless showAll is set,
 * getCount limits the list to the first two entries.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.EncyclopediaData;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import java.util.List;

public class EncyclopediaEntryAdapter extends BaseListAdapter {

    private List<EncyclopediaData> encyclopediaItems;
    private Context context;
    private boolean showAll;

    public EncyclopediaEntryAdapter(Context context,
                                List<EncyclopediaData> encyclopediaItems, boolean showAll) {
        super();
        this.context = context;
        this.encyclopediaItems = encyclopediaItems;
        this.showAll = showAll;
    }

    @Override
    public View createItemView(int position, View root) {
        // A recycled root already carries its holder as its tag, so only new rows are inflated and
        // looked up.
        EncyclopediaViewHolder holder = null;
        if (root == null) {
            root = LayoutInflater.from(context).inflate(
                    R.layout.adp_encyclopedia_sub_content, null);
            holder = new EncyclopediaViewHolder(this);
            holder.contentView = (TextView) root.findViewById(R.id.txtContent);
            root.setTag(holder);
        } else {
            holder = (EncyclopediaViewHolder) root.getTag();
        }
        EncyclopediaData data = encyclopediaItems.get(position);
        // A null entry skips setTextSafe, leaving the view's existing text in place.
        if (data != null) {
            TextViewUtils.setTextSafe(holder.contentView, data.getTitle());
        }
        return root;
    }

    @Override
    public List<?> getItems() {
        return encyclopediaItems;
    }

    @Override
    public int getCount() {
        // With 5 items, showAll false gives 2 and showAll true gives 5. With 1 item, either
        // setting gives 1. A null list gives 0 whatever showAll is.
        int count = 2;
        // 如果要求显示所有 或者 传入的列表长度 <= 2时，直接返回其长度；否则返回2
        if (showAll && encyclopediaItems != null) {
            count = encyclopediaItems.size();
        } else if (encyclopediaItems == null) {
            count = 0;
        } else if (encyclopediaItems.size() <= 2) {
            count = encyclopediaItems.size();
        }
        return count;
    }

}
