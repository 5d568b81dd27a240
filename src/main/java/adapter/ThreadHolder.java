package adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ThreadAdapter：主题条目Holder
 */
public class ThreadHolder {
	public TextView subjectView;
	public TextView creatorView;
	public TextView timeView;
	public TextView repliesView;
	public TextView lastPostView;
	public ImageView topImage;
	public ImageView digestImage;

	final ThreadAdapter owner;

	public ThreadHolder(ThreadAdapter o) {
		owner = o;
	}
}
