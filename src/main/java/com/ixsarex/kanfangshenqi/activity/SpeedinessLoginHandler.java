/*
 * Runs the login screen's code countdown. Each what = 1 message shows the current count on the
 * get-code text and decrements it, and at zero it stops the timer and re-enables the text.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ixsarex.kanfangshenqi.R;

class SpeedinessLoginHandler extends Handler
{
	final SpeedinessLoginActivity activity;
	
	SpeedinessLoginHandler(SpeedinessLoginActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		switch(msg.what)
		{
		    case 1:
			{
				if(activity.countdown == 0)
				{ 
					// Setting 61 before the shared decrement leaves 60 for the next countdown: 0
					// becomes 61 here and 60 after the decrement.
					activity.countdown = 61; 
					activity.countdownTimer.cancel();
					
					activity.regetCodeText.setText(activity.getResources().getString(R.string.get_verification_code));
					activity.regetCodeText.setEnabled(true);
				} 
				else 
				{
					activity.regetCodeText.setText(String.valueOf(activity.countdown));
				}
				
				 activity.countdown--; 
			}
			break;
			default:
			{					
				int event = msg.arg1;
				int result = msg.arg2;
				Object data = msg.obj;
				
				Log.e("event", "event="+event);
			}
			break;
		}
	}
}
