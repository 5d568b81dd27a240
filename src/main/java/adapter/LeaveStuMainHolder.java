package adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class LeaveStuMainHolder {
	public LinearLayout managerLayout;
	public LinearLayout contentLayout;
	public ImageView stateIcon;
	public TextView createTime;
	public TextView type;
	public TextView time;
	public TextView manager;
	public TextView managerState;
	public TextView teacherState;
	public TextView state;
	final LeaveStuMainAdapter adapter;

	LeaveStuMainHolder(LeaveStuMainAdapter adapter) {
		this.adapter = adapter;
	}
}
