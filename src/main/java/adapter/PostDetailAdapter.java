/*
 * Binds a list of forum posts to rows of the post-list layout for the detail screen. getView
 * either reuses the holder tagged on a recycled row or inflates a row and caches its views in a
 * DetailViewHolder. It then fills sender and time, plus either a deleted notice or the
 * HTML-rendered content with operation controls. Each control gets a listener built from this
 * adapter and the row position. Those listeners read the shared posts list and call back into the
 * owning activity.
 */
package adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.ForumPost;
import app.model.UserSession;

import com.norretix.resume.MyClassCoursePostDetailActivity;
import com.norretix.resume.R;

import java.util.List;

public class PostDetailAdapter extends BaseAdapter {  

	private LayoutInflater inflater;  
	MyClassCoursePostDetailActivity activity;
	/**
	 * ForumPost items, held by reference rather than copied, so the caller's list and this adapter
	 * see the same contents.
	 */
	List posts;
	
	public PostDetailAdapter(MyClassCoursePostDetailActivity ac, List posts){  
		this.inflater = LayoutInflater.from(ac);  
		this.posts = posts;
		this.activity = ac;
	}  
	
    @Override  
    public int getCount() {  
        return posts.size();
    }  
    /**
     * getItem returns null and getItemId returns 0 for every position; the code here and the
     * listeners index posts directly.
     */
    public Object getItem(int arg0) {  
        return null;
    }  
    public long getItemId(int arg0) {  
        return 0;  
    }
    public View getView(final int position, View convertView, ViewGroup parent) {  
    	final ForumPost post = (ForumPost)posts.get(position);
    	// A new holder is built on every call but is replaced by the tagged one whenever a
    	// recycled view is passed in.
    	DetailViewHolder holder = new DetailViewHolder(this);
	    if (convertView != null) {
	        holder = (DetailViewHolder)convertView.getTag();
		}else{
			// Inflating with a null parent returns the row without attaching it; the list adds it
			// after getView returns.
			convertView = inflater.inflate(R.layout.my_class_course_post_list, null);
			holder.senderView = (TextView)convertView.findViewById(R.id.tvMCCPostListSender);
	    	holder.timeView = (TextView)convertView.findViewById(R.id.tvMCCPostListTime);
	    	holder.positionView = (TextView)convertView.findViewById(R.id.tvMCCPostListPosition);
	    	holder.webView = (WebView)convertView.findViewById(R.id.wvMCCPostListContent);
	    	holder.replyCountView = (TextView)convertView.findViewById(R.id.tvMCCPostListReplyCount);
	    	holder.supportCountView = (TextView)convertView.findViewById(R.id.tvMCCPostListSupportCount);
	    	holder.supportLayout = (LinearLayout)convertView.findViewById(R.id.llMCCPostListSupportCount);
	    	holder.replyLayout = (LinearLayout)convertView.findViewById(R.id.llMCCPostListReplyCount);
	    	holder.supportIcon = (ImageView)convertView.findViewById(R.id.ivMCCPostListSupportCount);
	    	holder.replyIcon = (ImageView)convertView.findViewById(R.id.ivMCCPostListReplyCount);
	    	holder.deleteView = (TextView)convertView.findViewById(R.id.tvMCCPostListDel);
	    	holder.contentView = (TextView)convertView.findViewById(R.id.tvMCCPostListContent);
	    	holder.operationLayout = (LinearLayout)convertView.findViewById(R.id.llMCCPostListOperation);
	    	convertView.setTag(holder);
		}
    	//设置组件初始值
    	
    	holder.replyLayout.setVisibility(View.GONE);
    	// The reply section and the WebView are hidden in both branches below, so contentView is
    	// the only place text is shown.
    	holder.webView.getSettings().setLoadWithOverviewMode(true);
		// The sender line is the creator name and role separated by a space.
		holder.senderView.setText(post.creatorName+" "+post.senderRole);
		holder.timeView.setText(post.createTime);
		// Cleared on every bind so a recycled row never keeps an earlier label.
		holder.positionView.setText("");
		//内容和操作设置
		if(post.state.equals("0")){
			holder.contentView.setText("\u5e16\u5b50\u5185\u5bb9\u5df2\u88ab\u5220\u9664");
			holder.contentView.setTextColor(activity.getResources().getColor(R.color.common_red_title));
			holder.webView.setVisibility(View.GONE);
			holder.contentView.setVisibility(View.VISIBLE);
			holder.operationLayout.setVisibility(View.GONE);
		}else{
			holder.webView.setVisibility(View.GONE);
			holder.contentView.setVisibility(View.VISIBLE);
			// Colour is reset to black because a recycled row may have been turned red by the
			// deleted branch.
			holder.contentView.setTextColor(activity.getResources().getColor(R.color.common_black));
			holder.contentView.setText(Html.fromHtml(post.content));
			holder.operationLayout.setVisibility(View.VISIBLE);
			// Final copies let the delete listener receive this row's own views.
			final TextView tvView = holder.contentView;
			final LinearLayout optionLayout = holder.operationLayout;
			// The delete control shows only when the activity grants the permission named by this
			// key.
			if(activity.hasPermission("\u5220\u5e16")){
				holder.deleteView.setVisibility(View.VISIBLE);
				holder.deleteView.setOnClickListener(new DetailDeleteListener(this, position, tvView, optionLayout));
			}else{
				holder.deleteView.setVisibility(View.GONE);
			}
			holder.replyCountView.setText("("+post.replyCount+")");
			// The tag keeps the raw count next to the displayed text, e.g. replyCount "5" shows
			// "(5)" with tag "5".
			holder.replyCountView.setTag(post.replyCount);
			holder.supportCountView.setText("("+post.supports+")");
			holder.supportCountView.setTag(post.supports);
			//若当前帖子发帖人和当前用户相同则支持图标不显示
			final TextView supportTextView = holder.supportCountView;
			// creatorId must not be null, since equals is called on it.
			if(post.creatorId.equals(UserSession.userId))
				holder.supportIcon.setVisibility(View.GONE);
			else{
				holder.supportIcon.setVisibility(View.VISIBLE);
				holder.supportIcon.setOnClickListener(new DetailSupportListener(this, position, supportTextView));
			}
			holder.replyIcon.setOnClickListener(new DetailReplyClickListener(this, position));
			// The position is stored as the tag because SenderClickListener takes only the adapter
			// and parses the position back from this tag.
			holder.supportLayout.setTag(position);
			holder.supportLayout.setOnClickListener(new SenderClickListener(this));
		}
		
		return convertView;  
    }  
}
