/*
 * Records each checkbox toggle in the image adapter's checkedStates map. The key is the Integer
 * stored as the button's tag, and the value is the new checked state.
 */
package com.norretix.resume;

import android.widget.CompoundButton;

class ImageCheckedListener implements CompoundButton.OnCheckedChangeListener {	
	final PhotoImageAdapter adapter;
	ImageCheckedListener(PhotoImageAdapter adapter) {
		super();
		this.adapter = adapter;
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		this.adapter.checkedStates.put((Integer) buttonView.getTag(), isChecked);
	}	
}
