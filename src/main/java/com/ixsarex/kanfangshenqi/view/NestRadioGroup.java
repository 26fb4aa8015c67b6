/*
 * A LinearLayout that tracks a single checked id across CompoundButtons that may be nested inside
 * child layouts rather than being direct children. check() unchecks the previous id, checks the
 * new one through findViewById, and records it via setCheckedId, which notifies the
 * CheckedListener. addView searches each added child depth-first for its first CompoundButton and
 * adopts it as the selection if it is already checked. onFinishInflate reapplies that selection
 * after XML inflation, and ignoreCheck is raised around these programmatic setChecked calls.
 */
package com.ixsarex.kanfangshenqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public class NestRadioGroup extends LinearLayout {
	// holds the checked id; the selection is empty by default
	int checkedId = View.NO_ID;
	// notified when the checked id changes
	private CheckedListener checkedChangeListener;
	// when true, childCheckListener discards events
	boolean ignoreCheck = false;
	// pass the listener to each RadioButton
	CompoundButton.OnCheckedChangeListener childCheckListener;
	// forwards hierarchy changes to the listener set by the user
	private HierarchyChangeListener hierarchyListener;

	public NestRadioGroup(Context context) {
		super(context);
		initRadioGroup();
	}

	public NestRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initRadioGroup();
	}

	private void initRadioGroup() {
		checkedId = View.NO_ID;
		//intial the listener
		childCheckListener = new CheckedChangeListener(this);
		// super is called directly because the overridden setOnHierarchyChangeListener only stores
		// a listener inside the wrapper; calling it here would register nothing with ViewGroup.
		hierarchyListener = new HierarchyChangeListener(this);
		super.setOnHierarchyChangeListener(hierarchyListener);

	}

	// 設置子view(RadioButton)的選中狀態
	final void setChildChecked(int id, boolean isChecked) {
		// findViewById searches the whole subtree, so nested buttons are found; a missing id or a
		// view that is not a CompoundButton is ignored.
		final View radioButton = findViewById(id);
		if (radioButton != null && radioButton instanceof CompoundButton)
			((CompoundButton) radioButton).setChecked(isChecked);
	}

	// 查找第一個CompoundButton
	static CompoundButton findCheckedButton(View radioButtonLayout) {
		// Depth-first search in child order. For example, a LinearLayout holding an ImageView and
		// then a RadioButton returns the RadioButton, and a view that is neither a button nor a
		// group yields null.
		if (radioButtonLayout instanceof CompoundButton)
			return (CompoundButton) radioButtonLayout;

		if (radioButtonLayout instanceof ViewGroup) {
			// 遍歷出制定的子view（RadioButton），並返回出去
			ViewGroup layout = (ViewGroup) radioButtonLayout;
			for (int i = 0, len = layout.getChildCount(); i < len; i++) {
				CompoundButton compoundButton = findCheckedButton(layout
						.getChildAt(i));
				if (compoundButton != null)
					return compoundButton;
			}
		}
		return null;
	}

	/**
	 * The listener fires on every call, even when the id is unchanged; onFinishInflate passes the
	 * same id and still triggers it.
	 */
	final void setCheckedId(int id) {
		checkedId = id;
		if (checkedChangeListener != null)
			checkedChangeListener.onCheckedChanged(this, checkedId);
	}

	public NestRadioGroupLayoutParams createLayoutParams(AttributeSet attrs) {
		return new NestRadioGroupLayoutParams(getContext(), attrs);
	}

	public void check(int id) {
		// Re-checking the current id does nothing and sends no callback, but check(View.NO_ID)
		// always goes through and notifies the listener, even when nothing was checked.
		if (id != View.NO_ID && (id == checkedId)) {
			return;
		}

		// The old button is unchecked before the new one is checked, and only then is the id
		// stored.
		if (checkedId != View.NO_ID)
			setChildChecked(checkedId, false);

		if (id != View.NO_ID)
			setChildChecked(id, true);

		setCheckedId(id);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		CompoundButton compoundButton = findCheckedButton(child);
		// A child that arrives already checked takes over the selection. This runs before
		// super.addView, so findViewById for the old id cannot match the new child.
		if (compoundButton != null && compoundButton.isChecked()) {
			ignoreCheck = true;
			if (checkedId != View.NO_ID)
				setChildChecked(checkedId, false);
			ignoreCheck = false;
			setCheckedId(compoundButton.getId());
		}
		super.addView(child, index, params);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		// Params of any other type fail this check, and ViewGroup regenerates them before the
		// child is added.
		return params instanceof NestRadioGroupLayoutParams;
	}

	@Override
	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		return new NestRadioGroupLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return createLayoutParams(attrs);
	}

	public int getCheckedRadioButtonId() {
		return checkedId;
	}

	// called after inflate from XML
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// A non-empty id here can only have come from a checked child passed to addView during
		// inflation. It is re-checked with ignoreCheck raised and then reported to the listener
		// once more.
		final int checkedId = this.checkedId;
		if (checkedId != View.NO_ID) {
			// disable change check
			ignoreCheck = true;
			setChildChecked(checkedId, true);
			ignoreCheck = false;
			setCheckedId(checkedId);
		}
	}

	public void setOnCheckedChangeListener(
			CheckedListener onCheckedChangeListener) {
		this.checkedChangeListener=onCheckedChangeListener;
	}

	// 重寫 ViewGroup.OnHierarchyChangeListener 接口监听View视图更新
	@Override
	public void setOnHierarchyChangeListener(
			android.view.ViewGroup.OnHierarchyChangeListener listener) {
		// The wrapper registered in initRadioGroup stays installed on ViewGroup; the caller's
		// listener is only stored inside it.
		hierarchyListener.listener = listener;
	}

}
