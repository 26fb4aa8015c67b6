/*
 * Syncs the trade record tabs with the pager: scrolling moves the indicator bar and selecting a
 * page checks a radio button.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.support.v4.view.ViewPager;

class TradeRecordPageChangeListener implements ViewPager.OnPageChangeListener 
{
	final TradeRecordActivity activity;
	
	TradeRecordPageChangeListener(TradeRecordActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state){}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// Bar x is the page index times the tab width plus the scrolled fraction of a tab, so
		// position 0, offset 0.5 and width 200 give 100.
		activity.transLateView.setBarX(position * activity.transLateView.getTabWidth() + activity.transLateView.getTabWidth() * positionOffset);
	}

	@Override
	public void onPageSelected(int position) 
	{
		switch(position)
		{
			case 0:
				activity.cashRadio.setChecked(true);
				break;
			case 1:
				activity.incomeRadio.setChecked(true);
				break;
		}
	}
}
