/*
 * Dialog button handler that copies scoreEdit's tag into its text and closes the dialog;
 * HWCommentTextCallback stores wheel picks in that tag, which must be non-null.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class HWCommentConfirmListener
      implements android.content.DialogInterface.OnClickListener
{
    final TCCHWCommentActivity activity;

    HWCommentConfirmListener(TCCHWCommentActivity tcchwcommentactivity)
    {
    	activity = tcchwcommentactivity;
    }
    public void onClick(DialogInterface dialogInterface, int i)
    {
        activity.scoreEdit.setText(activity.scoreEdit.getTag().toString());
        dialogInterface.dismiss();
    }
}
