/*
 * Saves a resume work item in the background, then closes the editor on success or re-enables its
 * buttons on failure. submit takes one of two server paths, depending on whether the work is new
 * and has an image. Both paths treat a code of 1 as success by returning the passed item.
 */
package com.norretix.resume;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

import app.api.StudentApi;
import app.model.ProjectItem;

class SubmitWorkTask extends
		AsyncTask<ProjectItem, String, ProjectItem> {
	final JYMyResumeWorkUpdateActivty activity;

	SubmitWorkTask(JYMyResumeWorkUpdateActivty activity) {
		this.activity = activity;
	}

	protected ProjectItem submit(ProjectItem params[]) {
		ProjectItem result;
		// A new work in upload mode 1 is sent together with its image file
		if (activity.project == null && activity.hasImage == 1) {
			// If the cached image is null or no longer exists, no request is made and the result
			// is null.
			File imgFile = activity.findCachedFile(activity.picturePath, 1);
			boolean success = false;
			if (imgFile != null && imgFile.exists()) {
				int workremoteid = StudentApi.saveWorksWithFile(
						activity.resumeId, params[0].name, params[0].description,
						imgFile);
				success = workremoteid == 1;
			}
			result = success ? params[0] : null;
		} else {
			// Edits send the existing id and "1". New works, including new ones without an image,
			// send "0" for both.
			int workremoteid = StudentApi.saveWorks(
					activity.project != null ? activity.project.id : "0",
					activity.resumeId, params[0].name, params[0].description,
					activity.project != null ? "1" : "0");
			result = workremoteid == 1 ? params[0] : null;
		}
		return result;
	}

	protected void onProgress(String params[]) {
	}

	protected void onSubmitResult(ProjectItem result) {
		super.onPostExecute(result);
		activity.progressDialog.dismiss();
		// Add or modify depends on whether an existing project was being edited.
		String label = activity.project == null ? "新增" : "修改";
		if (result != null) {
			Toast.makeText(activity, (new StringBuilder()).append(label).append(
					"作品成功").toString(), Toast.LENGTH_LONG).show();
			SharedPreferences.Editor editor = activity
					.getSharedPreferences("MyResumeUpdate", Context.MODE_PRIVATE).edit();
			editor.putString("isSuccess", "1");
			// RESULT_OK is set only when the flag in MyResumeUpdate was committed.
			boolean done = editor.commit();
			if (done)
				activity.setResult(-1);
			activity.finish();
		} else {
			activity.saveButton.setClickable(true);
			activity.returnButton.setClickable(true);
			Toast.makeText(activity,
					(new StringBuilder()).append(label).append("作品失败，请重试").toString(),
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected ProjectItem doInBackground(ProjectItem... params) {
		return submit(params);
	}

	@Override
	protected void onPostExecute(ProjectItem result) {
		onSubmitResult(result);
	}

	@Override
	protected void onProgressUpdate(String... values) {
		onProgress(values);
	}
}
