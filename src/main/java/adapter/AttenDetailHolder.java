package adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class AttenDetailHolder {
    final AttenDetailAdapter owner;
    public TextView dayView;
    public TextView countView;
    public TextView courseView;
    public TextView periodView;
    public TextView teacherView;
    public TextView attendanceView;
    public TextView noView;
    public TextView nameView;
    public LinearLayout headerView;
    public AttenDetailHolder(AttenDetailAdapter attenDetailAdapter) {
        owner = attenDetailAdapter;
    }
}
