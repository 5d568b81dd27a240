/*
 * Shows activities from a list of ActivityItem objects, filling each row with the title, creator,
 * model name, relative creation time, summary, click and comment counts and an optional cover
 * photo. getView inflates a new row for every position, keeps its views in an ActivityViewHolder
 * set as the row's tag, and then binds the item at that position. The caller's list is kept by
 * reference, so its size and contents at the moment of each call decide what is shown.
 */
package adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.ActivityItem;

import com.norretix.resume.R;

import imagehandler.CommonImageView;

import java.util.List;

import utility.DateUtils;

/**
 * 活动列表适配器
 * 列表显示活动的标题，日期，以及封面下的基本信息
 */
public class ActivityListAdapter extends BaseAdapter {

	private List items;

	private Context context;

	public ActivityListAdapter(Context context, List items) {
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
		ActivityViewHolder mainHolder = new ActivityViewHolder(this);
		View mView = LayoutInflater.from(context).inflate(
				R.layout.app_activity_list, null);

		mainHolder.titleView = (TextView) mView
				.findViewById(R.id.tvActivityListTitle);

		mainHolder.senderView = (TextView) mView
				.findViewById(R.id.tvActivityListSender);

		mainHolder.orgView = (TextView) mView
				.findViewById(R.id.tvActivityListOrg);

		mainHolder.sendTimeView = (TextView) mView
				.findViewById(R.id.tvActivityListSendTime);

		mainHolder.summaryView = (TextView) mView
				.findViewById(R.id.tvActivityListSummary);

		mainHolder.photoView = (CommonImageView) mView
				.findViewById(R.id.imgActivityListPhoto);
		
		mainHolder.clickCountView = (TextView) mView
				.findViewById(R.id.tvActivityListClickCount);
		
		mainHolder.commentCountView = (TextView) mView
				.findViewById(R.id.tvActivityListCommentCount);
		
		mView.setTag(mainHolder);

		ActivityItem item = (ActivityItem) items.get(position);
		mainHolder.titleView.setText(item.title);
		mainHolder.senderView.setText(item.creator);
		mainHolder.orgView.setText(item.model.name);
		mainHolder.sendTimeView.setText(DateUtils.formatRelativeTime(item.createTime));
		// Html.fromHtml parses the summary markup, but joining it to " ..." turns the result into
		// a plain string, so only the text of the parsed HTML stays and its styling is lost.
		mainHolder.summaryView.setText(Html.fromHtml(item.summary)+" ...");
		mainHolder.clickCountView.setText(item.clickCount);
		mainHolder.commentCountView.setText(item.commentCount);
		

		// An imageUrl made only of spaces counts as empty and hides the photo; because every row
		// is freshly inflated, a hidden photo never carries over to another position.
		if (item.imageUrl.trim().equals("")) {
			mainHolder.photoView.setVisibility(View.GONE);
		} else {
			// The full URL goes into the tag, while the loader gets the URL with its first
			// character removed, for example "/x.jpg" becomes "x.jpg".
			mainHolder.photoView.setTag(item.imageUrl);// 以图片地址作为标记
			mainHolder.photoView.load(item.imageUrl.substring(1), context, 139876, 1);
		}

		return mView;
	}

}
