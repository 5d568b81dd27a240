/*
 * Spinner selection handler for the parent location: it stores the picked option in
 * activity.siteOption and starts CategoryLoadTask with that option's id.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {

	final JYMyResumeCreateActivity activity;
	
	ProvinceSelectListener(JYMyResumeCreateActivity activity) {
    	this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
		// An out-of-range index or other failure is only logged, leaving siteOption unchanged and
		// starting no task.
		try{
			Spinner spinner = (Spinner) parent;
        	activity.siteOption = activity.siteOptions.get(index);
        	new CategoryLoadTask(activity).execute(new String[]{activity.siteOption.id});
        }
        catch(Exception e){
        	e.printStackTrace();
        }
	}
	
	public void onNothingSelected(AdapterView<?> parent) {
		return;
    }
}
