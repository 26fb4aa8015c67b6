/*
 * Hosts three switchable feed tabs (ask, interest, remind) inside a sticky layout, showing one
 * fragment at a time in a single frame and sliding an arrow under the selected tab. initData picks
 * the starting tab from the forward type of a Discovery extra and falls back to the ask tab.
 * onClickEvent handles tab switches, leaving the screen and publishing. Publishing and the
 * interest and remind tabs need request headers from CommonUtils; without them a login alert is
 * shown instead. The public statics instance and publishCallback are set while the activity lives
 * and are cleared in onDestroy.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.photo.activity.PublishActivity;
import com.ixsarex.kanfangshenqi.BaseFragmentActivity;
import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.feed.CircleFragment;
import com.ixsarex.kanfangshenqi.feed.InterestFragment;
import com.ixsarex.kanfangshenqi.feed.RemindFragment;
import com.ixsarex.kanfangshenqi.fragment.DiscoveryFragment;
import com.ixsarex.kanfangshenqi.model.Discovery;
import com.ixsarex.kanfangshenqi.SupportBaseFragment;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.DensityUtil2;
import com.ixsarex.kanfangshenqi.util.ImageLoader2;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;
import com.ixsarex.kanfangshenqi.view.CircleImageViewWithBorder;
import com.ixsarex.kanfangshenqi.view.OnGiveUpTouchEventListener;
import com.ixsarex.kanfangshenqi.view.StickyLayout;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 发现
 *
 */
public class SeeHouseCircleActivity extends BaseFragmentActivity implements OnGiveUpTouchEventListener {
	/**
	 * Set in onCreate and nulled in onDestroy; onStart passes it to setSoftInputState.
	 */
	public static SeeHouseCircleActivity instance;
	@ViewInject(R.id.stickyLayout)
	public StickyLayout stickyLayout;
	@ViewInject(R.id.lltAsk)
	private LinearLayout askLayout;
	@ViewInject(R.id.lltInterest)
	private LinearLayout interestLayout;
	@ViewInject(R.id.lltRemind)
	private LinearLayout remindLayout;
	@ViewInject(R.id.btnPublish)
	private TextView publishButton;
	 @ViewInject(R.id.imgHead)
	private CircleImageViewWithBorder headImage;
	@ViewInject(R.id.txtNickname)
	private TextView nicknameText;

	@ViewInject(R.id.txtAskNum)
	private TextView askNumText;
	@ViewInject(R.id.txtInterestNum)
	private TextView interestNumText;
	@ViewInject(R.id.txtRemindNum)
	private TextView remindNumText;
	@ViewInject(R.id.imgArrow)
	ImageView arrowImage;

	/**
	 * Fragment shown by the last completed tab switch; it stays null until initData's first
	 * successful switch, and shouldGiveUpTouchEvent and onBackPressed dereference it.
	 */
	private SupportBaseFragment currentFragment;
	/**
	 * Copied into publishCallback only when a logged-in user taps publish.
	 */
	private DismissCallback callback = new SeeHouseCircleRefreshCallback(this);
	/**
	 * Static slot for the refresh callback; filled just before PublishActivity starts and emptied
	 * in onDestroy.
	 */
	public static DismissCallback publishCallback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleVisible(false);
		instance = this;
		addContentLayout(R.layout.activity_see_house_circle_new);

	};

	@Event(value={R.id.rltSubLeft, R.id.lltAsk,R.id.lltInterest,R.id.lltRemind,R.id.btnPublish})
	private void onClickEvent(View view){
		if(view.getId() == R.id.rltSubLeft){
			finish();
		}else if(view.getId()==R.id.btnPublish){
			// Null request headers are treated as "not logged in" here and in the tab branches
			// below.
			if(CommonUtils.getRequestHeaders()==null){
				getLoginAlertWidget().showUnloginAlert();
				return;
			}

			// Stored before the publish screen starts, so the callback is already in place while
			// that screen runs; it stays set until onDestroy.
			publishCallback = callback;

			CommonUtils.startActivity(activity, PublishActivity.class);
		
			return;
		}else{
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			// All added fragments are hidden first so that, after commit, only the chosen tab's
			// fragment is visible.
			hideFragments(fragmentTransaction);
			switch (view.getId()) {
			case  R.id.lltAsk:
				publishButton.setEnabled(true);
				// Fragments are created on first use and kept; the isAdded check stops the same
				// fragment being added to the frame twice.
				if(askFragment == null){
					askFragment = new CircleFragment();
				}
				if(!askFragment.isAdded()){
					fragmentTransaction.add(R.id.frame, askFragment);
				}
				fragmentTransaction.show(askFragment);
				currentFragment = askFragment;
				// The arrow target is the centre of the first third minus 10dp; on a 1080px screen
				// where dip2px returns 30 this is 1080/6 - 30 = 150.
				moveArrow(CommonUtils.getScreenWidth(activity) / 6 - DensityUtil2.dip2px(activity, 10.0F));
				break;
			case R.id.lltInterest:
				// Publishing is allowed only while the ask tab is selected.
				publishButton.setEnabled(false);
				 // Returning here skips commit, so the pending hides never apply and the previous
				 // tab stays visible.
				 if (CommonUtils.getRequestHeaders() == null) {
						getLoginAlertWidget().showUnloginAlert();
						return;
					}
				if(interestFragment == null){
					interestFragment = new InterestFragment();
				}
				if(!interestFragment.isAdded()){
					fragmentTransaction.add(R.id.frame, interestFragment);
				}
				fragmentTransaction.show(interestFragment);
				currentFragment = interestFragment;
				// Centre of the screen minus 10dp; with the same numbers, 540 - 30 = 510.
				moveArrow(CommonUtils.getScreenWidth(activity) / 2 - DensityUtil2.dip2px(activity, 10.0F));
				break;
			case R.id.lltRemind:
				publishButton.setEnabled(false);
				 if (CommonUtils.getRequestHeaders() == null) {
						getLoginAlertWidget().showUnloginAlert();
						return;
					}
				if(remindFragment == null){
					remindFragment = new RemindFragment();
				}
				if(!remindFragment.isAdded()){
					fragmentTransaction.add(R.id.frame, remindFragment);
				}
				fragmentTransaction.show(remindFragment);
				currentFragment = remindFragment;
				// Integer division runs first, so this is (width/6)*5; with the same numbers,
				// 180*5 - 30 = 870.
				moveArrow(CommonUtils.getScreenWidth(activity) / 6*5 - DensityUtil2.dip2px(activity, 10.0F));
				break;
			default:
				break;
			}
			fragmentTransaction.commit();
		}
	}

	/**
	 * A null or empty count leaves the current text on that tab unchanged, so callers can update
	 * one count without touching the other two.
	 */
	public void updateCounts(String askCount,
			String interestCount,String remindCount){
		if(StringUtil.isNotEmpty(askCount)){
			TextViewUtils.setTextSafe(askNumText, askCount);
		}
		if(StringUtil.isNotEmpty(interestCount)){
			TextViewUtils.setTextSafe(interestNumText, interestCount);
		}
		if(StringUtil.isNotEmpty(remindCount)){
			TextViewUtils.setTextSafe(remindNumText, remindCount);
		}
	}
	/**
	 * ask
	 */
	SupportBaseFragment askFragment;
	/**
	 * interest
	 */
	private SupportBaseFragment interestFragment;
	/**
	 * remind
	 */
	private SupportBaseFragment remindFragment;

	@Override
	public boolean shouldGiveUpTouchEvent(MotionEvent event) {
		// The layout is told to give up the touch event whenever the current fragment reports that
		// it is not lazy-loaded.
		return !currentFragment.isLazyLoad();
	}

	@Override
	public void onControlClick() {
		
	}

	@Override
	public String getRequestTag() {
		return SeeHouseCircleActivity.class.getSimpleName();
	}

	@Override
	public void initData() {
	
		stickyLayout.setOnGiveUpTouchEventListener(this);
		initViews();
		 // Starts the arrow under the ask tab, so the first moveArrow call animates from there.
		 arrowImage.setX(CommonUtils.getScreenWidth(activity) / 6 - DensityUtil2.dip2px(activity, 10.0F));//点击不同按钮，箭头的位置不一样
		Discovery discovery = (Discovery) getIntent().getSerializableExtra(Discovery.class.getSimpleName());
		// A missing extra or an empty forward type goes straight to the ask tab.
		if(discovery == null||!StringUtil.isNotEmpty(discovery.getForwardType())){
			onClickEvent(askLayout);//默认跳到“看房问询”
			return;
		}
		if("0".equals(discovery.getForwardType())){
			onClickEvent(askLayout);//跳到“看房问询”
		}else if("1".equals(discovery.getForwardType())){
			onClickEvent(interestLayout);//跳到“我的关注”
		}else if("2".equals(discovery.getForwardType())){
			onClickEvent(remindLayout);//跳到“提醒”
		}
		// An unknown forward type, or an interest or remind switch that returned early, leaves
		// currentFragment null, and this check catches that.
		if(currentFragment == null){
			onClickEvent(askLayout);//未登录或未知类型时默认跳到“看房问询”
		}
	}
	

	public void initViews(){
		UserSettings userSettings = UserSettings.getInstance(this);
		ImageLoader2.getInstance().displayImage(headImage, userSettings.getUserPic());
		// Without request headers the stored nickname is not shown, even though the stored picture
		// is still loaded.
		if (CommonUtils.getRequestHeaders() != null) {
			String nickname = userSettings.getUserNickname();
			TextViewUtils.setTextSafe(nicknameText, nickname);
		}else{
			TextViewUtils.setTextSafe(nicknameText, "未登录");
		}

	}

	/**
	 * 用于在取消关注后，更新我的关注UI
	 */
	public void decreaseInterestCount(){
		// Parses the trimmed count and lowers it by one only when it is above zero, so "3" becomes
		// "2" and "0" stays "0"; text that is not an integer makes parseInt throw
		// NumberFormatException.
		if(StringUtil.isNotEmpty(interestNumText.getText().toString().trim()) && Integer.parseInt(interestNumText.getText().toString().trim())>0){
			TextViewUtils.setTextSafe(interestNumText, String.valueOf(Integer.parseInt(interestNumText.getText().toString().trim())-1));
		}
	}
	/**
	 * 隐藏fragment
	 *
	 * @param fragmentTransaction
	 */
	private void hideFragments(FragmentTransaction fragmentTransaction) {
		// Only fragments that exist and are added are hidden; fragments not yet created are
		// skipped.
		if (askFragment != null && askFragment.isAdded()) {
			fragmentTransaction.hide(askFragment);
		}
		if (interestFragment != null && interestFragment.isAdded()) {
			fragmentTransaction.hide(interestFragment);
		}
		if (remindFragment != null && remindFragment.isAdded()) {
			fragmentTransaction.hide(remindFragment);
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen only when the current fragment does not need loading; otherwise
		// the press does nothing.
		if(!currentFragment.isNeedLoad()){
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		instance = null;
		if (DiscoveryFragment.currentNewLayout != null) {
			DiscoveryFragment.currentNewLayout.setVisibility(View.GONE);
		}
		// Records the current time in whole seconds, as a string.
		CommonUtils.setRemindRequestTime(String.valueOf(System.currentTimeMillis() / 1000));
		publishCallback = null;
		super.onDestroy();
	}

	private void moveArrow(int width){
		// Animates translationX from the arrow's current x to the target over 300 ms; the listener
		// receives the same target value.
		ObjectAnimator oa = ObjectAnimator.ofFloat(arrowImage, "translationX", new float[]{arrowImage.getX(), width}).setDuration(300);
		 oa.addListener(new SeeHouseCircleAnimationListener(this, width));
		 oa.start();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Uses the static instance, which onCreate set to this activity.
		CommonUtils.setSoftInputState(SeeHouseCircleActivity.instance);
	}
}
