/*
 * Draws one day of a month grid onto a canvas, borrowing the paints and cell size held by the
 * owning calendar view. Each cell knows its grid column and row and a day type, and draw picks a
 * text colour and any extra mark by that type. The text is then centred horizontally in its square
 * cell and sits below the middle. The shared text paint has its colour changed on every call, so
 * each cell must set it again before drawing.
 */
package com.ixsarex.kanfangshenqi.view;

import android.graphics.Canvas;
import android.graphics.Color;

import com.ixsarex.kanfangshenqi.calendar.doim.CustomDate;

class CalendarDayCell {

	public CustomDate date;
	public DayType type;
	/**
	 * Row and column are grid indexes multiplied by cellSize; index 0 is the top row or left
	 * column, since its centre lands at half a cell.
	 */
	public int row;
	public int column;
	final CalendarView calendarView;

	public CalendarDayCell(CalendarView calendarView, CustomDate date, DayType type, int column, int row) {
		this.calendarView = calendarView;
		this.date = date;
		this.type = type;
		this.column = column;
		this.row = row;
	}

	public void draw(Canvas canvas) {
		// Day number as a string; the two today cases draw a fixed glyph instead but still measure
		// this text for placement.
		String text = date.day + "";

		switch (type) {
		case CURRENT_MONTH_DAY:
			calendarView.textPaint.setColor(Color.parseColor("#80000000"));
			// With cellSize 100, column 2 and a text width of 20, x = 2.5 * 100 - 10 = 240,
			// centring the text on 250. y is (row + 0.7) * 100 less half the first character's
			// width, a baseline below the cell centre.
			canvas.drawText(text, (float) ((0.5 + column) * calendarView.cellSize - calendarView.textPaint.measureText(text) / 2),
                (float) ((row + 0.7) * calendarView.cellSize - calendarView.textPaint.measureText(text,  0,  1) / 2), calendarView.textPaint);
			break;
		case PAST_MONTH_DAY:
		case NEXT_MONTH_DAY:
			calendarView.textPaint.setColor(Color.parseColor("#40000000"));
			canvas.drawText(text, (float) ((0.5 + column) * calendarView.cellSize - calendarView.textPaint.measureText(text) / 2),
	           (float) ((row + 0.7) * calendarView.cellSize - calendarView.textPaint.measureText(text,  0,  1) / 2), calendarView.textPaint);
			break;
		case TODAY:
			calendarView.textPaint.setColor(Color.parseColor("#F24949"));
			canvas.drawText("今", (float) ((0.5 + column) * calendarView.cellSize - calendarView.textPaint.measureText(text) / 2),
	            (float) ((row + 0.7) * calendarView.cellSize - calendarView.textPaint.measureText(text,  0,  1) / 2), calendarView.textPaint);
			break;
		case CLICK_DAY:
			calendarView.textPaint.setColor(Color.parseColor("#fffffe"));
			// A filled circle with a diameter of one cell is drawn with dotPaint before the text,
			// so the near-white text stays on top of it.
			canvas.drawCircle((float) (calendarView.cellSize * (0.5 + column)),
	                (float) ((0.5 + row) * calendarView.cellSize), calendarView.cellSize / 2,
	                calendarView.dotPaint);
			canvas.drawText(text, (float) ((0.5 + column) * calendarView.cellSize - calendarView.textPaint.measureText(text) / 2),
	           (float) ((row + 0.7) * calendarView.cellSize - calendarView.textPaint.measureText(text,  0,  1) / 2), calendarView.textPaint);
			break;
		case ADD_DAY:
			calendarView.textPaint.setColor(Color.parseColor("#80000000"));
			// The underline mark spans the middle half of the cell width, from 0.25 to 0.75, at
			// 90% of the cell height, drawn with markPaint.
			canvas.drawLine((float) (0.25+column)*calendarView.cellSize, (float) (0.9+row)*calendarView.cellSize , 
					(float) (0.75+column)*calendarView.cellSize, (float) (0.9+row)*calendarView.cellSize, calendarView.markPaint);
			canvas.drawText(text, (float) ((0.5 + column) * calendarView.cellSize - calendarView.textPaint.measureText(text) / 2),
		           (float) ((row + 0.7) * calendarView.cellSize - calendarView.textPaint.measureText(text,  0,  1) / 2), calendarView.textPaint);
			break;
		case TODAY_ADD_DAY:
			calendarView.textPaint.setColor(Color.parseColor("#F24949"));
			canvas.drawLine((float) (0.25+column)*calendarView.cellSize, (float) (0.9+row)*calendarView.cellSize , 
					(float) (0.75+column)*calendarView.cellSize, (float) (0.9+row)*calendarView.cellSize, calendarView.markPaint);
			canvas.drawText("今", (float) ((0.5 + column) * calendarView.cellSize - calendarView.textPaint.measureText(text) / 2),
		            (float) ((row + 0.7) * calendarView.cellSize - calendarView.textPaint.measureText(text,  0,  1) / 2), calendarView.textPaint);
			break;
		// Every DayType value is handled above, so this branch draws nothing.
		default:
			break;
		}
	}
}
