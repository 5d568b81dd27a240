/*
 * Dialog button handler that copies scoreEdit's tag into its text and closes the dialog;
 * ScoreSubmitTextCallback stores wheel picks in that tag, which must be non-null.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class ScoreSubmitConfirmListener
      implements android.content.DialogInterface.OnClickListener
{
    final TCCScoreSubmitActivity activity;

    ScoreSubmitConfirmListener(TCCScoreSubmitActivity tccscoresubmitactivity)
    {
    	activity = tccscoresubmitactivity;
    }
    public void onClick(DialogInterface dialogInterface, int i)
    {
        activity.scoreEdit.setText(activity.scoreEdit.getTag().toString());
        dialogInterface.dismiss();
    }
}
