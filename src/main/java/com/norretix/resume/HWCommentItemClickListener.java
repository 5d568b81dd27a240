/*
 * List click handler that opens the activity's file menu for the tapped homework file. It does so
 * only when the position lies within the captured list and the file's url is non-blank after
 * trimming, so positions past the end are ignored; url must not be null.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import app.model.HomeworkFile;

import java.util.List;

class HWCommentItemClickListener
      implements android.widget.AdapterView.OnItemClickListener
{
    final TCCHWCommentActivity activity;
    private final List items;

    HWCommentItemClickListener(TCCHWCommentActivity tcchwcommentactivity, List list)
    {
    	activity = tcchwcommentactivity;
        items = list;
    }
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        if(items.size() > i && ((HomeworkFile)items.get(i)).url.trim().length() > 0)
            activity.showFileMenu((HomeworkFile)items.get(i));
    }
}
