/*
 * Wheel selection callback that stores the picked text as commentEdit's tag, leaving the field's
 * visible text unchanged.
 */
package com.norretix.resume;

import widget.refresh.OnWheelSelectListener;

class ScoreSubmitFieldCallback
      extends OnWheelSelectListener
{
    final TCCScoreSubmitActivity activity;

    ScoreSubmitFieldCallback(TCCScoreSubmitActivity tccscoresubmitactivity)
    {
    	activity = tccscoresubmitactivity;
    }
    @Override
    public void onSelected(int i, String s)
    {
        activity.commentEdit.setTag(s);
    }
}
