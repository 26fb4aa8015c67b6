/*
 * Binds key/value description rows through the base layout adapter's ViewHolder. bindItem hides
 * the key view when the key is empty; otherwise it shows the key with a full-width colon appended.
 * The value is set in both cases. An expanded flag is stored as well, set by the constructor or
 * setExpanded and read by isExpanded.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.Desc;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import java.util.List;

/**
 * <pre>
 *     desc : 描述信息适配器
 * </pre>
 */
public class DescAdapter extends LayoutListAdapter {

    private List<Desc> descs;
    private boolean expanded;

    /**
     * The cast is unchecked, so items must hold Desc objects or bindItem throws when it reads an
     * element.
     */
    public DescAdapter(Context context, List<?> items, int itemLayoutId, boolean expanded) {
        super(context, items, itemLayoutId);
        this.descs = (List<Desc>) items;
        this.expanded = expanded;
    }

    @Override
    public void bindItem(int position, ViewHolder holder) {

        Desc desc = descs.get(position);
        if (desc != null) {

            TextView keyView = holder.findView(R.id.txtKey);
            TextView valueView = holder.findView(R.id.txtValue);

            if (StringUtil.isNotEmpty(desc.getKey())) {

                keyView.setVisibility(View.VISIBLE);
                TextViewUtils.setTextSafe(keyView, desc.getKey() + "：");

            } else {

                keyView.setVisibility(View.GONE);
            }

            TextViewUtils.setTextSafe(valueView, desc.getValue());
        }
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
