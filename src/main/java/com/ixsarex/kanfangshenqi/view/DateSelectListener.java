package com.ixsarex.kanfangshenqi.view;

import com.ixsarex.kanfangshenqi.calendar.doim.CustomDate;

/**
 * Callbacks of CalendarView.
 */
public interface DateSelectListener {

    void onDateSelected(CustomDate date);

    /**
     * Called on every rebuild of the grid with the date it shows.
     */
    void onDateChanged(CustomDate date);

    void onCellSizeChanged(int cellSize);

    void onCellSizeUpdated(int cellSize);
}
