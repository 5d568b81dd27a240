/*
 * Caches the five text views of one attendance row, so StudentAttenAdapter can reuse them through
 * the row's tag.
 */
package adapter;

import android.widget.TextView;

public class StudentAttenHolder
{

    public StudentAttenHolder(StudentAttenAdapter studentattenadapter)
    {
        this.studentattenadapter = studentattenadapter;
    }

    public TextView timeView;
    public TextView periodView;
    public TextView attendanceView;
    public TextView courseView;
    public TextView teacherView;

    final StudentAttenAdapter studentattenadapter;
}
