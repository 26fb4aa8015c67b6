/*
 * Dials a building's phone from a house row. The clicked icon's tag gives the row position, which
 * selects the plan. Its building phone is stored on the holder and opened in the dialer, or a
 * toast is shown when the phone is empty.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.util.ToastUtils;

class CallBuildingListener implements View.OnClickListener {
	final HouseViewHolder holder;

	CallBuildingListener(HouseViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// The tag is the row position that HouseListAdapter.getView sets on each bind.
		int position = Integer.parseInt(v.getTag().toString());
		holder.phone = holder.adapter.plans.get(position).getBuildingPhone();
		if (!StringUtil.isNotEmpty(holder.phone)) {
			ToastUtils.showToast(holder.adapter.activity.getString(R.string.hint_no_phone_building));
		} else {
			Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + holder.phone));
			holder.adapter.activity.startActivity(intent);
		}
	}
}
