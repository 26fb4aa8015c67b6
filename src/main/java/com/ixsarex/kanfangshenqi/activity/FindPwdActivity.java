/*
 * Recovers a forgotten password by logging in with an SMS code and then opening
 * SetPassWordActivity. The code button sends a code request and FindPwdCodeRequestListener handles
 * the reply. startCountdown drives a one-second resend countdown through FindPwdHandler, and
 * countdown starts at 60. Submitting runs the same login call as quick login.
 * FindPwdLoginResponseListener then calls saveLoginResponse and fills bundle. The static instance
 * exists only while the screen is alive.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.request.SpeedinessLoginRequest;
import com.ixsarex.kanfangshenqi.response.LoginResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.RequestQueueHelper;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 找回密码：短信验证码登录后设置新密码
 */
public class FindPwdActivity extends BaseActivity {
    public static FindPwdActivity instance;

    @ViewInject(R.id.input_phone)
    EditText phoneEdit;
    @ViewInject(R.id.input_code)
    EditText codeEdit;
    @ViewInject(R.id.reget_code)
    Button codeButton;
    @ViewInject(R.id.btn_submit)
    Button submitButton;

    /** Extras for SetPassWordActivity, filled by FindPwdLoginResponseListener. */
    Bundle bundle = new Bundle();
    /**
     * Receives the countdown ticks, which lets UI changes happen on the handler's thread.
     */
    Handler handler = new FindPwdHandler(this);
    int countdown = 60;
    /**
     * Cancelled in onDestroy so ticks stop once the screen is gone.
     */
    Timer timer;
    private String transId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentLayout(R.layout.activity_find_pwd);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // The timer is null if no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void initData() {
        setTitle("找回密码");
        setLeftText("登录");
        submitButton.setOnClickListener(new FindPwdSubmitClickListener(this));
    }

    @Override
    public void onRetry() {
    }

    @Override
    public String getRequestTag() {
        return FindPwdActivity.class.getSimpleName();
    }

    @Event(R.id.reget_code)
    private void onGetCodeClick(View v) {
        // An invalid number only shows a toast, and the button stays enabled.
        if (CommonUtils.isPhoneNumber(phoneEdit.getText().toString())) {
            codeButton.setText("获取中...");
            // Disabled until the code listener decides the next state, which stops repeat taps.
            codeButton.setEnabled(false);
            Map<String, String> params = new HashMap<String, String>();
            params.put("phone", phoneEdit.getText().toString());
            // Fixed code type "1" for this screen's codes.
            params.put("codeType", "1");
            HttpRequest.post(activity, "https://app.example/api/app/v1/member/sendvc", getRequestTag(),
                    params, new FindPwdCodeRequestListener(this));
        } else {
            ToastUtils.showToast("手机号码不合法,请重新输入");
        }
    }

    /**
     * 每秒一次的重发倒计时
     */
    final void startCountdown() {
        timer = new Timer();
        // Delay 0 and period 1000 ms, so the first tick runs at once and then every second.
        timer.schedule(new FindPwdCountdownTask(this), 0, 1000);
    }

    /**
     * Logs in with the SMS code (same call as quick login); the listener then opens SetPassWordActivity.
     */
    void submitFindPwd(String code, String phone) {
        showLoading();
        // Kept in the field so saveLoginResponse stores the same transId this login sent.
        transId = LoginActivity.newTransId();
        SpeedinessLoginRequest request = new SpeedinessLoginRequest(new FindPwdLoginResponseListener(this), this);
        request.setAccount(phone);
        request.setCode(code);
        request.setTransid(transId);
        // Sent with the same device values that LoginActivity uses for a password login.
        request.setAppagent(LoginActivity.macAddress(this));
        request.setOsver(LoginActivity.userAgent(this));
        RequestQueueHelper.addRequest(request);
    }

    void saveLoginResponse(LoginResponse response) {
        // A login screen still open underneath is closed, because the user is now logged in.
        if (LoginActivity.instance != null) {
            LoginActivity.instance.finish();
        }
        // The phone is taken from the field as typed, without trimming.
        LoginActivity.saveLogin(this, response, phoneEdit.getText().toString(), transId);
    }

    @Override
    public void handleError(VolleyError error) {
        // Hides loading first, because the base handler is not shown doing so.
        hideLoading();
        super.handleError(error);
    }
}
