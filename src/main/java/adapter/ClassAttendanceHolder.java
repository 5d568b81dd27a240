/*
 * Holds the row views that ClassAttendanceAdapter.getView looks up and fills, plus a reference to
 * the adapter that created it.
 */
package adapter;

import android.widget.TextView;

import imagehandler.CommonImageView;

public class ClassAttendanceHolder {
    final ClassAttendanceAdapter adapter;
    public TextView title,absence,late,early,beginOff;
    public CommonImageView photo;
    public TextView status;

    public ClassAttendanceHolder(ClassAttendanceAdapter classattendanceadapter) {
        super();
        adapter = classattendanceadapter;

    }
}
