/*
 * Holds the child views of one attendance detail row so AttendanceDetailAdapter can refill a
 * recycled row without looking the views up again.
 */
package adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class AttendanceDetailHolder {
    final AttendanceDetailAdapter owner;
    public TextView dayText;
    public TextView countText;
    public TextView courseNameText;
    public TextView lessonText;
    public TextView teacherText;
    public TextView attendanceText;
    public LinearLayout headerView;

    public AttendanceDetailHolder(AttendanceDetailAdapter attendanceDetailAdapter) {
        owner = attendanceDetailAdapter;
    }
}
