/*
 * Turns a pick in the three-column dropdown into a filter on the activity's shared params map and
 * then reloads the buildings. Column 0 sets areaId, column 1 sets priceId, and any other column
 * sets featureId. Row 0 writes the literal "0", and a higher row maps to entry row - 1 of the
 * matching list in the city response.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.util.Log;
import android.view.View;

import com.ixsarex.kanfangshenqi.dropdownmenu.DropdownSelectListener;
import com.ixsarex.kanfangshenqi.response.CityOfHousesResponse;

class AreaPriceFeatureSelectListener implements DropdownSelectListener
{
	final AddAttentionActivity activity;
	private final CityOfHousesResponse response;
	
	AreaPriceFeatureSelectListener(AddAttentionActivity activity, CityOfHousesResponse response)
	{
		super();
		
		this.activity = activity;
		this.response = response;
	}
	
	@Override
	public void onSelect(View view, int row, int column) 
	{
		/** 移除楼盘名称下标志*/
		activity.params.remove("buildingName");
		Log.i("MainActivity", "select " + column + " column and " + row + " row");
		
		if(column == 0)
		{
			/** 通过区域Id获取楼盘数据*/
			if(row > 0)
			{
				// Rows are offset by one from the list, so row 3 reads index 2 of the area list,
				// and row 0 goes to the else branch.
				String areaId = response.getAreaList().get(row - 1).getAreaId();
				activity.params.put("areaId", areaId);
			}else
			{
				activity.params.put("areaId", row + "");
			}
			
			activity.loadBuildings();
		}
		else if(column == 1)
		{
			if(row > 0)
			{
				String priceId = response.getPirceList().get(row - 1).getPriceId();
				activity.params.put("priceId", priceId);
			}else
			{
				activity.params.put("priceId", row + "");
			}
			
			activity.loadBuildings();
		}
		else
		{
			if(row > 0)
			{
				String featureId = response.getBuildingFeatureList().get(row - 1).getFeatureId();
				activity.params.put("featureId", featureId);
			}else
			{
				activity.params.put("featureId", row + "");
			}
			
			activity.loadBuildings();
		}
	}
}
