/*
 * Shows housing data on an AMap 2D map, with district summary markers below zoom 12 and individual
 * building markers at zoom 12 and above. Each camera stop (onCameraChangeFinish) picks the level,
 * sends either the district request or a viewport building request, and switches marker
 * visibility. Replies redraw markers and refill the building list shared through MapListFragment's
 * static fields. Tapping a building marker finds it in that list, raises the map controls and
 * opens a bottom popup with call, navigate and add-to-plan actions, while EventBus plan events
 * keep the cached plan flags and the open popup in step. A single-shot location client places one
 * position marker, and the map is built in onCreate, while the inflater that popups and building
 * markers need is set only in onCreateView.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMap.OnCameraChangeListener;
import com.amap.api.maps2d.AMap.OnMarkerClickListener;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.LocationSource.OnLocationChangedListener;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.model.VisibleRegion;
import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixsarex.kanfangshenqi.BaseFragment;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.activity.ChangeAddressWordActivity;
import com.ixsarex.kanfangshenqi.activity.LoginActivity;
import com.ixsarex.kanfangshenqi.activity.MainActivity;
import com.ixsarex.kanfangshenqi.app.XWApplication;
import com.ixsarex.kanfangshenqi.model.DataList;
import com.ixsarex.kanfangshenqi.model.RemovePlan;
import com.ixsarex.kanfangshenqi.model.UnPlan;
import com.ixsarex.kanfangshenqi.model.buildingAreaList;
import com.ixsarex.kanfangshenqi.request.AddPlansRequest;
import com.ixsarex.kanfangshenqi.request.CityOfHousesRequest;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.CityOfHousesResponse;
import com.ixsarex.kanfangshenqi.response.NameOfHousesResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.RequestQueueHelper;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.StringUtils;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;
import com.ixsarex.kanfangshenqi.view.CircleImageViewWithBorder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;

/**
 * Acts as the map's LocationSource and its marker, camera and click listener, and as the Volley
 * error listener for the district and add-plan requests.
 */
public class MapFragment extends BaseFragment implements View.OnClickListener,
        AMapLocationListener, OnCameraChangeListener, OnMarkerClickListener,
        LocationSource, ErrorListener {
    @ViewInject(R.id.map)
    private MapView mapView;
    @ViewInject(R.id.home)
    private ImageView homeButton;
    @ViewInject(R.id.company)
    private ImageView companyButton;
    @ViewInject(R.id.plus)
    private ImageView plusButton;
    @ViewInject(R.id.subtract)
    private ImageView subtractButton;
    @ViewInject(R.id.location)
    private ImageView locationButton;

    /**
     * Popup for the tapped building; rebuilt on each tap and still non-null after dismissal, so
     * isShowing is what tells whether it is open.
     */
    public PopupWindow popupWindow = null;
    /**
     * Null until initMap; created once and reused for the fragment's life.
     */
    AMap aMap;
    Bundle mapBundle = new Bundle();
    /**
     * One MarkerOptions is reused for every marker added here; each add sets position, icon and
     * draggable again before use.
     */
    private MarkerOptions markerOptions = new MarkerOptions();
    /**
     * Last successful location; null until the first one, and used to put the location marker back
     * after a map clear.
     */
    Double currentLatitude;
    Double currentLongitude;
    double areaLongitude = 0;
    double areaLatitude = 0;
    /**
     * Set by the locate button so the next successful location also moves the camera; cleared once
     * it has.
     */
    private boolean locatePending = false;
    /**
     * Non-null once the location marker exists; reset to null after a map clear so the next call
     * adds it again.
     */
    private BitmapDescriptor locationIcon = null;
    private Bundle savedState;
    private UserSettings userPrefs;
    private Marker marker;
    private LayoutInflater inflater;
    /**
     * housesRequest holds the district request and currentRequest the building or area request;
     * each houses request cancels both, so a newer one supersedes any older one.
     */
    private CityOfHousesRequest housesRequest;
    private Request currentRequest;
    /**
     * Listener handed in by the map's location layer; cleared on deactivate.
     */
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private View fragmentView;
    private Activity hostActivity;
    /**
     * Height in dp added to each map control while the building popup is open.
     */
    private int offsetDp = 205;
    private View popupView;
    private LinearLayout planLayout;
    private ImageView planImage;
    private TextView planText;
    /**
     * Building shown in the most recent popup; plan events compare against it to update that
     * popup's plan row.
     */
    private DataList selectedBuilding;

    /**
     * Builds a fresh popup for one building and shows it at the bottom of v's parent. The plan row
     * looks already added only when isPlan is "1" and request headers exist; otherwise a tap adds
     * the plan when logged in, or switches to the Mine tab and opens login. The plan widgets are
     * kept in fields so plan events can change them while the popup is open.
     */
    private void showLoupanPopup(View v, DataList dataList) {
        selectedBuilding = dataList;
        String buildingName = dataList.getBuildingName();
        String averagePrice = dataList.getAveragePrice();
        String smallBanner = dataList.getSmallBanner();
        String phone = dataList.getPhone();
        String latitude = dataList.getLatitude();
        String longitude = dataList.getLongitude();
        String position = dataList.getPosition();

        // Only the exact string "1" counts as planned; null or any other value does not.
        boolean isPlan = "1".equals(dataList.getIsPlan());
        popupView = inflater.inflate(R.layout.popview_loupan_item, null);
        LinearLayout xunwen = (LinearLayout) popupView
                .findViewById(R.id.xunwen);
        // ACTION_CALL dials straight away; any exception, such as one from a missing call
        // permission, is caught and the tap does nothing.
        xunwen.setOnClickListener(new OnClickListener() { // 拨打电话
                    public void onClick(View v) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                    .parse("tel:" + phone));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                });
        LinearLayout daohang = (LinearLayout) popupView
                .findViewById(R.id.daohang); // 地图导航
        daohang.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                try {
                    // The building's latitude and longitude strings go into the navigation URI as
                    // they are, without parsing.
                    String uri = "androidamap://navi?sourceApplication=app&lat=" + latitude + "&lon=" + longitude + "&dev=1&style=2";
                    Intent intent = new Intent("android.intent.action.VIEW",
                            android.net.Uri.parse(uri));
                    // Restricting the intent to one package makes startActivity throw when that
                    // app is absent, and the catch turns this into a short toast.
                    intent.setPackage("com.autonavi.minimap");
                    startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(getActivity() ,"未安装高德地图应用", Toast.LENGTH_SHORT).show();
                }
            }
        });

        planLayout = (LinearLayout) popupView
                .findViewById(R.id.jihua); // 计划

        planImage = (ImageView) popupView
                .findViewById(R.id.image_jihua); // 计划图标

        planText = (TextView) popupView
                .findViewById(R.id.text_jihua); // 计划文字

        // Both conditions are needed for the disabled look; a planned building with no headers
        // still gets the active add handler.
        if (isPlan && CommonUtils.getRequestHeaders() != null) {
            // A no-op listener makes the already-planned row do nothing when tapped.
            planLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {

                }
            });
            planImage.setVisibility(View.GONE);
            planText.setText("已加入计划");
            planText.setTextColor(getResources().getColor(
                    R.color.txt_color_disable));
        } else {
            planLayout.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Login is checked at tap time, so logging in after the popup opened takes
                    // effect without rebuilding it.
                    if (isLoggedIn()) { // 添加计划
                        addPlan(dataList);
                    } else { // 未登录，跳转到登陆页面
                        ((MainActivity) getActivity())
                                .setCurrentTabToMine(false);
                        CommonUtils.startActivity(getActivity(), LoginActivity.class);
                    }
                }
            });
        }

        RelativeLayout upLayout = (RelativeLayout)popupView.findViewById(R.id.up_layout); // 点击上button
        upLayout.setOnClickListener(new BuildingDetailClickListener(this, dataList));

        CircleImageViewWithBorder loupanIcon = (CircleImageViewWithBorder) popupView
                .findViewById(R.id.loupan_icon);

        ImageLoader.getInstance().displayImage(smallBanner, loupanIcon);

        TextView textName = (TextView) popupView
                .findViewById(R.id.loupan_name);
        TextViewUtils.setTextSafe(textName, buildingName);

        TextView textAveragePrice = (TextView) popupView
                .findViewById(R.id.loupan_jiaqian);
        // An empty price leaves the layout's default text; otherwise a price of 12000 reads
        // "12000元/平".
        if (StringUtil.isNotEmpty(averagePrice)) {
            textAveragePrice.setText(averagePrice + "元/平");
        }
        TextView textPosition = (TextView) popupView
                .findViewById(R.id.loupan_dizhi);
        TextViewUtils.setTextSafe(textPosition, position);

        // Full width and content height; with outside touch enabled a tap outside the popup can
        // dismiss it.
        popupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // onMarkerClick passes the fragment's root view as v, so the popup is anchored to that
        // view's parent.
        popupWindow.showAtLocation((View)v.getParent(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Showing the tabs and lowering the controls are the counterparts of onMarkerClick. Every
        // way the popup closes (map tap, outside touch, isNeedLoad, a new marker click) goes
        // through here.
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
    }

    /**
     * Starts the MapView with any saved state and, the first time only, configures the map: a tap
     * closes both popups, this fragment becomes location source and marker and camera listener,
     * built-in buttons are hidden, the location icon is set and the view opens at zoom 10.
     */
    private void initMap() {
        // The MapView must get onCreate before its map is used; this runs on every call, the setup
        // below only once.
        mapView.onCreate(savedState);
        if (aMap == null) {

            aMap = mapView.getMap(); // 获得地图对象
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() { // 点击地图关闭popup
                public void onMapClick(LatLng point) {
                    if (popupWindow != null) {
                        // A map tap also hides the loading indicator, so closing the popup clears
                        // a spinner left by a pending plan request.
                        hideLoading();
                        popupWindow.dismiss();
                    }
                    if (coursePopup != null) {
                        coursePopup.dismiss();
                    }
                }
            });
            aMap.setLocationSource(MapFragment.this);// 设置定位监听
            aMap.getUiSettings().setMyLocationButtonEnabled(false); // 隐藏定位按钮
            aMap.getUiSettings().setZoomControlsEnabled(false);// 隐藏缩放控件
            aMap.setMyLocationEnabled(true); // 是否显示当前位置
            aMap.setOnMarkerClickListener(this);// 设置加大头针监听
            aMap.setOnCameraChangeListener(this); // 地图放大缩小监听
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                    .fromResource(R.drawable.location_marker));
            // Alpha 0 makes the accuracy circle's outline and fill fully transparent, so only the
            // icon shows.
            myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
            myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
            aMap.setMyLocationStyle(myLocationStyle);
            LatLng latLng = new LatLng(41.781611, 123.401201);//定位到沈阳
            // Zoom 10 is below the 12 threshold, so the first camera stop loads districts rather
            // than buildings.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(10.0f));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
    }

    /**
     * Each button height grows by offsetDp dp, converted to pixels, so the controls clear the
     * popup. lowerMapControls() subtracts the same amount.
     */
    private void raiseMapControls() {
        // Uses hostActivity from onActivityCreated, so this must not run before that callback.
        companyButton.getLayoutParams().height += CommonUtils.dpToPx(
                hostActivity, offsetDp);
        homeButton.getLayoutParams().height += CommonUtils.dpToPx(
                hostActivity, offsetDp);
        plusButton.getLayoutParams().height += CommonUtils.dpToPx(
                hostActivity, offsetDp);
        subtractButton.getLayoutParams().height += CommonUtils
                .dpToPx(hostActivity, offsetDp);
        locationButton.getLayoutParams().height += CommonUtils.dpToPx(
                hostActivity, offsetDp);
    }

    /**
     * Undoes raiseMapControls by subtracting the same pixel amount from the same five buttons;
     * calls must pair one to one, since an extra call on either side leaves the heights shifted
     * for good.
     */
    final void lowerMapControls() {
        companyButton.getLayoutParams().height -= CommonUtils.dpToPx(
                hostActivity, offsetDp);
        homeButton.getLayoutParams().height -= CommonUtils.dpToPx(hostActivity,
                offsetDp);
        plusButton.getLayoutParams().height -= CommonUtils.dpToPx(hostActivity,
                offsetDp);
        subtractButton.getLayoutParams().height -= CommonUtils.dpToPx(
                hostActivity, offsetDp);
        locationButton.getLayoutParams().height -= CommonUtils.dpToPx(
                hostActivity, offsetDp);
    }

    public void addLocationMarker(double lat, double lon) {
        // locationIcon doubles as an "already added" flag. Only the first successful fix adds a
        // marker, and later fixes leave it where it was, until a map clear resets the flag.
        if (locationIcon == null) { // 加载当前位置图标
            locationIcon = BitmapDescriptorFactory
                    .fromResource(R.drawable.location_marker);
            // The location icon is set on the shared options here; the building and district
            // adders set their own icon each time, so icons do not carry between marker kinds.
            markerOptions.position(new LatLng(lat, lon)).icon(locationIcon)
                    .draggable(true);// 向地图添加当前位置图标
            marker = aMap.addMarker(markerOptions);
            // The "location" tag contains neither "qu" nor "loupan", so visibility switching and
            // marker taps leave this marker alone.
            marker.setObject("location");
        }
    }

    /**
     * Centres first and then sets zoom 14, which is at or above 12, so the camera stop that
     * follows loads buildings.
     */
    public void moveCameraTo(LatLng target) {
        // 把地图移动到指定坐标
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(target));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14.0f));
    }

    // 添加到计划
    public void addPlan(final DataList dataList) {
        // Shows the loading indicator; AddPlanResponseListener handles the reply and
        // onErrorResponse hides the indicator on failure.
        showLoading();
        AddPlansRequest addPlanRequest = new AddPlansRequest(
                new AddPlanResponseListener(this, dataList), this);
        addPlanRequest.setBuildingId(dataList.getBuildingId());
        // Token, agent, OS version and transaction id are read from the saved user settings at
        // call time.
        addPlanRequest.setToken(UserSettings.getInstance(getActivity()).getUserToken());
        addPlanRequest.setAppagent(UserSettings.getInstance(getActivity()).getUserAppAgent());
        addPlanRequest.setOsver(UserSettings.getInstance(getActivity()).getUserOsVer());// 系统版本
        addPlanRequest.setTransid(UserSettings.getInstance(getActivity()).getUserTransId());
        RequestQueueHelper.addRequest(addPlanRequest);
    }

    // 显示楼盘的方法
    public void addLoupanMarker(String loupanName, double lat, double lon,
                                String hasNum) {
        // Any exception while inflating, rendering or adding leaves this building without a
        // marker, and nothing is reported.
        try {
            View loupanNameView = inflater.inflate(
                    R.layout.loupan_name_show, null);
            TextView loupanText = (TextView) loupanNameView
                    .findViewById(R.id.loupan_name);
            ImageView loupanNum = (ImageView) loupanNameView
                    .findViewById(R.id.loupan_num);
            // Boolean.parseBoolean is true only for "true" in any case, so the "false" passed by
            // requestHousesAndCache, or null, leaves the badge at its layout default.
            if (Boolean.parseBoolean(hasNum)) {
                loupanNum.setVisibility(View.VISIBLE);
            }
            loupanText.setText(loupanName);
            BitmapDescriptor loupanViewBit = BitmapDescriptorFactory
                    .fromView(loupanNameView); // 将View转换成Bitmap
            markerOptions.position(new LatLng(lat, lon))
                    .icon(loupanViewBit).draggable(true);
            // 得到添加之后的Markerd,你可以留着以后用remove方法删除你加的图标
            marker = aMap.addMarker(markerOptions);
            // onMarkerClick matches this "loupan" plus name tag against the cached list, so two
            // buildings with the same name both resolve to the first one cached.
            marker.setObject("loupan" + loupanName);// 给每个marker加一个属性
            // 判断当前缩放倍数，如果小于12就隐藏（缩放时判断）
            if (aMap.getCameraPosition().zoom < 12) {
                // A marker added while zoom is below 12 starts hidden; updateMarkerVisibility
                // shows it after a camera stop at 12 or above.
                marker.setVisible(false);
            }
        } catch (Exception e) {
        }
    }

    // 显示区的方法
    public void addDistrictMarker(String quName, String houseNum, double lat,
                                  double lon) {
        // Inflates through the application context, not the inflater field, so it does not depend
        // on onCreateView having run.
        View districtNameView = LayoutInflater.from(XWApplication.getContext())
                .inflate(R.layout.district_name_shsow, null);
        TextView districtText = (TextView) districtNameView
                .findViewById(R.id.district_name);
        TextView numberText = (TextView) districtNameView
                .findViewById(R.id.district_num);

        districtText.setText(quName);
        numberText.setText(houseNum);
        BitmapDescriptor districtViewBit = BitmapDescriptorFactory
                .fromView(districtNameView); // 将View转换成Bitmap
        markerOptions.position(new LatLng(lat, lon)).icon(districtViewBit)
                .draggable(true);
        // 得到添加之后的Markerd,你可以留着以后用remove方法删除你加的图标
        marker = aMap.addMarker(markerOptions);
        // Every district shares the plain "qu" tag; requestCityHouses tells them apart by position
        // only.
        marker.setObject("qu");
    }

    // 请求楼盘信息
    public void requestHouses(String url, Map<String, String> requestParams) {
        // Cancelling both handles keeps a slower older reply from drawing over a newer one.
        if (housesRequest != null) {
            housesRequest.cancel();
        }
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        // The reply moves the camera to the chosen district; the camera's finish then draws its
        // buildings.
        currentRequest = HttpRequest.get(activity, url, getRequestTag(),
                requestParams, CommonUtils.getRequestHeaders(),
                new AreaLocationListener(this));
    }

    // 请求楼盘信息并缓存到列表
    public void requestHousesAndCache(String url, Map<String, String> map,
                                      final boolean showPage) {
        // Copies the caller's map so the request does not share it; a null map makes putAll throw
        // here.
        Map<String, String> requestParams = new HashMap<String, String>();
        requestParams.putAll(map);
        if (housesRequest != null) {
            housesRequest.cancel();
        }
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        currentRequest = HttpRequest.get(activity, url, getRequestTag(),
                requestParams, CommonUtils.getRequestHeaders(),
                new Listener<NameOfHousesResponse>() {
                    @Override
                    public void onResponse(
                            NameOfHousesResponse response) {
                        hideLoading();
                        if ("1".equals(response.getStatus())) {
                            // Zoom is read when the reply arrives, not when it was sent, so a
                            // reply that lands after zooming below 12 draws nothing.
                            if (getZoom() >= 12) {
                                // A null list in a successful reply leaves the current markers and
                                // cache untouched; otherwise the shared list and all map markers
                                // are cleared so only this reply's buildings are shown.
                                if (response.getDataList() != null) {
                                    // 在这个位置添加楼盘的位置
                                    if (MapListFragment.dataList != null) {
                                        MapListFragment.dataList.clear();
                                        aMap.clear(true);
                                    } else {
                                        MapListFragment.dataList = new ArrayList<DataList>();
                                        aMap.clear(true);
                                    }
                                    // The clear took the location marker too; it goes back
                                    // at the last fix.
                                    locationIcon = null;
                                    if (currentLatitude != null) {
                                        addLocationMarker(currentLatitude, currentLongitude);
                                    }
                                    // The shared list now holds this reply's buildings, which
                                    // onMarkerClick and the plan events search.
                                    MapListFragment.dataList
                                            .addAll(response.getDataList());
                                    for (DataList building : response.getDataList()) {
                                        String hasPlan = null;
                                        // isHasPlan "0" becomes "false" and any other value, for
                                        // example "2", becomes "true"; a null value throws, and
                                        // the buildings after it are not drawn.
                                        if(building.getIsHasPlan().equals("0")){
                                            hasPlan="false";
                                        }else {
                                            hasPlan="true";
                                        }
                                        // Coordinates are parsed from strings here, so a
                                        // non-numeric value throws before addLoupanMarker's own
                                        // catch can apply.
                                        addLoupanMarker(building.getBuildingName(),
                                                Double.parseDouble(building
                                                        .getLatitude()),
                                                Double.parseDouble(building
                                                        .getLongitude()), hasPlan);
                                    }

                                }
                            }
                        }
                    }
                });
    }

    /**
     * Called by the map's location layer and by the locate button. It creates and starts a
     * single-shot, high-accuracy client only when none exists, so a second call while a result is
     * pending starts nothing new; results arrive in onLocationChanged.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // 定位改变监听
        locationListener = onLocationChangedListener;
        if (locationClient == null) {
            // 初始化定位
            locationClient = new AMapLocationClient(getActivity());
            // 初始化定位参数
            locationOption = new AMapLocationClientOption();
            // 设置定位回调监听
            locationClient.setLocationListener(this);
            // 设置为单次定位
            locationOption.setOnceLocation(true);
            // 设置为高精度定位模式
            locationOption
                    .setLocationMode(AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            // 启动定位
            locationClient.startLocation();
        }
    }

    /**
     * Stops and destroys the client and drops the stored listener, so the next activate builds a
     * fresh client. Runs after each location result and on pause.
     */
    @Override
    public void deactivate() {
        // 停止定位
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Wires the five map buttons to onClick and loads district markers for the opening zoom.
     */
    @Override
    public void loadData() {
        homeButton.setOnClickListener(this);
        companyButton.setOnClickListener(this);
        plusButton.setOnClickListener(this);
        subtractButton.setOnClickListener(this);
        locationButton.setOnClickListener(this);
        requestCityHouses();
    }

    @Override
    public void onRetry() {

    }

    /**
     * Returns true only when it found the building popup showing and dismissed it; otherwise it
     * changes nothing and returns false.
     */
    @Override
    public boolean isNeedLoad() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * The class's simple name tags the HTTP requests this fragment sends through HttpRequest.get.
     */
    @Override
    public String getRequestTag() {
        return MapFragment.class.getSimpleName();
    }

    /**
     * Requests district summaries. The reply applies only with status "1", a non-null area list
     * and zoom still below 12 on arrival; it then hides building markers and shows or adds one
     * district marker per area, leaving existing district markers in place.
     */
    public void requestCityHouses() {
        if (housesRequest != null) {
            housesRequest.cancel();
        }
        if (currentRequest != null) {
            currentRequest.cancel();
        }
        housesRequest = new CityOfHousesRequest(
                new Listener<CityOfHousesResponse>() {
                    @Override
                    public void onResponse(
                            CityOfHousesResponse response) {

                        hideLoading();
                        if ("1".equals(response.getStatus())) {
                            if (getZoom() < 12) { // 缩放比<12,显示区的图标
                                if (response.getBuildingAreaList() != null) {
                                    // 在这个位置添加区域的位置
                                    if (MapListFragment.dataList != null) {
                                        MapListFragment.dataList.clear();
                                        // When the shared list already exists, each on-screen
                                        // marker without a "loupan" tag, location and district
                                        // ones included, is shown and each building marker hidden;
                                        // on the first reply the list is only created.
                                        if(aMap.getMapScreenMarkers()!=null && aMap.getMapScreenMarkers().size()>0){
                                            for(Marker m:aMap.getMapScreenMarkers()){
                                                if(m.getObject()==null || !m.getObject().toString().contains("loupan")){//不是楼盘图标
                                                    m.setVisible(true);
                                                }else{
                                                    m.setVisible(false);
                                                }

                                            }
                                            aMap.invalidate();
                                        }
                                    } else {
                                        MapListFragment.dataList = new ArrayList<DataList>();
                                    }
                                    // isHas is reset after every area, so one area's match does
                                    // not suppress the next.
                                    boolean isHas=false;
                                    for (buildingAreaList area : response.getBuildingAreaList()) {
                                        // The duplicate check covers only markers that
                                        // getMapScreenMarkers returns and compares parsed
                                        // coordinates exactly; an area at "41.80" matches a marker
                                        // at 41.8.
                                        if(aMap.getMapScreenMarkers()!=null && aMap.getMapScreenMarkers().size()>0){
                                            for(Marker m:aMap.getMapScreenMarkers()){
                                                String object=m.getObject()!=null?m.getObject().toString():"";
                                                // A marker counts as this district only when it is
                                                // tagged "qu" and stands at the district's position.
                                                // Such a marker is shown instead of adding a new one.
                                                if("qu".equals(object) && m.getPosition().latitude==Double.parseDouble(area.getLatitude()) && m.getPosition().longitude==Double.parseDouble(area.getLongitude())){//添加重复的区域
                                                    isHas=true;
                                                    m.setVisible(true);
                                                }
                                            }

                                        }
                                        if(!isHas){
                                            // The label is the building count with a suffix, so a
                                            // count of 35 shows as "35个".
                                            addDistrictMarker(area.getAreaName(),area.getBuildingCount() + "个",Double.parseDouble(area.getLatitude()),Double.parseDouble(area.getLongitude()));
                                        }
                                        isHas=false;
                                    }
                                    aMap.invalidate();
                                }
                            }
                        }
                    }
                }, this);
        RequestQueueHelper.addRequest(housesRequest);
    }

    // 更新楼盘的显示状态
    public void updateMarkerVisibility() {
        try {
            if (aMap != null && aMap.getCameraPosition() != null) {
                float zoom = aMap.getCameraPosition().zoom;
                if (zoom >= 12) {// 大

                    List<Marker> mapScreenMarkers = aMap
                            .getMapScreenMarkers();
                    for (Marker marker : mapScreenMarkers) {
                        if (marker.getObject() != null) {
                            if ("qu".equals(marker.getObject().toString())) {
                                marker.setVisible(false);
                            } else if (marker.getObject().toString()
                                    .contains("loupan")) {
                                marker.setVisible(true);
                            }
                        }
                    }
                } else if (zoom < 12) {
                    // The filter menu is reset to entry 0 on every camera stop below 12, not only
                    // when crossing the threshold.
                    MapListFragment.selectFilterMenu(0);
                    List<Marker> mapScreenMarkers = aMap
                            .getMapScreenMarkers();
                    for (Marker marker : mapScreenMarkers) {
                        if (marker.getObject() != null) {
                            if ("qu".equals(marker.getObject().toString())) {
                                marker.setVisible(true);
                            } else if (marker.getObject().toString()
                                    .contains("loupan")) {
                                marker.setVisible(false);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reads the live camera zoom; aMap must already exist, so this only works after initMap.
     */
    public float getZoom() {
        return aMap.getCameraPosition().zoom;
    }

    /**
     * Guide overlay, created on first use and reused afterwards; a map tap also dismisses it.
     */
    PopupWindow coursePopup = null;
    private View coursePopupView;

    // 课程
    public void showCoursePopup() {
        // The first call builds a screen-sized window with a close button; later calls only show
        // it again.
        if (coursePopup == null) {
            coursePopupView = inflater.inflate(
                    R.layout.popuwindow_course_setzhaofang_loupan, null);
            // 创建PopupWindow实例
            coursePopup = new PopupWindow(getActivity());
            // 设置PopupWindow的View
            coursePopup.setContentView(coursePopupView);
            // 设置PopupWindow弹出窗体的宽
            coursePopup.setWidth(CommonUtils.getScreenWidth(getActivity()));
            // 设置PopupWindow弹出窗体的高
            coursePopup.setHeight(CommonUtils.getScreenHeight(getActivity()));
            // 关闭按钮监听
            ImageView close = (ImageView) coursePopupView.findViewById(R.id.close);
            close.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    coursePopup.dismiss();
                }
            });
        }
        // 设置PopupWindow弹出窗体的背景
        ColorDrawable cd = new ColorDrawable(0x000000);
        // Colour 0x000000 has alpha 0, so the backdrop is transparent; with a background set and
        // outside touch on, a tap outside closes it, and focus lets it take key input.
        coursePopup.setBackgroundDrawable(cd);
        coursePopup.setOutsideTouchable(true);
        coursePopup.setFocusable(true);
        // Shown at the top-left of rootView with no offset.
        coursePopup.showAtLocation(rootView, Gravity.NO_GRAVITY, 0, 0);
    }

    // 是否登录
    public boolean isLoggedIn() {
        // Logged in means a saved token that is neither null nor empty by StringUtils.
        String token = UserSettings.getInstance(activity).getUserToken();
        if (token != null && !StringUtils.isEmpty(token)) {
            return true;
        } else {
            return false;
        }
    }

    // 移除区图标
    public void removeDistrictMarkers() {
        // Removes and destroys each on-screen "qu" marker rather than hiding it; exceptions are
        // ignored.
        try {
            if (aMap.getMapScreenMarkers() != null
                    && aMap.getMapScreenMarkers().size() > 0) {
                for (Marker m : aMap.getMapScreenMarkers()) {
                    if (m.getObject() != null
                            && "qu".equals(m.getObject().toString())) {
                        m.remove();
                        m.destroy();
                    }
                    // The map is invalidated once per marker examined, not once after the loop.
                    aMap.invalidate();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Caches the root view, host activity and user settings; onMarkerClick and the control raise
     * and lower read these, so they rely on this having run.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        fragmentView = this.getView();
        hostActivity = this.getActivity();
        userPrefs = UserSettings.getInstance(activity);
    }

    /**
     * Moves in progress are ignored; all work waits for onCameraChangeFinish.
     */
    @Override
    public void onCameraChange(CameraPosition position) {

    }

    /**
     * Picks the data level for each camera stop. At zoom 12 or above it sends the shared filter
     * parameters plus the view centre and span to the buildings endpoint; below 12 it reloads
     * districts. Either way it clears the pending-filter flag, then switches current markers
     * before any reply arrives.
     */
    @SuppressLint("NewApi")
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        if (aMap != null && aMap.getCameraPosition() != null) {
            VisibleRegion visibleRegion = aMap.getProjection()
                    .getVisibleRegion();
            if (aMap.getCameraPosition().zoom >= 12) {
                // Creating the shared map when missing leaves it non-null for later readers such
                // as onHiddenChanged.
                if (MapListFragment.requestParams == null) {
                    MapListFragment.requestParams = new HashMap<String, String>();
                }
                Map<String, String> requestParams = new HashMap<String, String>();
                requestParams.putAll(MapListFragment.requestParams);
                LatLng southwest = visibleRegion.latLngBounds.southwest;
                LatLng northeast = visibleRegion.latLngBounds.northeast;
                requestParams.put("longitude",
                        position.target.longitude + "");
                requestParams.put("latitude", position.target.latitude + "");
                // Spans are the visible width and height in degrees; a southwest longitude of
                // 123.35 and a northeast one of 123.45 give a longitudeSpan of about 0.1.
                requestParams.put("longitudeSpan",
                        Math.abs(southwest.longitude - northeast.longitude)
                                + "");
                requestParams.put("latitudeSpan",
                        Math.abs(southwest.latitude - northeast.latitude) + "");
                // A pending filter keeps its areaId; a plain pan or zoom drops areaId so an
                // earlier area choice is not sent again.
                if (MapListFragment.filterPending) {
                    requestHousesAndCache(
                            "https://app.housing.example/houseApp/app/v1/buildings",
                            requestParams, true);
                } else {
                    requestParams.remove("areaId");
                    requestHousesAndCache(
                            "https://app.housing.example/houseApp/app/v1/buildings",
                            requestParams, false);
                }
                MapListFragment.filterPending = false;
            } else { // 显示区的marker
                MapListFragment.filterPending = false;
                requestCityHouses();
            }
            // Runs right after sending, so markers already on the map switch level at once.
            updateMarkerVisibility();
        }
    }

    /**
     * Home and company recentre at zoom 13 when both stored coordinates are non-empty, else open
     * the address editor; plus and minus step the zoom by one, and locate asks for a new location
     * that recentres the map.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                String hLatitude = UserSettings.getInstance(getActivity()).getUserHomeLatitude();
                String hLongitude = UserSettings.getInstance(getActivity()).getUserHomeLongitude();
                // Both strings must be non-empty, and they are then parsed as doubles, so a
                // non-numeric stored value throws.
                if (!StringUtils.isEmpty(hLatitude)
                        && !StringUtils.isEmpty(hLongitude)) {
                    LatLng latLng = new LatLng(Double.parseDouble(hLatitude),
                            Double.parseDouble(hLongitude));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(13.0f));
                } else {
                    CommonUtils.startActivity(activity, ChangeAddressWordActivity.class);
                }

                break;
            case R.id.company:
                String cLatitude = UserSettings.getInstance(getActivity()).getUserCompanyLatitude();
                String cLongitude = UserSettings.getInstance(getActivity()).getUserCompanyLongitude();
                if (!StringUtils.isEmpty(cLatitude)
                        && !StringUtils.isEmpty(cLongitude)) {
                    LatLng latLng = new LatLng(Double.parseDouble(cLatitude),
                            Double.parseDouble(cLongitude));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(13.0f));
                } else {
                    CommonUtils.startActivity(activity, ChangeAddressWordActivity.class);
                }
                break;
            case R.id.plus:
                float zoom = aMap.getCameraPosition().zoom;
                // A step can cross 12, from 11.5 to 12.5 for example, and the camera stop then
                // switches from districts to buildings.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(zoom + 1.0f));
                break;
            case R.id.subtract:
                float z = aMap.getCameraPosition().zoom;
                aMap.moveCamera(CameraUpdateFactory.zoomTo(z - 1.0f));
                break;
            case R.id.location: {
                // Set before activate so the location result it triggers knows to move the camera.
                locatePending = true;
                // Passes the stored listener, which is null after any deactivate;
                // onLocationChanged handles the result either way. The case then falls through to
                // default, which only breaks.
                activate(locationListener);
            }
            default:
                break;
        }
    }

    /**
     * Registers for plan events, keeps the saved state for the MapView, builds the layout through
     * BaseFragment and sets up the map, all before onCreateView runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        savedState = savedInstanceState;
        setContentView(R.layout.fragment_map);
        // Looked up from rootView so that initMap has the MapView at this point.
        mapView = (MapView) rootView.findViewById(R.id.map);
        initMap();
    }

    /**
     * Keeps the inflater for popups and building markers and returns the view already built in
     * onCreate.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        this.inflater = inflater;
        return rootView;
    }

    /**
     * Unregisters from EventBus, ignoring any exception it throws, then destroys the MapView.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * Shared failure path for the district and add-plan requests: it only hides the loading
     * indicator, leaving markers and the cache as they were.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        hideLoading();
    }

    /**
     * Runs on both hiding and showing, and each time reloads buildings with the shared filter
     * parameters; the reply draws only if zoom is 12 or above when it arrives.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        aMap.invalidate();
        requestHousesAndCache("https://app.housing.example/houseApp/app/v1/buildings",
                MapListFragment.requestParams, false);
    }

    /**
     * Error code 0 is success: the location marker is added if not yet present, the position
     * stored, and the map recentred at zoom 14 if the locate button asked for it; other codes are
     * logged. Any non-null result stops the client.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null) {
            if (location.getErrorCode() == 0) {
                addLocationMarker(location.getLatitude(),
                        location.getLongitude());
                currentLatitude = location.getLatitude();
                currentLongitude = location.getLongitude();
                if (locatePending) {
                    // 把地图移动到指定坐标
                    LatLng target = new LatLng(currentLatitude, currentLongitude);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(target));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(14.0f));
                    locatePending = false;
                }
            } else {
                Log.e("AmapErr", "定位失败," + location.getErrorCode()
                        + ": " + location.getErrorInfo());
            }
            // 定位中心到现在位置无论成功失败一定要停止定位
            deactivate();
        }
    }

    /**
     * District taps centre on that district at zoom 12, which the camera stop turns into a
     * building load. Building taps look the tag up in the shared list, replace any open popup,
     * raise the controls, hide the tab bar and show the guide once. Returns false on every path.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        // The test is a substring match, so any tag containing "qu" is treated as a district, and
        // a building whose name contains it runs both branches.
        if (marker.getObject().toString().contains("qu")) {// 区的图标被点击
            float zoom = aMap.getCameraPosition().zoom;
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(marker
                    .getPosition()));
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12.0f));
        }
        if (marker.getObject().toString().contains("loupan")) {// 楼盘的图标被点击
            // Building markers are tagged "loupan" plus the name, so the first cached building
            // whose name makes up the whole tag is the one shown. The cache is the list filled by
            // requestHousesAndCache.
            for (int i = 0; i < MapListFragment.dataList.size(); i++) {
                if (marker.getObject().toString()
                        .equals("loupan" + MapListFragment.dataList.get(i).getBuildingName())) {
                    // Any earlier popup is dismissed before the new one is built.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    raiseMapControls();
                    showLoupanPopup(fragmentView, MapListFragment.dataList.get(i));
                    MainActivity.instance.setTabVisible(false);
                    // 判断是否点击过，如果没有，就显示引导页
                    if ("0".equals(userPrefs.getFirstZhaofangLoupanData())) {
                        showCoursePopup();
                        userPrefs.setFirstZhaofangLoupanData("1");
                    }
                    return false;
                }
            }
            // A building tag with no cached match opens nothing.
            return false;
        }

        return false;
    }

    /**
     * Pauses the MapView and stops any pending location request; onResume does not restart it.
     */
    @Override
    public void onPause() {

        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        deactivate();
    }

    // 计划增加事件
    @Subscribe
    public void onPlanAddEvent(final UnPlan unPlan) {
        // Marks the first cached building with the same id as planned.
        if (unPlan.getBuildingId() != null
                && MapListFragment.dataList != null) { // 更新楼盘的计划状态
            for (DataList dataList : MapListFragment.dataList) {
                if (dataList.getBuildingId()
                        .equals(unPlan.getBuildingId())) {
                    dataList.setIsPlan("1");
                    break;
                }
            }
        }
        // If the event is for the building in the most recent popup, its plan row switches to the
        // disabled, already-added look, even if that popup has since closed.
        if (unPlan != null && unPlan.getBuildingId() != null) {
            if (selectedBuilding != null
                    && unPlan.getBuildingId().equals(selectedBuilding.getBuildingId())) {
                // planLayout stays null until a popup has been shown.
                if (planLayout != null) {
                    planLayout.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {

                        }
                    });
                    planImage.setVisibility(View.GONE);
                    planText.setText("已加入计划");
                    planText.setTextColor(getResources().getColor(
                            R.color.txt_color_disable));
                }
            }
        }

    }

    // 计划移除事件
    @Subscribe
    public void onPlanRemoveEvent(final RemovePlan removePlan) {
        // Only the cached flag goes back to "0"; an open popup keeps its plan row, and the change
        // shows the next time that building's popup is built.
        if (removePlan.getBuildingId() != null // 更新楼盘的计划状态
                && MapListFragment.dataList != null) {
            for (DataList dataList : MapListFragment.dataList) {
                if (dataList.getBuildingId().equals(
                        removePlan.getBuildingId())) {
                    dataList.setIsPlan("0");
                    break;
                }
            }
        }
    }

    /**
     * Forwards resume to the MapView, which follows the fragment's lifecycle.
     */
    @Override
    public void onResume() {

        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    /**
     * Lets the MapView add its own state to the bundle that onCreate later passes back to initMap.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

}
