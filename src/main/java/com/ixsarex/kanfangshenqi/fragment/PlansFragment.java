/*
 * Drives the plans tab: a collapsible month calendar, a list button whose drawable tracks
 * unplanned items, and a first-visit guide popup. loadData sets the background and button, then
 * asks MainActivity to load plans. loadPlans sends a PlansRequest whose success goes to
 * PlanResponseListener and whose failure only hides loading. The static markedDates list is pushed
 * to the calendar in initCalendar, refreshState and onStart. refreshState uses the user token and
 * the static needsRefresh flag to choose between the calendar and a placeholder with a plans
 * button. EventBus registration lasts from onCreate to onDestroy.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ixsarex.kanfangshenqi.BaseFragment;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.activity.LouPanActivity;
import com.ixsarex.kanfangshenqi.activity.MainActivity;
import com.ixsarex.kanfangshenqi.app.XWApplication;
import com.ixsarex.kanfangshenqi.calendar.CollapseCalendarView;
import com.ixsarex.kanfangshenqi.calendar.manager.CalendarManager;
import com.ixsarex.kanfangshenqi.calendar.manager.CalendarMode;
import com.ixsarex.kanfangshenqi.model.PlansInfo;
import com.ixsarex.kanfangshenqi.model.UnPlan;
import com.ixsarex.kanfangshenqi.request.PlansRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.DensityUtil2;
import com.ixsarex.kanfangshenqi.util.RequestQueueHelper;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.StringUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class PlansFragment extends BaseFragment implements ErrorListener {

    private CalendarManager calendarManager;
    @ViewInject(R.id.lltCalendar)
    private LinearLayout calendarLayout;
    @ViewInject(R.id.tv_data)
    private TextView dateText;
    @ViewInject(R.id.iv_jihua_Right)
    private ImageView listButton;
    @ViewInject(R.id.plans_button)
    private TextView plansButton;
    @ViewInject(R.id.null_show_iv)
    private ImageView nullShowImage;
    /**
     * Package-private so CalendarTitleListener can write the calendar manager's title into it.
     */
    @ViewInject(R.id.iv_jihua_rili_content)
    TextView calendarTitleText;
    @ViewInject(R.id.handle_gridview)
    ListView planListView;

    ArrayList<PlansInfo> unfinishedPlans = new ArrayList<>();
    ArrayList<PlansInfo> plans = new ArrayList<>();
    ArrayList<PlansInfo> filteredPlans = new ArrayList<>();
    CollapseCalendarView calendarView;
    /**
     * Static, so every instance and any other class share the dates handed to the calendar view.
     */
    public static List<String> markedDates = new ArrayList<>();
    /**
     * Starts true, which keeps refreshState showing the placeholder until something else clears
     * it.
     */
    public static boolean needsRefresh = true;
    LayoutInflater inflater;
    PopupWindow popupWindow;
    @ViewInject(R.id.toastText)
    TextView toastTextView;

    private boolean expanded = false;
    private View popupView;

    /**
     * 加载计划数据
     */
    void loadPlans(final LocalDate date) {
        // The fragment itself is the Volley error listener, so a failed request only reaches
        // onErrorResponse.
        PlansRequest plansRequest = new PlansRequest(new PlanResponseListener(this, date), this);
        // Every header value is read from UserSettings at send time, so a token changed after
        // login is picked up on the next load.
        plansRequest.setToken(UserSettings.getInstance(activity).getUserToken());
        plansRequest.setAppagent(UserSettings.getInstance(activity).getUserAppAgent());
        plansRequest.setOsver(UserSettings.getInstance(activity).getUserOsVer());
        plansRequest.setTransid(UserSettings.getInstance(activity).getUserTransId());


        RequestQueueHelper.addRequest(plansRequest);
        // Loading is shown after the request is queued; only the error path shown here hides it.
        showLoading();
    }

    /**
     * 初始化日历
     */
    private void initCalendar() {
        calendarView = (CollapseCalendarView) rootView.findViewById(R.id.calendar);
        // The selectable range is 100 months either side of today, so opening the tab in June lets
        // the user page back to February eight years earlier.
        calendarManager = new CalendarManager(LocalDate.now(), CalendarMode.MONTH, LocalDate.now().minusMonths(100), LocalDate.now().plusMonths(100));
        calendarManager.setTitleCallback(new CalendarTitleListener(this));
        calendarView.setDateSelectListener(new PlanDateListener(this));
        calendarView.setTitleClickListener(new PlanTodayListener(this));
        // expanded is never changed in this class, so the calendar always starts collapsed.
        calendarView.setExpanded(expanded);
        calendarView.setArrayData(markedDates);
        calendarView.init();
        calendarView.setCalendarManager(calendarManager);
    }

    public void showDay(int day) {
        // A day of 5 is shown as "5日".
        dateText.setText(day + "日");
    }

    private void refreshBackground() {
        // "HH" yields the 24-hour hour, so 17:59 gives 17 and the day drawable, while 18:00
        // through 23:59 give jihua_bg.
        String time = new SimpleDateFormat("HH").format(new Date());
        int hour = Integer.parseInt(time);
        if (hour > 17) {
            nullShowImage.setBackgroundResource(R.drawable.jihua_bg);
        } else {
            nullShowImage.setBackgroundResource(R.drawable.jihua_day_bg);
        }
    }

    /**
     * xUtils binds these five view ids to this private method; any id added to the switch must
     * also be listed here.
     */
    @Event({R.id.iv_jihua_Right, R.id.iv_jihua_rili_left, R.id.iv_jihua_rili_right, R.id.rrreee, R.id.plans_button})
    private void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.rrreee:
                // Resets the calendar manager and collapses the view.
                calendarManager.reset();
                calendarView.collapse();
                break;
            case R.id.plans_button:
                // Null request headers are treated as logged out. Otherwise the activity is cast
                // to MainActivity, so another host would throw ClassCastException.
                if (CommonUtils.getRequestHeaders() == null) {
                    getAlertWidget().showUnloginAlert();
                } else {
                    ((MainActivity) this.activity).initViews();
                }
                break;
            case R.id.iv_jihua_Right:
                // 列表
                CommonUtils.startActivityWithExtras(getActivity(), LouPanActivity.class, false, null);
                break;
            case R.id.iv_jihua_rili_left:
                calendarView.previousMonth();
                break;
            case R.id.iv_jihua_rili_right:
                calendarView.nextMonth();
                break;
        }
    }


    @Override
    public void loadData() {
        refreshBackground();
        inflater = LayoutInflater.from(activity);
        // Runs the unplanned-items handler with a fresh UnPlan, so the list button gets a drawable
        // before any event arrives.
        onUnPlanEvent(new UnPlan());

        int[] pos = new int[2];
        listButton.getLocationOnScreen(pos);
        // The plans reply fills these views, so the first request waits for them.
        ((MainActivity) activity).loadPlans(this, true);
    }

    @Override
    public void onRetry() {
        PlansFragment.class.getSimpleName();
    }

    @Override
    public boolean isNeedLoad() {
        return false;
    }

    /**
     * Receives UnPlan events posted on the default EventBus while registered between onCreate and
     * onDestroy.
     */
    @Subscribe
    public void onUnPlanEvent(UnPlan plan) {
        if (StringUtil.isNotEmpty(plan.getUnPlanNum())) {
            try {
                // For example, "3" shows the unread button. "0" or "-1" shows the plain one, and a
                // non-numeric value such as "x" throws and also falls back to the plain button.
                int hasUnplan = Integer.parseInt(plan.getUnPlanNum());
                if (hasUnplan > 0) {
                    listButton.setBackgroundResource(R.drawable.nav_list_button_unread);
                } else {
                    listButton.setBackgroundResource(R.drawable.nav_list_button);
                }
            } catch (Exception e) {
                listButton.setBackgroundResource(R.drawable.nav_list_button);
            }
        } else {
            listButton.setBackgroundResource(R.drawable.nav_list_button);
        }
    }

    @Override
    public String getRequestTag() {
        // Returns "PlansFragment".
        return PlansFragment.class.getSimpleName();
    }

    public void showCalendar() {
        // The calendar is built once, on first show; later calls only make its layout visible.
        if (calendarView == null) {
            initCalendar();
        }
        if (calendarLayout != null) {
            calendarLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hands the calendar the current markedDates. Plan content is shown only when a token exists
     * and needsRefresh is false. Otherwise the calendar is hidden and the placeholder image and
     * plans button are shown.
     */
    public void refreshState() {
        if (calendarView != null) {
            // Pushing the shared dates again lets marks changed elsewhere reach an existing
            // calendar.
            calendarView.setArrayData(markedDates);
            calendarView.setCalendarManager(calendarManager);
        }
        String token = UserSettings.getInstance().getUserToken();
        if (nullShowImage != null && plansButton != null) {
            // The user counts as logged in when the token is not blank.
            if (!StringUtils.isBlank(token) && !PlansFragment.needsRefresh) {
                nullShowImage.setVisibility(View.GONE);
                plansButton.setVisibility(View.GONE);
                // 首次进计划页弹出弹窗
                if ("0".equals(UserSettings.getInstance().getFirstJihuaData()) && isVisible() &&
                        MainActivity.instance != null && MainActivity.instance.currentFragment != null && MainActivity.instance.currentFragment == MainActivity.instance.planFragment) {
                    // The guide popup shows only while the first-visit flag is "0", this fragment
                    // is visible and it is MainActivity's current plan fragment. Setting the flag
                    // to "1" afterwards keeps it from showing again.
                    showPopup();
                    UserSettings.getInstance().setFirstJihuaData("1");
                }
            } else {
                // Unlike the branch above, this line does not check calendarLayout for null.
                calendarLayout.setVisibility(View.GONE);
                refreshBackground();
                nullShowImage.setVisibility(View.VISIBLE);
                plansButton.setVisibility(View.VISIBLE);
            }
        }
    }

    ///////////////////// 首次进入页面弹窗相关 /////////////////////////////////////
    private void showPopup() {
        // The popup and its view are built on first use and reused afterwards; inflater must
        // already be set by loadData.
        if (popupWindow == null) {
            popupView = inflater.inflate(R.layout.popuwindow_course_setjourney, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            // 改top_view高度
            ImageView topImageView = (ImageView) popupView.findViewById(R.id.imgTop);
            ViewGroup.LayoutParams topParams = topImageView.getLayoutParams();
            // The top image height is 5.5 dp converted by DensityUtil2 plus the status bar height.
            topParams.height = DensityUtil2.dip2px(XWApplication.getInstance(), 5.5f) + CommonUtils.getStatusBarHeight();
            topImageView.setLayoutParams(topParams);

            // A click anywhere on the full-screen popup view goes to PlanCloseListener.
            popupView.setOnClickListener(new PlanCloseListener(this));
        }
        // ARGB 0x00000000 is fully transparent, so the window adds no background over the guide
        // layout.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        // Outside touches and focus are enabled on each show, not only when the window is created.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Full-screen, anchored to the top of rootView with no offset.
        popupWindow.showAtLocation(rootView, Gravity.TOP, 0, 0);
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered before the content view is set, so UnPlan events can arrive from creation
        // onward.
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_jihua);
    }

    @Override
    public void onDestroy() {
        try {
            // Any exception from unregistering is ignored, so super.onDestroy always runs.
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        // A failed plans request only hides the loading state; the views are not changed.
        hideLoading();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before initCalendar has run there is no calendar, so a start before the first
        // showCalendar skips this step.
        if (calendarView != null) {
            calendarView.setArrayData(markedDates);
            calendarView.setCalendarManager(calendarManager);
        }
    }

}
