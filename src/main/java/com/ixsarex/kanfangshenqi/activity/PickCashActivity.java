package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.CashRedPacket;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 提现：选择金额，然后到 AccountActivity 填写账户
 */
public class PickCashActivity extends BaseActivity {
    public static PickCashActivity instance;
    /** Amount chosen here, read by AccountActivity on submit. */
    public static String cashAmount;

    @ViewInject(R.id.txtCashAvailable)
    TextView availableText;
    @ViewInject(R.id.edtTxtCash)
    EditText cashEdit;

    private CashRedPacket cashRedPacket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentLayout(R.layout.activity_pick_cash);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    public void initData() {
        setTitleRes(R.string.txt_pick_cash);
        setLeftTextRes(R.string.cash_redpacket);
        setRightText("下一步");
        cashRedPacket = (CashRedPacket) getIntent().getSerializableExtra(CashRedPacket.class.getSimpleName());
        availableText.setText(getString(R.string.txt_cash_available, cashRedPacket.getCashAmount()));
    }

    @Override
    public void onRetry() {
    }

    @Override
    public String getRequestTag() {
        return PickCashActivity.class.getSimpleName();
    }

    @Event(R.id.txtRight)
    private void onNextClick(View v) {
        String amount = cashEdit.getText().toString().trim();
        if (!CommonUtils.isDigits(amount) || Integer.parseInt(amount) <= 0) {
            ToastUtils.showToast(activity, "请输入提现金额");
        } else if (Integer.parseInt(amount) > Integer.parseInt(cashRedPacket.getCashAmount())) {
            ToastUtils.showToast(activity, "提现金额不能大于可提现金额");
        } else {
            cashAmount = String.valueOf(Integer.parseInt(amount));
            CommonUtils.startActivity(this, AccountActivity.class);
        }
    }
}
