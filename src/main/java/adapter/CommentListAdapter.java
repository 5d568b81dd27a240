/*
 * Shows the comments of a course file, as ForumPost objects, for a
 * MyClassCourseFileCommentActivity. The activity supplies resources, permission checks and the
 * like and delete actions. setComments replaces the list with a copy and refreshes the view. Each
 * bind does one of two things: a deleted post gets a red placeholder and hidden operations, and
 * other posts get reply and like counts, an optional like icon and an optional delete button. The
 * click listeners keep the row position and the views involved, then call back into the activity
 * or open the post detail screen. Each listener reads the post from the list at click time.
 */
package adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.resume.MyClassCourseFileCommentActivity;
import com.norretix.resume.MyClassCoursePostDetailActivity;
import com.norretix.resume.R;

import app.model.ForumPost;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Public and replaced as a whole by setComments. The listeners look up posts here by position
	 * when clicked.
	 */
	public List comments = new ArrayList();
	
	MyClassCourseFileCommentActivity activity;
	
	public CommentListAdapter(MyClassCourseFileCommentActivity myClassCourseFileNoteActivity){		
		this.inflater = LayoutInflater.from(myClassCourseFileNoteActivity);	
		this.activity = myClassCourseFileNoteActivity;
	}
	
	/**
	 * A null argument is ignored and the current list stays. Otherwise ArrayList.clone makes a
	 * shallow copy, so later adds or removes on the caller's list don't change what this adapter
	 * shows.
	 */
	public void setComments(ArrayList comments){
		if(comments != null){
			this.comments = (ArrayList)comments.clone();
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return comments.size();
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
			
		// The post is read before the view is prepared. The list must hold ForumPost objects.
		ForumPost comment = (ForumPost) comments.get(position);
		
		CommentListHolder holder = null;		
		if(convertView == null){
			holder = new CommentListHolder(this);
			convertView = inflater.inflate(R.layout.my_class_course_file_comment_list, null);			
			holder.sender = (TextView)convertView.findViewById(R.id.tvFileCommentListSender);
			holder.time = (TextView)convertView.findViewById(R.id.tvFileCommentListTime);
			holder.position = (TextView)convertView.findViewById(R.id.tvFileCommentListPosition);
			holder.replyCount = (TextView)convertView.findViewById(R.id.tvFileCommentListReplyCount);
			holder.supportCount = (TextView)convertView.findViewById(R.id.tvFileCommentListSupportCount);
			holder.content = (TextView)convertView.findViewById(R.id.tvFileCommentListContent);	
			holder.supportIcon = (ImageView)convertView.findViewById(R.id.ivFileCommentListSupportCount);	
			holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.llFileCommentListReplyCount) ;
			holder.supportLayout = (LinearLayout) convertView.findViewById(R.id.llFileCommentListSupportCount);
			holder.deleteView = (TextView)convertView.findViewById(R.id.tvFileCommentListDel);	
			holder.operationLayout = (LinearLayout) convertView.findViewById(R.id.llFileCommentListOperation);
			convertView.setTag(holder);
		}
		else {
			holder = (CommentListHolder)convertView.getTag();			
		}		
				
		holder.sender.setText(comment.creatorName);
		holder.time.setText(comment.createTime);		
		// Cleared on every bind, so no text from a recycled row carries over.
		holder.position.setText("");
		// state "0" marks a deleted post. The operations bar is hidden so a deleted post can't be
		// replied to, liked or deleted.
		if(comment.state.equals("0")){
			holder.content.setText("帖子内容已被删除");
			holder.content.setTextColor(activity.getResources().getColor(R.color.common_red_title));
			holder.operationLayout.setVisibility(View.GONE);
		}else {
			holder.content.setText(comment.content);
			holder.content.setTextColor(activity.getResources().getColor(R.color.common_black));
			holder.operationLayout.setVisibility(View.VISIBLE);
			// The bare count also goes into the view's tag, apart from the bracketed text shown as
			// "(n)".
			holder.replyCount.setText("("+comment.replyCount +")");		
			holder.replyCount.setTag(comment.replyCount);	
			holder.supportCount.setText("("+comment.supports+")");
			holder.supportCount.setTag(comment.supports);
			TextView view = holder.supportCount;
			// The like icon is offered only on posts whose creatorId differs from the logged-in
			// UserSession.userId. Own posts get no icon.
			if(!comment.creatorId.equals(UserSession.userId))
			{		
				holder.supportIcon.setVisibility(View.VISIBLE);
				// The supportCount view is passed so that praiseComment in the activity receives
				// the exact view showing this post's like count.
				holder.supportIcon.setOnClickListener(new SupportClickListener(position, view));
			}else
			{
				holder.supportIcon.setVisibility(View.GONE);
			}
			// Both layouts carry the row position in their tag and share one listener class.
			// ReplyClickListener tells them apart by view id.
			holder.replyLayout.setTag(position);
			holder.replyLayout.setOnClickListener(new ReplyClickListener());
			holder.supportLayout.setTag(position);
			holder.supportLayout.setOnClickListener(new ReplyClickListener());
			//如果有删除权限
			if(activity.isAllowed("删帖")){
				TextView content = holder.content;				
				LinearLayout operationLayout = holder.operationLayout;
				holder.deleteView.setVisibility(View.VISIBLE);
				// The content view and operations layout are passed so showDeleteConfirm can
				// change this row after confirmation.
				holder.deleteView.setOnClickListener(new DeleteCommentClickListener(position, content, operationLayout));				
			}else{
				holder.deleteView.setVisibility(View.GONE);
			}
		}	
		
		return convertView;
	}			
		
	class SupportClickListener implements OnClickListener {
		/**
		 * Captured at bind time. The post id is read from comments at click time, so it uses
		 * whatever post holds this index then.
		 */
		private final int position;
		private final TextView view;
		SupportClickListener(int position, TextView view) {
			this.position = position;
			this.view = view;
		}
		@Override
		public void onClick(View view) {
			//点赞
			activity.praiseComment(((ForumPost)comments.get(position)).id, this.view);
		}
	}
	
	class DeleteCommentClickListener implements OnClickListener {
		private final int position;
		private final TextView view;
		private final LinearLayout layout;
		DeleteCommentClickListener(int position, TextView view, LinearLayout layout) {
			this.position = position;
			this.view = view;
			this.layout = layout;
		}
		@Override
		public void onClick(View view) {
			// Passes the post id, the content view, the position as a string and the operations
			// layout to the activity's confirmation dialog.
			activity.showDeleteConfirm(((ForumPost)comments.get(position)).id, this.view, String.valueOf(position), this.layout);
		}
	}
	
	class ReplyClickListener implements OnClickListener {
		ReplyClickListener() {
		}
		@Override
		public void onClick(View view) {
			// Any failure here is printed and the click does nothing. This covers a missing tag, a
			// tag that doesn't parse as a number, or a position beyond the list.
			try{
			//跳转 
		    int position = Integer.parseInt(view.getTag().toString());
		    Intent intent = new Intent();
			intent.setClass(activity, MyClassCoursePostDetailActivity.class);
			intent.putExtra("position", position);
			// The detail screen receives the position, the post's forumId and flag 1.
			intent.putExtra("forumID", ((ForumPost)comments.get(position)).forumId);
			intent.putExtra("flag", 1);
			
			// Only the reply layout's id selects list type 0. The support layout, which uses the
			// same listener, falls to type 1.
			if(view.getId() == R.id.llFileCommentListReplyCount)
				//0回复列表，1点赞列表
				intent.putExtra("listType", 0);
			else
				intent.putExtra("listType", 1);
			// Started with request code 0, so the result returns to the activity's
			// onActivityResult.
			activity.startActivityForResult(intent, 0);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
