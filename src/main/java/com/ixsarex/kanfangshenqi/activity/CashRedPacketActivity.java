/*
 * Shows the user's cash red-packet balance and a paged income list inside a pull-to-refresh scroll
 * view. initData sizes the top panel and the empty-state panel, then calls onRetry to load the
 * first page. Each request's response goes to a separate listener object that is given this
 * activity: one for the first load, one for paging up and one for pulling down. The pick button
 * passes cashRedPacket to PickCashActivity and places refreshCallback in the static pickListener,
 * which onDestroy clears. showNoCash and showCashAmount switch the balance text between an empty
 * hint and an animated number.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.adapter.IncomeAdapter;
import com.ixsarex.kanfangshenqi.model.CashRedPacket;
import com.ixsarex.kanfangshenqi.model.Income;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;
import com.ixsarex.kanfangshenqi.util.ToastUtils;
import com.ixsarex.kanfangshenqi.view.ListViewInScroll;
import com.ixsarex.kanfangshenqi.view.RiseNumberTextView;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的红包
 *
 */
public class CashRedPacketActivity extends BaseActivity implements OnRefreshListener2 {

    @ViewInject(R.id.rltTop)
    private RelativeLayout topLayout;//显示红包数量的布局

    @ViewInject(R.id.txtCash)
    private RiseNumberTextView cashText;//收益数

    @ViewInject(R.id.txtWait)
    RiseNumberTextView waitText;

    @ViewInject(R.id.txtAccumulative)
    RiseNumberTextView accumulativeText;//累计提现

    @ViewInject(R.id.lViIncome)
    ListViewInScroll incomeList;//收益记录列表

    @ViewInject(R.id.scrollRefresh)
    PullToRefreshScrollView refreshScroll;

    @ViewInject(R.id.rltEmpty)
    RelativeLayout emptyIncomeLayout;

    @ViewInject(R.id.txtLeftCustom)
    private TextView leftTitleText;

    IncomeAdapter incomeAdapter;
    /**
     * Read by the pick button and by showCashAmount, both of which run Integer.parseInt on its
     * cash amount, so it must hold an integer string before either runs.
     */
    CashRedPacket cashRedPacket;

    /** 当前页数-默认为第一页 */
    int pageNo = 1;

    List<Income> incomes;
    /**
     * Static, so it can be read without a reference to this activity; it holds refreshCallback
     * only from a successful pick press until this activity's onDestroy.
     */
    public static RefreshCallback pickListener;

    /**
     * 提取之的回调接口
     */
    private RefreshCallback refreshCallback = new CashRedPacketRefreshListener(this);

    @Override
    public void initData() {
        //设置空白布局的布局高度
        LinearLayout.LayoutParams topParams = (LinearLayout.LayoutParams)topLayout.getLayoutParams();
        // Height is half of what is left after the status bar, two title bars and a 0.5dp divider;
        // e.g. screen 1920, status 72, title 144, divider 1.5px gives (1920 - 72 - 288 - 1.5) / 2
        // = 779.25, cast to 779.
        topParams.height = (int)((CommonUtils.getScreenHeight(activity) -
          CommonUtils.getStatusBarHeight() -
          getResources().getDimension(R.dimen.title_height) * 2 -
          CommonUtils.dpToPx(activity, 0.5f)) / 2f);
        // Gets the same half-height, so the empty-income panel fills the same space as the balance
        // panel above it.
        RelativeLayout.LayoutParams emptyParams = (RelativeLayout.LayoutParams)emptyIncomeLayout.getLayoutParams();
        emptyParams.height = (int)((CommonUtils.getScreenHeight(activity) -
          CommonUtils.getStatusBarHeight() -
          getResources().getDimension(R.dimen.title_height) * 2 -
          CommonUtils.dpToPx(activity, 0.5f)) / 2f);

        // The extra only replaces the left title when it is not empty; otherwise the layout's own
        // text stays.
        String titleText = getIntent().getStringExtra("web_left_title_key");
        if (StringUtil.isNotEmpty(titleText)) {
            TextViewUtils.setTextSafe(leftTitleText, titleText);
        }
        refreshScroll.setOnRefreshListener(this);
        // The first page load goes through onRetry, so it shows the same loading state as a retry.
        onRetry();
    }

    @Override
    public void onRetry() {
        showLoading();
        // The loading view cannot be dismissed while the first page is requested, so the user
        // waits for the response or its error.
        setLoadingCancelable(false);
        // Requests page pageNo, which stays 1 in this class.
        HttpRequest.get(this, "https://app.example/api/app/v1/envelopeReceive/curPage/" + String.valueOf(pageNo)
          , getRequestTag(), null, CommonUtils.getRequestHeaders(),
          new CashRedPacketLoadListener(CashRedPacketActivity.this), true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_cash_red_packet);
        setTitleCustomView(R.layout.title_cash_red_packet);
    }

    @Override
    public String getRequestTag() {
        return CashRedPacketActivity.class.getSimpleName();
    }

    @Event({R.id.rltSubLeft, R.id.btnPick, R.id.btnRecord})
    private void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.rltSubLeft:
                finish();
                break;
            case R.id.btnPick://提取
                // Zero or a negative amount shows the empty hint and stops, e.g. "0" shows a toast
                // while "15" opens PickCashActivity; a non-integer string makes parseInt throw.
                if (Integer.parseInt(cashRedPacket.getCashAmount()) <= 0) {
                    ToastUtils.showToast(activity, getString(R.string.hint_red_packet_empty_title));
                    break;
                }
                Bundle mBundle = new Bundle();
                // The receiving screen reads the packet under the key "CashRedPacket", the class's
                // simple name.
                mBundle.putSerializable(CashRedPacket.class.getSimpleName(), cashRedPacket);
                CommonUtils.startActivityWithExtras(activity, PickCashActivity.class, false, mBundle);
                pickListener = refreshCallback;
                break;
            case R.id.btnRecord://记录
                CommonUtils.startActivityWithExtras(activity, TradeRecordActivity.class, false, null);
                break;
        }
    }

    /**
     * The page number comes from the refresh library and is also given to the page listener, so
     * the response can be tied to the page it asked for.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView, int page) {
        //上拉加载
        HttpRequest.get(this, "https://app.example/api/app/v1/envelopeReceive/curPage/" + String.valueOf(page),
          getRequestTag(), null, CommonUtils.getRequestHeaders(),
          new CashRedPacketPageListener(CashRedPacketActivity.this, page), true);
    }

    /**
     * Requests page pageNo and hands the result to the reload listener; the page argument is not
     * used here.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView, int page) {
        //下拉刷新
        HttpRequest.get(this, "https://app.example/api/app/v1/envelopeReceive/curPage/" + String.valueOf(pageNo),
          getRequestTag(), null, CommonUtils.getRequestHeaders(), new CashRedPacketReloadListener(this), true);
    }

    final void showNoCash(){
        cashText.setText(getString(R.string.hint_red_packet_empty_title));
        // The hint is drawn at the smaller "none" size, which showCashAmount later sets back.
        cashText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          getResources().getDimension(R.dimen.txt_cash_none_size));
    }

    final void showCashAmount(){
        // The size is reset before the animation starts, so a balance shown after the empty hint
        // does not keep the hint's size.
        cashText.setTextSize(TypedValue.COMPLEX_UNIT_PX,
          getResources().getDimension(R.dimen.txt_cash_size));
        cashText.withNumber(Integer.parseInt(cashRedPacket.getCashAmount()));
        cashText.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so the callback, which holds this activity, is not kept
        // after it is destroyed.
        pickListener = null;
    }
}
