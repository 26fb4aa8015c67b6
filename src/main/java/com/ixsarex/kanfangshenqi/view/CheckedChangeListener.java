/*
 * Gives a nested radio group single selection. When a child button's checked state changes, the
 * previously checked child is unchecked and the group records the changed button's id.
 */
package com.ixsarex.kanfangshenqi.view;

import android.view.View;
import android.widget.CompoundButton;

class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {

	final NestRadioGroup group;
	
	CheckedChangeListener(NestRadioGroup group) {
		this.group = group;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The ignoreCheck flag guards against re-entry: unchecking the old child fires this
		// listener again, and the flag makes that nested call do nothing.
		if (!group.ignoreCheck) {
			group.ignoreCheck = true;
			if (group.checkedId != View.NO_ID) {
				group.setChildChecked(group.checkedId, false);
			}
			group.ignoreCheck = false;
			
			int id = buttonView.getId();

			group.setCheckedId(id);
		}

	}
	
}
