package com.ixsarex.kanfangshenqi.activity;

class RegisterPasswordWatcher extends RegisterCodeWatcher
{
	RegisterPasswordWatcher(RegisterActivity activity)
	{
		super(activity);
	}
}
