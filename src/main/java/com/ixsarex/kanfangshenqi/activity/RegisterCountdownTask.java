package com.ixsarex.kanfangshenqi.activity;

import java.util.TimerTask;

/**
 * Runs on the Timer thread, so it only posts message 1 to the handler.
 */
class RegisterCountdownTask extends TimerTask
{
	final RegisterActivity activity;

	RegisterCountdownTask(RegisterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.countdownHandler.sendEmptyMessage(1);
	}
}
