/*
 * Caches a vote row's text field and remove button, and is kept as the row view's tag.
 */
package com.norretix.resume;

import android.widget.EditText;
import android.widget.ImageView;

// 存储控件
final class VoterViewHolder {

	VoterViewHolder(VoterAdapter a) {
		owner = a;
	}

	final VoterAdapter owner;
	public EditText input;
	public ImageView removeButton;
}
