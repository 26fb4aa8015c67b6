/*
 * A horizontal row that slides sideways to reveal a left or right button panel beside its content,
 * as in a swipe-to-reveal list item. It expects three children in order: left panel, content and
 * right panel. onLayout places the left panel at negative x and the right panel just past the
 * content, so scrolling the view exposes one of them. An owning view forwards touches to
 * handleTouch, which drags the scroll on move, clamped to buttonWidth, and on release snaps open
 * or shut through smoothScrollTo, the Scroller and computeScroll. slideListener receives 1 on
 * touch down, and 0 or 2 on release.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.ixsarex.kanfangshenqi.R;

public class SlideView extends LinearLayout {
	/**
	 * Snap time scales with distance: a 120 px snap takes 360 ms.
	 */
	private static final int SCROLL_MS_PER_PIXEL = 3;

	private Context context;
	LouPanItemActionListener slideListener;

	private LinearLayout contentLayout;
	private RelativeLayout editLayout, deleteLayout;
	private Scroller scroller;

	/**
	 * Holds a dp value until a constructor converts it to pixels; for example, 80 dp at density
	 * 2.0 becomes 160 px.
	 */
	private int buttonWidth = 80; // 按鈕寬度
	private int lastX = 0;
	private int lastY = 0;

	public SlideView(Context context) {
		super(context);
		initViews();
	}

	public SlideView(Context context, AttributeSet attrs) {// xml的属性集
		super(context, attrs);
		// The XML path skips initViews, so the content and button layouts are not looked up and no
		// click listeners are attached; setContentView finds the content layout on first use.
		initFromAttributes(context, attrs);
	}

	private void initFromAttributes(Context context, AttributeSet attrs) {

		this.context = getContext();
		scroller = new Scroller(this.context);
		setOrientation(LinearLayout.HORIZONTAL);

		buttonWidth = Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, buttonWidth, getResources()
						.getDisplayMetrics()));

	}

	private void initViews() {
		context = getContext();
		scroller = new Scroller(context);
		setOrientation(LinearLayout.HORIZONTAL);

		setBackgroundResource(R.color.transparent);
		contentLayout = (LinearLayout) findViewById(R.id.view_content);
		editLayout = (RelativeLayout) findViewById(R.id.edit_rl);
		deleteLayout = (RelativeLayout) findViewById(R.id.del_rl);

		buttonWidth = Math.round(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, buttonWidth, getResources()
						.getDisplayMetrics()));

		// A view made in code has no children yet, so there is nothing to listen to.
		if (editLayout != null)
			editLayout.setOnClickListener(new EditClickListener(this));
		if (deleteLayout != null)
			deleteLayout.setOnClickListener(new DeleteClickListener(this));
	}

	/**
	 * 滾動出現按鈕
	 */
	private void smoothScrollTo(int x, int y) {

		int scrollX = getScrollX();
		int delta = x - scrollX;
		// Starts from the current scroll and moves only on x. For example, going from scrollX 50
		// to 0 gives a delta of -50 and lasts 150 ms. invalidate leads to computeScroll, which
		// steps the animation.
		scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * SCROLL_MS_PER_PIXEL);

		invalidate();
	}

	/**
	 * 關閉Slide效果
	 */
	public void close() {

		if (getScrollX() != 0) {
			smoothScrollTo(0, 0);
		}

	}

	public void setButtonText(CharSequence text) {
	}

	public void setContentView(View view) {
		// The content child exists only once inflated or added, after construction.
		if (contentLayout == null)
			contentLayout = (LinearLayout) findViewById(R.id.view_content);
		contentLayout.addView(view);
	}

	public void setOnSlideListener(LouPanItemActionListener listener) {
		this.slideListener = listener;
	}

	/**
	 * 測量View 加載佈局調用該方法可以獲得 view 寬高
	 */
	public void measureContent(int widthMeasureSpec, int heightMeasureSpec) {
		try {
			// Only the content child at index 1 is measured again, with the group's own specs; the
			// catch covers a group with fewer than two children, where getChildAt returns null.
			getChildAt(1).measure(widthMeasureSpec, heightMeasureSpec);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 捕捉滑動事件
	 * 
	 * @param ev
	 *            Motion事件
	 * @param isRightDisabled
	 *            為true時不能滑出右側按鈕
	 * @param isLeftDisabled
	 *            為true時不能滑出左側按鈕
	 * @return 是否處理了滑動
	 */
	public boolean handleTouch(MotionEvent ev, boolean isRightDisabled,
			boolean isLeftDisabled) {
		boolean okForScroll = false;

		int x = (int) ev.getX();
		int y = (int) ev.getY();
		int scrollX = getScrollX(); // 滾動距離
		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			// A new touch stops any running snap, so the drag continues from where the view
			// currently is.
			if (!scroller.isFinished()) // 動畫未結束 強制結束
				scroller.abortAnimation();

			// down 回調動作
			if (slideListener != null)
				slideListener.onSlide(this, 1);

			break;
		case MotionEvent.ACTION_MOVE:
			int currentScrollX = scrollX;
			int deltaX = x - lastX;// 右滑值為正值
			int deltaY = y - lastY;
			// Moves that are not clearly horizontal leave the scroll alone and return false. For
			// example, with dx 10 and dy 10 the threshold is 12.5, so the move is skipped; lastX
			// and lastY are still updated below.
			if (Math.abs(deltaX) < Math.abs(deltaY) * 1.25f) {
				break;
			}

			// A rightward finger motion (positive deltaX) lowers scrollX, which shifts the content
			// right and exposes the left panel.
			currentScrollX -= deltaX;

			if (deltaX != 0) {

				if (currentScrollX < 0) {// 顯示左view 手勢向右滑動

					if (isLeftDisabled) {
						currentScrollX = 0;
					} else {
						// Caps how far the left panel opens; with buttonWidth 160, a scroll of
						// -200 becomes -160.
						if (Math.abs(currentScrollX) > buttonWidth)
							currentScrollX = -1 * buttonWidth;
					}
				} else {// 顯示右view 手勢向左滑動

					// A disabled side pins the scroll at 0, so a drag crossing over from the other
					// side stops at closed.
					if (isRightDisabled) {
						currentScrollX = 0;
					} else {
						if (currentScrollX > buttonWidth)
							currentScrollX = buttonWidth;
					}
				}

				scrollTo(currentScrollX, 0);
				okForScroll = true;
			} else {
				// Reached only when both deltas are 0, since a vertical move with deltaX 0 already
				// broke out above; the event still counts as handled.
				okForScroll = true;
			}

			break;
		case MotionEvent.ACTION_UP:
			int dScroll;
			int desiredScroll;
			// 滑動範圍超過按鈕寬度四分之三，展開
			if (Math.abs(scrollX) - buttonWidth * 0.75 > 0) {
				if (scrollX < 0) {
					dScroll = -buttonWidth;
					desiredScroll = -buttonWidth;// left
				} else {
					dScroll = buttonWidth;
					desiredScroll = buttonWidth;// right
				}
			} else {// 回復原位
				dScroll = 0;
				desiredScroll = 0;
			}
			smoothScrollTo(desiredScroll, 0);

			// up 回調動作
			if (slideListener != null)
				slideListener.onSlide(this, dScroll == 0 ? 0 : 2);
			break;
		default:
			break;

		}

		// Saved for every action, so the next move measures from here; on touch down this sets the
		// starting point.
		lastX = x;
		lastY = y;
		return okForScroll;
	}

	@Override
	public void computeScroll() {
		// 判斷Scroller 動畫是否結束 如果沒結束 則繼續動畫
		if (scroller.computeScrollOffset()) {
			// Each frame applies the Scroller position and asks for another redraw, until
			// computeScrollOffset returns false.
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Exactly three children are required: left panel, content and right panel.
		if (getChildCount() != 3) {
			throw new IllegalStateException(
					"The childCount of SlidingMenu must be 2");
		}

		// 得到左側的按鈕
		View leftView = getChildAt(0);
		// The left panel runs from minus its LayoutParams width up to 0, so it stays offscreen
		// until scrollX goes negative. It uses the LayoutParams width rather than the measured
		// width, so that width must be a fixed pixel size.
		leftView.layout(-((LayoutParams) leftView.getLayoutParams()).width, 0,
				0, leftView.getMeasuredHeight());// 设置其布局 置于内容布局的左侧

		// 得到内容布局
		View contentView = getChildAt(1);
		contentView.layout(0, 0, contentView.getMeasuredWidth(),
				contentView.getMeasuredHeight()); // 设置其布局

		// The right panel must be a RelativeLayout for the cast to succeed. It starts at the
		// content's right edge and takes its width from its LayoutParams.
		RelativeLayout rightView = (RelativeLayout) getChildAt(2);
		ViewGroup.LayoutParams lp = rightView.getLayoutParams();
		rightView.layout(contentView.getMeasuredWidth(),0,
				contentView.getMeasuredWidth() + lp.width,
				contentView.getMeasuredHeight());// 设置其布局 置于内容布局的右侧
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// super measures every child first; the content child is then measured again with this
		// view's own specs, so it gets the full width the parent offers.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// 在自己的onMeasure中通知内容子View进行测量操作
		measureContent(widthMeasureSpec, heightMeasureSpec);
	}
}
