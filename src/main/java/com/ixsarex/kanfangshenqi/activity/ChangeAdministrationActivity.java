/*
 * Lets the user set the Alipay account used for withdrawals. initData fills the field with the
 * stored account name and gives the save button a ChangeAdministrationClickListener holding this
 * activity. checkInput and changeAccount are package-private so that listener can reach them;
 * changeAccount posts the update, and AliPayAccountResultListener handles the reply.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtils;
import com.ixsarex.kanfangshenqi.util.ToastUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 设置提现用的支付宝账号
 */
public class ChangeAdministrationActivity extends BaseActivity {
    @ViewInject(R.id.edtTxtAccount)
    EditText accountEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_change_administration);
    }

    @Override
    public void initData() {
        setTitle("支付宝账号");
        setLeftText("取消");
        setRightText("保存");
        // The stored account name can be edited in place, so saving usually rewrites an account
        // that already exists.
        accountEdit.setText(UserSettings.getInstance(this).getUserAlipayAccountName());
        getRightText().setOnClickListener(new ChangeAdministrationClickListener(this));
    }

    @Override
    public void onRetry() {
    }

    @Override
    public String getRequestTag() {
        return ChangeAdministrationActivity.class.getSimpleName();
    }

    /**
     * A blank or whitespace-only field shows a toast and returns false, so nothing is sent.
     */
    boolean checkInput() {
        if (StringUtils.isBlank(accountEdit.getText().toString())) {
            ToastUtils.showToast(activity, "请输入支付宝账号");
            return false;
        }
        return true;
    }

    /**
     * Loading is shown before the post. The reply listener gets this activity and handles whatever
     * follows.
     */
    void changeAccount(String account) {
        showLoading();
        Map<String, String> params = new HashMap<String, String>();
        // The stored account id is sent with the request, so the request edits that account rather
        // than adding a new one.
        params.put("accountId", UserSettings.getInstance(this).getUserAlipayAccountId());
        params.put("accountNum", account.trim());
        // Type and default flag are fixed, so the saved account always has type "0" and is marked
        // as the default.
        params.put("accountType", "0");
        params.put("isDefault", "1");
        HttpRequest.post(activity, "https://app.example/api/app/v1/account/m", getRequestTag(), params,
                CommonUtils.getRequestHeaders(), new AliPayAccountResultListener(this));
    }
}
