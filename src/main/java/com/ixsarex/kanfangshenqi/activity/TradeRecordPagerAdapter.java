/*
 * Supplies the two trade record pages: position 0 is the TradeRecordFragment kept in cashFragment,
 * and position 1 is the IncomeRecordFragment kept in incomeFragment.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ixsarex.kanfangshenqi.SupportBaseFragment;
import com.ixsarex.kanfangshenqi.fragment.TradeRecordFragment;
import com.ixsarex.kanfangshenqi.fragment.IncomeRecordFragment;

class TradeRecordPagerAdapter extends FragmentPagerAdapter 
{
	final TradeRecordActivity activity;
	
	public TradeRecordPagerAdapter(TradeRecordActivity activity, FragmentManager fm)
	{
		super(fm);
		
		this.activity = activity;
	}
	
	@Override
	public int getCount() 
	{
		return 2;
	}

	@Override
	public Fragment getItem(int position)
	{
		SupportBaseFragment fragment = null;
		
		switch(position)
		{
			case 0:
				
				// Each fragment is created on its first request and stored on the activity, so
				// later calls return the same instance.
				if(activity.cashFragment == null)
					activity.cashFragment = new TradeRecordFragment();
				
				fragment = activity.cashFragment;
				break;
				
			case 1:
				
				if(activity.incomeFragment == null)
					activity.incomeFragment = new IncomeRecordFragment();
				
				fragment = activity.incomeFragment;
				break;
				
		}
		
		// Any position other than 0 or 1 returns null.
		return fragment;
	}
}
