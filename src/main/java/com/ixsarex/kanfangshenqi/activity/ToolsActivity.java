/*
 * Shows a grid of six calculator tools and opens the tapped one as a web page. initData builds the
 * label list from string resources and hands it to the grid's adapter. The click handler reads the
 * same list by position, matches the label back against those resources, and puts a title, a back
 * label and a URL into a Bundle for WebActivity. The order of the list therefore fixes which grid
 * cell opens which page, and clicks rely on initData having filled the list first.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.adapter.ToolsAdapter;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 类简单描述 工具类
 *
 * @ClassName: ToolsActivity
 */
public class ToolsActivity extends BaseActivity {

    /**
     * Bound from the layout by the xUtils view injector; initData calls setAdapter on it, so it
     * must be bound by then.
     */
    @ViewInject(R.id.gridView)
    private GridView toolGridView;

    private ToolsAdapter adapter;

    /**
     * Labels shown in the grid, filled by initData; a grid position indexes straight into this
     * list.
     */
    private List<String> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_tools);
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.gridView)
    private void toItemEvent(AdapterView<?> parent, View view, int position, long id) {
        final String item = items.get(position);
        Bundle b = new Bundle();
        // The back label is always the tools title, whichever tool was tapped.
        b.putString("web_left_title_key", getString(R.string.title_tools));

        // Labels are matched by text, not by position. A label that matched none of the six
        // branches would leave the Bundle without a URL, and WebActivity shows its error view when
        // the URL is missing.
        if (getString(R.string.txt_loan_calculator).equals(item)) {
            b.putString("web_title_key", getString(R.string.txt_loan_calculator));
            b.putString("web_url_key", "https://api.example/mobile/app/v1/dk");
        } else if (getString(R.string.txt_buy_house_ability).equals(item)) {
            b.putString("web_title_key", getString(R.string.txt_buy_house_ability));
            b.putString("web_url_key", "https://api.example/mobile/app/v1/pg");
        } else if (getString(R.string.txt_accumulation_fund_calculator).equals(item)) {
            b.putString("web_title_key", getString(R.string.txt_accumulation_fund_calculator));
            b.putString("web_url_key", "https://api.example/mobile/app/v1/gjj");
        } else if (getString(R.string.txt_advance_repayment_calculator).equals(item)) {
            b.putString("web_title_key", getString(R.string.txt_advance_repayment_calculator));
            b.putString("web_url_key", "https://api.example/mobile/app/v1/hk");
        } else if (getString(R.string.txt_taxation_calculator).equals(item)) {
            b.putString("web_title_key", getString(R.string.txt_taxation_calculator));
            b.putString("web_url_key", "https://api.example/mobile/app/v1/sf");
        } else if (getString(R.string.txt_accumulation_fund_loan_interest).equals(item)) {
            b.putString("web_title_key", getString(R.string.txt_accumulation_fund_loan_interest));
            b.putString("web_url_key", "https://api.example/mobile/app/v1/lilv");
        }
        // The keys written above are the ones WebActivity.initData reads.
        CommonUtils.startActivityWithExtras(activity, WebActivity.class, false, b);
    }

    /* (non-Javadoc)
     * @see com.ixsarex.kanfangshenqi.BaseActivity#initData()
     */
    @Override
    public void initData() {
        setTitleRes(R.string.title_tools);
        setLeftTextRes(R.string.tab_bar_ic_faxian);
        // Insertion order sets grid order, and each entry must equal one of the resource strings
        // the click handler compares against.
        items = new ArrayList<String>();
        items.add(getString(R.string.txt_loan_calculator));
        items.add(getString(R.string.txt_buy_house_ability));
        items.add(getString(R.string.txt_accumulation_fund_calculator));
        items.add(getString(R.string.txt_advance_repayment_calculator));
        items.add(getString(R.string.txt_taxation_calculator));
        items.add(getString(R.string.txt_accumulation_fund_loan_interest));

        adapter = new ToolsAdapter(activity, items);
        toolGridView.setAdapter(adapter);
    }

    /* (non-Javadoc)
     * @see com.ixsarex.kanfangshenqi.BaseActivity#onRetry()
     */
    @Override
    public void onRetry() {

    }

    /* (non-Javadoc)
     * @see com.ixsarex.kanfangshenqi.BaseActivity#getRequestTag()
     */
    @Override
    public String getRequestTag() {
        // No tag, since this screen sends no requests of its own.
        return null;
    }

}
