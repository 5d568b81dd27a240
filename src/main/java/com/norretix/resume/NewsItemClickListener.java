/*
 * Opens the news detail screen when a list row is clicked, passing the row's index into the
 * displayed news as the "position" extra.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final NewsMainActivity activity;
	NewsItemClickListener(NewsMainActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
	{
		// Row 0 is ignored and other rows shift down by one, so row 1 sends position 0; a null or
		// empty list also stops here.
		if (pos < 1 || activity.displayedNews == null || activity.displayedNews.size() == 0) {
			return;
		}
		Intent intent = new Intent();
		intent.setClass(activity.getApplicationContext(),
				NewsDetailActivity.class);
		intent.putExtra("position", pos - 1);
		activity.startActivity(intent);
	}
}
