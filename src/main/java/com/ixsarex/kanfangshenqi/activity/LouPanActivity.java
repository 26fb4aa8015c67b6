package com.ixsarex.kanfangshenqi.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixsarex.kanfangshenqi.BaseActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.adapter.PlanListAdapter;
import com.ixsarex.kanfangshenqi.model.PlansInfo;
import com.ixsarex.kanfangshenqi.model.PlansModel;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;
import com.ixsarex.kanfangshenqi.view.AlertWidget;
import com.ixsarex.kanfangshenqi.view.SlideView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 看房清单: planned buildings not yet viewed. A row's calendar icon sets the viewing date; a swipe
 * left opens its delete area, which removes the plan.
 */
public class LouPanActivity extends BaseActivity implements View.OnTouchListener {

    @ViewInject(R.id.lViLouPan)
    private ListView listView;

    ArrayList<PlansInfo> pendingPlans = new ArrayList<PlansInfo>();
    List<PlansModel> plansModels;
    PlanListAdapter adapter;
    UserSettings settings;
    /** Second confirmation, for a plan that still holds a red packet. */
    AlertWidget confirmDialog;
    /** First-use tip pointing at the calendar icon. */
    PopupWindow tipsPopup;
    private PlansInfo removingPlan;
    /** The row the gesture began on, which takes the gesture's touches; or null. */
    private SlideView touchedRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_lou_pan);
    }

    @Override
    public void initData() {
        setTitleRes(R.string.title_loupan);
        setLeftTextRes(R.string.txt_plan);
        setEmptyContent(0, R.string.hint_loupan_empty);
        settings = UserSettings.getInstance(activity);
        confirmDialog = new AlertWidget(activity);
        listView.setOnTouchListener(this);
        onRetry();
    }

    /**
     * Hands the list's touches to the row they began on, which slides open its delete area; the
     * row has no left action.
     */
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int position = listView.pointToPosition((int) ev.getX(), (int) ev.getY());
            touchedRow = position == ListView.INVALID_POSITION ? null
                    : ((PlansInfo) listView.getItemAtPosition(position)).getSlideView();
        }
        return touchedRow != null && touchedRow.handleTouch(ev, false, true);
    }

    @Override
    public void onRetry() {
        // The load listener appends, so a reload starts from an empty list.
        pendingPlans.clear();
        showLoading();
        HttpRequest.get(activity, "https://app.househunter.example/hhApp/app/v1/plans", getRequestTag(), null,
                CommonUtils.getRequestHeaders(), new LouPanRequestListener(this), true);
    }

    void refreshList() {
        if (adapter == null) {
            adapter = new PlanListAdapter(pendingPlans, getLayoutInflater(), activity);
            adapter.setSlideListener(new LouPanItemListener(this));
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    void showRemoveDialog(PlansInfo info) {
        AlertWidget widget = getAlertWidget();
        widget.showAlert(null, getString(R.string.alert_remove_plan), null, null,
                new LouPanConfirmCancelClickListener(this, info, widget));
    }

    /**
     * A plan holding a red packet is removed only after a second confirmation.
     */
    void removePlan(PlansInfo info) {
        removingPlan = info;
        try {
            if (Double.parseDouble(info.getScancodePrice()) > 0) {
                confirmDialog.showAlert(null, getString(R.string.alert_remove_red_packet_plan), null, null,
                        new LouPanDialogConfirmClickListener(this));
                return;
            }
        } catch (Exception e) {
            // no amount: nothing would be lost
        }
        confirmRemoval();
    }

    void confirmRemoval() {
        showLoading();
        HttpRequest.post(activity, "https://app.househunter.example/hhApp/app/v1/plan/d/" + removingPlan.getPlanId(),
                getRequestTag(), null, CommonUtils.getRequestHeaders(),
                new LouPanRemovePlanRequestListener(this, removingPlan));
    }

    /**
     * Shows, once, a tip under the first row's calendar icon (screen position x, y, height h).
     */
    public void showCalendarTips(int y, int x, int height) {
        if (!"0".equals(settings.getFirstLoupanData())) {
            return;
        }
        View tipView = getLayoutInflater().inflate(R.layout.popup_loupan_tips, null);
        tipView.setOnClickListener(new LouPanDismissDialogClickListener(this));
        tipView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        tipsPopup = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tipsPopup.setOutsideTouchable(true);
        tipsPopup.setOnDismissListener(new LouPanDismissListener(this));
        // Right edge under the (square) icon's right edge.
        int left = Math.max(0, x + height - tipView.getMeasuredWidth());
        tipsPopup.showAtLocation(listView, Gravity.TOP | Gravity.LEFT, left, y + height);
    }

    @Override
    public String getRequestTag() {
        return LouPanActivity.class.getSimpleName();
    }
}
