/*
 * Shows one building's details and lets the user follow it, plan a visit, call or see
 * recommendations. onCreate takes buildingId and buildingName from the DataList extra, and
 * initData wires the click and scroll listeners and defers the first load to a layout pass.
 * onRetry fetches the building, and initBasicInfo and initSubViews fill the views from
 * buildingDetailInfo, which they read but never set. The package-private fields are reachable from
 * the separate listener classes, each of which is given this activity. Server actions check the
 * login headers first and show the loading dialog before posting.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.adapter.DescAdapter;
import com.ixsarex.kanfangshenqi.adapter.HouseTypeAdapter;
import com.ixsarex.kanfangshenqi.model.BuildingDetailInfo;
import com.ixsarex.kanfangshenqi.model.DataList;
import com.ixsarex.kanfangshenqi.model.HouseType;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;
import com.ixsarex.kanfangshenqi.view.DirectionScrollView;
import com.ixsarex.kanfangshenqi.view.GridViewInScroll;
import com.ixsarex.kanfangshenqi.view.ImagePreviewPopup;
import com.ixsarex.kanfangshenqi.view.ListViewInScroll;
import com.ixsarex.kanfangshenqi.view.PlanButton;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 楼盘详情. Opened with the building's DataList under DataList.class.getSimpleName().
 */
public class BuildingDetailInfoActivity extends BaseActivity {

    /**
     * This is the base of every request path here: building/{id}, follow, follow/d/{followId} and
     * plan.
     */
    private static final String API = "https://app.example/api/app/v1/";

    @ViewInject(R.id.svDetail)
    private DirectionScrollView scrollView;
    /** Own title bar over the scrolling content; slides away while reading down. */
    @ViewInject(R.id.rltDetailTitle)
    View titleBar;
    @ViewInject(R.id.txtDetailTitle)
    private TextView titleText;
    @ViewInject(R.id.imgBanner)
    private ImageView bannerImage;
    /** Everything below the banner; shown once the banner has faded in. */
    @ViewInject(R.id.lltDetail)
    View contentLayout;
    @ViewInject(R.id.txtBuildingName)
    private TextView nameText;
    @ViewInject(R.id.txtAveragePrice)
    private TextView priceText;
    @ViewInject(R.id.txtAddress)
    private TextView addressText;
    @ViewInject(R.id.txtInterest)
    TextView interestText;
    @ViewInject(R.id.btnPlan)
    PlanButton planButton;
    @ViewInject(R.id.lViDesc)
    ListViewInScroll expandableView;
    @ViewInject(R.id.txtMore)
    TextView expandLabel;
    @ViewInject(R.id.gViHouseType)
    private GridViewInScroll houseTypeGrid;

    /** The description section is toggled from its header and from its "more" label. */
    ListViewInScroll expandLayout;
    TextView expandText;
    DescAdapter descAdapter;
    /** Collapsed description height in dp, as lViDesc's height in the layout. */
    final int collapsedHeight = 120;

    final Interpolator interpolator = new AccelerateDecelerateInterpolator();
    BuildingDetailInfo buildingDetailInfo;
    /**
     * Holds the most recent tip dialog. Each showTip call replaces it with a new one.
     */
    Dialog dialog;
    /**
     * Set by showHouseTypeImage and cleared to null by onPopupDismissed.
     */
    PopupWindow popupWindow;
    /**
     * Taken from the extra. It is used in the detail path and as the only value in buildingParams.
     */
    private String buildingId;
    private String buildingName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataList building = (DataList) getIntent().getSerializableExtra(DataList.class.getSimpleName());
        // A missing extra finishes the screen before any content layout is set.
        if (building == null) {
            finish();
        } else {
            buildingId = building.getBuildingId();
            buildingName = building.getBuildingName();
            setContentLayout(R.layout.activity_building_detail_info);
        }
    }

    @Override
    public void initData() {
        // The base title (with its back button) stays until the detail arrives.
        setTitle(buildingName);
        // Both pairs name the same injected views, so the listeners can reach the description list
        // and its label under either name.
        expandLayout = expandableView;
        expandText = expandLabel;
        // A retry from the error view shows the loading dialog.
        findViewById(R.id.btnCtrl).setOnClickListener(new RefreshClickListener(this));
        findViewById(R.id.lltDescHeader).setOnClickListener(new ExpandToggleListener(this));
        expandLabel.setOnClickListener(new ExpandClickListener(this));
        scrollView.setScrollDirectionListener(new FabAnimationListener(this));
        // The first load waits for the next layout pass.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
        contentView.requestLayout();
    }

    @Override
    public void onRetry() {
        // A GET with no params and the current login headers. It shows no dialog itself, which is
        // why refreshData calls showLoading first.
        HttpRequest.get(activity, API + "building/" + buildingId, getRequestTag(), null,
                CommonUtils.getRequestHeaders(), new BuildingDetailInfoLoadListener(this), true);
    }

    void refreshData() {
        showLoading();
        onRetry();
    }

    /**
     * buildingDetailInfo must already be set, since every step reads it. It swaps the base title
     * bar for this screen's own bar.
     */
    void initBasicInfo() {
        setTitleVisible(false);
        titleBar.setVisibility(View.VISIBLE);
        TextViewUtils.setTextSafe(titleText, buildingDetailInfo.getBuildingName());
        TextViewUtils.setTextSafe(nameText, buildingDetailInfo.getBuildingName());
        TextViewUtils.setTextSafe(priceText, getString(R.string.txt_average_price, buildingDetailInfo.getAveragePrice()));
        TextViewUtils.setTextSafe(addressText, buildingDetailInfo.getAddress());
        // Only the value "1" counts as followed and offers cancelling. Any other value, null
        // included, offers following.
        interestText.setText("1".equals(buildingDetailInfo.getIsFollow()) ? R.string.txt_cancel_interest : R.string.txt_add_interest);
        // Only "1" changes the background. Otherwise the button keeps the background from its
        // layout.
        if ("1".equals(buildingDetailInfo.getIsPlan())) {
            //noinspection deprecation
            planButton.setBackgroundCompat(getResources().getDrawable(R.drawable.btn_planned));
        }
        planButton.setVisibility(View.VISIBLE);
        ImageLoader2.getInstance().displayImage(bannerImage, buildingDetailInfo.getBanner());
        // Both listeners are attached after the views get their content, so they act on the next
        // layout pass.
        bannerImage.getViewTreeObserver().addOnGlobalLayoutListener(new ImageSlideInListener(this, bannerImage));
        planButton.getViewTreeObserver().addOnGlobalLayoutListener(new FadeInOnLayoutListener(this, planButton));
    }

    /**
     * Sets up the description and house-type adapters from the loaded detail, then fades the
     * banner from fully transparent to opaque over 800 ms.
     */
    void initSubViews() {
        descAdapter = new DescAdapter(activity, buildingDetailInfo.getDescList(), R.layout.adp_desc, false);
        expandableView.setAuto(false);
        expandableView.setAdapter(descAdapter);
        houseTypeGrid.setAdapter(new HouseTypeAdapter(activity, buildingDetailInfo.getHouseTypeList()));
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(bannerImage, "alpha", 0f, 1f).setDuration(800);
        // The listener is added before start so that it receives the animation's start and end
        // events.
        fadeIn.addListener(new ViewFadeInAnimatorListener(this));
        fadeIn.start();
    }

    /**
     * xUtils binds clicks on these five ids to this method. Any other id falls through the switch.
     */
    @Event(value = {R.id.txtDetailBack, R.id.txtInterest, R.id.btnPlan, R.id.txtCall, R.id.txtRecommend})
    private void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.txtDetailBack:
                finish();
                break;
            case R.id.txtInterest:
                // If followed, it posts to follow/d/ with the follow id to cancel. Otherwise it
                // posts buildingId to follow. The loading dialog is shown only after the login
                // check passes.
                if (isLoggedIn()) {
                    showLoading();
                    if ("1".equals(buildingDetailInfo.getIsFollow())) {
                        HttpRequest.post(activity, API + "follow/d/" + buildingDetailInfo.getFollowId(), getRequestTag(),
                                null, CommonUtils.getRequestHeaders(), new CancelInterestListener(this));
                    } else {
                        HttpRequest.post(activity, API + "follow", getRequestTag(), buildingParams(),
                                CommonUtils.getRequestHeaders(), new AddInterestListener(this));
                    }
                }
                break;
            case R.id.btnPlan:
                if (isLoggedIn()) {
                    // An already planned building gets a tip and no request.
                    if ("1".equals(buildingDetailInfo.getIsPlan())) {
                        showTip(R.string.hint_already_planned);
                    } else {
                        showLoading();
                        HttpRequest.post(activity, API + "plan", getRequestTag(), buildingParams(),
                                CommonUtils.getRequestHeaders(), new AddPlanListener(this));
                    }
                }
                break;
            case R.id.txtCall:
                // ACTION_DIAL opens the dialer with the number filled in and places no call. An
                // empty or missing phone gets a tip instead.
                if (StringUtil.isNotEmpty(buildingDetailInfo.getPhone())) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + buildingDetailInfo.getPhone())));
                } else {
                    showTip(R.string.hint_no_phone_building);
                }
                break;
            case R.id.txtRecommend:
                Bundle extras = new Bundle();
                // The whole detail object is passed as a Serializable, keyed by its simple class
                // name.
                extras.putSerializable(BuildingDetailInfo.class.getSimpleName(), buildingDetailInfo);
                CommonUtils.startActivityWithExtras(activity, RecommendBuildingsActivity.class, false, extras);
                break;
        }
    }

    private boolean isLoggedIn() {
        // Null request headers count as logged out: the login alert is shown and false is
        // returned.
        if (CommonUtils.getRequestHeaders() == null) {
            getAlertWidget().showUnloginAlert();
            return false;
        }
        return true;
    }

    private Map<String, String> buildingParams() {
        // A new map is made on each call, holding buildingId only.
        Map<String, String> params = new HashMap<String, String>();
        params.put("buildingId", buildingId);
        return params;
    }

    /**
     * A short note that closes by itself or on a tap.
     */
    private void showTip(int resId) {
        TextView tip = new TextView(activity);
        // 20 dp is turned into pixels for the current screen, so a density of 2.0 gives 40 px on
        // every side.
        int padding = DensityUtil.dip2px(20);
        tip.setPadding(padding, padding, padding, padding);
        tip.setText(resId);
        tip.setOnClickListener(new DialogDismissClickListener(this));
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(tip);
        dialog.show();
        // Posted on contentView to run 1500 ms later. A tap on the text can close the dialog
        // sooner.
        contentView.postDelayed(new DialogDismissRunnable(this), 1500);
    }

    /**
     * Full-screen preview of the house-type pictures, starting at the tapped one.
     */
    public void showHouseTypeImage(int position) {
        // One path per house type, in list order, so position picks the same item as in the grid.
        List<String> images = new ArrayList<String>();
        for (HouseType houseType : buildingDetailInfo.getHouseTypeList()) {
            images.add(houseType.getImgPath());
        }
        // The popup is shown at the window's top-left corner, with no gravity. Its dismiss
        // listener and a tap on its content both lead back here.
        popupWindow = new ImagePreviewPopup(activity, images, position);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));
        popupWindow.getContentView().setOnClickListener(new PopupDismissClickListener(this));
        popupWindow.showAtLocation(contentView, Gravity.NO_GRAVITY, 0, 0);
    }

    void onPopupDismissed() {
        // Dropping the reference means a later preview always builds a new popup.
        popupWindow = null;
    }

    @Override
    public String getRequestTag() {
        // Every request from this screen carries this tag, so they can be cancelled together.
        return BuildingDetailInfoActivity.class.getSimpleName();
    }
}
