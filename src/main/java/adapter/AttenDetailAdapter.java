/*
 * Shows a flat list of AttendanceRecord rows, each with the student number and name, the course,
 * the lesson, the teacher and an absence label, and puts a day header above the first row of each
 * run of equal day values. getView reuses row views through an AttenDetailHolder kept as the view
 * tag. It fills that holder from the record at the given position and, for header rows, from a
 * count taken over the list. The records list is read on every call, so records with the same day
 * must be adjacent to get one header per day.
 */
package adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.AttendanceRecord;

import java.util.List;

import utility.DateUtils;

public class AttenDetailAdapter extends BaseAdapter
{

    /**
     * Stores a reference to the caller's list, not a copy, and takes the inflater and resources
     * from the given context.
     */
    public AttenDetailAdapter(Context context, List records)
    {
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
        this.records = records;
    }

    public int getCount()
    {
        return records.size();
    }

    public Object getItem(int position)
    {
        return null;
    }

    public long getItemId(int position)
    {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        // A row is inflated and its child views are looked up only when no recycled view is passed
        // in; otherwise the holder stored in the tag saves the findViewById calls.
        AttenDetailHolder holder = null;
        if(convertView == null)
        {
            holder = new AttenDetailHolder(this);
            convertView = inflater.inflate(R.layout.class_atten_control_detail_list, null);
            holder.dayView = (TextView)convertView.findViewById(R.id.tvCACDetailListDay);
            holder.countView = (TextView)convertView.findViewById(R.id.tvCACDetailListCount);
            holder.courseView = (TextView)convertView.findViewById(R.id.tvCACDetailListCourse);
            holder.periodView = (TextView)convertView.findViewById(R.id.tvCACDetailListLOD);
            holder.teacherView = (TextView)convertView.findViewById(R.id.tvCACDetailListTeacher);
            holder.attendanceView = (TextView)convertView.findViewById(R.id.tvCACDetailListAttendance);
            holder.noView = (TextView)convertView.findViewById(R.id.tvCACDetailListNo);
            holder.nameView = (TextView)convertView.findViewById(R.id.tvCACDetailListName);
            holder.headerView = (LinearLayout)convertView.findViewById(R.id.llCACDetailListHeader);
            convertView.setTag(holder);
        } else
        {
            holder = (AttenDetailHolder)convertView.getTag();
        }
        AttendanceRecord record = (AttendanceRecord)records.get(position);
        // The header is hidden first because a recycled row may still show one from its earlier
        // position. It is shown again only at position 0 or where the day differs from the
        // previous record's day.
        holder.headerView.setVisibility(View.GONE);
        if(position == 0 || !((AttendanceRecord)records.get(position - 1)).day.equals(record.day))
        {
            holder.headerView.setVisibility(View.VISIBLE);
            // Days longer than seven characters are read as yyyyMMdd: characters 0–3, 4–5 and 6–7
            // are joined with hyphens, parsed as yyyy-MM-dd and reformatted with the pattern
            // below. Shorter day values leave the day label as it was.
            if(record.day.length() > 7)
            {
                String s = (new StringBuilder(String.valueOf(record.day.substring(0, 4)))).append("-").append(record.day.substring(4, 6)).append("-").append(record.day.substring(6, 8)).toString();
                holder.dayView.setText(DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", s), "yyyy\u5E74MM\u6708dd\u65E5"));
            }
            // Counts the records from this position to the end of the list whose day ends with
            // this row's day. It writes the count with a fixed suffix once the index passes the
            // last record, which is the only exit of the loop.
            int count = 0;
            int i = position;
            do
            {
                if(i >= records.size())
                {
                    holder.countView.setText((new StringBuilder(String.valueOf(count))).append("\u4E2A\u8BB0\u5F55").toString());
                    break;
                }
                if(((AttendanceRecord)records.get(i)).day.endsWith(record.day))
                {
                    count++;
                }
                i++;
            } while(true);
        }
        holder.noView.setText(record.studentNumber);
        holder.nameView.setText(record.studentName);
        holder.courseView.setText((new StringBuilder("\u8BFE\u7A0B\uFF1A")).append(record.courseName).toString());
        holder.periodView.setText((new StringBuilder("\u8282\u6B21\uFF1A")).append(record.lessonOfDay).toString());
        holder.teacherView.setText((new StringBuilder("\u8001\u5E08\uFF1A")).append(record.teacherName).toString());
        holder.attendanceView.setText(record.absenceType);
        // Only two absence labels set a text colour, the red resource for the first and the green
        // one for the second; any other label keeps whatever colour the view already has.
        if(record.absenceType.equals("\u65F7\u8BFE"))
        {
            holder.attendanceView.setTextColor(resources.getColor(R.color.common_red_title));
        } else
        if(record.absenceType.equals("\u8BF7\u5047"))
        {
            holder.attendanceView.setTextColor(resources.getColor(R.color.common_green_title));
        }
        return convertView;
    }

    Resources resources;
    private LayoutInflater inflater;
    /**
     * Raw list of AttendanceRecord. getView casts each element, so an element of any other type
     * fails there.
     */
    private List records;
}
