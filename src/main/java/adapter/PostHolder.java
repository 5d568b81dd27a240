package adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * PostListAdapter：个人中心帖子条目Holder
 */
public class PostHolder {
	public ImageView typeImage;
	public TextView contentView;
	public TextView timeView;
	public ImageView markImage;
	public TextView deleteView;
	public TextView threadView;
	public TextView replyView;
	public TextView forumView;

	final PostListAdapter owner;

	public PostHolder(PostListAdapter o) {
		owner = o;
	}
}
