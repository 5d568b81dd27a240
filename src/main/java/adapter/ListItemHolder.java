/*
 * Holder for one row's text views and operation bar, bound to the AttendanceDetailAdapter2 given
 * at construction. Its view fields stay null until a caller assigns them.
 */
package adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ListItemHolder {  
    public TextView senderView;
	public TextView timeView;
	public TextView positionView;
	public TextView replyCountView;//回复人数
	public TextView supportCountView;//支持人数
	public TextView deleteView; 
	LinearLayout operationLayout;
	final AttendanceDetailAdapter2 adapter;
	public ListItemHolder(AttendanceDetailAdapter2 adapter){
		this.adapter = adapter;
	}
}
