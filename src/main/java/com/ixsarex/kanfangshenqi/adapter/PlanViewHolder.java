/*
 * Caches the views of one plan row. PlanListAdapter.getView fills these fields when the row is
 * inflated and stores the holder as the row's tag. The slide view and the delete and edit areas
 * serve the row's swipe actions.
 */
package com.ixsarex.kanfangshenqi.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.view.SlideView;

class PlanViewHolder {
	public View viewCutline;
	public TextView nameText;
	public TextView priceText;
	public TextView addressText;
	public ImageView calendarIcon;
	public TextView dayText;
	final PlanListAdapter adapter;
	public RelativeLayout upLayout;
	public SlideView slideView;
	public View deleteLayout;
	public View editLayout;
	public LinearLayout redLayout;
	public TextView redText;
	public TextView priceUnitText;

	PlanViewHolder(PlanListAdapter adapter) {
		this.adapter = adapter;
	}
}
