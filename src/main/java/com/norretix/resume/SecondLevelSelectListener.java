/*
 * Spinner selection handler for the parent position category: it stores the picked option in
 * activity.positionOption and starts SubLevelLoadTask to fetch its child options.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class SecondLevelSelectListener implements AdapterView.OnItemSelectedListener {

	final JYMyResumeCreateActivity activity;
	
	SecondLevelSelectListener(JYMyResumeCreateActivity activity) {
    	this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
		// Errors are only logged, so a bad index leaves the earlier selection and its sub-list in
		// place.
		try{
        	activity.positionOption = activity.positionOptions.get(index);
        	new SubLevelLoadTask(activity).execute(new String[]{activity.positionOption.id});
        }
        catch(Exception e){
        	e.printStackTrace();
        }
	}
	
	public void onNothingSelected(AdapterView<?> parent) {
		return;
    }
}
