package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import org.xutils.view.annotation.ViewInject;

/**
 * Shows one push notification fetched by the id that NotifyActivity passes as an intent extra.
 * Without that extra the activity finishes at once and sets no layout. Otherwise the content stays
 * hidden while onRetry shows the loading view and requests that push's details, and
 * NotifyDetailListener handles the reply.
 */
public class NotifyDetailInfoActivity extends BaseActivity {
    @ViewInject(R.id.txtTitleSub)
    TextView subTitleText;
    @ViewInject(R.id.txtTime)
    TextView timeText;
    @ViewInject(R.id.txtContent)
    TextView contentText;
    private String pushId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra's key is this class's simple name, matching what NotifyActivity puts in its
        // bundle.
        pushId = getIntent().getStringExtra(NotifyDetailInfoActivity.class.getSimpleName());
        if (pushId == null) {
            finish();
        } else {
            setContentLayout(R.layout.activity_notify_detail_info);
        }
    }

    @Override
    public void initData() {
        setLeftTextRes(R.string.title_notify);
        // Content stays hidden until the detail response arrives.
        setContentVisible(false);
        onRetry();
    }

    @Override
    public void onRetry() {
        showLoading();
        // The raw push id string is appended as the last path segment.
        String link = "https://app.househunter.example/hhApp/app/v1/pushInfo/" + pushId;
        HttpRequest.get(this.activity, link, getRequestTag(), null, CommonUtils.getRequestHeaders(),
                new NotifyDetailListener(this), true);
    }

    @Override
    public String getRequestTag() {
        return NotifyDetailInfoActivity.class.getSimpleName();
    }
}
