/*
 * Support-library twin of BaseFragment: it builds the same shell in onCreate, returns it from
 * onCreateView, and calls loadData through SupportFragmentLayoutListener once the subclass content
 * first has a non-zero width. In addition, showCustomView fills a fourth pane with a layout
 * inflated once. The pane setters keep exactly one of the content, empty, error and custom panes
 * visible when showing, and each dismisses the loading dialog. Visibility hints feed onVisible and
 * onInvisible, and onDestroy cancels Volley requests carrying getRequestTag.
 */
package com.ixsarex.kanfangshenqi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.app.VolleyManager;
import com.ixsarex.kanfangshenqi.view.AlertWidget;

/**
 * 基础类
 */
public abstract class SupportBaseFragment extends Fragment {
    public Activity activity;

    //是否加载过数据
    protected boolean dataLoaded;

    //是否初始化
    protected boolean initialized;

    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    protected boolean userVisible;

    public int status = 1;

    private AlertWidget alertWidget;

    private RelativeLayout baseLayout, titleLayout, contentLayout,
            errorLayout, emptyLayout, leftLayout;

    private ImageView titleCutLine;

    private RelativeLayout customLayout;

    /**
     * Custom pane view inflated by the first showCustomView call and reused after that.
     */
    private View pageView;

    private Button ctrlButton;

    private TextView titleText, emptyText;

    protected TextView leftText;

    private AlertWidget loadingWidget;

    private ImageView emptyImage;

    /**
     * Shell view built in onCreate; it is returned by onCreateView and searched by view injection.
     */
    protected View rootView;

    /**
     * Subclass layout from setContentView; its first non-zero width triggers loadData.
     */
    protected View contentView;
    private TextView rightText;

    public abstract boolean isNeedLoad();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 重试的时候
     */
    public abstract void onRetry();

    /**
     * 是否是延迟加载
     */
    public boolean isLazyLoad() {
        return false;
    }

    public View showCustomView(int layoutId) {
        // Shows the custom pane and hides the other three panes.
        customLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        // The layout is inflated only once, so later calls return the first view even if layoutId
        // differs. Inflation uses the activity field set in onCreate.
        if (pageView == null) {
            pageView = LayoutInflater.from(activity).inflate(layoutId, null);
            customLayout.addView(pageView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Like the other pane setters, showing a pane also dismisses the loading dialog.
        hideLoading();
        return pageView;
    }

    public AlertWidget getAlertWidget() {
        if (alertWidget == null) {
            alertWidget = new AlertWidget(this.activity);
        }
        return alertWidget;
    }

    public void setEmptyContent(int iconResId, int txtResId) {
        // A zero id hides that view, and nothing here makes it visible again.
        if (iconResId == 0) {
            emptyImage.setVisibility(View.GONE);
        } else {
            // The cast requires iconResId to name a bitmap image; other drawable types throw
            // ClassCastException.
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


    public void setTitleVisible(boolean isShow) {
        // Falls back to a lookup in rootView if the field has not been set.
        if (titleLayout == null) {
            titleLayout = (RelativeLayout) rootView.findViewById(R.id.rltTitle);
        }
        if (isShow) {
            titleLayout.setVisibility(View.VISIBLE);
        } else {
            titleLayout.setVisibility(View.GONE);
        }
    }

    public void showLoading() {
        if (loadingWidget == null) {
            // Built with getActivity() on first use, so the fragment must be attached.
            loadingWidget = new AlertWidget(getActivity());
        }
        loadingWidget.showLoading();
    }

    public void setContentView(int layoutId) {
        // contentLayout is assigned in onCreate, so this must run after super.onCreate.
        contentView = LayoutInflater.from(getActivity())
                .inflate(layoutId, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(contentView, layoutParams);
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        // loadData waits for this listener, so it runs only after the content has been measured.
        vto.addOnGlobalLayoutListener(new SupportFragmentLayoutListener(this));
    }

    /**
     * 加载成功时显示
     */
    public void setContentVisible(boolean isShow) {
        // Showing content hides the error, empty and custom panes; false hides only the content
        // pane. The loading dialog is dismissed either way.
        if (isShow) {
            contentLayout.setVisibility(View.VISIBLE);
            errorLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            customLayout.setVisibility(View.GONE);
        } else {
            contentLayout.setVisibility(View.GONE);
        }
        hideLoading();
    }

    public void hideLoading() {
        if (loadingWidget != null) {
            loadingWidget.dismiss();
        }
    }

    /**
     * 加载错误时显示
     */
    public void setErrorVisible(boolean isShow) {
        // Same exclusive switching, with the error pane as the one shown.
        if (isShow) {
            errorLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            customLayout.setVisibility(View.GONE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
        hideLoading();
    }

    /**
     * Hook called from setUserVisibleHint when the fragment becomes visible; empty by default.
     */
    protected void onVisible() {
    }

    public void setEmptyVisible(boolean isShow) {
        // Same exclusive switching, with the empty pane as the one shown.
        if (isShow) {
            emptyLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            customLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        hideLoading();
    }

    /**
     * Hook called from setUserVisibleHint when the fragment is hidden; empty by default.
     */
    protected void onInvisible() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Inflated with no parent and kept for the fragment's lifetime, so every onCreateView
        // returns this same view.
        rootView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_base, null);

        baseLayout = (RelativeLayout) rootView.findViewById(R.id.rltBase);

        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rltTitle);
        contentLayout = (RelativeLayout) rootView.findViewById(R.id.rltContent);
        leftText = (TextView) rootView.findViewById(R.id.txtLeft);

        emptyLayout = (RelativeLayout) rootView.findViewById(R.id.rltEmpty);
        customLayout = (RelativeLayout) rootView.findViewById(R.id.rltCustom);
        emptyImage = (ImageView) rootView.findViewById(R.id.imgEmpty);
        emptyText = (TextView) rootView.findViewById(R.id.txtEmpty);
        errorLayout = (RelativeLayout) rootView.findViewById(R.id.rltError);
        leftLayout = (RelativeLayout) rootView.findViewById(R.id.rltLeft);
        titleText = (TextView) rootView.findViewById(R.id.txtTitle);
        titleCutLine = (ImageView) rootView.findViewById(R.id.imgTitleCutLine);
        rightText = (TextView) rootView.findViewById(R.id.txtRight);
        ctrlButton = (Button) rootView.findViewById(R.id.btnCtrl);
        // The error pane's retry button forwards to onRetry.
        ctrlButton.setOnClickListener(new SupportFragmentRetryListener(this));
        // The title bar starts hidden until a subclass shows it.
        setTitleVisible(false);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Ignores the inflater and container and returns the shell built in onCreate.
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With a non-null tag, queued Volley requests carrying it are cancelled, so their
        // responses are not delivered after destroy.
        if (getRequestTag() != null) {
            VolleyManager.getRequestQueue().cancelAll(getRequestTag());
        }
    }

    public abstract String getRequestTag();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before onCreate, for example from a pager adapter, so the hook overrides
        // must not assume the views exist.
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }

}
