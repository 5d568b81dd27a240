/*
 * Holds the title, subtitle and icon views together with the AttendanceAdapter given at
 * construction.
 */
package adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class GroupHolder2
{

    public GroupHolder2(AttendanceAdapter attendanceadapter)
    {
        this.attendanceadapter = attendanceadapter;
    }

    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;

    final AttendanceAdapter attendanceadapter;
}
