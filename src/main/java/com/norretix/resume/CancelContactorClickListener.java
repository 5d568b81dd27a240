/*
 * Click handler that closes the contactor screen by finishing its activity. It sets no result and
 * saves no selection.
 */
package com.norretix.resume;

import android.view.View;

// 取消选择
class CancelContactorClickListener implements View.OnClickListener
{
	final MessageDialogContactorActivity activity;
	CancelContactorClickListener(MessageDialogContactorActivity oaa)
	{
		activity = oaa;
	}
	
	public void onClick(View v) 
	{
		activity.finish();
	}

}
