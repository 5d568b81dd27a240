package adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * HomeworkAdapter：作业条目Holder
 */
public class HomeworkHolder {
	public TextView nameView;
	public TextView createTimeView;
	public TextView deadlineView;
	public TextView scoreView;
	public TextView stateView;
	public ImageView headerImage;
	public TextView submitTypeView;
	public TextView natureView;

	final HomeworkAdapter owner;

	public HomeworkHolder(HomeworkAdapter o) {
		owner = o;
	}
}
