/*
 * Base screen for activities: it installs a shared shell layout with a title bar and separate
 * content, empty and error panes, then hosts a subclass layout inside the content pane. A subclass
 * calls setContentLayout after super.onCreate. Once that layout is first measured with a non-zero
 * width, ContentLayoutListener injects views and calls initData. Request results then drive one of
 * setContentVisible, setEmptyVisible or setErrorVisible, and each of these also dismisses the
 * loading dialog started by showLoading. Volley failures reach handleError through
 * onErrorResponse, and onDestroy cancels queued requests carrying getRequestTag.
 */
package com.ixsarex.kanfangshenqi;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixsarex.kanfangshenqi.app.ActivityStack;
import com.ixsarex.kanfangshenqi.app.VolleyManager;
import com.ixsarex.kanfangshenqi.error.SessionExpiredError;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.LogUtil;
import com.ixsarex.kanfangshenqi.view.ActivityCallbacks;
import com.ixsarex.kanfangshenqi.view.AlertWidget;
import com.ixsarex.kanfangshenqi.view.CustomDialog;

public abstract class BaseActivity extends Activity implements Response.ErrorListener,
        ActivityCallbacks {
    /**
     * Both activity and context point at this instance; they are assigned in onCreate and are null
     * before it runs.
     */
    public Activity activity;

    public Activity context;

    /**
     * Subclass layout inflated by setContentLayout; ContentLayoutListener reads its width to
     * detect the first real layout pass.
     */
    public View contentView;

    protected RelativeLayout baseLayout;//内容的基础view

    private RelativeLayout titleLayout, leftLayout;

    private ImageButton leftButton;

    protected ImageButton rightButton;

    protected TextView leftText;

    private ImageView titleCutLine, emptyImage;

    private TextView titleText;

    public TextView rightText;

    private RelativeLayout contentLayout;

    private RelativeLayout emptyLayout;

    private RelativeLayout errorLayout;

    public int status = 1;

    private TextView emptyText;

    private Button ctrlButton;

    /**
     * Created lazily by showLoading and reused afterwards; hideLoading and setLoadingCancelable do
     * nothing while it is still null.
     */
    private AlertWidget loadingWidget;

    /**
     * Created lazily by getAlertWidget and reused afterwards.
     */
    private AlertWidget alertWidget;

    /**
     * Replaces the window content with the shell layout and caches its views. Most setters below
     * dereference these fields without a null check, so they work only after this has run from
     * onCreate.
     */
    private void initViews() {
        setContentView(R.layout.activity_base);
        baseLayout = (RelativeLayout) findViewById(R.id.rltBase);
        titleLayout = (RelativeLayout) findViewById(R.id.rltTitle);
        contentLayout = (RelativeLayout) findViewById(R.id.rltContent);
        errorLayout = (RelativeLayout) findViewById(R.id.rltError);
        ctrlButton = (Button) findViewById(R.id.btnCtrl);
        emptyLayout = (RelativeLayout) findViewById(R.id.rltEmpty);
        emptyImage = (ImageView) findViewById(R.id.imgEmpty);
        emptyText = (TextView) findViewById(R.id.txtEmpty);
        leftLayout = (RelativeLayout) findViewById(R.id.rltLeft);
        leftButton = (ImageButton) findViewById(R.id.btnLeft);
        rightButton = (ImageButton) findViewById(R.id.imgBtnRight);
        leftText = (TextView) findViewById(R.id.txtLeft);
        titleText = (TextView) findViewById(R.id.txtTitle);
        rightText = (TextView) findViewById(R.id.txtRight);
        titleCutLine = (ImageView) findViewById(R.id.imgTitleCutLine);
        // The left title area acts as a back button that finishes this activity.
        leftLayout.setOnClickListener(new FinishActivityListener(this));
        // The retry button on the error pane hands control to the subclass's onRetry.
        ctrlButton.setOnClickListener(new RetryClickListener(this));
        titleLayout.setVisibility(View.VISIBLE);
    }

    public void setTitleCutLineVisible(boolean isShow) {
        if (isShow) {
            titleCutLine.setVisibility(View.VISIBLE);
        } else {
            titleCutLine.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义title布局
     *
     * @param layoutId
     * @return 返回自定义布局
     */
    public View setTitleCustomView(int layoutId) {
        // Removes every child of the title bar, including the built-in left, title and right
        // views. After this, setTitle, setLeftText or setRightText update views that are no longer
        // on screen.
        titleLayout.removeAllViews();
        // The view is inflated with no parent, so layout attributes on that layout's root are
        // ignored and it is added with the title bar's default params.
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        titleLayout.addView(contentView);
        return contentView;
    }


    public void setLeftVisible(boolean isShow) {
        if (isShow) {
            leftLayout.setVisibility(View.VISIBLE);
        } else {
            leftLayout.setVisibility(View.GONE);
        }
    }

    public void setLeftText(String text) {
        leftText.setText(text);
    }

    /**
     * 显示或隐藏标题栏
     */
    public void setTitleVisible(boolean isShow) {
        // Looks the view up again if the field is still null, so this can be called before
        // initViews has cached it.
        if (titleLayout == null) {
            titleLayout = (RelativeLayout) findViewById(R.id.rltTitle);
        }
        if (isShow) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    public void setTitleBackground(int color) {
        titleLayout.setBackgroundColor(color);
    }

    /**
     * 加载出错时显示
     */
    public void setErrorVisible(boolean status) {
        // Showing the error pane hides the content and empty panes, so only one state pane is
        // visible. Passing false hides only the error pane and leaves the others as they were.
        if (status) {
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
        hideLoading();
    }

    /**
     * 正常加载时显示
     */
    public void setContentVisible(boolean status) {
        // Same exclusive switching as setErrorVisible, with the content pane as the one shown.
        if (status) {
            contentLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        hideLoading();

    }

    public void setEmptyVisible(boolean status) {
        // Same exclusive switching, with the empty pane as the one shown.
        if (status) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        hideLoading();
    }

    public void setEmptyContent(int iconResId, int txtResId) {
        // A zero id hides that view. The non-zero branches never restore visibility, so a view
        // hidden by an earlier call stays hidden.
        if (iconResId == 0) {
            emptyImage.setVisibility(View.GONE);
        } else {
            // The drawable is cast to BitmapDrawable, so iconResId must name a bitmap image; a
            // shape or vector drawable would throw ClassCastException.
            Drawable imageDrawable = getResources().getDrawable(iconResId);
            Bitmap image = ((BitmapDrawable) imageDrawable).getBitmap();
            emptyImage.setImageBitmap(image);
        }
        if (txtResId == 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setText(txtResId);
        }
    }

    /**
     * Overloads Activity.setTitle with a String parameter rather than overriding it. A null title
     * leaves the current text unchanged.
     */
    public void setTitle(String title) {
        if (title != null) {
            if (titleText == null) {
                titleText = (TextView) findViewById(R.id.txtTitle);
            }
            titleText.setText(title);
        }
    }

    public void setTitleRes(int resId) {
        if (titleText == null) {
            titleText = (TextView) findViewById(R.id.txtTitle);
        }
        titleText.setText(resId);
    }

    public void setRightText(String rightStr) {
        // A null string leaves the current text unchanged.
        if (rightStr != null) {
            rightText.setText(rightStr);
        }
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setRightTextRes(int resId) {
        rightText.setText(resId);
    }

    public void setLeftTextRes(int resId) {
        leftText.setText(resId);
    }

    /**
     * 设置内容区域layout
     */
    public void setContentLayout(int layoutResID) {
        // Uses the activity field set in onCreate, so it must be called after super.onCreate. The
        // inflated view fills contentLayout through MATCH_PARENT params.
        contentView = LayoutInflater.from(activity)
                .inflate(layoutResID, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(contentView, layoutParams);
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        // initData is deferred to this listener, so it runs after the content has a real width
        // rather than during onCreate.
        vto.addOnGlobalLayoutListener(new ContentLayoutListener(this));
    }

    public void showLoading() {
        // Built on first use and reused, so repeated calls show the same widget.
        if (loadingWidget == null) {
            loadingWidget = new AlertWidget(this);
        }
        loadingWidget.showLoading();
    }

    public void hideLoading() {
        if (loadingWidget != null) {
            loadingWidget.dismiss();
        }
    }

    public void setLoadingCancelable(boolean cancelable) {
        if (loadingWidget != null) {
            loadingWidget.setCancelable(cancelable);
        }
    }

    public void setLoadingCancelListener(
            DialogInterface.OnCancelListener onCancelListener) {
        // This requires an earlier showLoading call; before that, loadingWidget is null and this
        // call throws NullPointerException.
        loadingWidget.setOnCancelListener(onCancelListener);
    }

    public void setBaseBackground(int baseId) {
        baseLayout.setBackgroundResource(baseId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subclass code that touches the shell views must come after this call, because initViews
        // below calls setContentView and assigns every cached view.
        super.onCreate(savedInstanceState);
        this.activity = this;
        this.context = this;
        // Registers this activity in the app-wide ActivityStack; onDestroy removes it again.
        ActivityStack.getInstance().push(activity);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With a null tag nothing is cancelled. Otherwise every queued Volley request carrying the
        // tag is cancelled, so its callbacks are not delivered to a destroyed screen.
        if (getRequestTag() != null) {
            VolleyManager.getRequestQueue().cancelAll(getRequestTag());
        }
        ActivityStack.getInstance().remove(activity);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Subclass hook that ContentLayoutListener calls after view injection, once the content layout
     * first has a non-zero width.
     */
    public abstract void initData();

    /**
     * Tag used in onDestroy to cancel this screen's Volley requests; null disables the
     * cancellation.
     */
    public abstract String getRequestTag();

    public AlertWidget getAlertWidget() {
        if (alertWidget == null) {
            // Built with the activity field, which stays null until onCreate runs.
            alertWidget = new AlertWidget(this.activity);
        }
        return alertWidget;
    }

    /**
     * 重试的时候
     */
    public abstract void onRetry();

    @SuppressWarnings("deprecation")
    @Override
    public Resources getResources() {
        // Every lookup resets the configuration to framework defaults, so resources resolve as for
        // a default configuration (for example a font scale of 1.0), whatever the user's system
        // settings are.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onReload() {

    }

    /**
     * Computed as display height minus visible window height. For example, a 1920 px display with
     * an 1845 px visible frame gives 75.
     */
    public int getStatusBarHeight() {
        ScreenSize screenSize = getScreenSize();
        ScreenSize frameSize = getVisibleFrameSize(this);
        return screenSize.height - frameSize.height;
    }

    public ScreenSize getScreenSize() {
        ScreenSize screenSizeObj = new ScreenSize(this);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        // Display.getSize reports the usable display size in pixels.
        display.getSize(size);
        screenSizeObj.width = size.x;
        screenSizeObj.height = size.y;
        return screenSizeObj;
    }

    public ScreenSize getVisibleFrameSize(Activity activity) {
        ScreenSize screenSizeObj = new ScreenSize(this);
        Rect frame = new Rect();
        // The visible frame is the part of the window not covered by system decorations, so it
        // reflects real values only after the window is attached and laid out.
        activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        screenSizeObj.width = frame.width();
        screenSizeObj.height = frame.height();
        return screenSizeObj;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Subclasses pass this activity as the Volley error listener, and all handling goes
        // through handleError.
        handleError(error);
    }

    private CustomDialog sessionDialog;

    /**
     * Dismisses the app's shared dialog first, then reacts by error type. Timeout and network
     * errors show a rate-limited toast. SessionExpiredError opens a dialog whose button leads to
     * the login screen. Any other error is only logged. Every error is printed and logged under
     * the tag HHDK.
     */
    public void handleError(VolleyError error) {
        CommonUtils.dismissDialog();
        if ((error instanceof TimeoutError) || (error instanceof NetworkError)) {// 连接超时或网络错误
            CommonUtils.showToastThrottled(getApplicationContext(), "网络异常,请检查您的网络", Toast.LENGTH_SHORT);
        } else if (error instanceof SessionExpiredError) {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle("提示").setMessage("用户登录已失效,请重新登录").setMessageGravity(8).setPositiveButton("确定", new ReloginClickListener(this));
            // Each expired-session error builds and shows a new dialog; the field keeps only the
            // most recent one.
            sessionDialog = builder.create();
            sessionDialog.show();
        }
        error.printStackTrace();
        LogUtil.logError("HHDK", error.getMessage());
    }

}
