/*
 * Checks the real name and account typed for a cash withdrawal, plus the amount held in
 * PickCashActivity.cashAmount, then posts them to the cash endpoint with CashSubmitListener
 * handling the reply. The title bar's right text reaches submitCash through onClickEvent.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class AccountActivity extends BaseActivity {

    @ViewInject(R.id.edtTxtAccount)
    private EditText accountEdit;
    @ViewInject(R.id.edtTxtAccountName)
    private EditText accountNameEdit;

    /**
     * 对提交提现表单的数据进行有效性检查
     */
    private void submitCash() {
        // Both inputs are trimmed, so a field of only spaces fails its blank check. Checks run
        // name, then account, then amount, and only the first failure shows a toast and focuses
        // its field.
        String account = accountEdit.getText().toString().trim();
        String accountName = accountNameEdit.getText().toString().trim();
        if (!StringUtil.isNotBlank(accountName)) {
            ToastUtils.showToast(activity, "请输入真实姓名！");
            accountNameEdit.requestFocus();
        } else if (!StringUtil.isNotBlank(account)) {
            ToastUtils.showToast(activity, "请输入账户！");
            accountEdit.requestFocus();
        } else if (!StringUtil.isNotBlank(PickCashActivity.cashAmount)) {
            ToastUtils
                    .showToast(activity, "提现金额无效，请重新操作！");
        } else {
            // The submit text is disabled before the request, so a second tap cannot post the same
            // withdrawal while this one is pending.
            rightText.setEnabled(false);
            Map<String, String> param = new HashMap<String, String>();
            param.put("account", account);
            param.put("price", PickCashActivity.cashAmount);
            // isDefault and accountType are sent as the fixed values "1" and "0" on every
            // submission.
            param.put("isDefault", "1");
            param.put("accountType", "0");
            param.put("accountName", accountName);
            showLoading();
            // The loading view is made non-cancelable, so it cannot be dismissed while the post is
            // pending.
            setLoadingCancelable(false);

            HttpRequest.post(activity, "https://app.house-viewing.example/houseApp/app/v1/cash", getRequestTag(),
                    param, CommonUtils.getRequestHeaders(),
                    new CashSubmitListener(this));
        }
    }

    @Event({R.id.txtRight})
    private void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.txtRight:
                submitCash();
                break;
            default:
                break;
        }
    }

    @Override
    public void initData() {
        setTitleRes(R.string.title_account);
        setLeftTextRes(R.string.txt_pick_cash);
        setRightTextRes(R.string.txt_submit);
    }

    @Override
    public void onRetry() {

    }

    @Override
    public String getRequestTag() {
        // Tags this screen's requests with the class simple name, "AccountActivity".
        return AccountActivity.class.getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_account);
    }
}
