/*
 * Fetches the teacher's classes for the activity's classId in the background and caches them in
 * the database. On the UI thread it reloads the cached list into activity.forums. It sets the
 * class on whichever of three fragments is shown and fills classDialogData with class ids and
 * names. The network fetch is skipped when activity.forums already holds entries, but the database
 * reload in applyGroups always runs.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

import app.api.CourseApi3;
import app.db.DbQueries;
import app.model.CacheType;
import app.model.CourseInfo2;
import slidemenu.FragmentTCCAssistant;
import slidemenu.FragmentTCCGroup;
import slidemenu.FragmentTCCScore;

class GroupLoadTask extends AsyncTask<Void, Void, Void> {

	private List<CourseInfo2> groups;
	final TeacherClassCourseMainActivity activity;

	protected Void doInBackground(Void params[]) {
		loadGroups(params);
		return null;
	}

	protected void onProgressUpdate(Void values[]) {
		reportGroupProgress(values);
	}

	protected void onPostExecute(Void result) {
		applyGroups(result);
	}

	protected Void loadGroups(Void params[]) {
		// The task starts from an empty list, so a skipped fetch leaves the cache untouched in
		// applyGroups.
		groups = new ArrayList<CourseInfo2>();
		if (activity.forums == null || activity.forums.size() == 0){
			groups = CourseApi3.getTeacherClasses(activity.classId);
		}
		return null;
	}

	protected void reportGroupProgress(Void update[]) {
	}

	@SuppressWarnings("unchecked")
	protected void applyGroups(Void result) {
		super.onPostExecute(result);
		if (groups != null && groups.size() > 0){
			// Only a non-empty result replaces the cached list, so a null or empty fetch keeps the
			// old rows.
			DbQueries.replaceList(activity.getApplicationContext(), groups, CacheType.semester);
		}
		// The list is read back from the database instead of being taken from groups, so cached
		// rows are used even when nothing was fetched.
		activity.forums = (List<CourseInfo2>)DbQueries.loadRefs(activity.getApplicationContext(), activity.classId);
		if (activity.forums != null && activity.forums.size() > 0){
			
			// The group and score fragments get the first class and the count. The assistant
			// fragment gets a class only when there is exactly one; otherwise it gets null
			// together with the count.
			if (activity.currentFragment.getClass().getSimpleName().equals(FragmentTCCGroup.class.getSimpleName())){
				((FragmentTCCGroup) activity.currentFragment).setSelectedClass(activity.forums.get(0),activity.forums.size());
			}else if (activity.currentFragment.getClass().getSimpleName().equals(FragmentTCCAssistant.class.getSimpleName())){
				((FragmentTCCAssistant) activity.currentFragment).selectClass(activity.forums.size() == 1 ? activity.forums.get(0) : null,activity.forums.size());
			}else if (activity.currentFragment.getClass().getSimpleName().equals(FragmentTCCScore.class.getSimpleName())){
				
				((FragmentTCCScore) activity.currentFragment).setClassInfo(activity.forums.get(0),activity.forums.size());
			}
			
			// Class ids go into names and class names into values at matching indexes.
			activity.classDialogData.names = new String[activity.forums.size()];
		    activity.classDialogData.values = new String[activity.forums.size()];
		    
		    for (int i = 0; i < activity.forums.size(); i++){
		    	activity.classDialogData.names[i] = activity.forums.get(i).classId;
		    	activity.classDialogData.values[i] = activity.forums.get(i).className;
		    }
			// For the assistant fragment, the arrays are rebuilt one entry longer, with an
			// all-classes entry "0" at index 0 and each class shifted up one. For example, with
			// two classes, index 2 holds the second class.
			if (activity.currentFragment.getClass().getSimpleName().equals(FragmentTCCAssistant.class.getSimpleName())){
				activity.classDialogData.names = new String[activity.forums.size() + 1];
		    	activity.classDialogData.values = new String[activity.forums.size() + 1];
		    	activity.classDialogData.names[0] = "0";
		    	activity.classDialogData.values[0] = "全部";
		    	
		    	for (int i = 0; i < activity.forums.size(); i++){
		    		CourseInfo2 forum = activity.forums.get(i);
			    	activity.classDialogData.names[i+1] = forum.classId;
			    	activity.classDialogData.values[i+1] = forum.className;
			    }
			}
		}
		
	}

	GroupLoadTask(TeacherClassCourseMainActivity activity) {
		 this.activity = activity;
	}
}
