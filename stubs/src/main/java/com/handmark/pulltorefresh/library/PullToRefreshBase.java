// Stand-in for the pull-to-refresh library's base view (a build whose listener carries a page):
// a vertical LinearLayout of header, refreshable view and footer. Pulling past the threshold starts a
// refresh and calls the OnRefreshListener2; onRefreshComplete(boolean) ends it. The layout's ptrMode sets
// the directions (default from start).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.internal.FrameAnimationLoadingLayout;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.handmark.pulltorefresh.library.internal.RotateLoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
    }

    // only VERTICAL is laid out
    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener2 {
        // pulled down: reload from the begin page
        void onPullDownToRefresh(PullToRefreshBase refreshView, int page);

        // pulled up: load the page after the current one
        void onPullUpToRefresh(PullToRefreshBase refreshView, int page);
    }

    private final LoadingLayout header, footer;
    private final T view;
    private final int slop, threshold;
    private Mode mode;
    private OnRefreshListener2 listener;
    private int beginPage = 1, page = 1, pending;
    // the header or footer being pulled or refreshing
    private LoadingLayout shown;
    private boolean dragging, refreshing;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray styled = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        mode = Mode.values()[styled.getInt(R.styleable.PullToRefresh_ptrMode, Mode.PULL_FROM_START.ordinal())];
        header = new FrameAnimationLoadingLayout(context, Mode.PULL_FROM_START, Orientation.VERTICAL, styled, true);
        footer = new RotateLoadingLayout(context, Mode.PULL_FROM_END, Orientation.VERTICAL, styled);
        styled.recycle();
        view = createRefreshableView(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The release threshold is a fixed 60 dp, while the library takes it from the loading
        // layout's content size.
        threshold = (int) (60 * getResources().getDisplayMetrics().density);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    // children declared in XML go into the refreshable view
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) view).addView(child, params);
    }

    public final T getRefreshableView() {
        return view;
    }

    public void setMode(Mode refreshMode) {
        mode = refreshMode;
    }

    public void setOnRefreshListener(OnRefreshListener2 refreshListener) {
        listener = refreshListener;
    }

    public void setBeginPage(int beginPage) {
        this.beginPage = page = beginPage;
    }

    // ends a running refresh; on success the requested page becomes the current one
    public void onRefreshComplete(boolean success) {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (success) {
            page = pending;
        }
        // The refresh ends at once by setting the height to zero, while the library scrolls the
        // header away with an animation.
        setSize(0);
        shown.reset();
        shown = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging && !refreshing) {
            float dy = ev.getY() - downY;
            boolean start = dy > 0;
            boolean allowed = mode == Mode.BOTH || mode == (start ? Mode.PULL_FROM_START : Mode.PULL_FROM_END);
            if (Math.abs(dy) > slop && allowed && (start ? isReadyForPullStart() : isReadyForPullEnd())) {
                dragging = true;
                downY = ev.getY();
                shown = start ? header : footer;
                shown.pullToRefresh();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (!dragging) {
            return onInterceptTouchEvent(ev) || action == MotionEvent.ACTION_DOWN && mode != Mode.DISABLED;
        }
        // The pull shows by growing the header's or footer's height, while the library scrolls the
        // whole view by the pulled distance.
        int size = (int) Math.max(0, (shown == header ? ev.getY() - downY : downY - ev.getY()) / 2);
        if (action == MotionEvent.ACTION_MOVE) {
            if ((size >= threshold) != (shown.getLayoutParams().height >= threshold)) {
                if (size >= threshold) {
                    shown.releaseToRefresh();
                } else {
                    shown.pullToRefresh();
                }
            }
            setSize(size);
            shown.onPull(size / (float) threshold);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            if (action == MotionEvent.ACTION_UP && size >= threshold) {
                refreshing = true;
                setSize(threshold);
                shown.refreshing();
                pending = shown == header ? beginPage : page + 1;
                if (listener != null) {
                    if (shown == header) {
                        listener.onPullDownToRefresh(this, pending);
                    } else {
                        listener.onPullUpToRefresh(this, pending);
                    }
                }
            } else {
                setSize(0);
                shown.reset();
                shown = null;
            }
        }
        return true;
    }

    private void setSize(int size) {
        shown.getLayoutParams().height = size;
        shown.requestLayout();
    }
}
