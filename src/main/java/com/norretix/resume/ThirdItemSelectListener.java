/*
 * Spinner selection handler that stores the picked child position option in
 * activity.subPositionOption, which AddFirstItemConfirmListener reads on confirm.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

class ThirdItemSelectListener implements AdapterView.OnItemSelectedListener {

	final JYMyResumeCreateActivity activity;
	
	ThirdItemSelectListener(JYMyResumeCreateActivity activity) {
    	this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int index, long id) {
		// Failures such as an index outside subPositionOptions are only logged and keep the
		// previous option.
		try{
        	activity.subPositionOption = activity.subPositionOptions.get(index);
        }
        catch(Exception e){
        	e.printStackTrace();
        }
	}
	
	public void onNothingSelected(AdapterView<?> parent) {
		return;
    }
}
