/*
 * Supplies the rows of one column's drop-down list from the owning menu's menuItems and
 * selectedRows. getView builds each row once as a text view followed by a check icon, styled from
 * the menu's list settings. On reuse it only resets the text and the check's visibility, so
 * changing the menu's text size, color or icon affects only rows built afterwards.
 */
package com.ixsarex.kanfangshenqi.dropdownmenu;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.util.CommonUtils;

/**
 * Rows of one DropDownMenu column: the item text, and the check icon on the chosen row.
 */
class DropDownMenuAdapter extends BaseAdapter {
    final DropDownMenu menu;
    private final int column;

    DropDownMenuAdapter(DropDownMenu menu, int column) {
        this.menu = menu;
        this.column = column;
    }

    @Override
    public int getCount() {
        // The count is the length of this column's item array, so column must be a valid index
        // into menu.menuItems.
        return menu.menuItems.get(column).length;
    }

    @Override
    public Object getItem(int position) {
        return menu.menuItems.get(column)[position];
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView must be a row built below, because its children are read by
        // index: the text at 0 and the check at 1.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(parent.getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = CommonUtils.dpToPx(parent.getContext(), 15);
            row.setPadding(padding, 0, padding, 0);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    CommonUtils.dpToPx(parent.getContext(), DropDownMenu.ROW_HEIGHT_DP)));
            TextView text = new TextView(parent.getContext());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, menu.listTextSize);
            text.setTextColor(menu.listTextColor);
            // Width 0 with weight 1 lets the text fill the space the icon leaves, which pushes the
            // icon to the right edge.
            row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageView check = new ImageView(parent.getContext());
            check.setImageResource(menu.checkIcon);
            row.addView(check);
        }
        ((TextView) row.getChildAt(0)).setText(menu.menuItems.get(column)[position]);
        // The icon shows only when showCheck is on and this is the column's selected row; for
        // example, selectedRows[column] == 2 checks only position 2.
        boolean checked = menu.showCheck && position == menu.selectedRows[column];
        // INVISIBLE rather than GONE keeps the icon's space, so the text width stays the same on
        // every row.
        row.getChildAt(1).setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        return row;
    }
}
