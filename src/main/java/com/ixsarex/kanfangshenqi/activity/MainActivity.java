/*
 * Hosts the app's main tabbed screen: it shows one tab fragment at a time by adding, showing and
 * hiding fragments, and it keeps the unplanned-count badge up to date. Plans are fetched two ways:
 * requestPlans queues a PlansRequest built from UserSettings, and loadPlans does a GET that uses
 * the current request headers. EventBus events for login, session invalidation and unplanned
 * counts drive the reloads; registration happens in onCreate and ends in onDestroy. The static
 * instance is set during onCreate and cleared in onDestroy. Leaving the app takes two back presses
 * within 2000 ms.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.TagAliasCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixsarex.kanfangshenqi.BaseFragmentActivity;
import com.ixsarex.kanfangshenqi.BaseFragment;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.app.ActivityStack;
import com.ixsarex.kanfangshenqi.fragment.DiscoveryFragment;
import com.ixsarex.kanfangshenqi.fragment.MapListFragment;
import com.ixsarex.kanfangshenqi.fragment.MyFragment;
import com.ixsarex.kanfangshenqi.fragment.PlansFragment;
import com.ixsarex.kanfangshenqi.model.Invalidation;
import com.ixsarex.kanfangshenqi.model.UnPlan;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.request.PlansRequest;
import com.ixsarex.kanfangshenqi.response.LoginResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.RequestQueueHelper;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.ToastUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;
import com.ixsarex.kanfangshenqi.view.FilterPopupWindow;
import com.ixsarex.kanfangshenqi.view.NestRadioGroup;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;

/**
 * Serves as the Volley error listener for the PlansRequest built in requestPlans, so failed plan
 * requests end in onErrorResponse.
 */
public class MainActivity extends BaseFragmentActivity implements Response.ErrorListener {
    private FilterPopupWindow popupWindow;

    @ViewInject(R.id.radioGroup)
    private NestRadioGroup tabGroup;
    @ViewInject(R.id.txtUnPlan)
    private TextView unPlanText;
    @ViewInject(R.id.cutLine)
    private View cutLine;
    /**
     * Static handle to the live activity, set in onCreate and set back to null in onDestroy;
     * onStart and showPopup read it.
     */
    public static MainActivity instance;
    /**
     * Tracked only by switchFragment and null until the first switch; onBackPressed asks it
     * whether a back press may count toward exiting.
     */
    public BaseFragment currentFragment;
    public MapListFragment findHouseFragment;
    DiscoveryFragment discoveryFragment;
    MyFragment myFragment;
    public PlansFragment planFragment;
    /**
     * True after the first back press until MainResetFlagTask runs; a back press while it is true
     * leaves the activity.
     */
    boolean exitPending = false;
    /**
     * Cancelled in onDestroy; per java.util.Timer, a cancelled timer rejects any further schedule
     * call.
     */
    private Timer exitTimer = new Timer();
    final TagAliasCallback aliasCallback = new MainAliasCallback(this);
    final TagAliasCallback tagCallback = new MainTagsCallback(this);

    /**
     * When there are no request headers, no request is sent: the plans screen is flagged to
     * refresh and the given fragment, if any, redraws its state. Otherwise the GET goes out, and
     * the fragment and showLoading flag travel with the listener so it can update that fragment
     * and undo the loading view.
     */
    public final void loadPlans(PlansFragment fragment, boolean showLoading) {
        if (CommonUtils.getRequestHeaders() == null) {
            PlansFragment.needsRefresh = true;
            if (fragment != null)
                fragment.refreshState();
            return;
        }

        if (showLoading) {
            showLoading();
        }

        HttpRequest.get(this, "https://app.househunter.example/hhApp/app/v1/plans", getRequestTag(), null, CommonUtils.getRequestHeaders(),
                new MainPlansRequestListener(this, fragment, showLoading), false, false);
    }

    /**
     * Receives the messages from sendHandlerMessage, which carry the token string as the message
     * object under code 1001.
     */
    final Handler handler = new MainAliasHandler(this);


    private void sendHandlerMessage(String token) {
        Message msg = handler.obtainMessage(1001, token);
        handler.sendMessage(msg);
    }

    /**
     * Does nothing for null or for the fragment already shown. Any open map popup is dismissed
     * first so it does not stay over the next tab. A fragment is added to R.id.main_fragment only
     * once; later switches just show it and hide the previous one, each step in its own committed
     * transaction.
     */
    public void switchFragment(BaseFragment baseFragment) {
        if (baseFragment != currentFragment && baseFragment != null) {
            if (findHouseFragment != null) {
                if (findHouseFragment.mapFragment != null) {
                    if (findHouseFragment.mapFragment.popupWindow != null) {
                        if (findHouseFragment.mapFragment.popupWindow.isShowing()) {
                            findHouseFragment.mapFragment.popupWindow.dismiss();
                        }
                    }
                }
            }


            if (!baseFragment.isAdded()) {
                getFragmentManager().beginTransaction().add(R.id.main_fragment, baseFragment).commit();
            }

            getFragmentManager().beginTransaction().show(baseFragment).commit();
            if (currentFragment != null) {
                getFragmentManager().beginTransaction().hide(currentFragment).commit();
            }
            currentFragment = baseFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set right after super.onCreate so code that reaches MainActivity.instance during setup
        // finds this activity.
        instance = this;
        this.setTitleVisible(false);
        // Needed for the three @Subscribe handlers below to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        addContentLayout(R.layout.activity_main);
        sendBroadcast(new Intent("com.ixsarex.kanfangshenqi.CRASH_ERROR"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Deliberately keeps no instance state.
    }

    @Override
    public void initData() {
        // Plans are queued first. A newly built UnPlan then goes through the badge rules in
        // onUnPlanEvent. The find-house fragment is created here, shown, and its tab checked
        // before the tab listener is attached.
        requestPlans();
        onUnPlanEvent(new UnPlan());
        findHouseFragment = new MapListFragment();
        switchFragment(findHouseFragment);
        tabGroup.check(R.id.radioBtnFindHouse);
        tabGroup.setOnCheckedChangeListener(new MainTabCheckedListener(this));
    }

    @Override
    public void onControlClick() {

    }

    /**
     * Only true has an effect; false leaves the selected tab as it is.
     */
    public void setCurrentTabToMine(boolean isMine) {
        if (isMine) {
            tabGroup.check(R.id.radioBtnMy);
        }
    }

    /**
     * The tab bar and its cut line always change together; GONE also frees their layout space.
     */
    public void setTabVisible(boolean isVisible) {
        if (isVisible) {
            tabGroup.setVisibility(View.VISIBLE);
            cutLine.setVisibility(View.VISIBLE);
        } else {
            tabGroup.setVisibility(View.GONE);
            cutLine.setVisibility(View.GONE);
        }
    }

    @Override
    public String getRequestTag() {
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Passes the static instance rather than this; both are the same object while the activity
        // is alive.
        CommonUtils.setSoftInputState(MainActivity.instance);
    }

    /**
     * Depends on initData having created findHouseFragment; if it is still null, switchFragment
     * does nothing but the tab is still checked.
     */
    public void initViews() {
        switchFragment(findHouseFragment);
        tabGroup.check(R.id.radioBtnFindHouse);
    }

    /**
     * Each request field comes from UserSettings at call time; failures reach onErrorResponse,
     * which only hides the loading view.
     */
    public void requestPlans() {
        PlansRequest pr = new PlansRequest(new MainPlansResponseListener(this), this);
        pr.setToken(UserSettings.getInstance(this).getUserToken());
        pr.setAppagent(UserSettings.getInstance(this).getUserAppAgent());
        pr.setOsver(UserSettings.getInstance(this).getUserOsVer());
        pr.setTransid(UserSettings.getInstance(this).getUserTransId());
        RequestQueueHelper.add(pr);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        hideLoading();
    }

    /**
     * Built once, from myFragment as it was on the first call; later calls reuse that window. It
     * is placed at offset 0,0 in the window of the tab bar.
     */
    public void showPopup() {
        if (popupWindow == null) {
            popupWindow = new FilterPopupWindow(instance, myFragment);
        }
        popupWindow.showAtLocation(tabGroup, Gravity.NO_GRAVITY, 0, 0);
    }

    @Override
    public void onBackPressed() {

        // While the current fragment reports isNeedLoad, back presses are ignored entirely.
        // Otherwise the first press shows a toast and schedules MainResetFlagTask for 2000 ms
        // later, and a second press before then runs the default back handling.
        if (currentFragment == null || !currentFragment.isNeedLoad()) {
            if (!exitPending) {
                exitPending = true;
                ToastUtils.showToast(this, "再按一次退出应用！");
                MainResetFlagTask resetFlagTask = new MainResetFlagTask(this);
                exitTimer.schedule(resetFlagTask, 2000);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Besides unregistering and cancelling the timer, this clears the whole ActivityStack and
        // drops the static instance.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        exitTimer.cancel();
        ActivityStack.getInstance().clearAll();
        MainActivity.instance = null;
    }

    @Subscribe
    public void onLoginResponseEvent(LoginResponse response) {
        try {
            // Takes the first 35 characters of the token header. Missing headers, a missing token
            // or one shorter than 35 characters throw, and that is swallowed. For example, a
            // 20-character token makes substring fail, no handler message is sent, and the reloads
            // below still run.
            String token = CommonUtils.getRequestHeaders().get("token").substring(0, 35);
            sendHandlerMessage(token);
        } catch (Exception ex) {

        }
        // After login, plans reload with the loading view and the map's building data is requested
        // again if the map fragment exists.
        loadPlans(planFragment, true);
        if (findHouseFragment != null) {
            if (findHouseFragment.mapFragment != null) {
                findHouseFragment.mapFragment.requestHousesAndCache("https://app.househunter.example/hhApp/app/v1/buildings", MapListFragment.requestParams, false);
            }
        }
    }


    @Subscribe
    public void onInvalidationEvent(Invalidation invalidation) {
        // Logging out clears the stored token and the marked plan dates and flags the plans screen
        // for refresh. The plans and mine tabs then redraw as logged out, the badge goes through
        // onUnPlanEvent, and buildings are requested again.
        CommonUtils.clearUserToken();
        if (PlansFragment.markedDates != null)
            PlansFragment.markedDates.clear();
        PlansFragment.needsRefresh = true;
        if (planFragment != null)
            planFragment.refreshState();
        if (myFragment != null)
            myFragment.showLoggedOut();
        onUnPlanEvent(new UnPlan());
        if (findHouseFragment != null) {
            if (findHouseFragment.mapFragment != null) {
                findHouseFragment.mapFragment.requestHousesAndCache("https://app.househunter.example/hhApp/app/v1/buildings", MapListFragment.requestParams, false);
            }
        }
    }


    @Subscribe
    public void onUnPlanEvent(UnPlan unPlan) {
        // The badge shows only when headers exist and the count parses to more than zero. Values
        // over 99 show as 99+. Examples: "5" shows 5, "150" shows 99+, "0" or "-3" hide it, and
        // "abc" hides it through the caught NumberFormatException.
        final String num = unPlan.getUnPlanNum();
        if (StringUtil.isNotEmpty(num) && CommonUtils.getRequestHeaders() != null) {
            try {
                if (Integer.parseInt(num) > 0) {
                    String temp = num;
                    if (Integer.parseInt(num) > 99) {
                        temp = "99+";
                    }
                    unPlanText.setText(temp);
                    unPlanText.setVisibility(View.VISIBLE);
                } else {
                    unPlanText.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                unPlanText.setVisibility(View.GONE);
            }
        } else {
            unPlanText.setVisibility(View.GONE);
        }
    }
}
