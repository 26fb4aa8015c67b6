package com.ixsarex.kanfangshenqi.activity;

import android.os.Handler;
import android.os.Message;

import com.ixsarex.kanfangshenqi.R;

/**
 * Countdown ticks on the main thread; at zero the timer stops and the get-code link is restored.
 */
class RegisterTimerHandler extends Handler
{
	final RegisterActivity activity;

	RegisterTimerHandler(RegisterActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		if (msg.what != 1)
		{
			return;
		}
		if (activity.countdownSeconds == 0)
		{
			activity.countdownSeconds = 61;
			activity.countdownTimer.cancel();
			activity.regetCodeText.setText(activity.getResources().getString(R.string.get_verification_code));
			activity.regetCodeText.setEnabled(true);
		}
		else
		{
			activity.regetCodeText.setText(String.valueOf(activity.countdownSeconds));
		}
		activity.countdownSeconds--;
	}
}
