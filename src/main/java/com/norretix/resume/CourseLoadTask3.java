/*
 * Background task that loads course entries for ContactMainActivity and appends them to its
 * grouped contact lists as a "我的课程" group. doInBackground calls loadContacts on the worker thread,
 * mapping type "2" to "0". onPostExecute turns each CourseInfo2 into a Contact, adds the group
 * under locks on groupTitles and groupChildren, refreshes the search data and ends the pull-down
 * refresh. For type "0" it then chains a ContactGroupTask with "1".
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.model.Contact;
import app.model.CourseInfo2;

import java.util.ArrayList;
import java.util.List;

public class CourseLoadTask3 extends AsyncTask {

	final ContactMainActivity activity;
	List courses = new ArrayList();
	
	public CourseLoadTask3(ContactMainActivity activity) {
    	this.activity = activity;
	}
	
	protected String loadCourses(String... parameters) {
    	courses = activity.loadContacts(parameters[0].equals("2") ? "0" : parameters[0]);
    	// Returns the caller's type, not the mapped one, so a "2" request loads like "0" but does
    	// not chain the ContactGroupTask.
    	return parameters[0];
	}
	
	protected void showCourses(String type) {
		super.onPostExecute(type);
		
		if(courses != null && courses.size() > 0){
			List tempList = new ArrayList();
			
			for (CourseInfo2 info : (List<CourseInfo2>) courses){
	    		Contact contact = new Contact();
	    		contact.id = info.courseId;
	    		contact.name = "#" + info.courseName;
	    		contact.no = info.className + "#" + info.weeks + "#" + info.dayOfWeek + "#" + info.lessonOfDay;
	    		contact.type = "1";
	    		contact.flag = "4";
	    		contact.photo = "";
	    		tempList.add(contact);
	    	}
			
				synchronized(activity.groupTitles){
					activity.groupTitles.add("我的课程");
				}
				
				synchronized(activity.groupChildren){
					activity.groupChildren.add(tempList);
				}
    	}
		
		activity.searchHelper.setData((ArrayList)activity.groupTitles, (ArrayList)activity.groupChildren);
		activity.pullDownListView.finishRefresh();
		
		if(type.equals("0")){
			new ContactGroupTask(activity).execute(new String[]{"1"});
		}
	}
	
	protected void onProgress(String... parameters) {
	}
	
	@Override
    protected Object doInBackground(Object... parameters) {
    	return loadCourses((String)parameters[0]);
    }
	
	@Override
	protected void onPostExecute(Object result) {
    	showCourses((String)result);
    }
	
	@Override
    protected void onProgressUpdate(Object... values) {
        onProgress((String[])values);
    }
}
