/*
 * Supplies a six-week month grid: buildDays walks the Calendar given to the constructor back to a
 * week start and records 42 consecutive dates. getView builds a fresh cell for each date, holding
 * the day number and the joined text of every CalendarEvent whose range covers that date. It
 * colors the cell by selection, by today, and by whether the date lies in the viewed month.
 * setSelectedDate changes only which cell gets highlighted, so callers need notifyDataSetChanged
 * afterward for the change to show.
 */
package app.calendar;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.CalendarEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import utility.DateUtils;

public class CalendarDayAdapter extends BaseAdapter {
    /**
     * The 42 dates, fixed at construction; getItem returns them by position.
     */
    ArrayList<Date> days;
    Resources resources;
    private Activity activity;
    /**
     * Replaced by the constructor's argument, and buildDays moves that same object, leaving it one
     * day past the last cell.
     */
    private Calendar monthCalendar = Calendar.getInstance();
    private Calendar selectedDate = Calendar.getInstance();
    /**
     * Taken once when the adapter is built and never refreshed.
     */
    private Calendar today = Calendar.getInstance();

    /**
     * Month index of the 1st of the viewed month, used to dim cells that belong to adjacent
     * months.
     */
    private int  monthOfView = 0;

    private List events; //日历事件


    public CalendarDayAdapter(Activity activity, Calendar monthCalendar, List events) {
        this.monthCalendar = monthCalendar;
        this.activity = activity;

        this.resources = this.activity.getResources();
        this.days = buildDays();
        this.events = events;
    }


    /**
     * Compares year, month and day of month in the default time zone, ignoring the time of day.
     */
    private Boolean isSameDay(Date date1, Date date2) {
        if (date1.getYear() == date2.getYear()
                && date1.getMonth() == date2.getMonth()
                && date1.getDate() == date2.getDate()) {
            return true;
        }

        return false;
    }

    private void resetToWeekStart() {
        this.monthCalendar.set(Calendar.DAY_OF_MONTH, 1);
        this.monthOfView = this.monthCalendar.get(Calendar.MONTH);

        // DAY_OF_WEEK counts Sunday as 1, so this gives Monday 0 through Saturday 5, and Sunday's
        // -1 becomes 6.
        int currentWeekDay = this.monthCalendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (currentWeekDay < 0)
            currentWeekDay = 6;
        this.monthCalendar.add(Calendar.DAY_OF_WEEK, -currentWeekDay);
        // Steps from that Monday back to the Sunday before it. Example: a 1st on Wednesday gives
        // 2, so the walk goes back to Monday, then to the Sunday three days before the 1st; a 1st
        // on Sunday gives 6, so the grid starts a full week early.
        this.monthCalendar.add(Calendar.DAY_OF_MONTH, -1);
    }

    private ArrayList buildDays() {
        this.resetToWeekStart();

        ArrayList days = new ArrayList();

        // 42 cells fill six rows of seven, which covers a 31-day month even when the grid starts
        // seven days before the 1st.
        for (int i = 1; i <= 42; i++) {
            days.add(this.monthCalendar.getTime());
            this.monthCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        return days;
    }

    public void setSelectedDate(Calendar date) {
        this.selectedDate = date;
    }

    public int getCount() {
        return days.size();
    }

    public Object getItem(int position) {
        return days.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

         // A new cell is built on every call and convertView is not used, so IDs come from the
         // position: 5000 plus the position for the cell, 500 plus the position for the number.
         LinearLayout main = new LinearLayout(this.activity);
         main.setId(position + 5000);
         LinearLayout cell = new LinearLayout(this.activity);
         cell.setOrientation(LinearLayout.HORIZONTAL);
         main.setGravity(Gravity.CENTER);
         main.setOrientation(LinearLayout.VERTICAL);
         main.setBackgroundColor(resources.getColor(R.color.white));
        Date date = (Date) getItem(position);
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);
        int cellMonth = dateCal.get(Calendar.MONTH);
        int weekDay = dateCal.get(Calendar.DAY_OF_WEEK);
        main.setBackgroundColor(resources.getColor(R.color.white));
        //*-------设置周六周日的背景*----//
        if (weekDay == 7) {
            int color = resources.getColor(R.color.text_6);
            main.setBackgroundColor(color);
        } else if (weekDay == 1) {
            int color = resources.getColor(R.color.text_7);
            main.setBackgroundColor(color);
        }

        /***--------日历数字**/
        TextView num = new TextView(this.activity);

        /**---------日历信息，显示事件简要信息**/
        TextView info = new TextView(this.activity);
        info.setGravity(Gravity.CENTER_HORIZONTAL);
        info.setTextSize(9f);
        String content = "";
        // Each event whose range includes this date, checked as a yyyy-MM-dd string, and whose
        // content is not blank adds one line; for events A and B the text builds up as A, newline,
        // B, newline.
        for (int i = 0; i < events.size(); i++) {
            CalendarEvent ce = (CalendarEvent) events.get(i);
            if (DateUtils.isDateInRange(ce.beginDate, ce.endDate, DateUtils.formatDate(date, "yyyy-MM-dd")) && ce.content.trim().length() > 0) {
                content = content + ce.content + "\n";
            }
        }
        if (content.length() > 0) {
            // Drops the final newline, so A and B show as two lines with nothing after them.
            content = content.substring(0, content.length() - 1);
            info.setText(content);
        }


        // The background calls below override the earlier ones, so the selected date's color wins,
        // then today's color, then the frame color for every other day.
        if (!isSameDay(date, today.getTime())) {
            main.setBackgroundColor(resources.getColor(R.color.frame));
        }


        if (isSameDay(selectedDate.getTime(), date)) {
            main.setBackgroundColor(resources.getColor(R.color.selection));

        } else if (isSameDay(today.getTime(), date)) {
            main.setBackgroundColor(resources.getColor(R.color.calendar_zhe_day));
        }

        num.setGravity(Gravity.CENTER_HORIZONTAL);
        info.setTextColor(resources.getColor(R.color.ToDayText));
        // Leading and trailing days from neighboring months get the noMonth text color.
        if (cellMonth == this.monthOfView) {

            num.setTextColor(resources.getColor(R.color.Text));
        } else {
            num.setTextColor(resources.getColor(R.color.noMonth));
        }

        num.setText(String.valueOf(date.getDate()));
        num.setId(position + 500);
        // The cell's date is stored as its tag.
        main.setTag(date);
        main.addView(num, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // The event text area is a fixed 35 pixels tall.
        main.addView(info, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 35));


        return main;
    }


    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
