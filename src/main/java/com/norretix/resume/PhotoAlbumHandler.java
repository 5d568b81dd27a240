/*
 * When a message arrives, closes the progress dialog and sets a new album adapter, so the list
 * shows the albums collected so far.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;

class PhotoAlbumHandler extends Handler {
	
	final PhotoMultiAblumSelActivity activity;
	PhotoAlbumHandler(PhotoMultiAblumSelActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		activity.progressDialog.dismiss();
		activity.albumAdapter = new PhotoAlbumAdapter(activity,
				activity.getApplicationContext());
		activity.albumListView.setAdapter(activity.albumAdapter);
	}
}
