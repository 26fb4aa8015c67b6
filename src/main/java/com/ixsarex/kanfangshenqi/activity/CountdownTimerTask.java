/*
 * A timer task that, on each run, sends an empty what = 1 message to the login screen's handler,
 * and that handler does the view update.
 */
package com.ixsarex.kanfangshenqi.activity;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask
{
	final SpeedinessLoginActivity activity;
	
	CountdownTimerTask(SpeedinessLoginActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		activity.handler.sendEmptyMessage(1);
	}
}
