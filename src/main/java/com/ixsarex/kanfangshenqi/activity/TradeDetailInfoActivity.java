/*
 * Shows one cash transaction fetched from the server and lets the user resubmit it when it failed.
 * initData takes the TradeRecord passed in the intent under its class's simple name, keeps its
 * application id, and calls onRetry. onRetry shows the loading view and requests the detail for
 * that id, with TradeDetailRequestListener receiving the reply. showDetail fills the text fields
 * from a TradeDetail, and only a failed detail reveals the resubmit button, whose handler sends a
 * second request under the same request tag.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.TradeDetail;
import com.ixsarex.kanfangshenqi.model.TradeRecordList.TradeRecord;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 类简单描述 现金交易明细
 * 
 * @ClassName: TradeDetailInfoActivity
 */
public class TradeDetailInfoActivity extends BaseActivity {

    @ViewInject(R.id.txtMoney)
    private TextView moneyView;

    @ViewInject(R.id.txtType)
    private TextView typeView;

    @ViewInject(R.id.txtStatus)
    private TextView statusView;

    @ViewInject(R.id.txtBillNO)
    private TextView billNoView;

    @ViewInject(R.id.txtTime)
    private TextView timeView;

    /**
     * showDetail only ever makes this visible, and reSubmitEvent disables it once tapped.
     */
    @ViewInject(R.id.btnResubmit)
    Button resubmitButton;

    /**
     * Id from the incoming record; it is the last path segment of both the detail URL and the
     * resubmit URL.
     */
    private String applicationId;

    TradeDetail detail;

    /* (non-Javadoc) 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_trade_detail_info);
    }

    /* (non-Javadoc)
     * @see com.ixsarex.kanfangshenqi.BaseActivity#initData()
     */
    @Override
    public void initData() {
        setTitleRes(R.string.title_trade_detail);
        setLeftTextRes(R.string.trade_record);

        // The caller must store the record under TradeRecord's simple class name, because that is
        // the only key read here.
        TradeRecord tr = (TradeRecord) getIntent().getSerializableExtra(TradeRecord.class.getSimpleName());
        // Without a record or an id there is nothing to request, so the screen closes instead of
        // building a URL that ends in the text null.
        if (tr == null) {
            finish();
            return;
        }
        applicationId = tr.getApplicationId();
        if (applicationId == null) {
            finish();
            return;
        }
        // onRetry doubles as the first load, so a retry from the base class repeats exactly this
        // request.
        onRetry();
    }

    /* (non-Javadoc)
     * @see com.ixsarex.kanfangshenqi.BaseActivity#onRetry()
     */

    @Override
    public void onRetry() {
        showLoading();
        // The listener gets this activity to report back to; the final true is passed on to
        // HttpRequest as is.
        HttpRequest.get(activity, "https://api.example/mobile/app/v1/cashDetail/" + applicationId, getRequestTag(), null,
                CommonUtils.getRequestHeaders(), new TradeDetailRequestListener(this), true);
    }

    /* (non-Javadoc)
     * @see com.ixsarex.kanfangshenqi.BaseActivity#getRequestTag()
     */
    @Override
    public String getRequestTag() {
        // The detail and resubmit requests share this tag, so anything keyed on the tag covers
        // both.
        return TradeDetailInfoActivity.class.getSimpleName();
    }

    /**
     * 显示详细信息
     * @param tradeDetail
     */
    void showDetail(TradeDetail tradeDetail) {
        TextViewUtils.setTextSafe(statusView, tradeDetail.getCashStatus());
        TextViewUtils.setTextSafe(moneyView, tradeDetail.getPrice());
        TextViewUtils.setTextSafe(typeView, tradeDetail.getCashType());
        TextViewUtils.setTextSafe(statusView, tradeDetail.getCashStatus());
        // Only a failed detail changes the status color and shows the button; other states leave
        // both as they were.
        if (tradeDetail.isFailed()) {
            statusView.setTextColor(this.getResources().getColor(R.color.orange));
            resubmitButton.setVisibility(View.VISIBLE);
        }
        TextViewUtils.setTextSafe(billNoView, tradeDetail.getApplicationId());
        TextViewUtils.setTextSafe(timeView, tradeDetail.getApplicationTime());
    }

    @Event(R.id.btnResubmit)
    private void reSubmitEvent(View view) {
        // The button is disabled and the loading view made non-cancelable before sending, so the
        // user can neither tap again nor dismiss the wait while the resubmit runs.
        resubmitButton.setEnabled(false);
        showLoading();
        setLoadingCancelable(false);
        HttpRequest.get(activity, "https://api.example/mobile/app/v1/reapplyCash/" + this.applicationId, getRequestTag(), null,
                CommonUtils.getRequestHeaders(), new CashSubmitRequestListener(this), true);
    }
}
