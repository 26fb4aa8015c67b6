/*
 * Searches buildings by name. The keyword field's text watcher and editor-action listener, both
 * built with this activity, drive the search. searchBuildings sends a GET request with the keyword
 * as buildingName, tagged with this activity's request tag. The result list starts hidden, with
 * the empty-result image and text shown. The soft keyboard is forced visible, and the cancel text
 * gets a click listener.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.DataList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SeachActivity extends BaseActivity implements ErrorListener
{

	private EditText keywordInput;
	private LayoutInflater layoutInflater;
	ListView resultList;
	ArrayAdapter<String> resultAdapter;
	String[] suggestions;

	ImageView noResultImage;
	TextView noResultText;

	private TextView cancelText;

	ArrayList<DataList> results = new ArrayList<DataList>();

	private void initViews()
	{
		// These lookups depend on the content layout set in onCreate, so initViews has to run
		// after it. It is called from initData.
		keywordInput = findViewById(R.id.inkey);
		resultList = findViewById(R.id.listview);
		noResultImage = findViewById(R.id.image_null_show);
		noResultText = findViewById(R.id.text_null_show);
		cancelText = findViewById(R.id.text);

		// 初始隐藏列表，显示空结果提示
		resultList.setVisibility(View.GONE);
		noResultImage.setVisibility(View.VISIBLE);
		noResultText.setVisibility(View.VISIBLE);

		// 始终弹出软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		// 取消键
		cancelText.setOnClickListener(new SeachBackClickListener(this));
		// This lets the list filter its items by typed text when its adapter supports filtering,
		// as ArrayAdapter does.
		resultList.setTextFilterEnabled(true);

		// 文本输入框监听
		keywordInput.addTextChangedListener(new SearchTextWatcher(this));
		// 搜索点击
		keywordInput.setOnEditorActionListener(new SeachEditorActionListener(this));
	}

	/**
	 * 搜索楼盘
	 */
	void searchBuildings(String keyword)
	{
		// The loading indicator is shown before the request is sent. The response listener is
		// handed this activity.
		showLoading();
		Map<String, String> params = new HashMap<String, String>();
		params.put("buildingName", keyword);

		HttpRequest.get(this, "https://app.app-site.example/appService/app/v1/buildings", getRequestTag(), params, null,
				new SeachHousesResponseListener(this));
	}

	@Override
	public void onRetry()
	{

	}

	@Override
	public void initData()
	{
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initViews();
	}

	@Override
	public String getRequestTag()
	{
		return SeachActivity.class.getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setTitleVisible(false);
		setContentLayout(R.layout.activity_search_view);
	}

	@Override
	public void onErrorResponse(VolleyError error)
	{
	}
}
