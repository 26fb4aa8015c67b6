/*
 * On a connectivity change or a crash broadcast while on Wi-Fi, collects the .log files from the
 * crash directory and uploads them in one request. Leaving Wi-Fi cancels the upload and resets
 * both flags. The scanning and uploading flags keep broadcasts from starting overlapping scans or
 * uploads. The logFiles list is shared with LogUploadListener, which clears it and the uploading
 * flag when the upload finishes.
 */
package com.ixsarex.kanfangshenqi.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.king.photo.util.FileUploader;
import com.ixsarex.kanfangshenqi.util.CacheManager;
import com.ixsarex.kanfangshenqi.util.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class NetworkConnectChangedReceiver extends BroadcastReceiver
{
	private Callback.Cancelable uploadCall;
	List<File> logFiles;
	/**
	 * Set just before an upload starts and cleared by LogUploadListener or by leaving Wi-Fi.
	 */
	boolean uploading = false;
	private boolean scanning = false;
	private void loadLogFiles()
	{
		// A list that is already filled is kept and sent again, so the directory is not scanned
		// again until a successful upload empties it.
		if(logFiles!=null && logFiles.size()!=0) {
			uploadLogFiles();
			return;
		}
		
		scanning = true;
		CacheManager cacheManager = CacheManager.getInstance();
		File crashDir = new File(cacheManager.getCrashDirPath());
		File[] files = cacheManager.listChildFiles(crashDir);
		if(files!=null && files.length>0)
		{
			// A new list is built only when the directory has children, so an empty directory
			// leaves logFiles as it was.
			logFiles = new ArrayList<>();
			for(File file:files) {
				if(file.getName().endsWith(".log")) {
					logFiles.add(file);
				}
			}
		}
		scanning = false;
		
		uploadLogFiles();
	}
	
	private void uploadLogFiles()
	{
		// Skips both an empty list and an upload still in flight.
		if(logFiles==null || logFiles.size()<=0 || uploading) {
			return;
		}
		
		uploading = true;
		String url = "https://app.example/api/app/v1/upload/errorAndroidC";
		uploadCall = FileUploader.upload(null, url, logFiles, null, null, new LogUploadListener(this), false);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION) 
				|| "com.ixsarex.kanfangshenqi.CRASH_ERROR".equals(action)) {
			if(CommonUtils.isWifiConnected()) {
				if(!scanning && !uploading) {
					loadLogFiles();
				}
			}else{
				//取消
				scanning = false;
				// Clearing the flag here lets the next Wi-Fi broadcast start a fresh upload after
				// the cancel.
				uploading = false;
				if(uploadCall!=null) {
					uploadCall.cancel();
				}
			}
		}
	}
}
