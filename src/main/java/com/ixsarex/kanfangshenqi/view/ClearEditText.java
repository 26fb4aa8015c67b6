/*
 * An EditText that shows a clear icon as its right compound drawable only while it has focus and
 * holds text, and empties itself when a tap ends on that icon. Focus changes and text changes both
 * drive setClearIconVisible, and onTouchEvent checks the same right drawable slot to know whether
 * the icon is showing.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.ixsarex.kanfangshenqi.R;

/**
 * 带清除按钮的自定义EditText
 */
public class ClearEditText extends EditText implements TextWatcher,
		View.OnFocusChangeListener {

	/**
	 * 删除按钮的引用
	 */
	private Drawable clearIcon;

	/**
	 * Mirrors the last focus change so that onTextChanged toggles the icon only while the field is
	 * focused.
	 */
	private boolean focused;

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
		clearIcon = getCompoundDrawables()[2];

		// Without a right drawable from XML the default selector is used; either way its bounds
		// are then fixed to its intrinsic size, because setCompoundDrawables draws with the bounds
		// exactly as given.
		if (clearIcon == null) {
			clearIcon = getResources().getDrawable(R.drawable.delete_selector);
		}

		// 设置图标大小
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

		// 默认设置不可见
		setClearIconVisible(false);

		// 设置焦点改变的监听
		setOnFocusChangeListener(this);

		// 设置输入框里面内容发生改变的监听
		addTextChangedListener(this);
	}

	/**
	 * <p>
	 * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
	 * </p>
	 */
	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// 因为有可能焦点变化的时候字符串长度变长了，所以这里判断一下当前字符串长度
		focused = hasFocus;
		if (hasFocus) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * <p>
	 * 用户输入的监听改变
	 * </p>
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 如果焦点是有的，文字长度发生变化的时候，就让其右侧的清空图标显示或者隐藏
		if (focused) {
			// Clearing the text through the icon also passes here and hides the icon again.
			this.setClearIconVisible(s.length() > 0);
		}
	}


	/**
	 * 设置清除图标的显示与隐藏，调用setCompoundDrawables为其设置图标
	 */
	protected void setClearIconVisible(boolean visible) {
		// 如果显示，就显示之前获取的删除图标的引用；如果不显示，图标为null
		Drawable right = visible ? clearIcon : null;
		// 使用setCompoundDrawables为EditText绘制上去
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (getCompoundDrawables()[2] != null) {
				// The tap counts only when it ends between the start of the right padding area,
				// which holds the icon, and the inner edge of the plain right padding. Example:
				// width 500, total right padding 60 and padding 10 accept x between 440 and 490.
				boolean touchable = event.getX() > (getWidth()
						- getTotalPaddingRight())
						&& (event.getX() < ((getWidth() - getPaddingRight())));

				if (touchable) {
					this.setText("");
				}
			}
		}
		// The event still reaches EditText, so its cursor and focus handling run after a clear
		// too.
		return super.onTouchEvent(event);
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}
}
