/*
 * Toggles the building description between a fixed collapsed height and its full height. The
 * adapter's expanded flag decides the direction. Each branch updates the label text, the flag, the
 * view's auto mode and the layout height, and then the changed layout params are applied.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;
import android.widget.LinearLayout;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

import org.xutils.common.util.DensityUtil;

class ExpandClickListener implements View.OnClickListener {
    final BuildingDetailInfoActivity activity;

    ExpandClickListener(BuildingDetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.expandableView.getLayoutParams();
        // Collapse when expanded, expand when collapsed.
        if (activity.descAdapter.isExpanded()) {
            activity.expandableView.setAuto(false);
            TextViewUtils.setTextSafe(activity.expandLabel, activity.getString(R.string.show_more));
            activity.descAdapter.setExpanded(false);
            // The collapsed height is held in dp and converted to pixels; for example, 100 dp on a
            // screen with density 2 gives 200 px.
            params.height = DensityUtil.dip2px(activity.collapsedHeight);
        } else {
            TextViewUtils.setTextSafe(activity.expandLabel, activity.getString(R.string.hide_more));
            activity.descAdapter.setExpanded(true);
            activity.expandableView.setAuto(true);
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        activity.expandableView.setLayoutParams(params);
    }
}
