package com.ixsarex.kanfangshenqi.activity;

class RegisterConfirmPasswordWatcher extends RegisterCodeWatcher
{
	RegisterConfirmPasswordWatcher(RegisterActivity activity)
	{
		super(activity);
	}
}
