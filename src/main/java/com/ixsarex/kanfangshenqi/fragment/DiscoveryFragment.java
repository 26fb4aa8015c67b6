/*
 * Discovery tab page with four tiles that open the circle, encyclopedia, tools and activity
 * screens. loadData sets the title, publishes newLayout through the static currentNewLayout and
 * sends the reply-status request. DiscoveryRequestListener writes the parsed reply into the
 * discovery field and shows or hides newLayout. The circle tile passes that discovery to
 * SeeHouseCircleActivity, so it is null if the request failed or has not answered yet. onDestroy
 * clears the static reference.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixsarex.kanfangshenqi.BaseFragment;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.activity.EncyclopediaActivity;
import com.ixsarex.kanfangshenqi.activity.SeeHouseCircleActivity;
import com.ixsarex.kanfangshenqi.activity.ToolsActivity;
import com.ixsarex.kanfangshenqi.activity.WonderfulActivityActivity;
import com.ixsarex.kanfangshenqi.model.Discovery;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.view.XCRoundRectImageView;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 发现
 * 
 */
public class DiscoveryFragment extends BaseFragment {

	@ViewInject(R.id.rltNew)
	RelativeLayout newLayout;

	@ViewInject(R.id.imgHead)
	XCRoundRectImageView headImage;

	Discovery discovery;

	/**
	 * Static, so it points at the newLayout of the instance that last ran loadData; it is null
	 * before any loadData and after onDestroy.
	 */
	public static RelativeLayout currentNewLayout;

	@Event({ R.id.lltSeeHouseCircle, R.id.lltEncyclopedia, R.id.lltSeeHouseTools, R.id.lltWonderfulActivity })
	private void toItemEvent(View view) {
		switch (view.getId()) {
		case R.id.lltSeeHouseCircle:
			Bundle extras = new Bundle();
			// The extra is put even when discovery is still null.
			extras.putSerializable(Discovery.class.getSimpleName(), discovery);
			CommonUtils.startActivityWithExtras(getActivity(), SeeHouseCircleActivity.class, false, extras);
			break;
		case R.id.lltEncyclopedia:
			CommonUtils.startActivityWithExtras(getActivity(), EncyclopediaActivity.class, false, null);
			break;
		case R.id.lltSeeHouseTools:
			CommonUtils.startActivityWithExtras(getActivity(), ToolsActivity.class, false, null);
			break;
		case R.id.lltWonderfulActivity:
			CommonUtils.startActivityWithExtras(getActivity(), WonderfulActivityActivity.class, false, null);
			break;
		default:
			break;
		}
	}

	@Override
	public void loadData() {
		setTitleRes(R.string.tab_bar_ic_faxian);
		currentNewLayout = newLayout;
		// The reply to the tab's first selection can come before these views exist.
		requestDiscovery();
	}

	@Override
	public void onRetry() {

	}

	@Override
	public boolean isNeedLoad() {
		return false;
	}

	@Override
	public String getRequestTag() {
		return DiscoveryFragment.class.getSimpleName();
	}

	/** 请求发现看房圈是否有回复 */
	public void requestDiscovery() {
		// The path ends with the value from CommonUtils.getRemindRequestTime(), and the reply goes
		// to a DiscoveryRequestListener bound to this fragment.
		HttpRequest.get(activity,
				"https://api.example/houseApp/app/v1/discovery/lastTime/" + CommonUtils.getRemindRequestTime(),
				getRequestTag(), null, CommonUtils.getRequestHeaders(), new DiscoveryRequestListener(this), true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The base class runs first; the title is then shown without its left button, and
		// fragment_faxian is set before rootView is returned.
		super.onCreateView(inflater, container, savedInstanceState);
		setTitleVisible(true);
		setLeftVisible(false);
		setContentView(R.layout.fragment_faxian);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared so the static field does not keep the view of a destroyed fragment reachable.
		currentNewLayout = null;
	}
}
