/*
 * Holds the child views of one PostDetailAdapter row. getView fills the fields once when it
 * inflates a row and stores the holder as the row's tag, so recycled rows reuse it without new
 * lookups.
 */
package adapter;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DetailViewHolder {  
    //帖子详细页面列表项控件 
	public TextView senderView;
	public TextView timeView;
	public TextView positionView;
	public TextView replyCountView;//回复人数
	public TextView supportCountView;//支持人数
	public TextView deleteView;//删除按钮对象
	public TextView contentView;
	/**
	 * These package-private views are assigned by PostDetailAdapter.getView in the same package.
	 */
	WebView webView;
	LinearLayout supportLayout;
	LinearLayout replyLayout;
	LinearLayout operationLayout;
	ImageView supportIcon;
	ImageView replyIcon;
	final PostDetailAdapter adapter;
	public DetailViewHolder(PostDetailAdapter adapter){
		this.adapter = adapter;
	}    
}
