/*
 * Spinner selection handler that stores the picked child location option in
 * activity.childSiteOption, which AddThirdItemConfirmListener reads on confirm.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemSelectedListener {

	final JYMyResumeCreateActivity activity;
	
	ItemSelectListener(JYMyResumeCreateActivity activity) {
    	this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
		// Any failure, such as an index outside childSiteOptions, is only logged and leaves the
		// previous choice in place.
		try{
        	activity.childSiteOption = activity.childSiteOptions.get(index);
        }
        catch(Exception e){
        	e.printStackTrace();
        }
	}
	
	public void onNothingSelected(AdapterView<?> parent) {
		return;
    }
}
