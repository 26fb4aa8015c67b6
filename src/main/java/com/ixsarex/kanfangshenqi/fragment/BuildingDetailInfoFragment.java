/*
 * Shows a list of DataList entries in a ListViewInScroll through a LoupanListAdapter, or the empty
 * state with the no_data text when there are none. The list goes into the fragment arguments under
 * "dataList", and onCreate reads it back from there, so loadData uses the arguments copy. Tapping
 * a row opens BuildingDetailInfoActivity with the tapped DataList as an extra keyed by that
 * class's simple name.
 */
package com.ixsarex.kanfangshenqi.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixsarex.kanfangshenqi.R;
import com.ixsarex.kanfangshenqi.SupportBaseFragment;
import com.ixsarex.kanfangshenqi.activity.BuildingDetailInfoActivity;
import com.ixsarex.kanfangshenqi.adapter.LoupanListAdapter;
import com.ixsarex.kanfangshenqi.model.DataList;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;
import com.ixsarex.kanfangshenqi.view.ListViewInScroll;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 楼盘信息
 */
public class BuildingDetailInfoFragment extends SupportBaseFragment {

	@ViewInject(R.id.lViBuildingInfo)
	private ListViewInScroll listView;

	private List<DataList> dataList;

	public BuildingDetailInfoFragment() {
	}

	/**
	 * The list is kept as given, in the arguments too so a recreated fragment has it, and read only
	 * in loadData. A null or empty list shows the empty state instead of a list.
	 */
	public BuildingDetailInfoFragment(List<DataList> list) {
		this.dataList = list;
		Bundle args = new Bundle();
		// The cast needs the given List to be Serializable, as ArrayList is; a null list passes
		// the cast and is stored as null.
		args.putSerializable("dataList", (Serializable) list);
		setArguments(args);
	}

	@Event(value = R.id.lViBuildingInfo, type = AdapterView.OnItemClickListener.class)
	private void onItemClickEvent(AdapterView<?> parent, View view, int position, long id) {

		try {
			// The row object comes from the adapter, so it is the DataList at that position in the
			// list handed to LoupanListAdapter.
			DataList dl = (DataList) parent.getAdapter().getItem(position);
			Bundle extras = new Bundle();
			extras.putSerializable(DataList.class.getSimpleName(), dl);
			CommonUtils.startActivityWithExtras(activity, BuildingDetailInfoActivity.class, false, extras);
		} catch (Exception e) {
			// failures while opening the detail page are ignored
		}
	}

	@Override
	public void loadData() {
		rootView.setBackgroundResource(android.R.color.white);
		// The empty content is set before the check so that, if the empty state is shown, it
		// already carries the no_data text.
		setEmptyContent(0, R.string.no_data);
		if (StringUtil.isListNotEmpty(dataList)) {
			LoupanListAdapter adapter = new LoupanListAdapter(dataList);
			listView.setAdapter(adapter);
		} else {
			setEmptyVisible(true);
		}

	}

	@Override
	public void onRetry() {

	}

	@Override
	public boolean isNeedLoad() {
		return false;
	}

	@Override
	public String getRequestTag() {
		return BuildingDetailInfoFragment.class.getSimpleName();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs arguments to have been set, as the list constructor does; this value replaces
		// whatever the constructor assigned.
		dataList = (List<DataList>) getArguments().getSerializable("dataList");
		setContentView(R.layout.fragment_building_detail_info);
	}
}
