/*
 * Opens the image picker for a tapped album row, passing the row position and the current
 * selection, and starts it for a result with request code 1.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
	
	final PhotoMultiAblumSelActivity activity;
	AlbumItemClickListener(PhotoMultiAblumSelActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent selImage = new Intent(activity.getApplicationContext(),
				PhotoMultiImagesSelActivity.class);
		// The row position also serves as the album index, because the album adapter shows albums
		// in list order.
		selImage.putExtra("position", position);
		selImage.putExtra("selectImages", activity.selectedImages);
		activity.startActivityForResult(selImage, 1);
	}
}
