/*
 * Turns gestures on the calendar into actions on CommonCalenderActivity. A horizontal fling
 * animates the ViewFlipper and moves the shown month. A tap on a day cell saves that date to
 * shared preferences and closes the activity.
 */
package com.norretix.resume;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.util.Date;

import utility.DateUtils;

class CalendarGestureListener2 extends GestureDetector.SimpleOnGestureListener
{

    CalendarGestureListener2(
    		final CommonCalenderActivity arg1)
    {	
        super();
    	activity = arg1;
    }

    @Override
	public boolean onFling(MotionEvent motionevent, MotionEvent motionevent1,
			float f, float f1) {
    	boolean flag = false;
    	try {
    		// A vertical drift of more than 250 pixels means this is not a horizontal swipe, so
    		// the fling is ignored.
    		if (Math.abs(motionevent.getY() - motionevent1.getY()) > 250)
                return false;
            // A leftward swipe must travel more than 120 pixels and have a horizontal speed above
            // 200. For example, a move from x=400 to x=250 at -800 px/s shows the next month.
            if ((motionevent.getX() - motionevent1.getX()) > 120 && Math.abs(f) > 200)
            {
            	// 向左滑动
            	activity.viewFlipper.setInAnimation(activity.slideLeftInAnimation);
            	activity.viewFlipper.setOutAnimation(activity.slideLeftOutAnimation);
            	activity.viewFlipper.showNext();
            	activity.showNextMonth();
                return true;
            }
            
            if ((motionevent1.getX() - motionevent.getX()) > 120 && Math.abs(f) > 200)
            {	
            	// 向右滑动
            	activity.viewFlipper.setInAnimation(activity.slideRightInAnimation);
            	activity.viewFlipper.setOutAnimation(activity.slideRightOutAnimation);
            	activity.viewFlipper.showPrevious();
            	activity.showPrevMonth();
                return true;
            }
            
            
		} catch (Exception e) {
		}
		// Short or slow swipes, and any exception thrown above, fall through to false.
		return flag;
	}
    
    @Override
	public boolean onSingleTapUp(MotionEvent motionevent) {
		int position = activity.currentGrid.pointToPosition((int)motionevent.getX(), (int)motionevent.getY());
		// Day cells carry view ids offset by 5000, so grid position 3 is looked up as id 5003. A
		// cell without a Date tag is ignored.
		LinearLayout entry = (LinearLayout)activity.currentGrid.findViewById(position+5000);
		
		if(entry != null && entry.getTag() != null)
		{
			Date date = (Date) entry.getTag();
			
			SharedPreferences preferences =  activity.getSharedPreferences("CommonCalender", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("isSuccess", "1");
			editor.putString("selectedDate", DateUtils.formatDate(date, "yyyy-MM-dd"));
			// RESULT_OK is set only when the commit succeeds, but the activity finishes either
			// way.
			if(editor.commit())
			{
				activity.setResult(activity.RESULT_OK);
			}
			activity.finish();
			activity.overridePendingTransition(R.anim.bottom_up, R.anim.top_up);
		}
		return false;
	}
    
    final CommonCalenderActivity	activity;
}
