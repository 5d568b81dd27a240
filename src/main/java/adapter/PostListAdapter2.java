/*
 * Binds a thread's posts to list rows on the post screen. Row 0 of a listType "3" list is inflated
 * from the poll layout, and every other row from the plain post layout. getView inflates a fresh
 * view on each call and fills a PostListHolder, so fields missing from the chosen layout stay null
 * and are guarded before use. Row listeners get this adapter and a position and route clicks to
 * the activity. selectedOptions and pollOptionAdapter are shared with PollOptionClickListener and
 * VoteSubmitListener, which edit the selection and refresh the option list.
 */
package adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.model.ForumPost;
import app.model.PollOption;
import app.model.UserSession;

import com.norretix.resume.MyClassCoursePostActivity;
import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import utility.StringUtils2;
import utility.Validator;
import widget.refresh.MyListView;

public class PostListAdapter2 extends BaseAdapter {  

	private LayoutInflater inflater;  
	MyClassCoursePostActivity activity;
	/**
	 * Replaced with a new adapter each time a row with poll options is bound;
	 * PollOptionClickListener refreshes whichever one is current.
	 */
	public PollOptionAdapter pollOptionAdapter;
	List posts;
	/**
	 * Options picked but not yet submitted. The list is created once per adapter and handed to
	 * every new PollOptionAdapter, so the selection survives rebinding.
	 */
	public List selectedOptions = new ArrayList();
	String forumId;
	String threadId;
	public String listType;
	public String isOwner;
	/**
	 * Holds "1" or "0". It starts at "1", and updateBestSelectable only ever lowers it to "0".
	 */
	public String bestSelectable = "1";
	
	//listType==3则第一个项目显示为投票
	public PostListAdapter2(MyClassCoursePostActivity ac, List posts, 
			String forumId, String threadId, String listType, String isOwner){  
		this.inflater = LayoutInflater.from(ac);  
		this.posts = posts;
		this.forumId = forumId;
		this.activity = ac;
		this.threadId = threadId;
		this.listType = listType;
		this.isOwner = isOwner;
		// Only listType "1" rows show best-answer controls in getView, so only that type computes
		// selectability.
		if(listType.equals("1"))
			updateBestSelectable();
	}  
	
	/**
	 * Sets the flag to "0" when the first post's creator is not the current user and the activity
	 * lacks the permission named by the key. Otherwise it sets "0" when any post has isBestAnswer
	 * "1" and best-answer data whose userId is the current user. Example: the user "7" created
	 * post 0, and some post's bestAnswer.userId is "7", so the flag becomes "0". A null or empty
	 * list leaves the flag unchanged.
	 */
	public  void updateBestSelectable(){
		if(posts!=null&&posts.size()>0){
			ForumPost first = (ForumPost)posts.get(0);
			if(!first.creatorId.equals(UserSession.userId)&&!activity.hasPermission("\u6700\u4f73\u7b54\u6848")){
				bestSelectable = "0";
				return;
			}
			Iterator iter = posts.iterator();
			ForumPost post;
			while(iter.hasNext()){
				post = (ForumPost)iter.next();
				// isBestAnswer must not be null for any post, since equals is called on it.
				if(post.isBestAnswer.equals("1")&&post.bestAnswer!=null){//判断是否被当前用户选为最佳答案
					if(post.bestAnswer.userId.equals(UserSession.userId)){
						bestSelectable = "0";
						return;
					}
				}
			}
		}
	}
	
    public int getCount() {  
        return posts.size();
    }  
    public Object getItem(int arg0) {  
        return null;
    }  
    public long getItemId(int arg0) {  
        return 0;  
    }  
    public View getView(final int position, View convertView, ViewGroup parent) {  
    	final ForumPost post = (ForumPost)posts.get(position);
    	// convertView is never reused, so a poll row and a plain row can't swap layouts through
    	// recycling; the cost is one inflation per call.
    	final PostListHolder holder = new PostListHolder(this);
    	View v;
    	// Only row 0 of a type "3" list uses the poll layout.
    	if(listType.equals("3")&&position==0){
    		v = inflater.inflate(R.layout.my_class_course_poll_post, null);
    		holder.pollOptionList = (MyListView)v.findViewById(R.id.lvMCCPollPostOption);
    		holder.multipleView = (TextView)v.findViewById(R.id.tvMCCPollPostIsMultiple);
    		holder.overtView = (TextView)v.findViewById(R.id.tvMCCPollPostIsOvert);
    		holder.votersButton = (Button)v.findViewById(R.id.btnMCCPollPostVoters);
    		holder.voteButton = (Button)v.findViewById(R.id.btnMCCPollPost);
    		holder.expirationView = (TextView)v.findViewById(R.id.tvMCCPollPostExpirationTime);
    		holder.pollCountView = (TextView)v.findViewById(R.id.tvMCCPollPostPollCount);
    		holder.replyLayout = (LinearLayout)v.findViewById(R.id.llMCCPollPostReply);
    		holder.pollLayout = (LinearLayout)v.findViewById(R.id.llMCCPollPost);
    	}else{
    		v = inflater.inflate(R.layout.my_class_course_post_list, null);
    		// These views exist only in the plain layout; in the poll row they stay null, which is
    		// why later code checks contentView, deleteView and bestView.
    		holder.contentView = (TextView)v.findViewById(R.id.tvMCCPostListContent);
    		holder.replyLayout = (LinearLayout)v.findViewById(R.id.llMCCPostListReply);
    		holder.deleteView = (TextView)v.findViewById(R.id.tvMCCPostListDel);
    		holder.bestView = (ImageView)v.findViewById(R.id.ivMCCPostListBest);
    	}
    	// The shared fields are looked up in whichever layout was inflated and are used below
    	// without null checks.
    	holder.senderView = (TextView)v.findViewById(R.id.tvMCCPostListSender);
    	holder.timeView = (TextView)v.findViewById(R.id.tvMCCPostListTime);
    	holder.positionView = (TextView)v.findViewById(R.id.tvMCCPostListPosition);
    	holder.replyCountView = (TextView)v.findViewById(R.id.tvMCCPostListReplyCount);
    	holder.supportCountView = (TextView)v.findViewById(R.id.tvMCCPostListSupportCount);
    	holder.replyCountIcon = (ImageView)v.findViewById(R.id.ivMCCPostListReplyCount);
    	holder.supportCountIcon = (ImageView)v.findViewById(R.id.ivMCCPostListSupportCount);
    	holder.jhIcon = (ImageView)v.findViewById(R.id.ivMCCPostListJH);
    	holder.replyCountLayout = (LinearLayout)v.findViewById(R.id.llMCCPostListReplyCount);
    	holder.supportCountLayout = (LinearLayout)v.findViewById(R.id.llMCCPostListSupportCount);
    	holder.operationLayout = (LinearLayout)v.findViewById(R.id.llMCCPostListOperation);
    	holder.webView = (WebView)v.findViewById(R.id.wvMCCPostListContent);
    	
    	//设置组件初始值
    	v.setTag(holder);
    	holder.replyCountIcon.setVisibility(View.GONE);
    	holder.webView.getSettings().setLoadWithOverviewMode(true);
    	holder.webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    	
		holder.senderView.setText(post.creatorName);
		holder.timeView.setText(post.createTime);
		// Position "1" is the opening post: its reply area is hidden and its label is a fixed
		// text. Other posts show their number followed by a fixed suffix, e.g. "3" plus the
		// suffix.
		if(post.position.equals("1"))
			holder.replyLayout.setVisibility(View.GONE);
		else
			holder.replyLayout.setVisibility(View.VISIBLE);
		//位移
		if(post.position.equals("1")){
			holder.positionView.setText("\u697c\u4e3b");
		}else{
			holder.positionView.setText(post.position+"\u697c");
		}
		//精华标签
		if(position==0&&isOwner.equals("1"))
			holder.jhIcon.setVisibility(View.VISIBLE);
		else holder.jhIcon.setVisibility(View.GONE);
		//内容和操作设置
		if(post.state.equals("0")){
			// Only rows after the first get the deleted notice; row 0 keeps its views and loses
			// just the operation bar.
			if(position>0){
				holder.contentView.setText("\u5e16\u5b50\u5185\u5bb9\u5df2\u88ab\u5220\u9664");
				holder.contentView.setTextColor(activity.getResources().getColor(R.color.common_red_title));
				holder.webView.setVisibility(View.GONE);
				holder.contentView.setVisibility(View.VISIBLE);
			}
			holder.operationLayout.setVisibility(View.GONE);
		}else{
			holder.operationLayout.setVisibility(View.VISIBLE);
			// Row 0 renders its content as HTML in the WebView after Validator.fixImageSrc. Later
			// rows use Html.fromHtml in contentView with the colour reset to black.
			if(position==0){
				holder.webView.setVisibility(View.VISIBLE);
				// The base URL and history URL are null, the MIME type is text/html, and the
				// encoding is utf-8.
				holder.webView.loadDataWithBaseURL(null, Validator.fixImageSrc(post.content), "text/html", "utf-8", null);
				if(holder.contentView!=null)
					holder.contentView.setVisibility(View.GONE);
				
			}else{
				holder.webView.setVisibility(View.GONE);
				holder.contentView.setVisibility(View.VISIBLE);
				holder.contentView.setTextColor(activity.getResources().getColor(R.color.common_black));
				holder.contentView.setText(Html.fromHtml(post.content));
			}
			// Only replies (position > 0) can get a delete control, and only with the permission
			// named by the key.
			if(position>0&&activity.hasPermission("\u5220\u5e16")){
				holder.deleteView.setVisibility(View.VISIBLE);
				final TextView textView = holder.contentView;
				final LinearLayout optionLayout = holder.operationLayout;
				holder.deleteView.setOnClickListener(new DeleteReplyListener(this, position, textView, optionLayout));
			}else{
				if(holder.deleteView!=null)
					holder.deleteView.setVisibility(View.GONE);
			}
			holder.replyCountView.setText("("+post.replyCount+")");
			// The tags keep the raw counts beside the "(n)" display text.
			holder.replyCountView.setTag(post.replyCount);
			holder.supportCountView.setText("("+post.supports+")");
			holder.supportCountView.setTag(post.supports);
			//若当前帖子发帖人和当前用户相同则支持图标不显示
			final TextView supportTextView = holder.supportCountView;
			if(post.creatorId.equals(UserSession.userId))
				holder.supportCountIcon.setVisibility(View.GONE);
			else{
				holder.supportCountIcon.setVisibility(View.VISIBLE);
				// SupportClickListener2 passes the forum id, this post's id and this count label
				// to the activity's loadMorePosts.
				holder.supportCountIcon.setOnClickListener(new SupportClickListener2(this, position, supportTextView));
			}
			// Both layouts carry the position as a tag because PostItemClickListener is built with
			// only the adapter.
			holder.replyCountLayout.setTag(position);
			holder.replyCountLayout.setOnClickListener(new PostItemClickListener(this));
			holder.supportCountLayout.setTag(position);
			holder.supportCountLayout.setOnClickListener(new PostItemClickListener(this));
		}
		//最佳答案
		if(listType.equals("1")&&position>0){
			if(post.isBestAnswer.equals("1")){
				holder.bestView.setVisibility(View.VISIBLE);
				holder.bestView.setImageResource(R.drawable.my_cc_forumal_is_besta);
				holder.bestView.setOnClickListener(new BestToastListener(this, position));
			}else if(bestSelectable.equals("1")){
				holder.bestView.setVisibility(View.VISIBLE);
				holder.bestView.setOnClickListener(new BestClickListener(this, position));	
			}else{
				holder.bestView.setVisibility(View.GONE);		
			}
		}else{
			if(holder.bestView!=null)
				holder.bestView.setVisibility(View.GONE);
		}
		
		//设置投票
		if(post.pollInfo!=null){
			holder.pollLayout.setVisibility(View.VISIBLE);
		
			holder.multipleView.setText("\u53ef\u4ee5\u9009\u62e9"+post.pollInfo.maxChoice+"\u9879");
			// isExpirate "1" hides the vote button. Independently, isPoll "1" keeps it in place
			// but disabled.
			if(post.pollInfo.isExpirate.equals("1")){
				holder.overtView.setText("\u6295\u7968\u5df2\u8fc7\u671f");
				holder.voteButton.setVisibility(View.GONE);
			}else{
				holder.overtView.setText("\u6295\u7968\u6b63\u5728\u8fdb\u884c\u4e2d...");
				holder.voteButton.setVisibility(View.VISIBLE);
			}
			if(post.pollInfo.isPoll.equals("1")){
				holder.voteButton.setEnabled(false);
			}else{
				holder.voteButton.setEnabled(true);
			}
			holder.expirationView.setText(StringUtils2.truncate(post.pollInfo.expirationTime,10)+"\u622a\u6b62");
			// The voters button starts hidden. It is shown only when options exist and the poll is
			// multiple-choice, the role is "2", or the current user is the creator.
			holder.votersButton.setVisibility(View.GONE);
			holder.pollCountView.setText("\u5df2\u6709"+post.pollInfo.voters+"\u4eba\u6295\u7968");
			if(post.pollInfo.options!=null){
				//判断是否显示投票详情按钮
				if(post.pollInfo.isMultiple.equals("1")||UserSession.role.equals("2")||UserSession.userId.equals(post.creatorId)){
					holder.votersButton.setVisibility(View.VISIBLE);
					holder.votersButton.setOnClickListener(new PollVoterClickListener(this));
				}
				
		    	final List options = post.pollInfo.options;
		    	// Sums the votes over all options. A non-numeric value throws, and the catch keeps
		    	// the partial sum: votes "3","x","4" give 3.
		    	int tvCount=0;
		    	try{
		    		for(int i=0;i<options.size();i++)
		    			tvCount+=Integer.parseInt(((PollOption)options.get(i)).votes);
		    	}catch(Exception e){
		    		e.printStackTrace();
		    	}
		    	// A new option adapter gets the shared selection and the vote total.
		    	pollOptionAdapter = new PollOptionAdapter(activity, options, selectedOptions, tvCount);
		    	holder.pollOptionList.setAdapter(pollOptionAdapter);
		    	
		    	// Listeners are attached only to a poll that is open and not yet voted on; the
		    	// view is freshly inflated, so otherwise the taps have no handler.
		    	if(post.pollInfo.isExpirate.equals("0")&&post.pollInfo.isPoll.equals("0")){
			    	final int tmpPosition = position;
			    	final TextView pollCountView = holder.pollCountView;
			    	final Button votingButton = holder.voteButton;
			    	holder.voteButton.setOnClickListener(new VoteSubmitListener(this, pollCountView, votingButton, options));
			    	holder.pollOptionList.setOnItemClickListener(new PollOptionClickListener(this, tmpPosition, options));
		    	}
			}
		}else{
			if(holder.pollLayout!=null)
				holder.pollLayout.setVisibility(View.GONE);
		}
		return v;  
    }  
}
