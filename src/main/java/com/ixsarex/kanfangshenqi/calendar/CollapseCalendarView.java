/*
 * Draws the current page of a CalendarManager and turns taps and flings into manager calls, each
 * followed by a redraw. The setters and init() come first: init builds the header and the rows
 * container that refresh writes into, and creates the gesture detector, so setCalendarManager and
 * the paging methods rely on it having run. Each change goes to the manager first, then refresh
 * rebuilds every row from the manager's unit and tells the listener the selected day only when it
 * differs from the last one told. expanded follows the manager's mode, so a manager set later
 * opens in the same mode.
 */
package com.ixsarex.kanfangshenqi.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.calendar.manager.CalendarDay;
import com.ixsarex.kanfangshenqi.calendar.manager.CalendarManager;
import com.ixsarex.kanfangshenqi.calendar.manager.CalendarMode;
import com.ixsarex.kanfangshenqi.calendar.manager.DateRangeUnit;
import com.ixsarex.kanfangshenqi.calendar.manager.MonthUnit;
import com.ixsarex.kanfangshenqi.calendar.manager.WeekUnit;
import com.ixsarex.kanfangshenqi.calendar.widget.DayView;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.Collections;
import java.util.List;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Month calendar (Monday first) that collapses to the week of the selected day. A weekday header
 * (a tap on it asks for today), then one row of DayViews per week: today is ringed, the selected
 * day filled, days of other months greyed and days in the marked list ("yyyy-MM-dd") get a dot.
 * A vertical fling collapses (up) or expands (down), a horizontal one pages. Whenever the
 * selected day changes, the date select listener is told.
 */
public class CollapseCalendarView extends LinearLayout implements View.OnClickListener {

    /**
     * Monday to Sunday, one character per column; init takes them one at a time with substring.
     */
    private static final String WEEK_DAYS = "一二三四五六日";
    private static final int TEXT_COLOR = 0xff333333;
    private static final int GREY = 0xffbbbbbb;

    private CalendarManager manager;
    private OnDateSelectListener dateSelectListener;
    private OnTodayListener todayListener;
    /**
     * Kept in step by setMode, so a new manager passed to setCalendarManager starts in the last
     * mode shown.
     */
    private boolean expanded;
    private List<String> markedDates;
    private LinearLayout headerView;
    private LinearLayout weeksView;
    /**
     * Last day passed to the date select listener. It is null at first, so the first refresh
     * always reports.
     */
    private LocalDate reportedDate;
    private GestureDetector gestureDetector;
    /**
     * One colour for the ring on today, the fill on the selected day, today's text and the dots.
     */
    private final int accent;

    public CollapseCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        accent = getResources().getColor(R.color.orange);
    }

    public void setDateSelectListener(OnDateSelectListener l) {
        dateSelectListener = l;
    }

    public void setTitleClickListener(OnTodayListener l) {
        todayListener = l;
    }

    /**
     * Month (true) or week (false) for the next manager set with setCalendarManager.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Dates to mark, kept by reference: changes show on the next refresh.
     */
    public void setArrayData(List<String> dates) {
        markedDates = dates;
    }

    /**
     * Builds the weekday header and the (empty) week rows.
     */
    public void init() {
        headerView = new LinearLayout(getContext());
        for (int i = 0; i < 7; i++) {
            TextView label = new TextView(getContext());
            label.setText(WEEK_DAYS.substring(i, i + 1));
            label.setGravity(Gravity.CENTER);
            label.setTextColor(0xff999999);
            headerView.addView(label, new LayoutParams(0, dp(30), 1));
        }
        headerView.setOnClickListener(this);
        addView(headerView);
        weeksView = new LinearLayout(getContext());
        weeksView.setOrientation(VERTICAL);
        addView(weeksView);
        // The listener calls back into setMode, nextMonth and previousMonth, so flings only work
        // once a manager is set.
        gestureDetector = new GestureDetector(getContext(), new CalendarGestureListener(this));
    }

    /**
     * A new manager is switched to the mode set with setExpanded; the same one is just shown
     * again.
     */
    public void setCalendarManager(CalendarManager m) {
        // This is an identity check. Passing the same manager again keeps its current mode, even
        // if setExpanded changed since.
        if (m != manager) {
            manager = m;
            m.setMode(expanded ? CalendarMode.MONTH : CalendarMode.WEEK);
        }
        refresh();
    }

    public void collapse() {
        setMode(CalendarMode.WEEK);
    }

    void setMode(CalendarMode mode) {
        expanded = mode == CalendarMode.MONTH;
        manager.setMode(mode);
        refresh();
    }

    /**
     * Shows the previous page: a month, or a week while collapsed.
     */
    public void previousMonth() {
        // prev returns false at the minimum date bound; the page stays and nothing is redrawn.
        if (manager.prev()) {
            refresh();
        }
    }

    public void nextMonth() {
        if (manager.next()) {
            refresh();
        }
    }

    /**
     * date is "yyyy-MM-dd".
     */
    public void selectDate(String date) {
        // Days.daysBetween from today to the parsed day, added back to today, lands on the parsed
        // day; for example, a day three days ahead gives 3 and today plus 3. A string that is not
        // "yyyy-MM-dd" makes LocalDate.parse throw.
        selectDay(LocalDate.now().plusDays(Days.daysBetween(LocalDate.now(), LocalDate.parse(date)).getDays()));
    }

    private void selectDay(LocalDate date) {
        manager.selectDay(date);
        refresh();
    }

    @Override
    public void onClick(View v) {
        // Only the header and selectable day cells have this listener. Day cells carry their
        // LocalDate as the tag set in dayCell.
        if (v == headerView) {
            if (todayListener != null) {
                todayListener.onTodayClick();
            }
        } else {
            selectDay((LocalDate) v.getTag());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            // The detector sees every event first. Passing the event on to super still lets taps
            // reach the day cells and the header.
            gestureDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void refresh() {
        // Each refresh discards all cells and builds new ones, so view state is never carried from
        // one page to the next.
        weeksView.removeAllViews();
        DateRangeUnit unit = manager.getUnit();
        boolean monthPage = unit instanceof MonthUnit;
        List<WeekUnit> weeks = monthPage ? ((MonthUnit) unit).getWeeks()
                : Collections.singletonList((WeekUnit) unit);
        for (WeekUnit week : weeks) {
            LinearLayout row = new LinearLayout(getContext());
            for (CalendarDay day : week.getDays()) {
                // Only month pages grey out days: unit.getFrom() is the month's 1st, and the
                // leading and trailing days of the edge weeks belong to other months. In week mode
                // nothing is greyed.
                boolean otherMonth = monthPage && day.getDate().getMonthOfYear() != unit.getFrom().getMonthOfYear();
                row.addView(dayCell(day, otherMonth), new LayoutParams(0, dp(44), 1));
            }
            weeksView.addView(row);
        }
        LocalDate selected = manager.getSelectedDay();
        // Paging leaves the selected day as it is, and tapping the day already selected does not
        // change it, so neither case tells the listener again.
        if (!selected.equals(reportedDate)) {
            reportedDate = selected;
            if (dateSelectListener != null) {
                dateSelectListener.onDateSelected(selected);
            }
        }
    }

    private View dayCell(CalendarDay day, boolean otherMonth) {
        FrameLayout cell = new FrameLayout(getContext());
        DayView dayView = new DayView(getContext());
        dayView.setText(String.valueOf(day.getDate().getDayOfMonth()));
        dayView.setGravity(Gravity.CENTER);
        StateListDrawable background = new StateListDrawable();
        // A StateListDrawable uses the first state that matches. A day that is both today and
        // selected is therefore filled, not ringed.
        background.addState(new int[]{android.R.attr.state_selected}, oval(accent, 0));
        background.addState(new int[]{R.attr.state_current}, oval(Color.TRANSPARENT, accent));
        dayView.setBackgroundDrawable(background);
        dayView.setCurrent(day.isToday());
        dayView.setSelected(day.isSelected());
        // Grey wins over accent, and accent over the plain colour. A selected day is always white
        // on the fill; an unselectable today is grey.
        int color = otherMonth || !day.isSelectable() ? GREY : day.isToday() ? accent : TEXT_COLOR;
        dayView.setTextColor(day.isSelected() ? Color.WHITE : color);
        // Unselectable days get no tag and no listener, so a tap on them does nothing and onClick
        // never casts a missing tag.
        if (day.isSelectable()) {
            dayView.setTag(day.getDate());
            dayView.setOnClickListener(this);
        }
        cell.addView(dayView, new FrameLayout.LayoutParams(dp(34), dp(34), Gravity.CENTER));
        // LocalDate.toString gives ISO "yyyy-MM-dd", the same form as the marked list. The list is
        // searched once per cell.
        if (markedDates != null && markedDates.contains(day.getDate().toString())) {
            View dot = new View(getContext());
            dot.setBackgroundDrawable(oval(accent, 0));
            cell.addView(dot, new FrameLayout.LayoutParams(dp(5), dp(5), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
        }
        return cell;
    }

    private Drawable oval(int fill, int stroke) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(fill);
        // A stroke of 0 means no ring.
        if (stroke != 0) {
            d.setStroke(dp(1), stroke);
        }
        return d;
    }

    private int dp(float value) {
        return CommonUtils.dpToPx(getContext(), value);
    }
}
