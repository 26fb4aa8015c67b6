/*
 * Holds one grid row of up to seven day cells and draws them in slot order, skipping any slot left
 * null.
 */
package com.ixsarex.kanfangshenqi.view;

import android.graphics.Canvas;

class CalendarWeek {

	public CalendarDayCell[] days;
	public int weekIndex;
	final CalendarView calendarView;
	
	CalendarWeek(CalendarView calendarView, int weekIndex){
		this.calendarView = calendarView;
		// Seven slots, one per column, start null and are filled from outside.
		this.days = new CalendarDayCell[7];
		this.weekIndex = weekIndex;
	}
	
	public void draw(Canvas canvas){
		for(int i=0; i<days.length; i++){
			if(days[i]!=null)
				days[i].draw(canvas);
		}
	}
}
