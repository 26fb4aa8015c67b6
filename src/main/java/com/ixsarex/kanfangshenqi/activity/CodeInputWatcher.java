/*
 * Keeps SpeedinessLoginActivity's login button enabled only while the watched field is non-empty,
 * the phone field is non-empty and the agreement box is ticked. Ticking the box by itself does not
 * run this watcher.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CodeInputWatcher implements TextWatcher
{
	final SpeedinessLoginActivity activity;

	CodeInputWatcher(SpeedinessLoginActivity activity)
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
		activity.loginButton.setEnabled(s.length() > 0 && activity.phoneInput.getText().length() > 0
				&& activity.agreeCheckBox.isChecked());
	}
}
