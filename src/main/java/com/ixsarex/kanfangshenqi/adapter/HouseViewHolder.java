/*
 * Caches the views of one house row and attaches its navigation and phone listeners once, when the
 * row is first inflated. The phone, latitude and longitude fields are filled by those listeners
 * from the clicked plan. They therefore hold values from the last click, not from whatever plan
 * the row currently shows.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.R;

class HouseViewHolder {
	public TextView nameText;
	public TextView priceText;
	public TextView addressText;
	public ImageView navIcon;
	public ImageView phoneIcon;
	public View headerLine;
	public ImageView lookIcon;
	public String phone;
	public String latitude;
	public String longitude;
	final HouseListAdapter adapter;

	HouseViewHolder(HouseListAdapter adapter, View view) {
		this.adapter = adapter;
		headerLine = view.findViewById(R.id.header_line);
		nameText = (TextView) view.findViewById(R.id.loupan_name);
		priceText = (TextView) view.findViewById(R.id.loupan_jiaqian);
		addressText = (TextView) view.findViewById(R.id.loupan_dizhi);
		navIcon = (ImageView) view.findViewById(R.id.daohang);
		phoneIcon = (ImageView) view.findViewById(R.id.phone);
		lookIcon = (ImageView) view.findViewById(R.id.lookover);
		navIcon.setOnClickListener(new MapNavigateListener(this));
		phoneIcon.setOnClickListener(new CallBuildingListener(this));
	}
}
