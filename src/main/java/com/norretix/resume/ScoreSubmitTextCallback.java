/*
 * Wheel selection callback that stores the picked text as scoreEdit's tag;
 * ScoreSubmitConfirmListener later copies the tag into the field's text.
 */
package com.norretix.resume;

import widget.refresh.OnWheelSelectListener;

class ScoreSubmitTextCallback
      extends OnWheelSelectListener
{
    final TCCScoreSubmitActivity activity;

    ScoreSubmitTextCallback(TCCScoreSubmitActivity tccscoresubmitactivity)
    {
    	activity = tccscoresubmitactivity;
    }
    @Override
    public void onSelected(int i, String s)
    {
        activity.scoreEdit.setTag(s);
    }
}
