package com.ixsarex.kanfangshenqi.activity;

import android.text.Editable;

/**
 * Also enables the get-code link while a phone number is typed.
 */
class RegisterPhoneWatcher extends RegisterCodeWatcher
{
	RegisterPhoneWatcher(RegisterActivity activity)
	{
		super(activity);
	}

	@Override
	public void afterTextChanged(Editable s)
	{
		activity.regetCodeText.setEnabled(s.length() > 0);
		super.afterTextChanged(s);
	}
}
