package com.ixsarex.kanfangshenqi.view;

/**
 * Each constant selects the colour and marks used by CalendarDayCell.draw.
 */
enum DayType {
	CURRENT_MONTH_DAY, // 当前月日期 
	PAST_MONTH_DAY, // 上月日期
	NEXT_MONTH_DAY, // 下月天数
	TODAY, // 今天
	CLICK_DAY, // 用户点击天数
	ADD_DAY, // 带下划线标记的日期
	TODAY_ADD_DAY, // 带下划线标记的今天
	
}
