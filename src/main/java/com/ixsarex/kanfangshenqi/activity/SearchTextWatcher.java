package com.ixsarex.kanfangshenqi.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Clearing the keyword hides the results and shows the empty hint again.
 */
class SearchTextWatcher implements TextWatcher
{
	final SeachActivity activity;

	SearchTextWatcher(SeachActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		if (s.length() == 0)
		{
			activity.resultList.setVisibility(View.GONE);
			activity.noResultImage.setVisibility(View.VISIBLE);
			activity.noResultText.setVisibility(View.VISIBLE);
		}
	}
}
