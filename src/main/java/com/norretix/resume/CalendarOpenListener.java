/*
 * Click handler that starts AppSchCalCharActivity from the given AppSchCalendarActivity with an
 * explicit intent whose component is built from the application context.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;

class CalendarOpenListener
      implements View.OnClickListener
{
    final AppSchCalendarActivity activity;

    CalendarOpenListener(AppSchCalendarActivity appschcalendaractivity)
    {
    	activity = appschcalendaractivity;
    }
    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), AppSchCalCharActivity.class);
        activity.startActivity(intent);
    }
}
