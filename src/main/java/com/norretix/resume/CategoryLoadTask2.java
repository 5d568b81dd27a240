/*
 * Fetches news categories from the API in the background, then on the main thread saves them,
 * reads them back from the database and fills the category spinner. doInBackground calls
 * loadCategories and onPostExecute calls showCategories, and the two share the categories list.
 * The spinner adapter wraps the activity's static categoryNames list, which is cleared and
 * refilled in place.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import app.api.NewsApi;
import app.db.BroadInfoDao;
import app.model.FileType;

import java.util.ArrayList;
import java.util.List;

class CategoryLoadTask2 extends AsyncTask<Void, Void, Void> {
	final NewsMainActivity activity;
	private List categories = new ArrayList();
	CategoryLoadTask2(NewsMainActivity activity) {
		super();
		this.activity = activity;
	}
	protected Void loadCategories(Void... arg0) {
		categories = NewsApi.getNewsModels();
		return null;
	}
	@SuppressWarnings("unchecked")
	protected void showCategories(Void v) {
		super.onPostExecute(v);
		// A null result means the fetch failed, and a long toast is shown. An empty list leaves
		// the spinner as it was.
		if (categories == null) {
			Toast.makeText(activity, "获取新闻类型失败!",
					Toast.LENGTH_LONG).show();
		} else {
			if (categories.size() > 0) {
				BroadInfoDao.saveBroadInfos(activity.getApplicationContext(),
						categories);
				ArrayList names = new ArrayList();
				// The spinner names come from the rows read back from the database, not from the
				// fetched list.
				activity.categories = BroadInfoDao.loadBroadModels(activity
						.getApplicationContext());

				for (FileType model : activity.categories) {
					names.add(model.name);
				}

				// An extra "全部" entry goes first, so spinner index 0 is not a category. Index n
				// maps to activity.categories at n-1.
				names.add(0, "全部");

				NewsMainActivity.categoryNames.clear();
				for (String name : ((ArrayList<String>) names)) {
					NewsMainActivity.categoryNames.add(name);
				}
				
				activity.spinnerAdapter = new ArrayAdapter<String>(activity,
						R.drawable.drop_list_hover, NewsMainActivity.categoryNames);

				activity.spinnerAdapter
						.setDropDownViewResource(R.drawable.drop_list_ys);
				activity.categorySpinner.setAdapter(activity.spinnerAdapter);
			}
		}
	}
	protected void updateProgress(Void... progress) {
		
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadCategories(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showCategories(result);
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		updateProgress(values);
	}
}
