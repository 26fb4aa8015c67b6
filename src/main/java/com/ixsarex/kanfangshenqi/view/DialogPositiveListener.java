/*
 * Forwards a click on the positive button view to the builder's positive listener, passing the
 * dialog and BUTTON_POSITIVE as a DialogInterface callback would.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.DialogInterface;
import android.view.View;

class DialogPositiveListener implements View.OnClickListener {

	final CustomDialog.Builder builder;
	/**
	 * Dialog handed to the callback as its DialogInterface argument.
	 */
	private final CustomDialog dialog;

	DialogPositiveListener(CustomDialog.Builder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The listener must be set before any click happens.
		builder.positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
	
}
