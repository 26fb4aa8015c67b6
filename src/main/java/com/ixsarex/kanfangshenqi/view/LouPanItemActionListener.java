package com.ixsarex.kanfangshenqi.view;

import android.view.View;

/**
 * Actions on a plan row. Implementers override only the group they need: the row's SlideView
 * reports onSlide, its edit and delete areas onEdit and onDelete; a list screen may handle item
 * clicks instead, so a delete falls back to onItemClick (the tag of the view is the row index).
 */
public interface LouPanItemActionListener {

    /**
     * state: 1 finger down, 2 row opened, 0 row closed.
     */
    default void onSlide(View view, int state) {
    }

    default void onDelete(View v) {
        onItemClick(v);
    }

    default void onEdit(View v) {
    }

    default void onItemSelected(View view, int position) {
    }

    default void onItemClick(View view) {
    }

    default void onItemLongClick(View view) {
    }
}
