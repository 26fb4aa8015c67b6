/*
 * Shows one question with its paged replies and lets the user post a reply. initData reads the
 * question id from the intent, picks one of two REST endpoints from a boolean extra, and calls
 * onRetry for the first load. Every request sends the same two-map parameter list (id, then page)
 * and hands its result to a separate listener class that receives this activity. Tapping a reply
 * row sets replyCommentId so the next sendComment targets that reply, and resetReplyTarget clears
 * it. sendComment and showImagePreview dereference ask, so it must be set before either is
 * reached.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.adapter.AskDetailAdapter;
import com.ixsarex.kanfangshenqi.model.Ask;
import com.ixsarex.kanfangshenqi.model.ReplyComment;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.ToastUtils;
import com.ixsarex.kanfangshenqi.view.ImagePreviewPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 问答详情页
 */
public class AskDetailNewActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

	/**
	 * Filled by the xUtils view annotation from the layout id; initData uses it right away.
	 */
	@ViewInject(R.id.lViComment)
	PullToRefreshListView listView;
	@ViewInject(R.id.edtTxtComment)
	EditText commentInput;

	AskDetailAdapter adapter;
	Ask ask;
	/**
	 * Null means a new comment goes to the question itself; otherwise it holds the id of the reply
	 * chosen in the list.
	 */
	String replyCommentId = null;
	private ImagePreviewPopup imageDialog;

	/**
	 * 问答ID
	 */
	private String commentId;
	/** 问答请求地址 */
	private String requestUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_ask_detail_new);
	}

	/**
	 * The title changes only when the extra is non-empty, but the left text uses the extra
	 * whenever it is non-null, even if empty. The adapter is created only when ask is already set,
	 * so the list has no adapter until then.
	 */
	final void initTitleAndAdapter() {
		if (StringUtil.isNotEmpty(this.getIntent().getStringExtra("web_title_key"))) {
			setTitle(this.getIntent().getStringExtra("web_title_key"));
		}
		String lTitle = this.getIntent().getStringExtra(
				"web_left_title_key");
		if (lTitle != null) {
			setLeftText(lTitle);
		} else {
			setLeftTextRes(R.string.see_house_circle);
		}

		if (ask != null) {
			adapter = new AskDetailAdapter(activity, ask);
			listView.setAdapter(adapter);
		}
	}

	/**
	 * Posts a fresh Ask holding only the id and reply count, so subscribers get the new count
	 * without the rest of the question.
	 */
	final void postAskEvent() {
		if (ask != null) {
			Ask askEvent = new Ask();
			askEvent.setCommentId(ask.getCommentId());
			askEvent.setReplayDataCount(ask.getReplayDataCount());
			EventBus.getDefault().post(askEvent);
		}
	}

	/** 加载问答详情(包含问答回复，分页请求) */
	public void reloadDetail() {
		// The page comes from the inherited status field, not from the list's own paging.
		final int page = status;
		showLoading();
		// Same parameter layout as onRetry; only the listener (AskDetailRefreshListener) differs.
		List<Map<String, String>> restParameterList = new ArrayList<Map<String, String>>();
		Map<String, String> metaParameterMap = new HashMap<String, String>();

		metaParameterMap.put("commentId", commentId);
		Map<String, String> requestParameterMap = new HashMap<String, String>();
		requestParameterMap.put("curPage", String.valueOf(page));
		restParameterList.add(metaParameterMap);
		restParameterList.add(requestParameterMap);

		HttpRequest.rest(activity, requestUrl, getRequestTag(),
				restParameterList, CommonUtils.getRequestHeaders(),
				new AskDetailRefreshListener(this));
	}

	@Event(R.id.btnComment)
	private void onClickEvent(View v) {
		switch (v.getId()) {
		case R.id.btnComment:
			sendComment();
			break;
		}
	}

	@Event(value = R.id.lViComment, type = AdapterView.OnItemClickListener.class)
	private void onItemClickEvent(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// Rows whose reply has no member name return early and leave the current reply target
			// unchanged.
			ReplyComment reply = (ReplyComment) parent.getAdapter().getItem(position);
			if (reply.getReplyMemberName() == null) {
				return;
			}
			// Kept until resetReplyTarget or another tap changes it, so every later send goes to
			// this reply.
			replyCommentId = reply.getReplycommentId();

			commentInput.setHint(getString(
					R.string.txt_reply, reply.getReplyMemberName()));

			commentInput.requestFocus();
			CommonUtils.showKeyboard(commentInput);
		} catch (Exception e) {
		}
	}

	private void sendComment() {
		CommonUtils.setSoftInputState(activity);

		// Loading is shown before validation, so the empty-input branch must hide it again.
		showLoading();
		String content = commentInput.getText().toString().trim();
		// Content is trimmed first, so input of only spaces counts as empty and is not sent.
		if (!StringUtil.isNotEmpty(content)) {
			ToastUtils.showToast(activity,
					getString(R.string.hint_can_not_send_empty_msg));

			hideLoading();
			return;
		}
		Map<String, String> map = new HashMap<String, String>();
		map.put("content", content);
		// Needs ask to be non-null.
		map.put("parentCommentId", ask.getCommentId());

		if (replyCommentId != null) {
			map.put("replyCommentId", replyCommentId);
		}

		String sendCommentUrl = "";
		// Reads the same boolean extra as initData. This endpoint has no trailing slash, while the
		// one in requestUrl does.
		boolean isBuildingComment = this.getIntent().getBooleanExtra(
				"https://api.example/houseApp/app/v1/buildingComment/", false);
		if (isBuildingComment) {
			sendCommentUrl = "https://api.example/houseApp/app/v1/buildingComment";
		} else {
			sendCommentUrl = "https://api.example/houseApp/app/v1/chatComment";
		}
		HttpRequest.post(activity, sendCommentUrl, getRequestTag(), map,
				CommonUtils.getRequestHeaders(), new AskReplySubmitListener(
						this));
	}

	/**
	 * 加载问答回复
	 */
	@Override
	public void initData() {
		listView.setOnRefreshListener(this);

		// The extra key is this class's simple name. Without it the activity finishes and sends no
		// request.
		commentId = this.getIntent().getStringExtra(AskDetailNewActivity.class.getSimpleName());
		if (commentId == null) {
			finish();
		} else {
			if (this.getIntent().getBooleanExtra(
					"https://api.example/houseApp/app/v1/buildingComment/", false)) {
				requestUrl = "https://api.example/houseApp/app/v1/buildingComment/";
			} else {
				requestUrl = "https://api.example/houseApp/app/v1/chatComment/";
			}
			// The first load goes through onRetry, which shows the loading view.
			onRetry();
		}
	}

	/**
	 * Uses the page number passed in by the list, and the listener receives that page too.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView, final int page) {
		// 问答回复
		List<Map<String, String>> restParameterList = new ArrayList<Map<String, String>>();
		Map<String, String> metaParameterMap = new HashMap<String, String>();

		metaParameterMap.put("commentId", commentId);
		Map<String, String> requestParameterMap = new HashMap<String, String>();
		requestParameterMap.put("curPage", String.valueOf(page));
		restParameterList.add(metaParameterMap);
		restParameterList.add(requestParameterMap);

		HttpRequest.rest(activity, requestUrl, getRequestTag(),
				restParameterList, CommonUtils.getRequestHeaders(),
				new AskDetailPageListener(this, page));
	}

	/**
	 * Same request as a pull-down; only the result listener (AskReplyPageListener) differs.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView, final int page) {
		// 问答回复
		List<Map<String, String>> restParameterList = new ArrayList<Map<String, String>>();
		Map<String, String> metaParameterMap = new HashMap<String, String>();

		metaParameterMap.put("commentId", commentId);
		Map<String, String> requestParameterMap = new HashMap<String, String>();
		requestParameterMap.put("curPage", String.valueOf(page));
		restParameterList.add(metaParameterMap);
		restParameterList.add(requestParameterMap);

		HttpRequest.rest(activity, requestUrl, getRequestTag(),
				restParameterList, CommonUtils.getRequestHeaders(),
				new AskReplyPageListener(this, page));
	}

	/**
	 * Also serves as the initial load from initData. Results go to AskDetailLoadListener.
	 */
	@Override
	public void onRetry() {
		showLoading();
		List<Map<String, String>> restParameterList = new ArrayList<Map<String, String>>();
		Map<String, String> metaParameterMap = new HashMap<String, String>();

		metaParameterMap.put("commentId", commentId);
		Map<String, String> requestParameterMap = new HashMap<String, String>();
		// The page comes from the inherited status field, as in reloadDetail.
		requestParameterMap.put("curPage", String.valueOf(status));
		restParameterList.add(metaParameterMap);
		restParameterList.add(requestParameterMap);

		HttpRequest.rest(activity, requestUrl, getRequestTag(),
				restParameterList, CommonUtils.getRequestHeaders(),
				new AskDetailLoadListener(this));
	}

	@Override
	public String getRequestTag() {
		// Every request in this activity carries this one tag.
		return AskDetailNewActivity.class.getSimpleName();
	}

	/**
	 * Returns the input to commenting on the question itself and shows the default hint.
	 */
	public void resetReplyTarget() {
		replyCommentId = null;
		commentInput.setHint(getString(
				R.string.txt_discuss));
		CommonUtils.showKeyboard(commentInput);
		commentInput.requestFocus();
	}

	/**
	 * 预览大图
	 */
	public void showImagePreview(int position) {
		// Builds the path list from ask's images, so position indexes into ask's image list and
		// ask must be non-null.
		List<String> showImages = new ArrayList<String>();
		for (int i = 0; i < ask.getCommentImgs().size(); i++) {
			showImages.add(ask.getCommentImgs().get(i).getCommentImgPath());
		}
		imageDialog = new ImagePreviewPopup(activity, showImages,
				position);
		imageDialog.showAtLocation(listView, Gravity.NO_GRAVITY,
				0, 0);
		// Hides the keyboard so it does not cover the preview.
		CommonUtils.hideKeyboard(commentInput);
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes an open image preview and only then leaves the activity.
		if (imageDialog != null && imageDialog.isShowing()) {
			imageDialog.dismiss();
		} else {
			super.onBackPressed();
		}
	}
}
