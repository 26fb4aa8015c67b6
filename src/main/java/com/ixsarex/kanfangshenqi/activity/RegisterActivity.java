/*
 * Handles registration by phone number. The user requests a verification code, enters the code and
 * the password twice, accepts the agreement, and submits. The phone number is validated before a
 * code is requested, and all fields are validated before submitting. The submit button is enabled
 * only when the agreement box is checked and all four inputs are non-empty. Requests go through
 * RequestQueueHelper with listener objects built around this activity. Failures arrive in
 * handleError, which restores the code link. A Timer-driven countdown started by startCountdown is
 * cancelled in onDestroy.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.GetCodeRequest;
import com.ixsarex.kanfangshenqi.request.RegisterRequest;
import com.ixsarex.kanfangshenqi.response.GetCodeResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.RequestQueueHelper;
import com.ixsarex.kanfangshenqi.util.StringUtils;
import com.ixsarex.kanfangshenqi.view.TitleBarView;

import java.util.Timer;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 提交注册
 * 
 */
// 注册
public class RegisterActivity extends BaseActivity
{

	@ViewInject(R.id.titlebar)
	private TitleBarView titleBar;

	@ViewInject(R.id.input_phone)
	EditText phoneInput;

	@ViewInject(R.id.input_code)
	EditText codeInput;

	@ViewInject(R.id.input_password)
	EditText passwordInput;

	@ViewInject(R.id.input_password_agen)
	EditText confirmPasswordInput;

	@ViewInject(R.id.btn)
	Button submitButton;

	@ViewInject(R.id.reget_code)
	TextView regetCodeText;

	@ViewInject(R.id.checkBox)
	CheckBox agreeCheckBox;

	protected String phone;

	/** 密码加密 */
	private String encryptedPassword;

	private String account;

	/**
	 * The countdown state is package-private. It is reachable from the task, handler and listener
	 * classes in this package that are constructed with this activity.
	 */
	Handler countdownHandler = new RegisterTimerHandler(this);
	int countdownSeconds = 60;

	Timer countdownTimer;

	private Listener<GetCodeResponse> codeResponseListener()
	{
		return new RegisterCodeResponseListener(this);
	}

	/**
	 * 重新获取验证码
	 */
	@Event(R.id.reget_code)
	private void doReGetCodeEvent(View v)
	{

		// The code request is sent only when the number passes isPhoneNumber. The link is then
		// disabled and shows a waiting text, and handleError restores it if the request fails.
		if (CommonUtils.isPhoneNumber(phoneInput.getText().toString()))
		{
			showLoading();
			GetCodeRequest codeRequest = new GetCodeRequest(codeResponseListener(), this);
			codeRequest.setPhone(phoneInput.getText().toString());
			codeRequest.setCodeType("0");
			RequestQueueHelper.addRequest(codeRequest);

			regetCodeText.setText("获取中...");
			regetCodeText.setEnabled(false);
		}
		else
		{
			CommonUtils.showToastThrottled(this, "手机号码不合法,请重新输入", Toast.LENGTH_SHORT);
		}
		// 获得电话号码
		if (!TextUtils.isEmpty(phoneInput.getText().toString()))
		{
			phone = phoneInput.getText().toString();
		}
		else
		{
			Toast.makeText(this, "手机号码不合法,请重新输入", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 提交注册
	 */
	@Event(R.id.btn)
	private void doRegisterEvent(View v)
	{
		if (validateInput())
		{
			// 显示进度圈
			showLoading();
			// 手机号码账号
			account = phoneInput.getText().toString();

			// 密码加密后提交
			encryptedPassword = CommonUtils.md5(passwordInput.getText().toString());
			// account is read from the phone field at submit time, not from the phone value saved
			// by the code request. The code is sent as typed, and only the password is hashed.
			RegisterRequest registerRequest = new RegisterRequest(new RegisterResponseListener(
					this), this);

			registerRequest.setAccount(account);
			registerRequest.setCode(codeInput.getText().toString());
			registerRequest.setPassword(encryptedPassword);

			RequestQueueHelper.addRequest(registerRequest);
		}

	}

	final void startCountdown()
	{
		// 设置Timer,每隔一秒会触发TimerTask的run方法
		countdownTimer = new Timer();
		RegisterCountdownTask timerTask = new RegisterCountdownTask(this);
		// java.util.Timer runs the task immediately and then every 1000 ms on the timer's own
		// thread. Each call replaces countdownTimer with a new Timer.
		countdownTimer.schedule(timerTask, 0, 1000);
	}

	/**
	 * 点击查看《看房神器用户注册协议》
	 */

	@Event(R.id.activity_register_layout_treaty)
	private void lookTreatyEvent(View v)
	{
		Bundle bundle = new Bundle();
		bundle.putString("web_url_key", "https://www.app-site.example/app/protocol.html");
		bundle.putString("web_title_key", getString(R.string.user_registration_protocol));
		bundle.putString("web_left_title_key", getString(R.string.register));
		// The agreement page's URL, its title and the back label are passed to WebActivity through
		// the bundle.
		CommonUtils.startActivityWithExtras(this, WebActivity.class, false, bundle);
	}

	/**
	 * Checks run in order: phone, code, matching passwords, agreement. Only the first failure is
	 * toasted, and false is returned.
	 */
	private boolean validateInput()
	{
		if (!CommonUtils.isPhoneNumber(phoneInput.getText().toString()))
		{
			CommonUtils.showToastThrottled(this, "手机号码不合法,请重新输入", Toast.LENGTH_SHORT);
			return false;
		}
		else if (StringUtils.isBlank(codeInput.getText().toString()))
		{
			CommonUtils.showToastThrottled(this, "验证码为空", Toast.LENGTH_SHORT);
			return false;
		}
		else if (!passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString()))
		{
			CommonUtils.showToastThrottled(this, "两次输入的密码不一致", Toast.LENGTH_SHORT);
			return false;
		}
		else if (!agreeCheckBox.isChecked())
		{
			CommonUtils.showToastThrottled(this, "请同意看房神器用户注册协议", Toast.LENGTH_SHORT);
			return false;
		}
		return true;

	}

	@Event(R.id.checkBox)
	private void onClickCheckBoxEvent(View v)
	{
		// Submit is enabled only when the box is checked and the phone, code, password and
		// confirmation fields all have text.
		if (agreeCheckBox.isChecked())
		{
			if (phoneInput.getText().length() > 0 && codeInput.getText().length() > 0
					&& passwordInput.getText().length() > 0
					&& confirmPasswordInput.getText().length() > 0)
			{
				submitButton.setEnabled(true);
			}
			else
			{
				submitButton.setEnabled(false);
			}

		}
		else
		{
			submitButton.setEnabled(false);
		}
	}

	/**
	 * Tapping the surrounding row toggles the box in code. setChecked does not fire the checkbox's
	 * click event, so this method applies the same enable rule itself.
	 */
	@Event(R.id.linearlayout_autoLogin)
	private void onClickEvent(View view)
	{
		if (agreeCheckBox.isChecked())
		{
			agreeCheckBox.setChecked(false);
			submitButton.setEnabled(false);
		}
		else
		{
			agreeCheckBox.setChecked(true);
			if (phoneInput.getText().length() > 0 && codeInput.getText().length() > 0
					&& passwordInput.getText().length() > 0
					&& confirmPasswordInput.getText().length() > 0)
			{
				submitButton.setEnabled(true);
			}
			else
			{
				submitButton.setEnabled(false);
			}
		}
	}

	@Override
	public void handleError(VolleyError error)
	{
		// The loading indicator is hidden before the base handler runs. The code link is then
		// re-enabled with its default label so another code can be requested.
		hideLoading();
		super.handleError(error);
		regetCodeText.setEnabled(true);
		regetCodeText.setText(getResources().getString(R.string.get_verification_code));
	}

	@Override
	public void onRetry()
	{

	}

	@Override
	public void initData()
	{
		setTitleVisible(false);
		titleBar.setListener(this);
		titleBar.setTitle("注册");
		titleBar.setButton(R.drawable.zhuce_cancel, "登录");
		titleBar.updateButton();
		// The code link and the submit button both start disabled. The four text watchers
		// registered below are each constructed with this activity.
		regetCodeText.setEnabled(false);
		submitButton.setEnabled(false);

		phoneInput.addTextChangedListener(new RegisterPhoneWatcher(this));
		codeInput.addTextChangedListener(new RegisterCodeWatcher(this));
		passwordInput.addTextChangedListener(new RegisterPasswordWatcher(this));
		confirmPasswordInput.addTextChangedListener(new RegisterConfirmPasswordWatcher(this));
	}

	@Override
	public String getRequestTag()
	{
		return null;
	}

	@Override
	public void onReload()
	{
		finish();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_register);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// countdownTimer is null if no countdown was ever started. Cancelling it stops any further
		// task runs once the activity is destroyed.
		if (countdownTimer != null)
		{
			countdownTimer.cancel();
		}
	}

}
