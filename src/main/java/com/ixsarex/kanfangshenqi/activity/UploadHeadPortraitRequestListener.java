/*
 * Handles the head portrait upload reply, and every outcome hides the loading view. On success the
 * JSON's http path is shown in the rounded photo view and saved as the user's picture, and the
 * personal fragment reloads if it exists.
 */
package com.ixsarex.kanfangshenqi.activity;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixsarex.kanfangshenqi.fragment.MyFragment;
import com.ixsarex.kanfangshenqi.request.HttpRequest;
import com.ixsarex.kanfangshenqi.response.UpHeadPortraitResponse;
import com.ixsarex.kanfangshenqi.util.ImageOptions;
import com.ixsarex.kanfangshenqi.util.UserSettings;

class UploadHeadPortraitRequestListener implements HttpRequest.RequestListener
{
	final UserInfoActivity activity;
	
	UploadHeadPortraitRequestListener(UserInfoActivity activity)
	{
		super();
		
		this.activity = activity;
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
	public void onSuccess(String tag, String result) 
	{
		// Loading is hidden before parsing, so it is already gone even if the parse throws.
		activity.hideLoading();
		
		/** 解析上传头像返回的数据*/
		UpHeadPortraitResponse response = new Gson().fromJson(result, UpHeadPortraitResponse.class);
		
		/** 把上传成功后的头像显示在视图上*/
		ImageLoader.getInstance().displayImage(response.getHttpPath(), activity.photoView, ImageOptions.defaultRoundedOptions());
		/** 保存新的头像路径*/
		UserSettings.getInstance(activity).setUserPic(response.getHttpPath());
		
		/** 重新加载个人中心界面*/
		if(MyFragment.instance != null)
		    MyFragment.instance.loadData();
	}
}
