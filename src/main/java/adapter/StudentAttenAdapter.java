/*
 * Shows a list of AttendanceRecord objects, one inflated row per record, using the view-holder
 * pattern. getView inflates a row only when no recycled view is supplied and stores a
 * StudentAttenHolder as its tag. Later calls reuse the holder and only rebind text and colour. The
 * row count comes from the records list.
 */
package adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.AttendanceRecord;

import java.util.List;

import utility.DateUtils;

public class StudentAttenAdapter extends BaseAdapter
{

    public StudentAttenAdapter(Context context, List records)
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
        StudentAttenHolder holder = null;
        // A recycled convertView already carries its holder in the tag, so findViewById runs only
        // once per inflated row.
        if(convertView == null)
        {
            holder = new StudentAttenHolder(this);
            convertView = inflater.inflate(R.layout.class_atten_control_stu_detail_list, null);
            holder.timeView = (TextView)convertView.findViewById(R.id.tvCACStuDetailListTime);
            holder.periodView = (TextView)convertView.findViewById(R.id.tvCACStuDetailListLOD);
            holder.attendanceView = (TextView)convertView.findViewById(R.id.tvCACStuDetailListAttendance);
            holder.courseView =(TextView) convertView.findViewById(R.id.tvCACStuDetailListCourse);
            holder.teacherView = (TextView)convertView.findViewById(R.id.tvCACStuDetailListTeacher);
            convertView.setTag(holder);
        } else
        {
            holder = (StudentAttenHolder)convertView.getTag();
        }
        AttendanceRecord record = (AttendanceRecord)records.get(position);
        // day is read as eight digits in year, month, day order. Characters 0-3, 4-5 and 6-7 are
        // joined with dashes into yyyy-MM-dd, then parsed and reformatted with DateUtils. Strings
        // of seven characters or fewer skip this step.
        if(record.day.length() > 7)
        {
            String s = (new StringBuilder(String.valueOf(record.day.substring(0, 4)))).append("-").append(record.day.substring(4, 6)).append("-").append(record.day.substring(6, 8)).toString();
            holder.timeView.setText(DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", s), "yyyy\u5E74MM\u6708dd\u65E5"));
        }
        // The period, course and teacher fields each get a fixed prefix literal before the record
        // value.
        holder.periodView.setText((new StringBuilder("\u8282\u6B21\uFF1A")).append(record.lessonOfDay).toString());
        holder.attendanceView.setText(record.absenceType);
        holder.courseView.setText((new StringBuilder("\u8BFE\u7A0B\uFF1A")).append(record.courseName).toString());
        holder.teacherView.setText((new StringBuilder("\u8001\u5E08\uFF1A")).append(record.teacherName).toString());
        // Only these two absence-type values change the text colour, to red and green resources
        // respectively.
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
    private List records;
}
