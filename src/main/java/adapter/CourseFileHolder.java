package adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * CourseFileAdapter：资料条目Holder
 */
public class CourseFileHolder {
	public TextView fileName;
	public TextView creator;
	public TextView createTime;
	public TextView downloadTimes;
	public TextView fileSize;
	public TextView content;
	public TextView knowledgePoint;
	public TextView type;
	public Button downloadButton;
	public Button noteButton;
	public TextView knowledgePointName;

	final CourseFileAdapter owner;

	public CourseFileHolder(CourseFileAdapter o) {
		owner = o;
	}
}
