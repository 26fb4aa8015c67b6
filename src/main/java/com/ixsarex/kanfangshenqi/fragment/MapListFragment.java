/*
 * Hosts the house-finding screen: a map fragment that flips to a list fragment, a search title
 * bar, a red-packet button and a three-column filter dropdown. loadData creates the map, wires the
 * views and queues the city request; the reply builds the dropdown once. Each later filter pick
 * writes into the static requestParams and triggers a district or house request. Each new city or
 * building request cancels any other outstanding one. When the red-bag popup is shown, it leads to
 * the course popup through checkFirstUse.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.amap.api.maps2d.model.LatLng;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.desarrollodroide.libraryfragmenttransactionextended.FragmentTransactionExtended;
import com.ixsarex.kanfangshenqi.BaseFragment;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.activity.CashRedPacketActivity;
import com.ixsarex.kanfangshenqi.activity.SeachActivity;
import com.ixsarex.kanfangshenqi.dropdownmenu.DropDownMenu;
import com.ixsarex.kanfangshenqi.model.DataList;
import com.ixsarex.kanfangshenqi.model.PlansInfo;
import com.ixsarex.kanfangshenqi.model.RemovePlan;
import com.ixsarex.kanfangshenqi.model.buildingAreaList;
import com.ixsarex.kanfangshenqi.request.CityOfHousesRequest;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.CityOfHousesResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.PreferencesHelper;
import com.ixsarex.kanfangshenqi.util.RequestQueueHelper;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;

/***
 * 找房界面：地图与楼盘列表切换、筛选菜单
 */
public class MapListFragment extends BaseFragment implements OnClickListener,
		ErrorListener {
	/**
	 * Static so selectFilterMenu can reach it; it stays null until loadData finds the view.
	 */
	private static DropDownMenu filterMenu;
	private HouseListFragment contentFragment;
	public MapFragment mapFragment;
	/**
	 * Static list that onRemovePlanEvent searches; when it is null there is nothing to update.
	 */
	public static ArrayList<DataList> dataList;
	private FragmentActivity hostActivity;
	/**
	 * Filter values shared by this fragment, FilterMenuListener and the map requests.
	 * onActivityCreated replaces the map and onDestroy sets it to null, so it is usable only
	 * between those two calls.
	 */
	public static Map<String, String> requestParams = new HashMap<String, String>();
	ImageView listToggle;
	@ViewInject(R.id.ll_top_title)
	private LinearLayout titleBar;
	private String[] priceNames;
	private String[] areaNames;
	private String[] featureNames;

	private ImageView mapButton;
	/**
	 * True while the list is shown; decides whether filter picks go to the map or are posted on
	 * EventBus.
	 */
	boolean listMode = false;

	LayoutInflater inflater;
	private UserSettings loginState;

	private ArrayList<PlansInfo> plans = new ArrayList<PlansInfo>();

	PopupWindow redBagPopup = null;
	View coursePopupView;
	PopupWindow coursePopup = null;
	private View redBagView;

	/**
	 * 当前正在执行的网络连接请求
	 */
	private Request buildingsRequest;
	/**
	 * This, cityRequest and buildingsRequest are all cancelled whenever requestBuildings or
	 * requestCityOfHouses starts a new request.
	 */
	private Request currentRequest;
	private CityOfHousesRequest cityRequest;
	/**
	 * District list from the latest reply; addMapMarkers reads it, so it must not be null there.
	 */
	ArrayList<buildingAreaList> buildingAreas;
	public static boolean isFilterLocked = false;
	/**
	 * Taps on the red-bag image, starting at 1; the popup closes once the count passes 2.
	 */
	int redBagOpenCount = 1;

	public static boolean filterPending = false;
	public static boolean skipNextFilter = false;
	/**
	 * Selects the given row in the area column. skipNextFilter makes the next area callback record
	 * areaId without sending a request; the listener clears the flag.
	 */
	public static void selectFilterMenu(int row) {
		skipNextFilter = true;
		// Column 0 is the area column, and row 0 is its title entry. This needs loadData to have
		// run first, or filterMenu is null.
		filterMenu.setSelectedItem(row, 0);
		filterPending = false;
	}

	public MapListFragment() {
	}

	final String[] filterTitles = new String[] { "区域", "价格", "特色" };
	/**
	 * Last area row picked; 0 or less means no area, and then, at a zoom below 12, price and
	 * feature picks request districts.
	 */
	int areaFilterIndex = 0;

	/**
	 * Adds one district marker per entry, in order. A latitude or longitude string that
	 * Double.parseDouble cannot read throws NumberFormatException out of the method.
	 */
	final void addMapMarkers() {
		for (int i = 0; i < this.buildingAreas.size(); i++) {
			mapFragment.addDistrictMarker(buildingAreas.get(i).getAreaName(),
					buildingAreas.get(i).getBuildingCount(), Double
							.parseDouble(buildingAreas.get(i).getLatitude()),
					Double.parseDouble(buildingAreas.get(i).getLongitude()));
		}
	}

	/**
	 * With an empty back stack it commits a horizontal flip from mapFragment to contentFragment in
	 * change_framelayout; otherwise it pops the back stack instead.
	 */
	private void toggleListMap() {
		if (getFragmentManager().getBackStackEntryCount() == 0) {
			FragmentTransaction fragmentTransaction = getFragmentManager()
					.beginTransaction();
			FragmentTransactionExtended fragmentTransactionExtended = new FragmentTransactionExtended(
					hostActivity, fragmentTransaction, mapFragment,
					contentFragment, R.id.change_framelayout);
			fragmentTransactionExtended.addTransition(FragmentTransactionExtended.FLIP_HORIZONTAL);
			fragmentTransactionExtended.commit();
		} else {
			getFragmentManager().popBackStack();
		}
	}

	/**
	 * Shows the popup only while isFirstNotShowRedBag is false, and sets it to true first so the
	 * popup is not shown again. The view and its listeners are created on first use and kept.
	 */
	private void showRedBagPopup() {
		if (!loginState.isFirstNotShowRedBag()) {
			loginState.setFirstNotShowRedBag(true);

			if (redBagPopup == null) {
				redBagView = inflater.inflate(R.layout.popuwindow_redbag_show,
						null);

				redBagPopup = new PopupWindow(redBagView,
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				redBagPopup.setAnimationStyle(R.style.popwin_anim_style);

				redBagView.findViewById(R.id.close).setOnClickListener(
						new RedBagCloseListener(this));

				ImageView showContent = (ImageView) redBagView
						.findViewById(R.id.show_content);
				showContent.setOnClickListener(new RedBagShowClickListener(
						this, showContent));
			}

			// 点击外部消失
			ColorDrawable dw = new ColorDrawable(0);
			redBagPopup.setBackgroundDrawable(dw);
			// Dims the whole window to 40% behind the popup; RedBagDismissListener sets alpha back
			// to 1.
			LayoutParams lp = getActivity().getWindow().getAttributes();
			lp.alpha = 0.4f;
			getActivity().getWindow().setAttributes(lp);

			redBagPopup.setOutsideTouchable(true);
			redBagPopup.setFocusable(true);
			redBagPopup.showAtLocation(rootView, Gravity.CENTER, 0, 0);
			redBagPopup.update();
			// Every dismiss, including an outside tap, restores the alpha and calls checkFirstUse.
			redBagPopup.setOnDismissListener(new RedBagDismissListener(this));
		}
	}


	/**
	 * Whenever no value is stored yet, stores "1" and shows the course
	 * popup 200 ms later. Called from loadData and from each way the red bag popup closes.
	 */
	final void checkFirstUse() {
		PreferencesHelper preferences = new PreferencesHelper("user_info");
		String isFirstUse = preferences.getString("is_first_use");
		if (!StringUtil.isNotEmpty(isFirstUse)) {
			preferences.putString("is_first_use", "1");
			// Goes through PopupShowDelayTask, which moves to the UI thread before
			// CoursePopupShowTask builds the popup.
			new Handler().postDelayed(new PopupShowDelayTask(this), 200);

		}

	}
	/**
	 * Guards initFilterMenu so the dropdown is built from the first reply only; later calls return
	 * at once.
	 */
	private boolean menuDataLoaded = false;
	public void initFilterMenu(CityOfHousesResponse cityOfHouses ) {
		if(menuDataLoaded)
			return;
		menuDataLoaded = true;
			// Slot 0 of each names array holds the column title, so 4 price sections give
			// priceNames a length of 5, and FilterMenuListener maps row r to list index r - 1.
			priceNames = new String[cityOfHouses.getPirceList().size() + 1];
			priceNames[0] = "价格";
			for (int i = 0; i < cityOfHouses.getPirceList().size(); i++) {
				priceNames[i + 1] = cityOfHouses.getPirceList().get(i)
						.getPriceSection();
			}

			areaNames = new String[cityOfHouses.getAreaList().size() + 1];
			areaNames[0] = "区域";

			for (int i = 0; i < cityOfHouses.getAreaList().size(); i++) {
				areaNames[i + 1] = cityOfHouses.getAreaList().get(i).getAreaName();
			}
			featureNames = new String[cityOfHouses.getBuildingFeatureList().size() + 1];
			featureNames[0] = "特色";

			for (int i = 0; i < cityOfHouses.getBuildingFeatureList().size(); i++) {
				featureNames[i + 1] = cityOfHouses.getBuildingFeatureList()
						.get(i).getFeatureName();
			}

			filterMenu.setmMenuCount(3);
			filterMenu.setmShowCount(5);
			filterMenu.setShowCheck(true);
			filterMenu.setmMenuTitleTextSize(14);
			filterMenu.setmMenuTitleTextColor(Color.parseColor("#000000"));
			filterMenu.setmMenuListTextSize(16);
			filterMenu.setmMenuListTextColor(Color.BLACK);
			filterMenu.setmMenuBackColor(Color.parseColor("#ccfafafa"));
			filterMenu.setmMenuPressedBackColor(getResources().getColor(
					R.color.default_menu_back));
			filterMenu.setmMenuPressedTitleTextColor(Color.BLACK);
			filterMenu.setmCheckIcon(R.drawable.ico_make);
			filterMenu.setmUpArrow(R.drawable.menu_arrow_up);
			filterMenu.setmDownArrow(R.drawable.menu_arrow_down);
			filterMenu.setDefaultMenuTitle(filterTitles);
			filterMenu.setShowDivider(true);
			filterMenu.setmMenuListBackColor(getResources().getColor(
					R.color.white));
			filterMenu.setmMenuListSelectorRes(R.color.white);
			filterMenu.setmArrowMarginTitle(15);
			filterMenu
					.setMenuSelectedListener(new FilterMenuListener(this,cityOfHouses));
			// Order must stay area, price, feature, because FilterMenuListener treats columns 0, 1
			// and 2 that way.
			List<String[]> filters = new ArrayList<String[]>();
			filters.add(areaNames);
			filters.add(priceNames);
			filters.add(featureNames);
			filterMenu.setmMenuItems(filters);
			filterMenu.setIsDebug(false);

	}

	/**
	 * Shows loading, adds a fixed cityId, cancels any outstanding request and sends a GET whose
	 * reply BuildingsRequestListener turns into district markers. data is the caller's map, so
	 * when requestParams is passed the cityId stays in it.
	 */
	public void requestBuildings(String url, Map<String, String> data, boolean isLoadCache) {
		showLoading();
		data.put("cityId", "024");
		if(this.cityRequest != null)
			this.cityRequest.cancel();
		if(this.buildingsRequest != null)
			this.buildingsRequest.cancel();
		if(this.currentRequest != null)
			this.currentRequest.cancel();
		currentRequest = HttpRequest.get(activity, url, this.getRequestTag(), data, CommonUtils.getRequestHeaders(),
				new BuildingsRequestListener(this));
	}

	@Override
	public void loadData() {
		// Each call creates new map and list fragments; only the map is added here, and the list
		// comes in through toggleListMap.
		mapFragment = new MapFragment();
		contentFragment = new HouseListFragment();
		android.app.FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.add(R.id.change_framelayout, mapFragment);
		ft.commit();

		mapButton = (ImageView) rootView.findViewById(R.id.iv_bao);
		listToggle = (ImageView) rootView.findViewById(R.id.iv_list);
		titleBar = (LinearLayout) rootView.findViewById(R.id.ll_top_title);
		listToggle.setOnClickListener(this);
		titleBar.setOnClickListener(this);
		mapButton.setOnClickListener(this);

		filterMenu = (DropDownMenu) rootView.findViewById(R.id.menu);
		// Asked only now: its reply fills filterMenu and may reach mapFragment.
		requestCityOfHouses();
		// Reads loginState, which onActivityCreated sets. Without the red-bag popup checkFirstUse
		// runs directly; with it, the popup's close paths call checkFirstUse.
		if (loginState.isFirstShowRedBag()) {
			this.showRedBagPopup();
		} else {
			this.checkFirstUse();
		}
	}

	@Override
	public void onRetry() {

	}

	/**
	 * Returns true after closing an open filter dropdown; otherwise defers to mapFragment, or
	 * returns false before loadData creates it.
	 */
	@Override
	public boolean isNeedLoad() {
		// 关闭筛选界面
		if (filterMenu != null && filterMenu.popupWindow != null
				&& filterMenu.popupWindow.isShowing()) {
			filterMenu.popupWindow.dismiss();
			return true;
		}
		if (mapFragment != null) {
			return mapFragment.isNeedLoad();
		}
		return false;
	}

	@Override
	public String getRequestTag() {
		return MapListFragment.class.getSimpleName();
	}

	/**
	 * Cancels every outstanding request, then queues the city request. CityOfHousesListener
	 * handles the reply, and this fragment, whose onErrorResponse is empty, is passed as well.
	 */
	public void requestCityOfHouses() {
		if (cityRequest != null)
			cityRequest.cancel();
		if(this.buildingsRequest != null)
			this.buildingsRequest.cancel();
		if(this.currentRequest != null)
			this.currentRequest.cancel();
		cityRequest = new CityOfHousesRequest(new CityOfHousesListener(this),
				MapListFragment.this);
		RequestQueueHelper.addRequest(cityRequest);
		return;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registers with EventBus so onRemovePlanEvent receives RemovePlan posts; onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
		// A fresh map drops filter values left by any earlier instance, since the field is static.
		requestParams = new HashMap<String, String>();
		hostActivity = (FragmentActivity) this.getActivity();
		loginState = UserSettings.getInstance(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 is handled, whatever the request code; the search screen is started
		// with 12.
		if (resultCode == 1) {
			if (listMode) {
				Map<String, String> condition = new HashMap<String, String>();
				condition.put("buildingName",
						data.getStringExtra("buildingName"));
				EventBus.getDefault().post(condition);
			}
			// Both coordinates must be present and non-empty; a non-numeric one is caught and the
			// camera does not move.
			if (data.getStringExtra("latitude") != null
					&& data.getStringExtra("longitude") != null
					&& !"".equals(data.getStringExtra("latitude"))
					&& !"".equals(data.getStringExtra("longitude"))) {
				try {
					LatLng latLng = new LatLng(Double.parseDouble(data
							.getStringExtra("latitude")), Double
							.parseDouble(data.getStringExtra("longitude")));
					mapFragment.moveCameraTo(latLng);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
			}

		}
	}

	@Override
	public void onClick(View v) {

		// Any click first closes the map fragment's popup, so mapFragment must already exist.
		if (mapFragment.popupWindow != null && mapFragment.popupWindow.isShowing()) {
			mapFragment.popupWindow.dismiss();
		}
		switch (v.getId()) {
		case R.id.iv_bao: {// 跳转发抢红包界面
			// Null headers are taken as logged out, and the login alert is shown instead.
			if (CommonUtils.getRequestHeaders() == null) {
				getAlertWidget().showUnloginAlert();
				return;
			}
			// 打开“带参数跳转”界面
			Bundle bundle = new Bundle();
			bundle.putString("web_left_title_key",
					getString(R.string.tab_bar_ic_kanfang));
			CommonUtils.startActivityWithExtras(activity,
					CashRedPacketActivity.class, false, bundle);
		}
			break;

		case R.id.iv_list: {
			// Disabled for 1000 ms so repeated taps cannot start another toggle within that time.
			listToggle.setEnabled(false);
			if (!listMode) {
				listMode = true;
				listToggle.setImageResource(R.drawable.nav_map);
			} else {
				listMode = false;
				listToggle.setImageResource(R.drawable.nav_listicon);
			}
			toggleListMap();
			// 1秒后恢复切换按钮
			new Handler().postDelayed(new ListToggleReenabler(this), 1000);
		}
			break;
		case R.id.ll_top_title: {
			Intent intent = new Intent();
			intent.setClass(getActivity(), SeachActivity.class);
			// Request code 12; onActivityResult reads the buildingName and coordinates this screen
			// returns.
			this.startActivityForResult(intent, 12);
		}
			break;
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_zhaofang);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		this.inflater = inflater;
		return rootView;
	}

	@Override
	public void onDestroy() {
		try {
			EventBus.getDefault().unregister(this);
		} catch (Exception e) {

		}
		// Static, so this clears the filters for every reader until the next onActivityCreated.
		requestParams = null;
		super.onDestroy();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
	}

	/**
	 * 将已从备选中移除的楼盘标记为未加入
	 * 
	 * @param removePlan
	 */
	@Subscribe
	public void onRemovePlanEvent(RemovePlan removePlan) {
		// Marks only the first building whose id matches.
		if (dataList != null) {
			for (DataList building : dataList) {
				if (building.getBuildingId().equals(
						removePlan.getBuildingId())) {
					building.setIsPlan("0");
					break;
				}
			}
		}
	}
}
