/*
 * Hides the contact screen's soft keyboard whenever the watched view loses focus. Gaining focus
 * does nothing.
 */
package com.norretix.resume;

import android.view.View;

class ContactFocusChangeListener implements View.OnFocusChangeListener
{

	ContactFocusChangeListener(
    		final ContactMainActivity arg1)
    {	
    	activity = arg1;
    }
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			activity.hideKeyboard();
		}
	}
    
    final ContactMainActivity	activity;
}
