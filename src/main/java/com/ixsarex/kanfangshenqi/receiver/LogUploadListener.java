/*
 * Callback for the crash-log upload started by NetworkConnectChangedReceiver. Every outcome clears
 * the receiver's uploading flag so a later broadcast can start another upload. Only success
 * deletes the sent files and empties the shared list, so the next scan rebuilds it.
 */
package com.ixsarex.kanfangshenqi.receiver;

import com.ixsarex.kanfangshenqi.request.HttpRequest.RequestListener;

import java.io.File;

class LogUploadListener implements RequestListener {

	final NetworkConnectChangedReceiver receiver;
	
	LogUploadListener(NetworkConnectChangedReceiver receiver){
		this.receiver = receiver;
	}
	
	@Override
	public void onError(String errorCode, String errorMessage) {
		receiver.uploading = false;
	}

	@Override
	public void onFailure(String failureCode, String failureMessage) {
		receiver.uploading = false;
	}

	@Override
	public void onSuccess(String successCode, String successMessage) {
		if(receiver.logFiles!=null) {
			try{
				for(File logFile : receiver.logFiles) {
					logFile.delete();
				}
				// Emptying the list makes loadLogFiles rescan the crash directory instead of
				// resending the same files.
				receiver.logFiles.clear();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		receiver.uploading = false;
	}
}
