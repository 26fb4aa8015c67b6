/*
 * Shows the signed-in user's avatar, nickname and sex icon, or a logged-out placeholder, and sends
 * taps on its rows to other activities; most of those first require non-null request headers from
 * CommonUtils. loadData fills the views from the UserSettings singleton. It runs again on every
 * LoginResponse posted to EventBus, which the fragment registers for in onCreate and unregisters
 * from in onDestroy. A bottom share popup is built lazily and is dismissed by ShareDismissListener
 * or by isNeedLoad. The static instance field points at the live fragment between onCreate and
 * onDestroy.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.BaseFragment;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.activity.AchievementActivity;
import com.ixsarex.kanfangshenqi.activity.CashRedPacketActivity;
import com.ixsarex.kanfangshenqi.activity.LoginActivity;
import com.ixsarex.kanfangshenqi.activity.MainActivity;
import com.ixsarex.kanfangshenqi.activity.MyQRActivity;
import com.ixsarex.kanfangshenqi.activity.NotifyActivity;
import com.ixsarex.kanfangshenqi.activity.PublishGiftActivity;
import com.ixsarex.kanfangshenqi.activity.SettingActivity;
import com.ixsarex.kanfangshenqi.activity.SuggestionFeedbackActivity;
import com.ixsarex.kanfangshenqi.activity.UserInfoActivity;
import com.ixsarex.kanfangshenqi.adapter.ShareAdapter;
import com.ixsarex.kanfangshenqi.response.LoginResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.PreferencesHelper;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;
import com.ixsarex.kanfangshenqi.view.CircleImageViewWithBorder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class MyFragment extends BaseFragment {


    /**
     * The avatar, nickname and sex views are package-visible so LoginRefreshRunnable can update
     * them directly.
     */
    @ViewInject(R.id.photo)
    CircleImageViewWithBorder photoView;

    @ViewInject(R.id.txtNickname)
    TextView nicknameView;

    @ViewInject(R.id.imgSex)
    ImageView sexImage;

    /**
     * 显示名字的布局
     */
    @ViewInject(R.id.ll_name)
    private LinearLayout nameLayout;

    /**
     * 显示二维码的布局
     */
    @ViewInject(R.id.iv_qr_code)
    private View qrCodeView;


    /**
     * 显示登录的布局
     */
    @ViewInject(R.id.txtLogout)
    private TextView logoutView;

    /**
     * Assigned in loadData; onHiddenChanged and LoginRefreshRunnable read it, so both depend on
     * loadData having run first.
     */
    UserSettings userInfo;

    /**
     * Created on the first showSharePopup call and reused afterwards; ShareDismissListener and
     * isNeedLoad both dismiss it.
     */
    PopupWindow sharePopup;
    private View shareView;
    private GridView shareGrid;

    /**
     * 显示分享框
     */
    private void showSharePopup() {

        // The content view, grid, adapter and six share labels are built only once. Every call,
        // first or not, replays the grid's show animation and shows the existing window at the
        // bottom of rootView.
        if (sharePopup == null) {
            shareView = LayoutInflater.from(activity).inflate(R.layout.pop_share, null);
            shareGrid = (GridView) shareView.findViewById(R.id.gridViewShare);

            // The order of these labels fixes the order of cells that ShareAdapter receives.
            List<String> datas = new ArrayList();
            datas.add(getString(R.string.txt_wx_friend));
            datas.add(getString(R.string.txt_circle_friend));
            datas.add(getString(R.string.txt_sms));
            datas.add(getString(R.string.txt_qq_friend));
            datas.add(getString(R.string.txt_qq_space));
            datas.add(getString(R.string.txt_xin_lang));

            //创建弹窗
            sharePopup = new PopupWindow(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            sharePopup.setContentView(shareView);//设置弹窗布局
            sharePopup.setBackgroundDrawable(new BitmapDrawable());//设置默认背景色


            //设置弹窗适配器
            ShareAdapter adapter = new ShareAdapter(activity, datas, sharePopup);
            shareGrid.setAdapter(adapter);

            //添加触摸事件
            shareView.setOnTouchListener(new ShareDismissListener(this));


        }

        // 加载popupWindow的显示动画
        shareGrid.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.pop_share_show_anim));
        //在底部显示
        sharePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * xUtils binds every listed id to this handler. A null result from getRequestHeaders is
     * treated as logged out.
     */
    @Event({R.id.txtLogout, R.id.photo, R.id.txtAchievement, R.id.lltQR, R.id.rltRedPacket, R.id.rltPublishGift, R.id.suggestionFeedback, R.id.rltShare, R.id.rltNotify,
            R.id.rltSetting})
    private void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.photo:
                // Tapping the avatar while logged out opens LoginActivity with un_login set, using
                // MainActivity.instance as context, instead of showing the unlogin alert.
                if (CommonUtils.getRequestHeaders() == null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("un_login", true);
                    CommonUtils.startActivityWithExtras(MainActivity.instance, LoginActivity.class, false, bundle);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(getActivity(), UserInfoActivity.class);
                // The reply comes back as request code 12 in onActivityResult, which only reacts
                // to result code 1.
                startActivityForResult(intent, 12);
                break;

            // The logged-out text opens LoginActivity with the same un_login flag and does no
            // header check.
            case R.id.txtLogout:
                Bundle bundle = new Bundle();
                bundle.putBoolean("un_login", true);
                CommonUtils.startActivityWithExtras(getActivity(), LoginActivity.class, false, bundle);
                break;

            case R.id.txtAchievement:
                // The achievement, QR, red packet, publish gift, feedback and notify rows share
                // this guard: without headers the unlogin alert is shown and nothing opens.
                if (CommonUtils.getRequestHeaders() == null) {
                    getAlertWidget().showUnloginAlert();
                    return;
                }

                CommonUtils.startActivity(activity, AchievementActivity.class);
                break;

            case R.id.lltQR:
                if (CommonUtils.getRequestHeaders() == null) {
                    getAlertWidget().showUnloginAlert();
                    return;
                }

                CommonUtils.startActivity(activity, MyQRActivity.class);
                break;

            case R.id.rltRedPacket:
                if (CommonUtils.getRequestHeaders() == null) {
                    getAlertWidget().showUnloginAlert();
                    return;
                }


                // The red packet screen receives the user title string under web_left_title_key.
                Bundle extras = new Bundle();
                extras.putString("web_left_title_key", getString(R.string.user));
                CommonUtils.startActivityWithExtras(activity, CashRedPacketActivity.class, false, extras);

                break;

            case R.id.rltPublishGift:
                if (CommonUtils.getRequestHeaders() == null) {
                    getAlertWidget().showUnloginAlert();
                    return;
                }

                CommonUtils.startActivity(activity, PublishGiftActivity.class);
                break;

            case R.id.suggestionFeedback:
                if (CommonUtils.getRequestHeaders() == null) {
                    getAlertWidget().showUnloginAlert();
                    return;
                }

                CommonUtils.startActivity(activity, SuggestionFeedbackActivity.class);
                break;

            // Share and settings open without any login check.
            case R.id.rltShare:
                showSharePopup();
                break;

            case R.id.rltNotify:
                if (CommonUtils.getRequestHeaders() == null) {
                    getAlertWidget().showUnloginAlert();
                    return;
                }
                CommonUtils.startActivity(activity, NotifyActivity.class);
                break;

            case R.id.rltSetting:
                CommonUtils.startActivity(activity, SettingActivity.class);
                break;
        }
    }


    @Override
    public void loadData() {

        setTitleRes(R.string.user);
        setTitleVisible(true);
        setLeftVisible(false);

        // Re-read on every call, so a login event picks up fresh values.
        userInfo = UserSettings.getInstance(getActivity());

        // The avatar is requested before the token check; in the logged-out branch the placeholder
        // drawable then overrides it.
        ImageLoader2.getInstance().displayImage(photoView, userInfo.getUserPic());

        // A non-empty token selects the logged-in layout. The logged-out branch hides the name row
        // with INVISIBLE, so the row keeps its space.
        if (StringUtil.isNotEmpty(userInfo.getUserToken())) {
            nameLayout.setVisibility(View.VISIBLE);
            logoutView.setVisibility(View.INVISIBLE);

            String nickname = userInfo.getUserNickname();
            // An empty nickname falls back to txt_default_nickname. For example, "" shows the
            // default text, while "abc" shows abc.
            TextViewUtils.setTextSafe(nicknameView, (!StringUtil.isNotEmpty(nickname)) ? getString(R.string.txt_default_nickname) : nickname);

            String sex = userInfo.getUserSex();
            if ("1".equals(sex)) {
                sexImage.setImageResource(R.drawable.man_icon);
            } else if ("0".equals(sex)) {
                sexImage.setImageResource(R.drawable.woman_icon);
            } else {
                // Any sex value other than "1" or "0" uses ic_mars_in_my.
                sexImage.setImageResource(R.drawable.ic_mars_in_my);
            }
        } else {
            nameLayout.setVisibility(View.INVISIBLE);
            logoutView.setVisibility(View.VISIBLE);
            photoView.setImageResource(R.drawable.not_logged_in_headpic);

        }


        // The first-use flag is stored in the user_info preferences. Once it holds "1", this block
        // never shows the popup again.
        PreferencesHelper shared = new PreferencesHelper("user_info");
        // If dataLoaded is false the flag stays unset, so a later loadData call can still show the
        // popup.
        if (dataLoaded && !StringUtil.isNotEmpty(shared.getString("is_first_use_my_fragment"))) {

            //首次进入APP显示提示框
            MainActivity.instance.showPopup();
            shared.putString("is_first_use_my_fragment", "1");

        }

    }

    @Override
    public void onRetry() {

    }

    @Override
    public boolean isNeedLoad() {

        // The method returns true only when it had to close an open share popup, and false
        // otherwise.
        boolean resumeView = false;

        if (sharePopup != null && sharePopup.isShowing()) {
            sharePopup.dismiss();
            resumeView = true;
        }
        return resumeView;
    }

    @Override
    public String getRequestTag() {
        return MyFragment.class.getSimpleName();
    }

    /**
     * 显示登出时固定的头像和文字
     */
    public void showLoggedOut() {
        // nameLayout is nulled in onDestroy, so this check turns calls made after destruction into
        // no-ops.
        if (nameLayout != null) {
            nameLayout.setVisibility(View.INVISIBLE);
            logoutView.setVisibility(View.VISIBLE);
            photoView.setImageResource(R.drawable.not_logged_in_headpic);
        }
    }

    /**
     * 获取二维码显示的布局
     */
    public View getQrCodeView() {
        return qrCodeView;
    }

    /**
     * Set in onCreate and cleared in onDestroy; it is null outside that window.
     */
    public static MyFragment instance;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 triggers a refresh; the runnable is posted through the host
        // activity's runOnUiThread.
        if (resultCode == 1) {

            getActivity().runOnUiThread(new LoginRefreshRunnable(this));


        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration pairs with the unregister in onDestroy; onLoginEvent is the subscriber
        // method.
        EventBus.getDefault().register(this);

        setContentView(R.layout.fragment_wode);
        instance = this;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Exceptions from unregister are ignored so that the rest of the teardown still runs.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception ignored) {
        }

        // View references are dropped here; showLoggedOut relies on nameLayout being null after
        // this point.
        instance = null;
        sexImage = null;
        nicknameView = null;
        photoView = null;
        nameLayout = null;
        logoutView = null;
    }

    @Subscribe
    public void onLoginEvent(LoginResponse event) {
        // Every LoginResponse reruns the whole of loadData, including the first-use popup check.
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads the avatar only when the fragment becomes visible while headers exist, using the
        // userInfo from the last loadData call.
        if (!hidden && CommonUtils.getRequestHeaders() != null) {
            ImageLoader2.getInstance().displayImage(photoView, userInfo.getUserPic());
        }

    }
}
