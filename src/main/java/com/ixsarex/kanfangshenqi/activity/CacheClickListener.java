/*
 * Handles a click in the settings screen by clearing the cache, closing the alert dialog and
 * showing the new cache size.
 */
package com.ixsarex.kanfangshenqi.activity;

import android.view.View;

import com.ixsarex.kanfangshenqi.util.CacheManager;
import com.ixsarex.kanfangshenqi.util.TextViewUtils;

class CacheClickListener implements View.OnClickListener
{
	final SettingActivity activity;
	
	CacheClickListener(SettingActivity activity)
	{
		super();
		
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		CacheManager.getInstance().clearCache();
		// An exception from the dismiss skips the size update, because both calls sit in one try
		// block.
		try {
			activity.getAlertWidget().dismiss();
			TextViewUtils.setTextSafe(activity.cacheSizeText, CacheManager.getInstance().getCacheSize());
		} 
		catch(Exception e) {}
	}
}
