/*
 * Logs in with phone number and password. onLoginClick validates the input and posts the login
 * with per-attempt device headers. LoginRequestListener then stores the reply through
 * saveLoginResponse. saveLogin and the static helpers are shared with FindPwdActivity so that both
 * logins save the same fields. The static instance lets other screens close this one after logging
 * in elsewhere.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.fragment.MyFragment;
import com.ixsarex.kanfangshenqi.model.Invalidation;
import com.ixsarex.kanfangshenqi.model.UnPlan;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.LoginResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 账号密码登录
 */
public class LoginActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy. FindPwdActivity finishes it through this
     * reference.
     */
    public static LoginActivity instance;

    @ViewInject(R.id.input_phone)
    EditText phoneInput;
    @ViewInject(R.id.input_password)
    EditText passwordInput;
    @ViewInject(R.id.btn_login)
    Button loginButton;

    /**
     * The id of the latest attempt, kept so it can be stored with the reply.
     */
    private String transId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentLayout(R.layout.activity_login);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void initData() {
        setTitle("登录");
        setLeftText("取消");
        // From the session-expired dialog: the dead login goes, as 退出登录 drops it.
        if (getIntent().getBooleanExtra("cleanall", false)) {
            // Clears the token and the pending-plan count, then posts Invalidation so subscribers
            // can react.
            CommonUtils.clearUserToken();
            UserSettings.getInstance().removeUnappointPlanCount();
            EventBus.getDefault().post(new Invalidation());
        }
    }

    @Override
    public void onRetry() {
    }

    @Override
    public String getRequestTag() {
        return LoginActivity.class.getSimpleName();
    }

    @Event(R.id.btn_login)
    private void onLoginClick(View v) {
        // Trimmed, so numbers entered with spaces still pass the check and are saved trimmed.
        String phone = phoneInput.getText().toString().trim();
        if (!CommonUtils.isPhoneNumber(phone)) {
            // Throttled toasts stop repeated taps from stacking messages.
            CommonUtils.showToastThrottled(this, "请输入正确的用户名（手机号）", Toast.LENGTH_SHORT);
        } else if (StringUtils.isBlank(passwordInput.getText().toString())) {
            CommonUtils.showToastThrottled(this, "请输入密码", Toast.LENGTH_SHORT);
        } else {
            CommonUtils.hideKeyboard(passwordInput);
            // The button is disabled while the request runs, so a second login can't be sent.
            loginButton.setEnabled(false);
            showLoading();
            transId = newTransId();
            Map<String, String> headers = new HashMap<String, String>();
            // The three values sent here are the same ones saveLogin stores later with the user.
            headers.put("transId", transId);
            headers.put("appAgent", macAddress(this));
            headers.put("OSVer", userAgent(this));
            Map<String, String> params = new HashMap<String, String>();
            params.put("account", phone);
            // The password is passed through CommonUtils.md5, never sent as typed.
            params.put("password", CommonUtils.md5(passwordInput.getText().toString()));
            Request request = HttpRequest.post(this, "https://app.example/api/app/v1/login",
                    getRequestTag(), params, headers, new LoginRequestListener(this));
            // The request object is kept so the loading view's cancel can cancel it.
            setLoadingCancelListener(new LoginCancelListener(this, request));
        }
    }

    @Event(R.id.txtRegister)
    private void onRegisterClick(View v) {
        CommonUtils.startActivity(this, RegisterActivity.class);
    }

    @Event(R.id.txtSpeedinessLogin)
    private void onSpeedinessLoginClick(View v) {
        CommonUtils.startActivity(this, SpeedinessLoginActivity.class);
    }

    @Event(R.id.txtFindPwd)
    private void onFindPwdClick(View v) {
        CommonUtils.startActivity(this, FindPwdActivity.class);
    }

    void saveLoginResponse(LoginResponse response) {
        // Saves the same trimmed phone number that was used to log in.
        saveLogin(this, response, phoneInput.getText().toString().trim(), transId);
    }

    /**
     * Stores a login reply the way SpeedinessLoginActivity.saveLoginInfo does; shared with FindPwdActivity.
     */
    static void saveLogin(Activity activity, LoginResponse response, String account, String transId) {
        // The application context is used, so the settings don't keep this activity alive.
        UserSettings userSettings = UserSettings.getInstance(activity.getApplicationContext());
        userSettings.setUserNickname(response.getNickName());
        userSettings.setUserPic(response.getHeadPortraitDisplay());
        userSettings.setUserSex(response.getSex());
        userSettings.setUserToken(response.getToken());
        userSettings.setUserAccount(account);
        userSettings.setUserTransId(transId);
        userSettings.setUserAppAgent(macAddress(activity));
        userSettings.setUserOsVer(userAgent(activity));
        // The pending-plan count arrives with the login reply and is announced through UnPlan.
        userSettings.setUnappointPlanCount(response.getUnappointPlanCount());
        EventBus.getDefault().post(new UnPlan());
        // A MyFragment that is already on screen reloads at once, so it shows the new user.
        if (MyFragment.instance != null) {
            MyFragment.instance.loadData();
        }
    }

    static String newTransId() {
        // Math.random() is in [0,1), so the value runs from 100000 to 999999: for example, 0.5
        // gives 5.5 × 100000 = "550000".
        return (int) ((Math.random() * 9 + 1) * 100000) + "";
    }

    static String userAgent(Context context) {
        // Creates a throwaway WebView only to read its default user agent string.
        return new WebView(context).getSettings().getUserAgentString();
    }

    static String macAddress(Context context) {
        // getApplicationContext is used so the system service is not tied to the activity.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifi.getConnectionInfo().getMacAddress();
    }
}
