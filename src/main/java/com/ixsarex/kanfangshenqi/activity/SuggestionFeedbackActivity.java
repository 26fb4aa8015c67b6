/*
 * Collects feedback text and posts it as the form field "content" to the feedback endpoint, with
 * the common request headers, and hands the reply to FeedbackRequestListener. The submit text in
 * the title bar is given to FeedbackClickListener in code rather than by an xUtils event.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 意见反馈
 */
public class SuggestionFeedbackActivity extends BaseActivity {
    @ViewInject(R.id.edtTxtFeedback)
    EditText feedbackInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_suggestion_feedback);
    }

    @Override
    public void initData() {
        setTitle("意见反馈");
        setLeftTextRes(R.string.user);
        setRightTextRes(R.string.txt_submit);
        getRightText().setOnClickListener(new FeedbackClickListener(this));
    }

    @Override
    public void onRetry() {
    }

    @Override
    public String getRequestTag() {
        return SuggestionFeedbackActivity.class.getSimpleName();
    }

    /**
     * The content is sent exactly as passed; any check for empty text is left to the caller.
     */
    void submitFeedback(String content) {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        // Tagged with getRequestTag so the request can be cancelled by tag; this post overload
        // checks the session, so an expired login reaches the screen as a SessionExpiredError.
        HttpRequest.post(activity, "https://app.example/api/app/v1/feedback", getRequestTag(), params,
                CommonUtils.getRequestHeaders(), new FeedbackRequestListener(this));
    }
}
