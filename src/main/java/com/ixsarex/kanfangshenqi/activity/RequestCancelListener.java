/*
 * When a dialog is cancelled, cancels the Volley request tied to it, if there is one, and enables
 * the given view again.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.content.DialogInterface;
import android.view.View;

import com.android.volley.Request;

class RequestCancelListener implements DialogInterface.OnCancelListener
{
	final SpeedinessLoginActivity activity;
	private final Request request;
	private final View view;
	
	RequestCancelListener(SpeedinessLoginActivity activity, Request request, View view)
	{
		super();
		
		this.activity = activity;
		this.request = request;
		this.view = view;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) 
	{
		// A null request is allowed, and in that case only the view is re-enabled.
		if(request != null)
			request.cancel();
		
		view.setEnabled(true);
	}
}
