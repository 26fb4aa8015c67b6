package com.ixsarex.kanfangshenqi.view;

import android.view.View;

class DialogPositiveListener implements View.OnClickListener {

	final CustomDialog.Builder builder;
	private final CustomDialog dialog;

	DialogPositiveListener(CustomDialog.Builder builder, CustomDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// -1 equals DialogInterface.BUTTON_POSITIVE. The listener must be set before any click
		// happens.
		builder.positiveButtonClickListener.onClick(dialog, -1);
	}
	
}
