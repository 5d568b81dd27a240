/*
 * Shows a list of comments, one row per entry of the list passed in, where each entry is a map
 * read by the keys "comment", "commentTime", "commenter" and "imageURL". For every position,
 * getView inflates a fresh row, stores its text and image views in a CommentViewHolder set as the
 * row's tag, and fills them from the map. The commenter image is loaded only when the trimmed URL
 * has text.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norretix.resume.R;

import imagehandler.CommonImageView;

import java.util.List;
import java.util.Map;

import utility.DateUtils;

/**
 * Keeps the list and context it was given, and reads the list again on every getCount and getView
 * call.
 */
public class ActivityCommentAdapter extends BaseAdapter {

	private List items;

	private Context context;

	public ActivityCommentAdapter(Context context, List items) {
		super();
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CommentViewHolder mainHolder = new CommentViewHolder(this);
		View mView = LayoutInflater.from(context).inflate(
				R.layout.app_activity_comment_list, null);

		mainHolder.contentView = (TextView) mView
				.findViewById(R.id.tvStuActivityListContent);

		mainHolder.sendTimeView = (TextView) mView
				.findViewById(R.id.tvStuActivityListSendTime);
		//user Name
		mainHolder.titleView = (TextView) mView
				.findViewById(R.id.tvStuActivityListTitle);
		//commenter image
		mainHolder.userImageView = (CommonImageView) mView
				.findViewById(R.id.imgStuActivityListUserImage);


		mView.setTag(mainHolder);

		// Each of the four keys is read with toString(), so a missing or null value for any of
		// them throws here rather than leaving that field blank.
		Map<String,Object> item = (Map<String, Object>) items.get(position);
		mainHolder.contentView.setText(item.get("comment").toString());
		mainHolder.sendTimeView.setText(DateUtils.formatRelativeTime(item.get("commentTime").toString()));
		mainHolder.titleView.setText(item.get("commenter").toString());
		
		
		// The URL is trimmed before it is checked and before it is loaded, and the loader gets it
		// without its first character; for "/a.png" it receives "a.png".
		if(item.get("imageURL").toString().trim().isEmpty() == false) {
			mainHolder.userImageView.load(item.get("imageURL").toString().trim().substring(1),
					context, 16384, 1);
		}

		return mView;
	}
}
