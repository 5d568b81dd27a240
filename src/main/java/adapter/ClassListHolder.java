package adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ClassListHolder {
    final ClassListAdapter owner;
    public TextView weekNo;
    public TextView count;
    public TextView title;
    public TextView lessonOfDay;
    public TextView courseName;
    public TextView peopleCount;
    public TextView classroom;
    public LinearLayout childLayout;
    public TextView credit;
    public TextView week;
    public ClassListHolder(ClassListAdapter classListAdapter) {
        owner = classListAdapter;
    }
}
