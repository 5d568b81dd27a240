/*
 * Fetches submissions on a background thread for activity.courseId, the group id and
 * activity.course.id, then fills the activity's submissions list with the result on the UI thread
 * and refreshes the view.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.CourseApi3;
import app.model.HomeworkSubmission;

import java.util.Iterator;
import java.util.List;

class HWSubmitQueryTask extends AsyncTask<String, String, List>
{
	final TCCHWSubmitActivity activity;
	HWSubmitQueryTask(TCCHWSubmitActivity tcchwsubmitactivity) { 
		activity = tcchwsubmitactivity;
	}

    protected List queryData(String as[])
    {
        // An empty group id is sent when the activity has no group.
        String s = "";
        if(activity.group != null)
            s = activity.group.id;
        List list = CourseApi3.getHomeworkSubmissions(activity.courseId, s, activity.course.id);
        return list;
    }
    protected void applyResult(List list)
    {
        super.onPostExecute(list);
        activity.progressDialog.dismiss();
        // A null result keeps the old submissions, but the list is still refreshed and the pull
        // state cleared below.
        if(list != null)
        {
            // Clears and refills the list the activity already holds rather than swapping in the
            // returned one.
            activity.submissions.clear();
            HomeworkSubmission homeworksubmission;
            for(Iterator iterator = list.iterator(); iterator.hasNext(); activity.submissions.add(homeworksubmission))
                homeworksubmission = (HomeworkSubmission)iterator.next();

        }
        activity.refreshList();
        activity.pullDownList.onRefreshComplete();
    }
    protected void updateProgress(String as[])
    {
    }
    
    @Override
    protected List doInBackground(String... params)
    {
        return queryData(params);
    }

    @Override
    protected void onPostExecute(List result)
    {
        applyResult(result);
    }

    @Override
    protected void onProgressUpdate(String... values)
    {
        updateProgress(values);
    }
}
