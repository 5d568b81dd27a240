package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.List;

import app.api.ActivityApi;
import app.db.ActivityRepository;
import app.model.FileType;

class LoadActivityTypesTask extends AsyncTask<Void, Void, List> {
	final StuActivityActivity activity;
	
	LoadActivityTypesTask(StuActivityActivity activity) {
		this.activity = activity;
	}
	
	protected List doInBackground(Void... params) {
		return ActivityApi.getActivityModels();
	}
	
	protected void onPostExecute(List models) {
		super.onPostExecute(models);
		if (models == null) {
			Toast.makeText(activity, "获取活动类型失败!", Toast.LENGTH_LONG).show();
		} else if (models.size() > 0) {
			ActivityRepository.saveActivityModels(activity.getApplicationContext(), models);
			activity.cachedItems = ActivityRepository.loadActivityModels(activity.getApplicationContext());
			
			StuActivityActivity.spinnerItems.clear();
			StuActivityActivity.spinnerItems.add("全部");
			for (FileType model : activity.cachedItems) {
				StuActivityActivity.spinnerItems.add(model.name);
			}
			
			activity.spinnerAdapter = new ArrayAdapter(activity,
					R.drawable.drop_list_hover, StuActivityActivity.spinnerItems);
			activity.spinnerAdapter.setDropDownViewResource(R.drawable.drop_list_ys);
			activity.spinner.setAdapter(activity.spinnerAdapter);
		}
	}
}
