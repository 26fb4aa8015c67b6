package com.king.photo.activity;

import com.ixsarex.kanfangshenqi.activity.SeeHouseCircleActivity;
import com.ixsarex.kanfangshenqi.fragment.UnPublishFragment;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

/**
 * Result of posting the question or review. Success refreshes the screen that opened the
 * publish screen and closes it; a failure lets the user send again.
 */
class CommentResponseHandler implements HttpRequest.RequestListener {
	final PublishActivity activity;

	CommentResponseHandler(PublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String url, String result) {
		activity.hideLoading();
		ToastUtils.showToast(activity, "发布成功");
		if (SeeHouseCircleActivity.publishCallback != null) {
			SeeHouseCircleActivity.publishCallback.onDismiss();
		}
		if (UnPublishFragment.activeRefreshCallback != null) {
			UnPublishFragment.activeRefreshCallback.onDismiss();
		}
		activity.finish();
	}

	@Override
	public void onError(String url, String result) {
		activity.hideLoading();
		activity.sendButton.setEnabled(true);
		ToastUtils.showToast(activity, "发布失败，请重试");
	}

	@Override
	public void onFailure(String url, String result) {
		onError(url, result);
	}
}
