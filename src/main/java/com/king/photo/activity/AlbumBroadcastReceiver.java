package com.king.photo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * "data.broadcast.action": the selection changed elsewhere, so the grid and the buttons are redrawn.
 */
class AlbumBroadcastReceiver extends BroadcastReceiver {
	final ShowAlbumActivity activity;

	AlbumBroadcastReceiver(ShowAlbumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.adapter.notifyDataSetChanged();
		activity.updateButtons();
	}
}
