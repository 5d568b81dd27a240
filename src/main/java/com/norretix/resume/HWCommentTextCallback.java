/*
 * Wheel selection callback that stores the picked text as scoreEdit's tag without changing its
 * text; HWCommentConfirmListener later copies the tag into the field.
 */
package com.norretix.resume;

import widget.refresh.OnWheelSelectListener;

class HWCommentTextCallback
      extends OnWheelSelectListener
{
    final TCCHWCommentActivity activity;

    HWCommentTextCallback(TCCHWCommentActivity tcchwcommentactivity)
    {
    	activity = tcchwcommentactivity;
    }
    @Override
    public void onSelected(int i, String s)
    {
        activity.scoreEdit.setTag(s);
    }
}
