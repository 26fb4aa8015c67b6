/*
 * Lets the user set a new password after recovering it: a tap on txtRight checks that the new
 * password is not blank and that both fields match, then sends its MD5 hash with the stored token,
 * transid, app agent and OS version in an EditUserInfoRequest. The reply goes to
 * SetPassWordResponseListener, and a network error goes through handleError.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.EditUserInfoRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.RequestQueueHelper;
import com.ixsarex.kanfangshenqi.util.StringUtils;
import com.ixsarex.kanfangshenqi.util.ToastUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 找回密码后设置新密码
 */
public class SetPassWordActivity extends BaseActivity {
    @ViewInject(R.id.input_password)
    EditText passwordInput;
    @ViewInject(R.id.input_password_agen)
    EditText confirmPasswordInput;

    UserSettings userSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_set_password);
    }

    @Override
    public void initData() {
        setTitle("设置密码");
        setLeftText("取消");
        setRightText("完成");
        // Read once here, so onSubmitClick relies on initData having run before the first tap.
        userSettings = UserSettings.getInstance(this);
    }

    @Override
    public void onRetry() {
    }

    @Override
    public String getRequestTag() {
        return SetPassWordActivity.class.getSimpleName();
    }

    /**
     * Bound by xUtils to clicks on txtRight, the title view set to "完成" above.
     */
    @Event(R.id.txtRight)
    private void onSubmitClick(View v) {
        String password = passwordInput.getText().toString();
        // Only the first field is checked for blank; the confirmation is compared exactly, so
        // "abc" against "abc " counts as a mismatch.
        if (StringUtils.isBlank(password)) {
            ToastUtils.showToast(context, "请输入新密码");
        } else if (!password.equals(confirmPasswordInput.getText().toString())) {
            ToastUtils.showToast(context, "两次输入的密码不一致");
        } else {
            showLoading();
            EditUserInfoRequest request = new EditUserInfoRequest(new SetPassWordResponseListener(this), this);
            // Only the MD5 hash of the typed text is sent, never the text itself.
            request.setPassword(CommonUtils.md5(password));
            request.setToken(userSettings.getUserToken());
            request.setTransid(userSettings.getUserTransId());
            request.setAppagent(userSettings.getUserAppAgent());
            request.setOsver(userSettings.getUserOsVer());
            RequestQueueHelper.addRequest(request);
        }
    }

    @Override
    public void handleError(VolleyError error) {
        // The spinner from onSubmitClick is hidden before the base class reports the error, so it
        // does not stay over the screen.
        hideLoading();
        super.handleError(error);
    }
}
