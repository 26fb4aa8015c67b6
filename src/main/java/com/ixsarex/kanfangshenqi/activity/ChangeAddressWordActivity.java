/*
 * Edits the user's company and home addresses and saves both with coordinates. initData builds the
 * geocoder, sets up a battery-saving location client that returns address text, and prefills both
 * fields from UserSettings. Tapping a locate label or icon chooses which field the next successful
 * fix fills. Saving geocodes in a chain: while companyGeocodePending is true, a result fills the
 * company coordinates, clears the flag and geocodes the home text. The next result fills the home
 * coordinates and posts everything through submitAddress. The location client and its option are
 * static, so they are shared by all instances and released in onDestroy.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtils;
import com.ixsarex.kanfangshenqi.util.ToastUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;
import com.ixsarex.kanfangshenqi.view.ClearEditText;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ViewInject;

/**
 * 修改个人信息中的住址、公司地址
 */

public class ChangeAddressWordActivity extends BaseActivity implements View.OnClickListener, AMapLocationListener, GeocodeSearch.OnGeocodeSearchListener {

    // 定位相关
    private static AMapLocationClient locationClient = null;
    /**
     * Created in initData and set to null in onDestroy together with the client.
     */
    private static AMapLocationClientOption locationOption = null;
    /**
     * Scratch values written by both the location callback and the geocode callback before they
     * are copied into the company or home pair.
     */
    private static double currentLatitude;
    private static double currentLongitude;
    @ViewInject(R.id.tv_company_positioning)
    private TextView companyPositioningText;
    @ViewInject(R.id.tv_home_positioning)
    private TextView homePositioningText;
    @ViewInject(R.id.iv_company_positioning)
    private ImageView companyPositioningIcon;
    @ViewInject(R.id.iv_home_positioning)
    private ImageView homePositioningIcon;
    @ViewInject(R.id.company_address)
    ClearEditText companyAddressEdit;
    @ViewInject(R.id.home_address)
    ClearEditText homeAddressEdit;

    UserSettings userPrefs;
    /**
     * Posted by submitAddress; they stay 0.0 until a location fix or a geocode result fills them,
     * and are then sent as "0.0".
     */
    double companyLatitude;
    double companyLongitude;
    double homeLatitude;
    double homeLongitude;

    /**
     * 当前编辑的地址是公司地址，false则为住址
     */
    private boolean companySelected = true;

    /**
     * 是否已经点击定位按钮
     */
    private boolean locating = false;
    private GeocodeSearch geocodeSearch;

    //为true时地理编码结果用于公司地址，否则用于住址
    boolean companyGeocodePending = true;

    @Override
    public void initData() {
        setTitle("我的地址");
        setLeftText("个人信息");
        setRightText("保存");

        initGeocoder();

        //设置定位样式
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = new AMapLocationClientOption();
        // The location mode is set here, but the option only reaches the client at
        // setLocationOption further down.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationClient.setLocationListener(this);
        // All four locate views share onClick, which tells them apart by id.
        companyPositioningText.setOnClickListener(this);
        homePositioningText.setOnClickListener(this);
        companyPositioningIcon.setOnClickListener(this);
        homePositioningIcon.setOnClickListener(this);

        //获取用户已填写的公司地址和住址
        userPrefs = UserSettings.getInstance(this);
        if (!"".equals(userPrefs.getUserCompanyAddr())) {
            companyAddressEdit.setText(userPrefs.getUserCompanyAddr());
        }

        if (!"".equals(userPrefs.getUserHomeAddr())) {
            homeAddressEdit.setText(userPrefs.getUserHomeAddr());
        }

        // The save button is handled by a separate listener that is given this activity.
        getRightText().setOnClickListener(new ChangeAddressClickListener(this));

        //定位
        locationOption.setNeedAddress(true);
        // The option has to be applied before startLocation so that fixes carry address text. A
        // fix that arrives before any locate tap is ignored, because locating is still false.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    /**
     * 初始化地址解析类
     */
    private void initGeocoder() {
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void onRetry() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_change_address);
    }

    @Override
    public String getRequestTag() {
        return ChangeAddressWordActivity.class.getSimpleName();
    }

    /**
     * Checks the company address first, so at most one toast appears; the result is false when
     * either field is blank.
     */
    final boolean checkInput() {
        boolean valid = true;
        final String postCompanyAddress = companyAddressEdit.getText().toString();
        final String postHomeAddress = homeAddressEdit.getText().toString();
        if (StringUtils.isBlank(postCompanyAddress)) {
            CommonUtils.showToastThrottled(this, "请输入您的公司地址！", Toast.LENGTH_SHORT);
            valid = false;
        } else if (StringUtils.isBlank(postHomeAddress)) {
            CommonUtils.showToastThrottled(this, "请输入您的住址！", Toast.LENGTH_SHORT);
            valid = false;
        }
        return valid;
    }

    /**
     * 上传地址
     */
    private void submitAddress() {
        // The coordinates are sent as text, e.g. 41.8 becomes "41.8".
        Map<String, String> postMap = new HashMap<String, String>();
        postMap.put("companyAddr", companyAddressEdit.getText().toString());
        postMap.put("companyLatitude", String.valueOf(companyLatitude));
        postMap.put("companyLongitude", String.valueOf(companyLongitude));
        postMap.put("homeAddr", homeAddressEdit.getText().toString());
        postMap.put("homeLatitude", String.valueOf(homeLatitude));
        postMap.put("homeLongitude", String.valueOf(homeLongitude));
        HttpRequest.post(this, "https://app.example/api/app/v1/member/m", getRequestTag(), postMap,
          CommonUtils.getRequestHeaders(), new ChangeAddressResultListener(ChangeAddressWordActivity.this));
    }


    /**
     * 地理编码查询
     */
    public void geocodeAddress(String name) {
        // Asynchronous; the result arrives in onGeocodeSearched, which either continues the chain
        // or reports the error.
        GeocodeQuery query = new GeocodeQuery(name, "024");
        geocodeSearch.getFromLocationNameAsyn(query);//异步查询
    }

    @Override
    public void onClick(View v) {
        // Loading is shown and locating is set for every click, including unknown ids. Only
        // onLocationChanged clears them, when a fix or a failure arrives.
        showLoading();
        locating = true;
        switch (v.getId()) {
            case R.id.tv_company_positioning:
                companySelected = true;
                break;
            case R.id.iv_company_positioning:
                companySelected = true;
                break;
            case R.id.tv_home_positioning:
                companySelected = false;
                break;
            case R.id.iv_home_positioning:
                companySelected = false;
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The null check is needed because the static client is shared by all instances and may
        // already be released.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // Only code 0 with a non-empty address list continues the chain, and it uses the first
        // address.
        if (rCode == 0) {
            if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
              geocodeResult.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                // Relies on the point's text being latitude then longitude split by a comma, e.g.
                // "41.8,123.4" gives latitude 41.8 and longitude 123.4.
                String latLon = address.getLatLonPoint().toString();
                String lat = latLon.split(",")[0];
                String lon = latLon.split(",")[1];
                currentLatitude = Double.parseDouble(lat);
                currentLongitude = Double.parseDouble(lon);
                if (companyGeocodePending){
                    companyLongitude = currentLongitude;
                    companyLatitude = currentLatitude;
                    companyGeocodePending = false;
                    // Geocodes the home text next; its result comes back here with the flag
                    // already false.
                    geocodeAddress(homeAddressEdit.getText().toString());
                } else {
                    homeLongitude = currentLongitude;
                    homeLatitude = currentLatitude;
                    // The save request is only sent after both geocodes succeed.
                    submitAddress();
                }
            } else {
                // An empty result ends the chain and hides the loading view, so nothing is posted.
                hideLoading();
                ToastUtils.showToast(this, getString(R.string.no_result));
            }
        } else if (rCode == 27) {
            hideLoading();
            ToastUtils.showToast(this, getString(R.string.error_network));
        } else if (rCode == 32) {
            hideLoading();
            ToastUtils.showToast(this, getString(R.string.error_key));
        } else {
            hideLoading();
            ToastUtils.showToast(this, getString(R.string.error_other) + rCode);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        StringBuffer sb = new StringBuffer();
        // Fixes are used only while a locate tap is pending. An error or an unrequested fix
        // changes nothing.
        if (aMapLocation.getErrorCode() == 0 && locating) {
            sb.append(aMapLocation.getAddress());

            //获取当前经纬度
            currentLatitude = aMapLocation.getLatitude();
            currentLongitude = aMapLocation.getLongitude();
            if (companySelected) {
                CommonUtils.logDebug("CompanyLocation:" + sb.toString());
                companyAddressEdit.setText(sb.toString());
                companyLatitude = currentLatitude;
                companyLongitude = currentLongitude;
            } else {
                CommonUtils.logDebug("HomeLocation:" + sb.toString());
                homeAddressEdit.setText(sb.toString());
                homeLatitude = currentLatitude;
                homeLongitude = currentLongitude;
            }
            // Cleared after one fix, so later periodic fixes do not overwrite the field the user
            // chose.
            locating = false;
            hideLoading();
        } else if (locating) {
            ToastUtils.showToast("定位失败，请检查是否开启网络");
            locating = false;
            hideLoading();
        }
    }
}
