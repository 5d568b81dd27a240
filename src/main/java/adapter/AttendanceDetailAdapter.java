/*
 * Renders a student's attendance records as list rows grouped by day. getView reuses rows through
 * an AttendanceDetailHolder stored as the view's tag. It fills the course, lesson, teacher and
 * absence type for each record and colors the absence type by its kind. A day header with the date
 * and a record count appears only on the first row of each day, found by comparing with the
 * previous record, so same-day records must sit next to each other in the list.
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
import utility.DateUtils;

import java.util.List;

public class AttendanceDetailAdapter extends BaseAdapter {
    private LayoutInflater inflater;    //声明该类的一个类变量
    /**
     * Raw list of AttendanceRecord objects; getView casts each element, so any other type fails
     * with a ClassCastException.
     */
    private List items;  //声明集合items
    /**
     * Kept from the constructor so getView can look up the absence colors.
     */
    Resources resources;

    //适配器构造函数的参数有两个，分别是上下文和数据集合
    public AttendanceDetailAdapter(Context context, List i){
        resources = context.getResources();
        inflater = LayoutInflater.from(context);
        items = i;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AttendanceDetailHolder h;
        // A null convertView means a fresh row: inflate it once, cache its child views in the
        // holder and tag the view so later recycled calls skip findViewById.
        if(convertView == null){
            h = new AttendanceDetailHolder(this);
            convertView = inflater.inflate(R.layout.class_attendance_mine_detail_list, null);
            h.dayText = (TextView) convertView.findViewById(R.id.tvMyAttenDetailDay);
            h.countText = (TextView) convertView.findViewById(R.id.tvMyAttenDetailCount);
            h.courseNameText = (TextView) convertView.findViewById(R.id.tvMyAttenCourseName);
            h.lessonText = (TextView) convertView.findViewById(R.id.tvMyAttenDetailLessonOfDay);
            h.teacherText = (TextView) convertView.findViewById(R.id.tvMyAttenDetailTeacher);
            h.attendanceText = (TextView) convertView.findViewById(R.id.tvMyAttenDetailAttendance);
            h.headerView = (LinearLayout) convertView.findViewById(R.id.llMyAttenDetailHeader);
            convertView.setTag(h);
        }else{
            h = (AttendanceDetailHolder)convertView.getTag();
        }

        final AttendanceRecord rocord = (AttendanceRecord) items.get(position);
        // Hide the header first because a recycled row may still show one from its previous
        // position.
        h.headerView.setVisibility(View.GONE);
        if(position == 0 || !((AttendanceRecord)items.get(position-1)).day.equals(rocord.day)){
            h.headerView.setVisibility(View.VISIBLE);
            // Only days of at least eight characters are formatted; the first eight are read as
            // yyyyMMdd, split into yyyy-MM-dd for parsing, then shown as a year, month, day date.
            if(rocord.day.length() > 7)
            {
                String date = rocord.day.substring(0,4)  +"-"+ rocord.day.substring(4,6)  +"-"+ rocord.day.substring(6,8);
                h.dayText.setText(DateUtils.formatDate(DateUtils.parseDate("yyyy-MM-dd", date), "yyyy年MM月dd日"));
            }
            int count = 0;
            // Counts every record from this row to the end of the list whose day ends with this
            // day; with three adjacent records of one day, the header on the first of them reads
            // 3个记录.
            for (int i = position; i < items.size(); i++) {
                AttendanceRecord record = ((AttendanceRecord) items.get(i));
                if(record.day.endsWith(rocord.day)){
                    count++;
                }
            }
            h.countText.setText(count + "个记录");
        }
        h.courseNameText.setText(rocord.courseName);
        h.lessonText.setText("节次：" + rocord.lessonOfDay);
        h.teacherText.setText("老师：" + rocord.teacherName);
        h.attendanceText.setText(rocord.absenceType);
        if(rocord.absenceType.equals("旷课")) {
            h.attendanceText.setTextColor(resources.getColor(R.color.common_absence_title));
        }else if(rocord.absenceType.equals("迟到")) {
            h.attendanceText.setTextColor(resources.getColor(R.color.common_late_title));
        }else if(rocord.absenceType.equals("早退")) {
            h.attendanceText.setTextColor(resources.getColor(R.color.common_early_title));
        }else if(rocord.absenceType.equals("请假")) {
            h.attendanceText.setTextColor(resources.getColor(R.color.common_begoff_title));
        }else if(rocord.absenceType.equals("正常")) {
            h.attendanceText.setTextColor(resources.getColor(R.color.common_normal_title));
        }
        return convertView;
    }
}
