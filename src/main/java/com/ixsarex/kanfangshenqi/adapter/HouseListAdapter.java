/*
 * Backs a list of house plans with one row per plan, reusing row views through HouseViewHolder.
 * Each row shows the plan's name, average price and address. The navigation and phone icons are
 * tagged with the row position, so the listeners that HouseViewHolder attaches can look the plan
 * up in this adapter's list. GetLatLon supplies the starting point for navigation.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.model.PlansInfo;
import com.ixsarex.kanfangshenqi.util.GetLatLon;

import java.util.List;

public class HouseListAdapter extends BaseAdapter {
	List<PlansInfo> plans;
	private LayoutInflater inflater;
	Activity activity;
	GetLatLon latLon;

	public HouseListAdapter(List<PlansInfo> plans, LayoutInflater inflater, Activity activity) {
		this.plans = plans;
		this.inflater = inflater;
		this.activity = activity;
		latLon = new GetLatLon(activity);

	}

	@Override
	public int getCount() {
		// A null list counts as empty, so no rows are requested.
		return plans == null ? 0 : plans.size();
	}

	@Override
	public Object getItem(int position) {
		return plans == null ? null : plans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {

		HouseViewHolder holder;
		if (contentView == null) {
			// A new row builds its holder once and keeps it as the view's tag; a recycled row
			// reuses that holder.
			contentView = inflater.inflate(R.layout.item_kanfangjihua_list, null);
			holder = new HouseViewHolder(this, contentView);
			contentView.setTag(holder);
		} else {
			holder = (HouseViewHolder) contentView.getTag();
		}

		holder.headerLine.setVisibility(View.INVISIBLE);
		PlansInfo plan = plans.get(position);
		// Status must be an integer string, since Integer.parseInt throws on anything else. The
		// look icon is visible only when status is positive, and hidden again on a recycled row.
		holder.lookIcon.setVisibility(Integer.parseInt(plan.getStatus()) > 0 ? View.VISIBLE : View.GONE);
		holder.nameText.setText(plan.getBuildingName());
		holder.priceText.setText(plan.getAveragePrice());
		holder.addressText.setText(plan.getPosition());
		// Positions are refreshed on every bind because a recycled row keeps the listeners it got
		// when its holder was first made.
		holder.navIcon.setTag(position);
		holder.phoneIcon.setTag(position);
		return contentView;
	}

}
