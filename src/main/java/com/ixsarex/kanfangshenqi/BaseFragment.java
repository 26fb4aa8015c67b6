/*
 * Base fragment for the framework Fragment that mirrors BaseActivity. onCreate inflates the shared
 * fragment shell once and caches its views, onCreateView returns that same root, and subclasses
 * insert their own layout with setContentView. FragmentLayoutListener then injects views, sets
 * dataLoaded and calls loadData after the content's first layout with a non-zero width. The
 * visibility setters switch between the content, empty, error and custom panes and dismiss the
 * loading dialog, setUserVisibleHint drives onVisible and onInvisible, and onDestroy cancels
 * Volley requests by getRequestTag.
 */
package com.ixsarex.kanfangshenqi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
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

public abstract class BaseFragment extends Fragment {
    public Activity activity;

    //是否加载过数据
    public boolean dataLoaded;

    /**
     * Mirrors the last value passed to setUserVisibleHint.
     */
    protected boolean userVisible;

    public int status = 1;

    private AlertWidget alertWidget;

    public RelativeLayout errorLayout, emptyLayout;

    protected RelativeLayout baseLayout;

    private RelativeLayout titleLayout, contentLayout, leftLayout;

    private RelativeLayout customLayout;

    private TextView titleText, emptyText;

    protected TextView leftText;

    private AlertWidget loadingWidget;

    private ImageView emptyImage;

    /**
     * Shell view built in onCreate and returned by onCreateView; FragmentLayoutListener injects
     * views by searching it.
     */
    public View rootView;

    /**
     * Subclass layout from setContentView; its first non-zero width triggers loadData.
     */
    protected View contentView;
    private Button ctrlButton;
    private ImageView titleCutLine;

    private TextView rightText;

    public AlertWidget getAlertWidget() {
        if (alertWidget == null) {
            // Built with the activity field, which is null until onCreate has run.
            alertWidget = new AlertWidget(this.activity);
        }
        return alertWidget;
    }

    public abstract boolean isNeedLoad();

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 重试的时候
     */
    public abstract void onRetry();

    public void setTitleRes(int resId) {
        if (titleText == null) {
            // Falls back to a lookup in rootView if the field has not been set.
            titleText = (TextView) rootView.findViewById(R.id.txtTitle);
        }
        titleText.setText(resId);
    }

    public void setEmptyContent(int iconResId, int txtResId) {
        // Unlike BaseActivity, the icon is set as the view's background, so any drawable type
        // works. A zero id hides the view, and nothing here shows it again.
        if (iconResId == 0) {
            emptyImage.setVisibility(View.GONE);
        } else {
            emptyImage.setBackgroundResource(iconResId);
        }
        if (txtResId == 0) {
            emptyText.setVisibility(View.GONE);
        } else {
            emptyText.setText(txtResId);
        }
    }

    public void setTitleVisible(boolean isShow) {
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

    public void setLeftVisible(boolean isShow) {
        if (isShow) {
            leftLayout.setVisibility(View.VISIBLE);
        } else {
            leftLayout.setVisibility(View.GONE);
        }
    }

    public void setContentView(int layoutId) {
        // contentLayout is assigned in onCreate, so this must run after super.onCreate.
        contentView = LayoutInflater.from(getActivity()).inflate(layoutId, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(contentView, layoutParams);
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        // loadData waits for this listener, so it runs only after the content has been measured.
        vto.addOnGlobalLayoutListener(new FragmentLayoutListener(this));
    }

    public void hideLoading() {
        if (loadingWidget != null) {
            loadingWidget.dismiss();
        }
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
     * Hook called from setUserVisibleHint when the fragment becomes visible to the user; empty by
     * default.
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
     * Hook called from setUserVisibleHint when the fragment stops being visible to the user; empty
     * by default.
     */
    protected void onInvisible() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and kept for the fragment's whole lifetime, so onCreateView
        // hands out this same view.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_base, null);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rltTitle);
        baseLayout = (RelativeLayout) rootView.findViewById(R.id.rltBase);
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
        ctrlButton.setOnClickListener(new FragmentRetryListener(this));
        // The title bar starts hidden; subclasses call setTitleVisible(true) to show it.
        setTitleVisible(false);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Ignores the inflater and container and returns the view built in onCreate.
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

    @SuppressLint("NewApi")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The framework can call this before onCreate, for example from a pager adapter, so
        // onVisible and onInvisible overrides must not assume the views exist.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisible();
        } else {
            userVisible = false;
            onInvisible();
        }
    }
}
