/*
 * Keeps the checked-state wiring on buttons as children are added to or removed from a nested
 * radio group, then forwards each event to an optional outer hierarchy listener. On add, the
 * button found in the child gets an id if it lacks one, plus the group's shared check listener. On
 * removal, that listener is cleared.
 */
package com.ixsarex.kanfangshenqi.view;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

class HierarchyChangeListener implements
		android.view.ViewGroup.OnHierarchyChangeListener {

	final NestRadioGroup group;
	/**
	 * Outer listener chained after the group's own handling; it may be null.
	 */
	ViewGroup.OnHierarchyChangeListener listener;

	HierarchyChangeListener(NestRadioGroup group) {
		this.group = group;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onChildViewAdded(View parent, View child) {
		// Events whose parent is not this group skip the wiring and go straight to the chained
		// listener.
		if (parent == group) {
			CompoundButton compoundButton = NestRadioGroup.findCheckedButton(child);
			if (compoundButton != null) {
				// The group tracks the checked button by id, so a button with no id gets a
				// generated one. This only happens on API 17 and above, where View.generateViewId
				// exists.
				if (compoundButton.getId() == View.NO_ID && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					compoundButton.setId(View.generateViewId());
				}
				compoundButton.setOnCheckedChangeListener(group.childCheckListener);
			}
		}
		if (listener != null) {
			listener.onChildViewAdded(parent, child);
		}
	}

	@Override
	public void onChildViewRemoved(View parent, View child) {
		if (parent == group) {
			CompoundButton compoundButton = NestRadioGroup.findCheckedButton(child);
			if (compoundButton != null) {
				compoundButton.setOnCheckedChangeListener(null);
			}
		}
		if (listener != null) {
			listener.onChildViewRemoved(parent, child);
		}
	}
	
}
