/*
 * Lists CourseInfo2 entries as rows and puts a day header, with the weekday name and a record
 * count, above the first course of each weekday. Each row joins the course's class names, sums the
 * member counts of those classes, and turns the course's week bitmask string into compact ranges.
 * Rows are recycled through the ClassListHolder stored as the view tag. Data arrives only through
 * setItems.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.Contact;
import app.model.CourseInfo2;
import utility.DateUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class ClassListAdapter extends BaseAdapter {
    private ArrayList items = new ArrayList();
    private LayoutInflater mInflater;

    public ClassListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * A null list is ignored and the previous items stay. Otherwise a shallow copy is stored, so
     * later changes to the caller's list do not reach the adapter until setItems is called again.
     */
    public void setItems(ArrayList items) {
        if (items != null) {
            this.items = (ArrayList) items.clone();
            notifyDataSetChanged();
        }
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ClassListHolder holder = null;
        if (view == null) {
            holder = new ClassListHolder(this);
            view = mInflater.inflate(R.layout.class_list, null);
            holder.weekNo = (TextView) view.findViewById(R.id.tvClassWeekNo);
            holder.count = (TextView) view.findViewById(R.id.tvClassCount);
            holder.title = (TextView) view.findViewById(R.id.tvClassTitle);
            holder.lessonOfDay = (TextView) view.findViewById(R.id.tvClasslessonOfDay);
            holder.courseName = (TextView) view.findViewById(R.id.tvClassCourseName);
            holder.peopleCount = (TextView) view.findViewById(R.id.tvClassPepoleCount);
            holder.classroom = (TextView) view.findViewById(R.id.tvClassRoom);
            holder.childLayout = (LinearLayout) view.findViewById(R.id.childlayout);
            holder.credit = (TextView) view.findViewById(R.id.tvClassCredit);
            holder.week = (TextView) view.findViewById(R.id.tvClassWeek);
            view.setTag(holder);
        } else {
            holder = (ClassListHolder) view.getTag();
        }

        CourseInfo2 course = (CourseInfo2) items.get(i);
        // The day header is shown only on the first course of each day.
        holder.childLayout.setVisibility(View.GONE);
        // The test compares only with the previous item, so a weekday that shows up again after a
        // different day gets a second header.
        if (i == 0
                || !((CourseInfo2) items.get(i - 1)).dayOfWeek
                .equals(course.dayOfWeek)) {
            holder.childLayout.setVisibility(View.VISIBLE);

            holder.weekNo.setText(DateUtils.indexToChineseWeekday(course.dayOfWeek));
            // The count walks from this row to the end of the list. It counts every item whose
            // dayOfWeek ends with this course's value, not only the adjacent ones.
            int count = 0;
            int tmpIndex = i;
            while (tmpIndex < items.size()) {
                if (((CourseInfo2) items.get(tmpIndex)).dayOfWeek
                        .endsWith(course.dayOfWeek)) {
                    count++;
                }
                tmpIndex++;
            }
            holder.count.setText(new StringBuilder(String.valueOf(count)).append(
                    "个记录").toString());
        }

        String groupNames = "";
        if (course.classes.size() > 0) {
            Contact contacts;
            // The loop's update clause appends each class name plus a comma after the body fetches
            // it. Classes A and B build "A,B," and the trailing comma is cut to give "A,B". With
            // no classes the title shows the label alone.
            for (Iterator iterator = course.classes.iterator(); iterator
                    .hasNext(); groupNames = (new StringBuilder(
                    String.valueOf(groupNames))).append(contacts.name)
                    .append(",").toString())
                contacts = (Contact) iterator.next();

            if (groupNames.length() > 0)
                groupNames = groupNames.substring(0, groupNames.length() - 1);
        }

        if (course.classes.size() > 1) {
            holder.title.setTextSize(10);
        }
        holder.title.setText((new StringBuilder("班级：")).append(groupNames).toString());
        String lessonOfDays = (new StringBuilder(String.valueOf(course.lessonOfDay))).append("节").toString();
        holder.lessonOfDay.setText(lessonOfDays);
        holder.courseName.setText(course.courseName);
        // People count is the sum of parentContacts sizes over all classes. When that sum is 0 and
        // studentCount is set, studentCount is shown instead.
        int pepoCount = 0;
        Contact contact;
        for (Iterator iterator1 = course.classes.iterator(); iterator1.hasNext(); pepoCount = pepoCount + contact.parentContacts.size())
            contact = (Contact) iterator1.next();

        if (pepoCount == 0 && course.studentCount != null)
            holder.peopleCount.setText((new StringBuilder("人数：")).append(course.studentCount).toString());
        else
            holder.peopleCount.setText((new StringBuilder("人数：")).append(pepoCount).toString());
        holder.classroom.setText((new StringBuilder("教室：")).append(course.classRoom).toString());
        holder.credit.setText((new StringBuilder("学分：")).append(course.credit).toString());
        // Turns the week bitmask ("1" = has class) into ranges such as "1-4,6".
        char chars[] = course.weeks.toCharArray();
        String weeks = "";
        // Worked example: weeks "1111011" adds ",1" at index 0 because it has no predecessor.
        // Indices 1 and 2 inside the run add nothing. Index 3 adds "-4" because the next char is
        // 0, index 5 adds ",6" after the 0, and the last index adds "-7". After the leading comma
        // is removed the result is "1-4,6-7".
        for (int j = 0; j < chars.length; j++) {
            if (!String.valueOf(chars[j]).equals("1"))
                continue;
            // The end-of-string test runs first, so chars[j + 1] is read only when j is not the
            // last index.
            if (j != 0
                    && !String.valueOf(chars[j - 1]).equals("0"))
                if (String.valueOf(chars[j - 1]).equals("1")
                        && j == chars.length - 1)
                    weeks = (new StringBuilder(String.valueOf(weeks)))
                            .append("-").append(j + 1).toString();
                else if (String.valueOf(chars[j - 1]).equals("1")
                        && String.valueOf(chars[j + 1]).equals("0"))
                    weeks = (new StringBuilder(String.valueOf(weeks)))
                            .append("-").append(j + 1).toString();
                else
                    continue;
            else
                weeks = (new StringBuilder(String.valueOf(weeks)))
                        .append(",").append(j + 1).toString();
        }

        // Every piece starts with a separator, so the first character is a comma and is dropped.
        // An all-zero or empty mask leaves weeks empty.
        if (weeks.length() > 0)
            weeks = weeks.substring(1);
        holder.week.setText((new StringBuilder("周次：第")).append(weeks).append("周")
                .toString());
        return view;
    }
}
