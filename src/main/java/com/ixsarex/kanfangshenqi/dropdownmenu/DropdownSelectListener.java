package com.ixsarex.kanfangshenqi.dropdownmenu;

import android.view.View;

/**
 * Told the row picked in a column of DropDownMenu; row 0 is the column's "all" entry (no filter),
 * row n the n-th value. DropDownMenu calls onSelect, which by default hands over to
 * onMenuItemSelected, so an implementer overrides either.
 */
public interface DropdownSelectListener {

    default void onSelect(View view, int row, int column) {
        onMenuItemSelected(view, row, column);
    }

    default void onMenuItemSelected(View view, int row, int column) {
    }
}
