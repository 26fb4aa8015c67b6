/*
 * Adapter for a fixed list and one layout resource. ViewHolder.get is given the context, recycled
 * view, parent and layout, and subclasses fill the returned holder in bindItem. Unlike
 * BaseListAdapter, the list is fixed at construction and a null list counts as empty.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class LayoutListAdapter extends BaseAdapter {

    private List<?> items;
    private Context context;
    private int layoutRes;

    public LayoutListAdapter(Context context, List<?> items, int layout) {
        this.context = context;
        this.items = items;
        this.layoutRes = layout;
    }

    public abstract void bindItem(int position, ViewHolder holder);

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // bindItem runs before the root view is taken, so subclasses fill the holder before it is
        // returned.
        ViewHolder viewHolder = ViewHolder.get(context, convertView, parent, layoutRes);
        bindItem(position, viewHolder);
        convertView = viewHolder.getRootView();
        if (convertView == null) {
            throw new RuntimeException("the returned value of onGetView is null");
        } else {
            return convertView;
        }
    }
}
