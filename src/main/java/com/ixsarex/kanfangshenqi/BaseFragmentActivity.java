/*
 * Builds the shared shell for fragment activities: onCreate registers the instance in
 * ActivityStack and installs activity_base, which has a title bar, a content area, an error panel
 * and an empty panel. Subclasses inflate their own layout into the content area through
 * addContentLayout, which needs the shell and so must run after super.onCreate. Once that content
 * has width, InjectLayoutListener runs view injection and then initData. The content and error
 * setters hide each other and dismiss the loading dialog, and onDestroy cancels Volley requests
 * with getRequestTag's tag and removes the instance from the stack.
 */
package com.ixsarex.kanfangshenqi;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.app.ActivityStack;
import com.ixsarex.kanfangshenqi.app.VolleyManager;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.view.AlertWidget;

public abstract class BaseFragmentActivity extends FragmentActivity {

    /**
     * Set to this in onCreate and read by the click and layout listeners; null until onCreate
     * runs.
     */
    public Activity activity;
    private RelativeLayout titleLayout, leftLayout;
    private Button controlButton;
    private TextView rightText, leftText, titleText;
    private ImageButton leftButton;
    private ImageView titleCutLine;
    private RelativeLayout baseLayout, contentLayout, errorLayout, emptyLayout;
    private TextView emptyText;
    private ImageView emptyImage;
    /**
     * Both are created lazily on first use; loadingWidget stays null until showLoading, so the
     * dismiss and cancelable calls check it for null first.
     */
    private AlertWidget loadingWidget, loginAlertWidget;

    @Override
    public Resources getResources() {
        // Replaces the resource configuration with default values on every call, so settings such
        // as a changed font scale are reset before any resource is read.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public AlertWidget getLoginAlertWidget() {
        // Built from the activity field, so call it only after onCreate.
        if (loginAlertWidget == null)
            loginAlertWidget = new AlertWidget(activity);
        return loginAlertWidget;
    }

    public void setLeftText(int textId) {
        leftText.setText(textId);
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        // Paired with the removal in onDestroy.
        ActivityStack.getInstance().push(activity);
        initViews();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Volley rejects a null tag in cancelAll, so a subclass that returns null skips
        // cancellation.
        if (getRequestTag() != null) VolleyManager.getRequestQueue().cancelAll(getRequestTag());
        ActivityStack.getInstance().remove(activity);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        // Installs the shared shell. Subclasses add their views through addContentLayout, because
        // calling setContentView again would replace the shell and leave these fields pointing at
        // detached views.
        setContentView(R.layout.activity_base);

        titleLayout = (RelativeLayout) findViewById(R.id.rltTitle);
        baseLayout = (RelativeLayout) findViewById(R.id.rltBase);
        contentLayout = (RelativeLayout) findViewById(R.id.rltContent);
        errorLayout = (RelativeLayout) findViewById(R.id.rltError);
        emptyLayout = (RelativeLayout) findViewById(R.id.rltEmpty);
        emptyImage = (ImageView) findViewById(R.id.imgEmpty);
        emptyText = (TextView) findViewById(R.id.txtEmpty);
        leftLayout = (RelativeLayout) findViewById(R.id.rltLeft);
        leftText = (TextView) findViewById(R.id.txtLeft);
        leftButton = (ImageButton) findViewById(R.id.btnLeft);
        titleText = (TextView) findViewById(R.id.txtTitle);
        titleCutLine = (ImageView) findViewById(R.id.imgTitleCutLine);
        rightText = (TextView) findViewById(R.id.txtRight);

        // Clicking the left title area finishes this activity; the control button forwards to the
        // subclass's onControlClick.
        leftLayout.setOnClickListener(new FinishClickListener(this));

        controlButton = (Button) findViewById(R.id.btnCtrl);
        controlButton.setOnClickListener(new ControlClickListener(this));

        titleLayout.setVisibility(View.VISIBLE);
    }

    public void setTitleVisible(boolean visible) {
        if (titleLayout == null)
            titleLayout = (RelativeLayout) findViewById(R.id.rltTitle);
        if (visible)
            titleLayout.setVisibility(View.VISIBLE);
        else
            titleLayout.setVisibility(View.GONE);
    }

    /**
     * 设置标题类容
     *
     * @param strid 标题Id
     *
     */
    public void setTitleText(int strid) {
        if (titleText == null)
            titleText = (TextView) findViewById(R.id.txtTitle);

        titleText.setText(strid);

    }

    /**
     * 设置标题类容
     *
     * @param titleStr 标题
     */
    public void setTitleText(String titleStr) {
        // A null title is ignored and the previous text stays.
        if (titleStr == null)
            return;
        if (titleText == null)
            titleText = (TextView) findViewById(R.id.txtTitle);

        titleText.setText(titleStr);

    }

    public void setContentVisible(boolean visible) {
        // Showing content hides the error and empty panels, but hiding content leaves them as they
        // are; any loading dialog is dismissed either way.
        if (visible) {
            contentLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        if (loadingWidget != null)
            loadingWidget.dismiss();
    }

    /**
     * 显示标题分割频
     */
    public void setTitleCutLineVisible(boolean isVisible) {
        if (isVisible) {
            titleCutLine.setVisibility(View.VISIBLE);
        } else {
            titleCutLine.setVisibility(View.GONE);
        }
    }

    public void addContentLayout(int layoutId) {
        // Inflated without a parent, so the layout's own root parameters are dropped and
        // MATCH_PARENT is applied in both directions.
        View contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(contentView, lp);
        // Injection and initData wait for the first layout pass in which the content has width;
        // see InjectLayoutListener.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new InjectLayoutListener(this, contentView));
    }

    public void showLoading() {
        // One loading dialog per activity, created on the first call and reused.
        if (loadingWidget == null)
            loadingWidget = new AlertWidget(this);
        loadingWidget.showLoading();
    }

    public void hideLoading() {
        if (loadingWidget != null)
            loadingWidget.dismiss();
    }

    public void setErrorVisible(boolean visible) {
        // Mirrors setContentVisible for the error panel.
        if (visible) {
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
        if (loadingWidget != null)
            loadingWidget.dismiss();
    }

    public boolean checkLogin() {
        boolean result = true;
        // Null request headers are taken to mean the user is not logged in: the login alert is
        // shown and false is returned.
        if (CommonUtils.getRequestHeaders() == null) {
            result = false;
            getLoginAlertWidget().showUnloginAlert();
        }

        return result;
    }

    /**
     * Called once, after the content view is laid out and its views are injected.
     */
    public abstract void initData();

    public abstract void onControlClick();

    /**
     * Tag for this screen's Volley requests; onDestroy cancels every request with it unless it is
     * null.
     */
    public abstract String getRequestTag();

    public void setLoadingCancelable(boolean cancel) {
        // Has no effect before the first showLoading call.
        if (loadingWidget != null)
            loadingWidget.setCancelable(cancel);
    }
}
