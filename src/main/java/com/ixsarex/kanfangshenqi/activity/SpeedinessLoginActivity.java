/*
 * SMS login: the user enters a phone number, requests a verification code, types it in and agrees
 * to the protocol before logging in. The checkbox handlers enable the login button only when both
 * fields are non-empty and the agreement is checked. Login posts the account and code with
 * transId, appAgent and OSVer headers, and the result goes to SpeedinessLoginRequestListener.
 * saveLoginInfo stores the returned profile and the request identifiers in UserSettings and then
 * notifies other screens. startCountdown runs a once-per-second Timer task, and onDestroy cancels
 * that timer.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.fragment.MyFragment;
import com.ixsarex.kanfangshenqi.model.UnPlan;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.LoginResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtils;
import com.ixsarex.kanfangshenqi.util.ToastUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;
import com.ixsarex.kanfangshenqi.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 短信快速登录
 */

public class SpeedinessLoginActivity extends BaseActivity{
    @ViewInject(R.id.input_phone)
    EditText phoneInput;
    @ViewInject(R.id.input_code)
    ClearEditText codeInput;
    @ViewInject(R.id.reget_code)
    TextView regetCodeText;
    @ViewInject(R.id.checkBox)
    CheckBox agreeCheckBox;
    @ViewInject(R.id.btn_login)
    Button loginButton;

    /**
     * 计时器
     */
    Timer countdownTimer;
    /**
     * Created anew by each login attempt, sent as a header, and saved by saveLoginInfo.
     */
    private String transId;
    /**
     * 倒计时默认开始值
     */
    int countdown =60;
    /**
     * Handler bound to this activity.
     */
    Handler handler = new SpeedinessLoginHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_login_speediness);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the timer's scheduled runs once the activity is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    public void initData() {
        setTitle("快速登录");
        setLeftText("登录");
        regetCodeText.setEnabled(false);
        loginButton.setEnabled(false);
        phoneInput.addTextChangedListener(new LoginInputWatcher(this));
        codeInput.addTextChangedListener(new CodeInputWatcher(this));
    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getRequestTag() {
        return null;
    }
    /**
     * 开始每秒一次的倒计时
     */
    final void startCountdown() {
        // Each call creates a new Timer; delay 0 and period 1000 ms make the first run immediate,
        // then once per second.
        countdownTimer = new Timer();
        CountdownTimerTask countdownTask = new CountdownTimerTask(this);
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    /**
     * 保存登录信息
     * @param response
     */
    void saveLoginInfo(LoginResponse response){
        UserSettings userSettings = UserSettings.getInstance(getApplicationContext());
        userSettings.setUserNickname(response.getNickName());
        userSettings.setUserPic(response.getHeadPortraitDisplay());
        userSettings.setUserSex(response.getSex());
        userSettings.setUserToken(response.getToken());
        userSettings.setUserAccount(phoneInput.getText().toString());
        userSettings.setUserNickname(response.getNickName());
        // Saves the transId of the most recent login attempt, the same value that was sent in the
        // request header.
        userSettings.setUserTransId(transId);
        userSettings.setUserAppAgent(getMacAddress());
        userSettings.setUserOsVer(getUserAgent());
        userSettings.setUnappointPlanCount(response.getUnappointPlanCount());

        //提醒跟新未预约看房的数量
        EventBus.getDefault().post(new UnPlan());
        // Reloads MyFragment only if an instance exists.
        if (MyFragment.instance != null) {
            MyFragment.instance.loadData();
        }

    }


    /**
     * 登录事件
     */
    @Event(R.id.btn_login)
    private void doLoginEvent(View v){
        // Nothing is sent unless every check in checkInput passes.
        if(checkInput()){
            // hidden keyboard
            CommonUtils.hideKeyboard(activity, null);
            // The button is disabled for the duration of the request; the same view is handed to
            // both the request listener and the cancel listener.
            v.setEnabled(false);
            showLoading();
            Map<String, String> headers = new HashMap<>();
            // A fresh six-digit transId is made for every attempt.
            transId = generateTransId();
            headers.put("transId", transId);
            headers.put("appAgent", getMacAddress());
            headers.put("OSVer", getUserAgent());


            Map<String, String> params = new HashMap<>();
            params.put("account", phoneInput.getText().toString());
            params.put("code", codeInput.getText().toString());

            Request request = HttpRequest
                    .post(this, "https://app.housing.example/api/app/v1/login/shortcut",
                            getRequestTag(), params, headers,
                            new SpeedinessLoginRequestListener(this, v));
            // Cancelling the loading dialog gets both the pending request and the button.
            setLoadingCancelListener(new RequestCancelListener(this, request,
                    v));

        }
    }

    /**
     * 重读获取验证码
     */
    @Event(R.id.reget_code)
    private void doReGetCodeEvent(View v){
        // A valid number sends the code request with codeType "2" and disables the link while it
        // runs; an invalid number only shows a toast.
        if(CommonUtils.isPhoneNumber(phoneInput.getText().toString())){
            regetCodeText.setText("获取中...");
            regetCodeText.setEnabled(false);
            Map<String, String> params = new HashMap<String, String>();
            params.put("phone", phoneInput.getText().toString());
            params.put("codeType", "2");
            HttpRequest.post(activity, "https://app.housing.example/api/app/v1/member/sendvc", getRequestTag(),
                    params, new VerificationCodeRequestListener(this));
        }else{
            ToastUtils.showToast("手机号码不合法,请重新输入");
        }
    }

    /**
     * 验证所有输入项
     * @return
     */
    private boolean checkInput() {
        boolean flag = false;
        // Checks run in order and only the first failure shows a throttled toast; a non-blank
        // phone value that contains non-digits skips the phone-number check.
        if (StringUtils.isBlank(phoneInput.getText().toString())) {
            CommonUtils.showToastThrottled(this, "请输入正确的用户名（手机号）",
                    Toast.LENGTH_SHORT);
        } else if (CommonUtils.isDigits(phoneInput.getText().toString())
                && !CommonUtils.isPhoneNumber(phoneInput.getText()
                .toString())) {
            CommonUtils.showToastThrottled(this, "请输入正确的用户名（手机号）",
                    Toast.LENGTH_SHORT);
        } else if (StringUtils.isBlank(codeInput.getText().toString())) {
            CommonUtils.showToastThrottled(this, "请输入正确的验证码", Toast.LENGTH_SHORT);
        } else if (!agreeCheckBox.isChecked()) {
            CommonUtils.showToastThrottled(this, "请同意看房神器用户注册协议", Toast.LENGTH_SHORT);
        } else {
            flag = true;
        }
        return flag;
    }

    /**
     * 查看用户协议
     */
    @Event(R.id.rltProtocol)
    private void lookTreatyEvent(View v){
        Bundle bundle = new Bundle();
        bundle.putString("web_url_key", "https://www.housing.example/app/protocol.html");
        bundle.putString("web_title_key", getString(R.string.user_registration_protocol));
        bundle.putString("web_left_title_key", getString(R.string.register));
        CommonUtils.startActivityWithExtras(this, WebActivity.class,false, bundle);
    }
    private String getUserAgent(){
        // Creates a throwaway WebView just to read the default user-agent string from its
        // settings.
        WebView webview = new WebView(this);
        webview.layout(0, 0, 0, 0);
        WebSettings ws = webview.getSettings();
        return ws.getUserAgentString();
    }

    private String getMacAddress() {
        WifiManager wifi = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        // 获取mac地址：
        WifiInfo info = wifi.getConnectionInfo();
        String macAddress = info.getMacAddress();//is mac address
        return macAddress;
    }

    /**
     * 同意注册协议checkBox
     */
    @Event(R.id.checkBox)
    private void onClickCheckBoxEvent(View v){
        // Same rule as the agree-text handler: the button is enabled only when the box is checked
        // and both fields are non-empty.
        if(agreeCheckBox.isChecked()){
            if (phoneInput.getText().length() > 0
                    && codeInput.getText().length() > 0) {
                loginButton.setEnabled(true);
            } else {
                loginButton.setEnabled(false);
            }
        }else{
            loginButton.setEnabled(false);
        }
    }

    /**
     * 同意注册按钮协议
     */
    @Event(R.id.txtAgreeProtocol)
    private void onClickEvent(View v){
        // Toggles the checkbox in code, then applies the same enable rule as the checkbox handler.
        if(agreeCheckBox.isChecked()){
            agreeCheckBox.setChecked(false);
            loginButton.setEnabled(false);
        }else{
            agreeCheckBox.setChecked(true);
            if(phoneInput.getText().length()>0 && codeInput.getText().length()>0){
                loginButton.setEnabled(true);
            }else {
                loginButton.setEnabled(false);
            }
        }
    }
    /**
     * 生成transId
     * @return
     */
    private String generateTransId(){
        double i;
        // Math.random() is in [0,1), so this is in [100000, 1000000) and the cast gives six
        // digits; for example 0.5 gives 5.5*100000 = 550000, or "550000", which is also written to
        // the field.
        i = (Math.random()*9+1)*100000;
        transId = (int)i+"";
        return transId;
    }
}
