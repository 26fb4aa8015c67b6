/*
 * Base for the list adapters here: subclasses supply their data through getItems and build each
 * row in createItemView. getCount and getItem read a list cached from getItems on first use, and
 * getView passes each call to createItemView. A loading dialog can be shown and hidden around work
 * the adapter starts.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixsarex.kanfangshenqi.view.AlertWidget;

import java.util.List;

public abstract class BaseListAdapter extends BaseAdapter {

    /**
     * Filled from getItems only while null, so a subclass that swaps its list object later is not
     * seen unless this field is cleared. Changes made inside the same list object do show.
     */
    public List items;
    private AlertWidget loadingDialog;

    public BaseListAdapter() {
    }

    public abstract View createItemView(int i, View view);

    public abstract List<?> getItems();

    public void showLoading(Context context) {
        // The dialog is made once, with the first non-null context given. Later contexts are
        // ignored.
        if (loadingDialog == null && context != null) {
            loadingDialog = new AlertWidget(context);
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getCount() {
        // A null list from getItems counts as empty, and getItems is tried again on the next call.
        if (items == null) {
            items = getItems();
        }
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        if (items == null) {
            items = getItems();
        }
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A null row view is turned into an immediate exception rather than passed back to the
        // list view.
        convertView = createItemView(position, convertView);
        if (convertView == null) {
            throw new RuntimeException("the returned value of onGetView is null");
        } else {
            return convertView;
        }
    }
}
