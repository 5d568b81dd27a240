package app.holder;

import android.widget.TextView;

public class TimetableHolder {

	public TextView title, name, classroom, className, count, teacher, weekCount, classText;
	
}
