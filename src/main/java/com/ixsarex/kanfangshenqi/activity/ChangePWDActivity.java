/*
 * Changes the password in two requests: the old password is checked first, and the new one is sent
 * only after that check. initData gives the save button a ChangePwdClickListener that holds this
 * activity. changePassword validates the three fields and posts the old password.
 * PasswordVerifyListener receives the plain new password and carries on from there. The static
 * instance lets other classes reach the open screen.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtils;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改密码：先校验旧密码，再提交新密码
 */
public class ChangePWDActivity extends BaseActivity {
    /**
     * Non-null only between onCreate and onDestroy.
     */
    public static ChangePWDActivity instance;

    @ViewInject(R.id.input_old_password)
    EditText oldPasswordInput;
    @ViewInject(R.id.input_password)
    EditText passwordInput;
    @ViewInject(R.id.input_password_agen)
    EditText confirmPasswordInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentLayout(R.layout.activity_change_pwd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so nothing holds on to a destroyed screen.
        instance = null;
    }

    @Override
    public void initData() {
        setTitle("修改密码");
        setLeftText("取消");
        setRightText("保存");
        getRightText().setOnClickListener(new ChangePwdClickListener(this));
    }

    @Override
    public void onRetry() {
    }

    @Override
    public String getRequestTag() {
        return ChangePWDActivity.class.getSimpleName();
    }

    /**
     * Checks the inputs, then verifies the old password; PasswordVerifyListener sends the new one.
     */
    void changePassword() {
        // Read once and handed on unchanged, not trimmed.
        String password = passwordInput.getText().toString();
        // Only the first failing check is reported: old password blank, then new password blank,
        // then mismatch.
        if (StringUtils.isBlank(oldPasswordInput.getText().toString())) {
            ToastUtils.showToast(activity, "请输入旧密码");
        } else if (StringUtils.isBlank(password)) {
            ToastUtils.showToast(activity, "请输入新密码");
        } else if (!password.equals(confirmPasswordInput.getText().toString())) {
            ToastUtils.showToast(activity, "两次输入的密码不一致");
        } else {
            showLoading();
            Map<String, String> params = new HashMap<String, String>();
            // Only the old password goes to the server here, passed through CommonUtils.md5.
            params.put("password", CommonUtils.md5(oldPasswordInput.getText().toString()));
            // The new password stays in the listener until the old one has been verified.
            HttpRequest.post(activity, "https://app.example/api/app/v1/member/checkpwd", getRequestTag(),
                    params, CommonUtils.getRequestHeaders(), new PasswordVerifyListener(this, password));
        }
    }

    @Event(R.id.txtFindPwd)
    private void onFindPwdClick(View v) {
        // For users who no longer know the old password.
        CommonUtils.startActivity(this, FindPwdActivity.class);
    }
}
