package adapter;

import android.widget.TextView;

import imagehandler.CommonImageView;

public class AttendanceRowHolder
{
    public AttendanceRowHolder(AttendanceAdapter attendanceadapter)
    {
        this.attendanceadapter = attendanceadapter;
    }
    public TextView titleView;
    public TextView absenceView;
    public TextView lateView;
    public TextView earlyView;
    public TextView leaveView;
    public TextView summaryView;
    public CommonImageView photoView;
    public TextView statusView;
    final AttendanceAdapter attendanceadapter;
}
