/*
 * Handles the server reply to an add-plan request for one building. It always hides the fragment's
 * loading state first. On status "1" it increments the stored count of unappointed plans, posts an
 * UnPlan event with the building id on the default EventBus, shows a throttled success toast and
 * clears PlansFragment.needsRefresh. On any other status the server message, if present, is
 * toasted, and a message containing the phrase checked below still posts the UnPlan event but
 * leaves the count unchanged.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.model.DataList;
import com.ixsarex.kanfangshenqi.model.UnPlan;
import com.ixsarex.kanfangshenqi.response.HttpResponse;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.ToastUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;

import org.greenrobot.eventbus.EventBus;

class AddPlanResponseListener implements Response.Listener {
    final MapFragment fragment;
    private final DataList building;

    AddPlanResponseListener(MapFragment fragment, DataList dataList) {
        this.fragment = fragment;
        this.building = dataList;
    }

    @Override
    public void onResponse(Object response) {
        HttpResponse result = (HttpResponse) response;
        this.fragment.hideLoading();
        // A null reply and a non-"1" status take the same branch; with a null or empty message,
        // hiding the loader is the only visible effect.
        if (result == null || !result.getStatus().equals("1")) {
            if (result != null && StringUtil.isNotEmpty(result.getMsg())) {
                ToastUtils.showToast(this.fragment.activity, result.getMsg());
                if (result.getMsg().contains("已经加入")) {
                    UnPlan unPlan = new UnPlan();
                    unPlan.setBuildingId(this.building.getBuildingId());
                    EventBus.getDefault().post(unPlan);
                    return;
                }
                return;
            }
            return;
        }
        // The count rises only on a real success, not when the server reports the building as
        // already present.
        UserSettings.getInstance().incrementUnappointPlanCount();
        UnPlan unPlan = new UnPlan();
        unPlan.setBuildingId(this.building.getBuildingId());
        EventBus.getDefault().post(unPlan);
        CommonUtils.showToastThrottled(this.fragment.getActivity(), "添加计划成功", Toast.LENGTH_SHORT);
        PlansFragment.needsRefresh = false;
    }
}
