/*
 * Holds the three views of one album row so the album adapter can reuse a recycled row without
 * finding them again.
 */
package com.norretix.resume;

import android.widget.ImageView;
import android.widget.TextView;

class AlbumViewHolder {
	final PhotoAlbumAdapter adapter;
	public ImageView thumbnail;
	public TextView nameView;
	public TextView selectedCountView;
	AlbumViewHolder(PhotoAlbumAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
