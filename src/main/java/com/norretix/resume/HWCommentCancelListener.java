/*
 * Dialog button handler that only dismisses the dialog; the held activity and the button index are
 * not used.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class HWCommentCancelListener
    implements android.content.DialogInterface.OnClickListener
{
	final TCCHWCommentActivity activity;
    HWCommentCancelListener(TCCHWCommentActivity tcchwcommentactivity)
    {
    	activity = tcchwcommentactivity;
    }
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
