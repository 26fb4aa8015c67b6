package com.ixsarex.kanfangshenqi.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Submit is enabled only while all four fields are filled and the agreement is checked. The
 * other register watchers extend this one.
 */
class RegisterCodeWatcher implements TextWatcher
{
	final RegisterActivity activity;

	RegisterCodeWatcher(RegisterActivity activity)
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
		activity.submitButton.setEnabled(activity.phoneInput.getText().length() > 0
				&& activity.codeInput.getText().length() > 0
				&& activity.passwordInput.getText().length() > 0
				&& activity.confirmPasswordInput.getText().length() > 0
				&& activity.agreeCheckBox.isChecked());
	}
}
