package com.king.photo.activity;

import android.view.View;

import com.king.photo.util.PhotoSelection;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

/**
 * 发送: with photos they are compressed and uploaded first (CompressThread), which then posts the
 * text; without photos the text is posted at once.
 */
class SendClickListener implements View.OnClickListener {
	final PublishActivity activity;

	SendClickListener(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.contentEditText.getText().toString().trim().length() == 0) {
			ToastUtils.showToast(activity, activity.getString(R.string.hint_can_not_send_empty_msg));
			return;
		}
		// Disabled until the post fails, so one tap sends once.
		activity.sendButton.setEnabled(false);
		activity.showLoading();
		if (PhotoSelection.selectedImages.size() > 0) {
			activity.startCompressing();
		} else {
			activity.submitComment(null);
		}
	}
}
