/*
 * Renders forum posts as list rows. Each row gets an icon for its post type, an optional mark
 * icon, the content, the creation time and a delete label shown by state. It also shows the
 * subject cut to 40 characters by truncateWithSuffix, the reply and support counts, and the forum
 * name. The items list is held by reference, so the caller's changes appear when the list redraws.
 * Views are cached per row in a PostHolder kept in the row's tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.R;

import app.model.ForumPost;

import java.util.ArrayList;
import java.util.List;

import utility.DateUtils;
import utility.StringUtils2;

public class PostListAdapter  extends BaseAdapter {
	private LayoutInflater inflater;
	private List items = new ArrayList();
	
	public PostListAdapter(Context context, List items){
		inflater = LayoutInflater.from(context);
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		PostHolder holder;
		if(convertView == null){
			holder = new PostHolder(this);
			convertView = inflater.inflate(R.layout.my_class_course_pc_post_list, null);
            holder.typeImage = (ImageView)convertView.findViewById(R.id.ivPostPCListType);
            holder.contentView = (TextView)convertView.findViewById(R.id.tvPostPCListContent);
            holder.timeView = (TextView)convertView.findViewById(R.id.tvPostPCListTime);
            holder.markImage = (ImageView)convertView.findViewById(R.id.ivPostPCListBA);
            holder.deleteView = (TextView)convertView.findViewById(R.id.tvPostPCListDel);
            holder.threadView = (TextView)convertView.findViewById(R.id.tvPostPCListThread);
            holder.replyView = (TextView)convertView.findViewById(R.id.tvPostPCListThreadReply);
            holder.forumView = (TextView)convertView.findViewById(R.id.tvPostPCListForum);
			convertView.setTag(holder);
		}else{
			holder = (PostHolder)convertView.getTag();
		}
		
		ForumPost item = (ForumPost) this.items.get(position);
		// Only postType "0" gets the thread icon; any other value gets the reply icon.
		if(item.postType.equals("0"))
		{
			holder.typeImage.setImageResource(R.drawable.my_class_course_thread_tz);
		}
		else
		{
			holder.typeImage.setImageResource(R.drawable.my_class_course_reply);
		}
		
		// mark is checked for null before the comparison; GONE removes the icon's space, so rows
		// without a mark close up.
		if(item.mark != null && item.mark.equals("1")){
			holder.markImage.setVisibility(View.VISIBLE);
		}else{
			holder.markImage.setVisibility(View.GONE);
		}
		
		holder.contentView.setText(item.content);
		// Parsed and printed with the same "yyyy-MM-dd HH:mm:ss" pattern, so the text shown is
		// createTime after a round trip through DateUtils.
		holder.timeView.setText(DateUtils.formatDate(
				DateUtils.parseDate("yyyy-MM-dd HH:mm:ss", item.createTime),"yyyy-MM-dd HH:mm:ss"));
		
		// Only state "0" shows the delete label; for any other state it is GONE and takes no
		// space.
		if(item.state.equals("0")){
			holder.deleteView.setVisibility(View.VISIBLE);
		}else{
			holder.deleteView.setVisibility(View.GONE);
		}
		
		holder.threadView.setText(StringUtils2.truncateWithSuffix(item.subject, 40, "..."));
		// replyCount "3" and supports "5" give the text "回复(3) 赞(5)".
		holder.replyView.setText("回复(" + item.replyCount + ") 赞(" + item.supports + ")");
		holder.forumView.setText(item.forumName);
		return convertView;
	}
}
