/*
 * Lets a spinner move the homework-submission screen to another class of activity.course. Picking
 * entry i selects classes[i - 1], shows its name shortened to 30 with "..." in classView, and
 * reloads the data. Picking the class already shown does nothing.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;

import utility.StringUtils2;

class HWSubmitSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
	final TCCHWSubmitActivity activity;
    HWSubmitSelectListener(TCCHWSubmitActivity tcchwsubmitactivity)
    {
    	activity = tcchwsubmitactivity;
    }
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        // entry 0 is the spinner's placeholder; reload only when another class is picked
        if(i != 0 && (activity.group == null || !activity.course.classes.get(i - 1).id.equals(activity.group.id)))
        {
            activity.group = activity.course.classes.get(i - 1);
            activity.classView.setText(StringUtils2.truncateWithSuffix(activity.group.name, 30, "..."));
            activity.loadData();
        }
        // Going back to the placeholder lets the same class be picked again later. The selection
        // callback this can cause arrives with i = 0, and the check above ignores it.
        activity.classSpinner.setSelection(0);
    }

    public void onNothingSelected(AdapterView<?> adapterview)
    {
    }
}
