/*
 * Wraps one AlertDialog that is built lazily from a Builder on the first show call and then
 * reused, so listener and cancelable settings carry across shows. show displays the builder's own
 * content, while showLayout replaces the window content with a layout resource. showAlert and
 * showLoading first dismiss whatever is showing, then fill the layout's views through the window
 * field, which each show call refreshes. The loading layout's spinner starts on show, and dismiss
 * clears its animation.
 */
package com.ixsarex.kanfangshenqi.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.StringUtil;

public class AlertWidget {

	/**
	 * Null until show or showLayout first creates it, so setOnCancelListener does nothing before
	 * that.
	 */
	private AlertDialog dialog = null;// 参见AlertDialog和AlertDialog.Builder的先关说明
	private AlertDialog.Builder dialogBuilder;
	private Window window;

	private ImageView loadingBar;

	Context context = null;
	private RotateAnimation rotateAnimation;

	public AlertWidget(Context context) {// 构造函数
		this.context = context;
		dialogBuilder = new AlertDialog.Builder(this.context);
	}

	/**
	 * Built once and shared by every showLoading call: one full turn about the view's center every
	 * 1000 ms, at constant speed, repeating without end.
	 */
	private Animation getRotateAnimation() {
		if (rotateAnimation == null) {
			rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
					0.5f);
			rotateAnimation.setInterpolator(new LinearInterpolator());
			rotateAnimation.setRepeatCount(Animation.INFINITE);
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setDuration(1000);
		}

		return rotateAnimation;
	}

	public void show() {
		if (dialog == null) { // 通过Builder创建对象时需要使用Create方法
			dialog = dialogBuilder.create();
		}

		dialog.show();
		window = dialog.getWindow();
		// Clearing this flag lets the input method appear for editable views in the dialog, and
		// the state flag asks for the keyboard to open when the window shows.
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	public void showLayout(int resLayoutId) {
		if (dialog == null) { // 通过Builder创建对象时需要使用Create方法
			dialog = dialogBuilder.create();
		}
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

		window = dialog.getWindow();
		// A transparent window background leaves only the layout's own drawn shape visible.
		window.setBackgroundDrawableResource(android.R.color.transparent);
		window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// The content is set after show and replaces whatever the dialog put in its window; from
		// here on, window.findViewById only sees this layout.
		window.setContentView(resLayoutId);
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
		if (dialog != null) {
			dialog.setOnCancelListener(listener);
		}
	}

	public void showAlert(String alertTitle, String alertContent, String negativeBtnText, String positiveBtnText,
			final View.OnClickListener positiveListener) {
		// Any dialog already on screen is closed before its content is replaced.
		dismiss();
		showLayout(R.layout.custom_dialog_layout);

		TextView title = (TextView) window.findViewById(R.id.title);

		if (StringUtil.isNotBlank(alertTitle)) {
			title.setText(alertTitle);
		} else {
			title.setText(context.getString(R.string.alert_title_common));
		}

		TextView message = (TextView) window.findViewById(R.id.message);

		if (StringUtil.isNotBlank(alertContent)) {
			message.setText(alertContent);
		}

		// The view with id positiveButton gets the cancel text and a DismissClickListener, while
		// negativeButton gets the confirm text and the caller's listener.
		Button cancelButton = (Button) window.findViewById(R.id.positiveButton);

		if (StringUtil.isNotBlank(negativeBtnText)) {
			cancelButton.setText(negativeBtnText);
		} else {
			cancelButton.setText(context.getString(R.string.txt_cancel));
		}

		cancelButton.setOnClickListener(new DismissClickListener(this));

		Button sureButton = (Button) window.findViewById(R.id.negativeButton);
		if (StringUtil.isNotBlank(positiveBtnText)) {
			sureButton.setText(positiveBtnText);
		} else {
			sureButton.setText(context.getString(R.string.txt_sure));
		}

		sureButton.setOnClickListener(positiveListener);
	}

	/**
	 * Applies to the builder for a dialog not yet created and to the existing dialog, so it takes
	 * effect whether called before or after the first show.
	 */
	public void setCancelable(boolean cancel) {
		if (dialogBuilder != null) {
			dialogBuilder.setCancelable(cancel);
		}

		if (dialog != null) {
			dialog.setCancelable(cancel);
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}

		if (loadingBar != null) {
			loadingBar.clearAnimation();
		}
	}

	public void showLoading() {
		dismiss();

		showLayout(R.layout.item_bar);

		if (window != null) {
			// Kept in a field so dismiss can stop this spinner's animation later.
			loadingBar = (ImageView) window.findViewById(R.id.bar);

			loadingBar.startAnimation(getRotateAnimation());
		}
	}

	public void showUnloginAlert() {
		showAlert(null, context.getString(R.string.alert_unlogin), context.getString(R.string.txt_cancel),
				context.getString(R.string.txt_sure), new SureClickListener(this));
	}
}
