/*
 * Holds the text view for a record time row; it is stored in each row's tag so that getView can
 * reuse the view without looking it up again.
 */
package com.norretix.resume;

import android.widget.TextView;

/**
 * 课程补录列表项的控件对象持有类
 */
public class RecordTimeHolder {
	/** 外部以列表Activity的适配器对象 */
	final ClassAttendanceRecordTimeAdapter owner;
	/** 补录日期文本对象 */
	public TextView dayText;

	public RecordTimeHolder(ClassAttendanceRecordTimeAdapter owner) {
		this.owner = owner;
	}
}
