/*
 * Opens a web map route from the device's current location, taken from the adapter's GetLatLon, to
 * the clicked plan's coordinates. The icon's tag gives the row position; the plan's latitude and
 * longitude are copied onto the holder and placed in the URL opened with ACTION_VIEW.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MapNavigateListener implements View.OnClickListener {
	final HouseViewHolder holder;

	MapNavigateListener(HouseViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		int position = Integer.parseInt(v.getTag().toString());
		holder.latitude = holder.adapter.plans.get(position).getLatitude();
		holder.longitude = holder.adapter.plans.get(position).getLongitude();
		String url = "https://m.amap.com/?from=" + holder.adapter.latLon.getLatitude() + "," + holder.adapter.latLon.getLongitude() + "(from)&to=" + holder.latitude + ","
				+ holder.longitude + "(to)";
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		holder.adapter.activity.startActivity(intent);
	}
}
