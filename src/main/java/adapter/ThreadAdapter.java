package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.ForumThread;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论区主题列表适配器
 * type：0 讨论区/知识点主题列表，1 个人中心我的主题
 */
public class ThreadAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List threads = new ArrayList();
	private int type = 0;

	public ThreadAdapter(Context context, List list, int type) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.threads = list;
		this.type = type;
	}

	@Override
	public int getCount() {
		return threads.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThreadHolder holder;
		if (convertView == null) {
			holder = new ThreadHolder(this);
			convertView = inflater.inflate(R.layout.my_class_course_forum_list, null);
			holder.subjectView = (TextView) convertView.findViewById(R.id.tvForumListSubject);
			holder.creatorView = (TextView) convertView.findViewById(R.id.tvForumListCreator);
			holder.timeView = (TextView) convertView.findViewById(R.id.tvForumListTime);
			holder.repliesView = (TextView) convertView.findViewById(R.id.tvForumListReplies);
			holder.lastPostView = (TextView) convertView.findViewById(R.id.tvForumListLastPost);
			holder.topImage = (ImageView) convertView.findViewById(R.id.ivForumListTop);
			holder.digestImage = (ImageView) convertView.findViewById(R.id.ivForumListDigest);
			convertView.setTag(holder);
		} else {
			holder = (ThreadHolder) convertView.getTag();
		}

		ForumThread thread = (ForumThread) threads.get(position);
		if (thread.state != null && thread.state.equals("0")) {
			// 主题已被删除
			holder.subjectView.setText("该主题已被删除");
			holder.subjectView.setTextColor(context.getResources().getColor(R.color.common_red_title));
		} else {
			holder.subjectView.setText(thread.subject);
			holder.subjectView.setTextColor(context.getResources().getColor(R.color.common_black));
		}
		holder.creatorView.setText(type == 0 ? thread.creatorName : "");
		holder.timeView.setText(thread.createTime);
		holder.repliesView.setText("(" + thread.replies + ")");
		holder.lastPostView.setText(thread.lastPostUserName == null || thread.lastPostUserName.length() == 0 ? ""
				: "最后回复：" + thread.lastPostUserName + " " + thread.lastPostTime);
		holder.topImage.setVisibility(thread.stickType != null && !thread.stickType.equals("0") ? View.VISIBLE : View.GONE);
		holder.digestImage.setVisibility(thread.isDigest != null && thread.isDigest.equals("1") ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
