/*
 * Draws a grid of up to six rows of seven day cells, either a whole month (calendarType 0) or a
 * single week row (calendarType 1), and reports selections and rebuilds to a DateSelectListener.
 * Each rebuild replaces the cells in weeks from currentDate and gives each cell a DayType: today,
 * marked (a date in markedDates), or a day of the previous or next month. onSizeChanged fixes the
 * square cell size that onTouchEvent uses to turn a tap position into a column and row. selectCell
 * then marks that cell CLICK_DAY and redraws.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ixsarex.kanfangshenqi.calendar.doim.CustomDate;
import com.ixsarex.kanfangshenqi.util.CalendarUtil;

import java.util.List;

public class CalendarView extends View {

	// 数据引用
	private CalendarWeek[] weeks = new CalendarWeek[6];
	/**
	 * calendarType and currentDate belong to each view, so another view leaves them alone.
	 */
	public int calendarType = 0;
	/**
	 * Anchor for every rebuild: its year and month choose the month grid, and in week mode its day
	 * is the one after the row's last column.
	 */
	private CustomDate currentDate;
	/**
	 * Copy of the tapped cell with its type from before the tap, so the next tap can put it back
	 * into the grid.
	 */
	private CalendarDayCell selectedCell;
	private DateSelectListener listener;
	private List<String> markedDates;
	Paint textPaint, dotPaint, markPaint;

	// 外观属性
	int cellSize;

	// 变化的值
	private float downX, downY;
	/**
	 * Guards onSizeChanged so the listener hears the cell size only on the first layout.
	 */
	private boolean laidOut;

	private int viewWidth;
	private int viewHeight;
	private int touchSlop;

	public CalendarView(Context context) {
		super(context);
		init(context);
	}

	public CalendarView(Context context, int type, DateSelectListener dateSelectListener, List<String> dates) {
		super(context);
		calendarType = type;
		listener = dateSelectListener;
		markedDates = dates;
		init(context);
	}

	private void initDate() {
		if (calendarType == 0) {
			currentDate = new CustomDate();
		} else if (calendarType == 1) {
			currentDate = CalendarUtil.getNextWeekStart();
		}

		refreshDays();
	}

	/**
	 * Column and row come from onTouchEvent; in week mode rows 1 to 5 are null, so taps below the
	 * first row select nothing. refresh rebuilds the grid before the tapped cell is copied, so the
	 * copy and the CLICK_DAY mark refer to fresh cells, and the date's week field is set to the
	 * column before the listener sees it.
	 */
	private void selectCell(int column, int row) {
		if (column < 7 && row < 6) {
			if (selectedCell != null) {
				weeks[selectedCell.row].days[selectedCell.column] = selectedCell;
			}
			// 选择现在点击的cell
			if (weeks[row] != null) {
				refresh();
				selectedCell = new CalendarDayCell(this, weeks[row].days[column].date, weeks[row].days[column].type,
						weeks[row].days[column].column, weeks[row].days[column].row);
				weeks[row].days[column].type = DayType.CLICK_DAY;
				CustomDate date = weeks[row].days[column].date;
				date.week = column;
				if (listener != null)
					listener.onDateSelected(date);
				invalidate();
			}
		}
	}

	/**
	 * Fills only row 0, walking backward from the day before currentDate.day and wrapping to
	 * lastMonthDays of the previous month below 1. Example: day 3 with a 30-day previous month
	 * puts 2, 1, 30, 29, 28, 27, 26 in columns 6 down to 0. Rows 1 to 5 stay empty.
	 */
	private void buildWeekDays() {
		CustomDate date;
		// 上月天数
		int lastMonthDays = CalendarUtil.getDaysInMonth(currentDate.year, currentDate.month - 1);
		// 天数
		int day = currentDate.day;
		int month = currentDate.month;

		weeks = new CalendarWeek[6];
		weeks[0] = new CalendarWeek(this, 0);
		int k = 6;
		while (k >= 0) {
			day--;
			if (day < 1) {
				day = lastMonthDays;
				month--;
			}
			date = new CustomDate(currentDate.year, month, day);
			if (CalendarUtil.isToday(date)) {
				weeks[0].days[k] = new CalendarDayCell(this, date, DayType.TODAY, k, 0);
				if (null != markedDates && markedDates.size() > 0) {
					for (int i = 0; i < markedDates.size(); i++) {
						if (CalendarUtil.matchesDateString(date, markedDates.get(i).toString())) {
							weeks[0].days[k] = new CalendarDayCell(this, date, DayType.TODAY_ADD_DAY, k, 0);
						}
					}
				}
			} else {
				weeks[0].days[k] = new CalendarDayCell(this, date, DayType.CURRENT_MONTH_DAY, k, 0);
				if (null != markedDates && markedDates.size() > 0) {
					for (int i = 0; i < markedDates.size(); i++) {
						if (CalendarUtil.matchesDateString(date, markedDates.get(i).toString())) {
							weeks[0].days[k] = new CalendarDayCell(this, date, DayType.ADD_DAY, k, 0);
						}
					}
				}
			}
			k--;
		}
	}

	private void buildMonthDays() {
		// Counts the current month's days placed so far; it is raised before each use, so it holds
		// the 1-based day of the cell being built.
		int cday = 0;
		// 今天是几号
		int today = CalendarUtil.getCurrentDay();
		// 上月天数
		int lastMonthDays = CalendarUtil.getDaysInMonth(currentDate.year, currentDate.month - 1);
		// 当月天数
		int currentMonthDays = CalendarUtil.getDaysInMonth(currentDate.year, currentDate.month);
		// 当月第一天0-6(日-六)
		int firstDayWeek = CalendarUtil.getFirstDayOfWeek(currentDate.year, currentDate.month);
		// 表示当前是否在当前月
		boolean isCurrentMonth = CalendarUtil.isInCurrentMonth(currentDate);
		for (int j = 0; j < 6; j++) {
			weeks[j] = new CalendarWeek(this, j);
			for (int i = 0; i < 7; i++) {
				// Cells run left to right, top to bottom. Example: firstDayWeek 3, a 30-day month
				// and a 31-day previous month give positions 0 to 2 the days 29, 30 and 31 of the
				// previous month, positions 3 to 32 the days 1 to 30, and position 33 day 1 of the
				// next month.
				int position = i + j * 7;
				CustomDate.modifiDayForObject(currentDate, cday);
				if (position >= firstDayWeek && position < firstDayWeek + currentMonthDays) {
					cday++;
					// A cell is today only when currentDate lies in the real current month and the
					// day number matches.
					if (isCurrentMonth && cday == today) {
						weeks[j].days[i] = new CalendarDayCell(this,
								CustomDate.modifiDayForObject(currentDate, cday), DayType.TODAY, i, j);

						if (null != markedDates && markedDates.size() > 0) {
							// Every marked string is checked, so a date that matches any of them
							// ends up with the marked type.
							for (int k = 0; k < markedDates.size(); k++) {
								if (CalendarUtil.matchesDateString(CustomDate.modifiDayForObject(currentDate, cday),
										markedDates.get(k).toString())) {
									weeks[j].days[i] = new CalendarDayCell(this, CustomDate.modifiDayForObject(
											currentDate, cday), DayType.TODAY_ADD_DAY, i, j);
									this.invalidate();
								}
							}
						}
					} else {
						weeks[j].days[i] = new CalendarDayCell(this,
								CustomDate.modifiDayForObject(currentDate, cday), DayType.CURRENT_MONTH_DAY, i, j);
						if (null != markedDates && markedDates.size() > 0) {
							for (int k = 0; k < markedDates.size(); k++) {
								if (CalendarUtil.matchesDateString(CustomDate.modifiDayForObject(currentDate, cday),
										markedDates.get(k).toString())) {
									weeks[j].days[i] = new CalendarDayCell(this, CustomDate.modifiDayForObject(
											currentDate, cday), DayType.ADD_DAY, i, j);
									this.invalidate();
								}
							}
						}
					}
				} else if (position < firstDayWeek) {
					weeks[j].days[i] = new CalendarDayCell(this,
							new CustomDate(currentDate.year, currentDate.month - 1,
									lastMonthDays - (firstDayWeek - position - 1)), DayType.PAST_MONTH_DAY, i, j);
				} else if (position >= firstDayWeek + currentMonthDays) {
					weeks[j].days[i] = new CalendarDayCell(this,
							new CustomDate(currentDate.year, currentDate.month + 1,
									position - firstDayWeek - currentMonthDays + 1), DayType.NEXT_MONTH_DAY, i, j);
				}
			}
		}
	}

	/**
	 * 根据当前月份更新日期
	 */
	public void refreshDays() {
		if (calendarType == 0) {
			buildMonthDays();
		} else if (calendarType == 1) {
			buildWeekDays();
		}
		// Runs on every rebuild, including from init; only the four-argument constructor sets the
		// listener.
		if (listener != null)
			listener.onDateChanged(currentDate);
	}

	public void setCalendarType(int type) {
		calendarType = type;
		// The selection belongs to the old grid.
		selectedCell = null;
		if (type == 0) {
			refresh();
		} else if (type == 1) {
			// Sets currentDate.day to 8 minus the weekday of the month's first day before the week
			// rebuild. Example: a month starting on weekday 3 gives day 5, so the week row holds
			// days 4, 3, 2 and 1 in columns 6 to 3 and the previous month's last days in columns 2
			// to 0.
			int weekDay = 8 - CalendarUtil.getFirstDayOfWeek(currentDate.year, currentDate.month);
			currentDate.day = weekDay;
			refresh();
		}
	}

	/**
	 * Both constructors call this after setting their fields, so the first rebuild in initDate
	 * already sees the calendar type, listener and marked dates; the text size waits for
	 * onSizeChanged.
	 */
	public void init(Context context) {
		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

		dotPaint.setStyle(Paint.Style.FILL);
		dotPaint.setColor(Color.parseColor("#F24949"));

		markPaint.setColor(Color.parseColor("#F24949"));

		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		initDate();
	}

	public void refresh() {
		refreshDays();
		invalidate();
	}

	public void resetDate() {
		initDate();
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < 6; i++) {
			if (weeks[i] != null)
				weeks[i].draw(canvas);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
		// Cells are square and sized to fit six rows and seven columns. Example: 700 by 480 pixels
		// gives min(80, 100) = 80.
		cellSize = Math.min(viewHeight / 6, viewWidth / 7);

		if (!laidOut) {
			if (listener != null) {
				listener.onCellSizeChanged(cellSize);
				listener.onCellSizeUpdated(cellSize);
			}
			laidOut = true;
		}

		// Day labels get a third of the cell, so an 80-pixel cell gives 26 pixels after integer
		// division.
		textPaint.setTextSize(cellSize / 3);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			float upX = event.getX();
			float upY = event.getY();
			float xDistance = upX - downX;
			float yDistance = upY - downY;
			// A gesture counts as a tap only when the finger moved less than the system touch slop
			// on both axes, and the cell comes from the down position. Example: a down at 170, 90
			// with 80-pixel cells selects column 2, row 1.
			if (Math.abs(xDistance) < touchSlop && Math.abs(yDistance) < touchSlop) {
				selectCell((int) (downX / cellSize), (int) (downY / cellSize));
			}
			break;
		default:
			break;
		}
		// Returning true for every action keeps the rest of the gesture, including the UP event,
		// coming to this view.
		return true;
	}
}
