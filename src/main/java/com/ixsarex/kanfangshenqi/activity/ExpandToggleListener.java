/*
 * Switches the description area of BuildingDetailInfoActivity between collapsed and expanded on
 * each click. descAdapter.isExpanded() decides the current state, and each branch flips it. The
 * new height is written into the existing layout params and applied with setLayoutParams at the
 * end; that call is what makes the change take effect.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import org.xutils.common.util.DensityUtil;

/**
 * Toggles the expandable section between a fixed collapsed height and wrap-content. The button
 * text and descAdapter are updated to match.
 */
class ExpandToggleListener implements View.OnClickListener {
    final BuildingDetailInfoActivity activity;

    ExpandToggleListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.expandLayout.getLayoutParams();
        if (activity.descAdapter.isExpanded()) {
            activity.expandLayout.setAuto(false);
            TextViewUtils.setTextSafe(activity.expandText, activity.getString(R.string.show_more));
            activity.descAdapter.setExpanded(false);
            // collapsedHeight is in dp and is converted to pixels; for example, 100 at a density
            // of 2.0 gives 200 px.
            params.height = DensityUtil.dip2px(activity.collapsedHeight);
        } else {
            TextViewUtils.setTextSafe(activity.expandText, activity.getString(R.string.hide_more));
            activity.descAdapter.setExpanded(true);
            activity.expandLayout.setAuto(true);
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        activity.expandLayout.setLayoutParams(params);
    }
}
