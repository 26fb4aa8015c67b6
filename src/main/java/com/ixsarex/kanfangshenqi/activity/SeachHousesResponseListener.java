package com.ixsarex.kanfangshenqi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.model.DataList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.NameOfHousesResponse;

/**
 * Shows the names found; picking one returns its name and position to the caller (result 1).
 */
class SeachHousesResponseListener implements HttpRequest.RequestListener, AdapterView.OnItemClickListener
{
	final SeachActivity activity;

	SeachHousesResponseListener(SeachActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String tag, String result)
	{
		activity.hideLoading();
		NameOfHousesResponse response = new Gson().fromJson(result, NameOfHousesResponse.class);
		activity.results.clear();
		if (response.getDataList() != null)
		{
			activity.results.addAll(response.getDataList());
		}
		activity.suggestions = new String[activity.results.size()];
		for (int i = 0; i < activity.suggestions.length; i++)
		{
			activity.suggestions[i] = activity.results.get(i).getBuildingName();
		}
		activity.resultAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
				activity.suggestions);
		activity.resultList.setAdapter(activity.resultAdapter);
		activity.resultList.setOnItemClickListener(this);
		boolean empty = activity.suggestions.length == 0;
		activity.resultList.setVisibility(empty ? View.GONE : View.VISIBLE);
		activity.noResultImage.setVisibility(empty ? View.VISIBLE : View.GONE);
		activity.noResultText.setVisibility(empty ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onError(String tag, String result)
	{
		activity.hideLoading();
	}

	@Override
	public void onFailure(String tag, String result)
	{
		activity.hideLoading();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		DataList building = activity.results.get(position);
		Intent data = new Intent();
		data.putExtra("buildingName", building.getBuildingName());
		data.putExtra("latitude", building.getLatitude());
		data.putExtra("longitude", building.getLongitude());
		activity.setResult(1, data);
		activity.finish();
	}
}
