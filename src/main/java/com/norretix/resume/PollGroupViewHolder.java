/*
 * Holds the views of one poll group header row so that PollVoterAdapter can reuse inflated rows
 * without repeating view lookups.
 */
package com.norretix.resume;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class PollGroupViewHolder {
	final PollVoterAdapter activity;
	public TextView pollName;
	public TextView pollCount;
	public TextView progressText;
	public ProgressBar progressBar;
	public ImageView expandIcon;
	
	public PollGroupViewHolder(PollVoterAdapter activity) {
		this.activity = activity;
	}
}
