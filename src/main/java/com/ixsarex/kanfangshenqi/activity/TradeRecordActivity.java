/*
 * Hosts two pages, cash records and income records, in a ViewPager driven by a pair of radio
 * buttons. A radio change moves the pager to page 0 or 1, and TradeRecordPageChangeListener
 * receives the pager's page changes. The indicator view takes its tab width from the cash button.
 * initData installs the adapter and the page listener before checking the cash button, so the
 * pager is ready when that first check arrives.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixsarex.kanfangshenqi.BaseFragmentActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.fragment.TradeRecordFragment;
import com.ixsarex.kanfangshenqi.fragment.IncomeRecordFragment;
import com.ixsarex.kanfangshenqi.view.TransLateView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class TradeRecordActivity extends BaseFragmentActivity {

    @ViewInject(R.id.transLateView)
    TransLateView transLateView;

    @ViewInject(R.id.radioBtnCash)
    RadioButton cashRadio;

    @ViewInject(R.id.radioBtnIncome)
    RadioButton incomeRadio;

    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;

    TradeRecordFragment cashFragment;
    IncomeRecordFragment incomeFragment;

    @Event(type=RadioGroup.OnCheckedChangeListener.class, value=R.id.radioGroup)
    private void onCheckChangedEvent(RadioGroup group, int id){
        // Button ids map to fixed page indexes, cash to 0 and income to 1, and these must match
        // the page order of TradeRecordPagerAdapter.
        switch (id){
            case R.id.radioBtnCash:
                viewPager.setCurrentItem(0);
                break;
            case R.id.radioBtnIncome:
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /* (non-Javadoc)
     * @see com.ixsarex.kanfangshenqi.BaseFragmentActivity#initData()
     */
    @Override
    public void initData() {
        setTitleText(R.string.trade_record);
        setLeftText(R.string.cash_redpacket);
        setTitleCutLineVisible(false);
        viewPager.setAdapter(new TradeRecordPagerAdapter(this, getSupportFragmentManager()));
        viewPager.setOnPageChangeListener(new TradeRecordPageChangeListener(this));
        // One width, read from the cash button, is used for every tab, so the two buttons are
        // taken to be the same width.
        transLateView.setTabWidth(cashRadio.getWidth());
        // Checking cash here makes page 0 the selected tab when the screen opens.
        cashRadio.setChecked(true);
    }

    /* (non-Javadoc)
     * @see com.ixsarex.kanfangshenqi.BaseFragmentActivity#onControlClick()
     */
    @Override
    public void onControlClick() {
    }

    /* (non-Javadoc)
     * @see com.ixsarex.kanfangshenqi.BaseFragmentActivity#getRequestTag()
     */
    @Override
    public String getRequestTag() {
        return TradeRecordActivity.class.getSimpleName();
    }

    /* (non-Javadoc) 
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This base class uses addContentLayout rather than the setContentLayout used by the
        // BaseActivity screens.
        addContentLayout(R.layout.activity_trade_record);
    }
}
