package com.norretix.resume;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.model.HomeworkFile;
import app.model.ImageItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class LeaveStuDetailItemClickListener implements AdapterView.OnItemClickListener {
	final LeaveStuDetailActivity activity;

	LeaveStuDetailItemClickListener(LeaveStuDetailActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int pos,
			long id) {
		if (activity.attachments.size() > pos) {
			if (((HomeworkFile) activity.attachments.get(pos)).url.trim().length() <= 0)
				return;

			List images = new ArrayList();
			ImageItem image = new ImageItem();
			image.url = ((HomeworkFile) activity.attachments.get(pos)).url
					.trim();
			image.type = 0;
			images.add(image);

			Intent intent = new Intent();
			intent.setClass(activity, BigPictureActivity.class);

			Bundle bundle = new Bundle();
			bundle.putSerializable("images", (Serializable) images);
			intent.putExtras(bundle);
			intent.putExtra("type", 4);
			activity.startActivity(intent);
		}
	}
}
