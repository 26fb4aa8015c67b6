/*
 * Encyclopedia list for one class, identified by the classId and className taken from an
 * EncyclopediaTitle. With the title-only constructor, content is fetched from the
 * encyclopediaClasses endpoint with parentId set to classId. With the list constructor, the
 * adapter is built up front and initialized is set, so no fetch is made when the page becomes
 * visible. The first load replies to EncyclopediaLoadListener, a pull-down sends the same request
 * to EncyclopediaRefreshListener, and a pull-up does nothing.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.SupportBaseFragment;
import com.ixsarex.kanfangshenqi.adapter.EncyclopediaAdapter;
import com.ixsarex.kanfangshenqi.model.EncyclopediaContent;
import com.ixsarex.kanfangshenqi.model.EncyclopediaTitle;
import com.ixsarex.kanfangshenqi.request.HttpRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 看房百科
 * 
 */
@SuppressLint("ValidFragment")
public class EncyclopediaFragment extends SupportBaseFragment implements OnRefreshListener2 {

	@ViewInject(R.id.pullToRefreshListView)
	PullToRefreshListView listView;

	EncyclopediaAdapter adapter;

	private String classId;

	String className;

	/**
	 * True only for the title-only constructor; it makes loadData go through onVisible instead of
	 * setting the prepared adapter.
	 */
	private boolean loadFromServer = false;

	public EncyclopediaFragment(Activity activity, EncyclopediaTitle title) {
		this.activity = activity;
		classId = title.getClassId();
		className = title.getClassName();
		loadFromServer = true;
	}

	/**
	 * 数据在构造时已给出，因此直接就显示该内容
	 */
	public EncyclopediaFragment(Activity activity, List<EncyclopediaContent> list, EncyclopediaTitle title) {
		this.activity = activity;
		classId = title.getClassId();
		className = title.getClassName();
		adapter = new EncyclopediaAdapter(activity, list, className);
		loadFromServer = false;
		// Marking the page initialized keeps onVisible from ever calling onRetry for this
		// instance.
		initialized = true;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView, int page) {
		Map<String, String> requestParams = new HashMap<String, String>();
		// The page argument is not used; each refresh fetches the whole class list again.
		requestParams.put("parentId", classId);
		HttpRequest.get(activity, "https://api.example/houseApp/app/v1/encyclopediaClasses", getRequestTag(),
				requestParams, null, new EncyclopediaRefreshListener(this));
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView, int page) {

	}

	@Override
	protected void onVisible() {
		// dataLoaded, userVisible and initialized come from the base class, and all three must
		// allow it. For example, a title-only page whose loadData runs while it is visible fetches
		// once; later visibility changes do nothing, because onRetry has set initialized.
		if (dataLoaded && userVisible && !initialized) {
			onRetry();
		}
	}

	@Override
	public void loadData() {
		listView.setOnRefreshListener(this);
		if (!loadFromServer) {
			listView.setAdapter(adapter);
		} else {
			onVisible();
		}
	}

	@Override
	public void onRetry() {
		// Set before the request so a visibility event while it is in flight does not send a
		// second one.
		initialized = true;
		showLoading();
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("parentId", classId);
		HttpRequest.get(activity, "https://api.example/houseApp/app/v1/encyclopediaClasses", getRequestTag(),
				requestParams, null, new EncyclopediaLoadListener(this));
	}

	@Override
	public boolean isNeedLoad() {
		return false;
	}

	@Override
	public String getRequestTag() {
		return EncyclopediaFragment.class.getSimpleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title bar is hidden before the layout is set.
		setTitleVisible(false);
		setContentView(R.layout.fragment_encyclopedia);
	}

}
