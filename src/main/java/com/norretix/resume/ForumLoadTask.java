/*
 * Fetches forum boards for the activity's classId in the background. On the UI thread it stores
 * them in activity.groups and passes the first board and the board count to the forum fragment. It
 * also fills the forum dialog's parallel name and value arrays. The fetch is skipped when groups
 * already holds entries, so boards already held are reused.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.api.ForumApi;
import app.model.ForumBoard;
import slidemenu.FragmentMCCForum;

class ForumLoadTask extends AsyncTask<Void, Void, Void> {

	private List<ForumBoard> forums;
	final TeacherClassCourseMainActivity activity;

	protected Void doInBackground(Void params[]) {
		loadForums(params);
		return null;
	}

	protected void onProgressUpdate(Void values[]) {
		reportForumProgress(values);
	}

	protected void onPostExecute(Void result) {
		applyForums(result);
	}

	protected Void loadForums(Void params[]) {
		// The task starts from an empty list, so when the fetch is skipped, applyForums sees zero
		// entries and leaves activity.groups unchanged.
		forums = new ArrayList<ForumBoard>();
		if (activity.groups == null || activity.groups.size() == 0){
			forums = ForumApi.getForumList(activity.classId);
		}
		return null;
	}

	protected void reportForumProgress(Void update[]) {
	}

	protected void applyForums(Void result) {
		super.onPostExecute(result);
		// A null or empty result keeps the boards the activity already had.
		if (forums != null && forums.size() > 0){
			activity.groups = forums;
		}
		if (activity.groups != null && activity.groups.size() > 0){
			if (activity.currentFragment.getClass().getSimpleName().equals(FragmentMCCForum.class.getSimpleName())){
				((FragmentMCCForum) activity.currentFragment).onForumChanged(activity.groups.get(0),activity.groups.size());
			}
			
			// Each board's id goes into names and its display name into values at the same index;
			// for example, board 0 fills names[0] and values[0].
			activity.forumDialogData.names = new String[activity.groups.size()];
			activity.forumDialogData.values = new String[activity.groups.size()];
		    for (int i = 0; i < activity.groups.size(); i++){
		    	ForumBoard forum = activity.groups.get(i);
		    	activity.forumDialogData.names[i] = forum.id;
		    	activity.forumDialogData.values[i] = forum.name;
		    }
		}
		
	}

	ForumLoadTask(TeacherClassCourseMainActivity activity) {
		 this.activity = activity;
	}
}
