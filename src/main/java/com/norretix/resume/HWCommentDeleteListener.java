/*
 * Dialog item handler for one homework file: choosing item 0 downloads the captured file through
 * the activity by its url and name, and any other item is ignored.
 */
package com.norretix.resume;

import android.content.DialogInterface;

import app.model.HomeworkFile;

class HWCommentDeleteListener
      implements android.content.DialogInterface.OnClickListener
{
    final TCCHWCommentActivity activity;
    private final HomeworkFile comment;
    HWCommentDeleteListener(TCCHWCommentActivity tcchwcommentactivity, HomeworkFile homeworkfile)
    {
    	activity = tcchwcommentactivity;
        comment = homeworkfile;
    }
    public void onClick(DialogInterface dialogInterface, int i)
    {
        if(i == 0)
            activity.downloadFile(comment.url, comment.name);
    }
}
