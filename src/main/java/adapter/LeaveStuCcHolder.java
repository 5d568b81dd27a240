/*
 * Caches the views of one copy-course row so LeaveStuCcAdapter can rebind recycled rows without
 * looking them up again.
 */
package adapter;

import android.widget.CheckBox;
import android.widget.TextView;

final class LeaveStuCcHolder {
	public CheckBox checkBox;
	public TextView lessonOfDay;
	public TextView courseName;
	public TextView teacherName;
	public TextView week;
	public TextView dayOfWeek;
	final LeaveStuCcAdapter adapter;

	LeaveStuCcHolder(LeaveStuCcAdapter adapter) {
		this.adapter = adapter;
	}
	
}
