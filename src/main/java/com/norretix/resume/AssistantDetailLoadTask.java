/*
 * Loads the function nodes for the activity's assistant on a background thread. Back on the UI
 * thread it stores them on the assistant, appends an "id#name" string for each to the activity's
 * function list, and asks the activity to show them. The progress dialog is dismissed whether or
 * not the load returned a list.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.CourseApi3;
import app.model.CourseNode;

import java.util.Iterator;
import java.util.List;

class AssistantDetailLoadTask extends AsyncTask<Void, String, Void>
{
	final TCCAssistantDetailActivity activity;
	/**
	 * Written by loadData on the worker thread and read in applyResult afterwards; null means
	 * nothing was loaded.
	 */
	List functions = null;
    
	AssistantDetailLoadTask(TCCAssistantDetailActivity tccassistantdetailactivity) { 
		activity = tccassistantdetailactivity;
	}
    protected Void loadData(Void avoid[])
    {
        functions = CourseApi3.getCourseFunctionsByRole(activity.assistant.id);
        return null;
    }
    protected void applyResult(Void avoid)
    {
        super.onPostExecute(avoid);
        if(functions != null)
        {
            activity.assistant.functions = functions;
            CourseNode coursenode;
            // Appends rather than replaces, so entries already in activity.functions are kept; a
            // node with id 5 named Quiz becomes "5#Quiz".
            for(Iterator iterator = functions.iterator(); iterator.hasNext(); activity.functions.add((new StringBuilder(String.valueOf(coursenode.getId()))).append("#").append(coursenode.getName()).toString()))
                coursenode = (CourseNode)iterator.next();

            activity.showFunctions();
        }
        // Placed outside the null check so the dialog also closes after a failed load.
        activity.progressDialog.dismiss();
    }
    protected void updateProgress(String as[])
    {
    }
    
    @Override
    protected Void doInBackground(Void... aparams)
    {
        return loadData(aparams);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        applyResult(result);
    }

    @Override
    protected void onProgressUpdate(String... values)
    {
        updateProgress(values);
    }
}
