/*
 * Fetches file types in the background. On the UI thread it saves them to the database, reloads
 * them into activity.classes, and rebuilds the shared spinnerItems list and the spinner's adapter.
 * A null result shows a failure toast; an empty list changes nothing.
 */
package com.norretix.resume;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import app.api.CourseApi;
import app.db.DatabaseOps;
import app.model.FileType;
import utility.StringUtils2;

class ResourceTypeLoadTask extends AsyncTask<Void, Void, Void> {

	private List<FileType> resourceTypes = new ArrayList<FileType>();
	final TeacherClassCourseMainActivity activity;

	protected Void doInBackground(Void params[]) {
		loadResourceTypes(params);
		return null;
	}

	protected void onProgressUpdate(Void values[]) {
		reportResourceProgress(values);
	}

	protected Void loadResourceTypes(Void params[]) {
		resourceTypes = CourseApi.getFileTypes();
		return null;
	}

	protected void reportResourceProgress(Void update[]) {
	}

	protected void applyResourceTypes(Void result) {
		super.onPostExecute(result);
		// Null is treated as a failed fetch, while an empty list skips both the toast and the
		// rebuild.
		if (resourceTypes == null){
			Toast.makeText(activity, "获取资料类型失败!",Toast.LENGTH_LONG).show();
		}else if (resourceTypes.size() > 0){
			DatabaseOps.saveAll(activity.getApplicationContext(), resourceTypes);
			
			ArrayList<String> types = new ArrayList<String>();
			// Labels come from the reloaded database entries rather than the fetched list, so
			// activity.classes and the labels stay in the same order.
			activity.classes = DatabaseOps.loadAllEntries(activity.getApplicationContext());
			for (final FileType cls : activity.classes){
				types.add(cls.name);
			}
			// "全部" at index 0 shifts each type up one, which the file-manage listener undoes by
			// using position minus one.
			types.add(0, "全部");

			// spinnerItems is static and shared, so it is cleared before refilling to avoid
			// entries left from an earlier load.
			TeacherClassCourseMainActivity.spinnerItems.clear();
			for (String s : types) {
				// Each label goes through truncateWithSuffix with a limit of 8 and a "..." suffix
				// to keep spinner items short.
				TeacherClassCourseMainActivity.spinnerItems.add(StringUtils2.truncateWithSuffix(s, 8, "..."));
			}
			
			activity.spinnerAdapter = new ArrayAdapter<String>(activity, R.drawable.drop_list_hover, TeacherClassCourseMainActivity.spinnerItems);
			//设置下拉ListView的风格   
			activity.spinnerAdapter.setDropDownViewResource(R.drawable.drop_list_ys);
			activity.spinner.setAdapter(activity.spinnerAdapter);
		}
	}
	
	protected void onPostExecute(Void result) {
		applyResourceTypes(result);
	}
	
	ResourceTypeLoadTask(TeacherClassCourseMainActivity activity) {
		 this.activity = activity;
	}
}
