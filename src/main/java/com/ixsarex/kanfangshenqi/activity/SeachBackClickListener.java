package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

class SeachBackClickListener implements View.OnClickListener
{
	final SeachActivity activity;

	SeachBackClickListener(SeachActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
