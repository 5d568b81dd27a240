/*
 * Background task that loads the child profession options for a parent id through
 * StudentApi.getChildrenProfession and writes them straight into activity.subPositionOptions. On
 * completion it normalises that list and calls bindSubPositionSpinner.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.StudentApi;
import app.model.OptionItem;

import java.util.ArrayList;

class SubLevelLoadTask extends AsyncTask {

	final JYMyResumeCreateActivity activity;
	
	SubLevelLoadTask(JYMyResumeCreateActivity activity) {
    	this.activity = activity;
	}

	protected Void loadSubLevel(String... parameters) {
    	activity.subPositionOptions = StudentApi.getChildrenProfession(parameters[0]);
    	return null;
	}
	
	protected void applyResult(Void flag) {
		super.onPostExecute(flag);
		
		// A null result becomes an empty list. An empty result gets a single "-1" placeholder,
		// which AddFirstItemConfirmListener treats as a signal to add the parent option instead.
		if (activity.subPositionOptions == null) {
        	activity.subPositionOptions = new ArrayList<OptionItem>();
        }
        else if(activity.subPositionOptions.size() == 0){
        	activity.subPositionOptions.add(new OptionItem("-1", "没有下一级数据"));
        }
        
        activity.bindSubPositionSpinner();
	}
	
	protected void onProgress(String... parameters) {
	}
	
	@Override
    protected Object doInBackground(Object... parameters) {
    	return loadSubLevel((String[])parameters);
    }
	
	@Override
	protected void onPostExecute(Object result) {
		applyResult((Void)result);
    }
	
	@Override
    protected void onProgressUpdate(Object... values) {
        onProgress((String[])values);
    }
}
