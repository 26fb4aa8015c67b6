/*
 * Handles the reply of the pull-down reload: both error paths end the refresh with false. A
 * success parses the body into a WonderfulActivityList, sets from page and page count whether
 * another page can load, replaces activity.items and puts a new WonderfulAdapter on the list, or
 * shows the empty layout when the list is empty.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.WonderfulAdapter;
import com.ixsarex.kanfangshenqi.model.WonderfulActivityList;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.StringUtil;

/**
 * Handles the pull-down reload of the activity list: the reply replaces the list.
 */
class WonderfulActivityRefreshListener implements HttpRequest.RequestListener
{
	/**
	 * Its listView, page, items and adapter are read and written directly by this listener.
	 */
	final WonderfulActivityActivity activity;
	
	WonderfulActivityRefreshListener(WonderfulActivityActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void onError(String tag, String result) 
	{
		// The server answered with a status other than "1".
		activity.listView.onRefreshComplete(false);
	}

	@Override
	public void onFailure(String tag, String result) 
	{
		// No reply came, or it was not JSON.
		activity.listView.onRefreshComplete(false);
	}

	@Override
	public void onSuccess(String tag, String result) 
	{
		/** 解析JSON数据*/
		WonderfulActivityList list = new Gson().fromJson(result, WonderfulActivityList.class);
		
		/** 根据页码与总页码计算listView是否可以加载下一页*/
		CommonUtils.setRefreshMode(activity.listView, activity.page, list.getPageCount());
		
		/** 获取解析后的数据*/
		activity.items = list.getDataList();
		
		/** 数据不为空时新建Adapter; 反之,空布局可见*/
		if(StringUtil.isNotEmpty(activity.items))
		{
		    /** 创建Adapter*/
		    activity.adapter = new WonderfulAdapter(activity.context, activity.items);
		    /** 把创建好的Adapter设置给listView*/
		    activity.listView.setAdapter(activity.adapter);
		}
		else
		{
			/** 空布局可见*/
			activity.setEmptyVisible(true);
		}
	}
}
