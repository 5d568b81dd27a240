/*
 * Dialog button handler that only dismisses the dialog; the held activity and the button index are
 * not used.
 */
package com.norretix.resume;

import android.content.DialogInterface;

class ScoreSubmitCancelListener
    implements android.content.DialogInterface.OnClickListener
{
    final TCCScoreSubmitActivity activity;
    ScoreSubmitCancelListener(TCCScoreSubmitActivity tccscoresubmitactivity)
    {
    	activity = tccscoresubmitactivity;
    }
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
