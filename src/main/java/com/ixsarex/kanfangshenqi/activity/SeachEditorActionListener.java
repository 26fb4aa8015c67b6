package com.ixsarex.kanfangshenqi.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.util.CommonUtils;

/**
 * The IME search action (or Enter) hides the keyboard and searches the typed name.
 */
class SeachEditorActionListener implements TextView.OnEditorActionListener
{
	final SeachActivity activity;

	SeachEditorActionListener(SeachActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null
				&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN))
		{
			CommonUtils.hideKeyboard((EditText) v);
			String keyword = v.getText().toString().trim();
			if (keyword.length() > 0)
			{
				activity.searchBuildings(keyword);
			}
			return true;
		}
		return false;
	}
}
