/*
 * Pairs an inflated row with a per-id cache of its child views. The holder is stored as the row's
 * tag so get can recover it from a recycled view.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 条目视图及其子视图的缓存
 */
public class ViewHolder {

    private View convertView;

    private SparseArray<View> views;

    public ViewHolder(Context context, ViewGroup parent, int resId) {

        views = new SparseArray<>();

        convertView = LayoutInflater.from(context).inflate(resId, null);
        convertView.setTag(this);
    }

    /**
     * A non-null convertView must have been created by this class, or the cast of its tag fails.
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int resId) {

        if (convertView == null) {

            return new ViewHolder(context, parent, resId);
        }

        return (ViewHolder) convertView.getTag();
    }

    public View getRootView() {
        return convertView;
    }

    public <T extends View> T findView(int id) {

        // An id is looked up with findViewById only on first use; later calls are served from the
        // SparseArray.
        View child = views.get(id);
        if (child == null) {

            child = convertView.findViewById(id);
            views.put(id, child);
        }

        return (T) child;
    }
}
