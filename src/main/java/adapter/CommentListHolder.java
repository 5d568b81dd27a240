package adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * CommentListAdapter：评论条目Holder
 */
public class CommentListHolder {
	public TextView sender;
	public TextView time;
	public TextView position;
	public TextView replyCount;
	public TextView supportCount;
	public TextView content;
	public ImageView supportIcon;
	public LinearLayout replyLayout;
	public LinearLayout supportLayout;
	public TextView deleteView;
	public LinearLayout operationLayout;

	final CommentListAdapter owner;

	public CommentListHolder(CommentListAdapter o) {
		owner = o;
	}
}
