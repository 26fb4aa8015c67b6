/*
 * Watches a login input field and, after each change, updates which of the login screen's controls
 * are enabled.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.text.Editable;
import android.text.TextWatcher;

class LoginInputWatcher implements TextWatcher 
{
	final SpeedinessLoginActivity activity;
	
	LoginInputWatcher(SpeedinessLoginActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) 
	{
		
	}
	
	@Override
	public void afterTextChanged(Editable s) 
	{
		if(s.length() > 0 )
			activity.regetCodeText.setEnabled(true);
		else
			activity.regetCodeText.setEnabled(false);
		
		// Login is enabled only when this field and the code input both hold text and the
		// agreement box is checked, and it is disabled if any of these is missing.
		if(s.length() > 0 && activity.codeInput.getText().length() > 0 && activity.agreeCheckBox.isChecked())
			activity.loginButton.setEnabled(true);
		else
			activity.loginButton.setEnabled(false);
	}
}
