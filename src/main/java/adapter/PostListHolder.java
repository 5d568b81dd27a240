package adapter;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import widget.refresh.MyListView;

/**
 * PostListAdapter2：帖子/投票贴条目Holder
 */
public class PostListHolder {
	public MyListView pollOptionList;
	public TextView multipleView;
	public TextView overtView;
	public Button votersButton;
	public Button voteButton;
	public TextView expirationView;
	public TextView pollCountView;
	public LinearLayout replyLayout;
	public LinearLayout pollLayout;
	public TextView contentView;
	public TextView deleteView;
	public ImageView bestView;
	public TextView senderView;
	public TextView timeView;
	public TextView positionView;
	public TextView replyCountView;
	public TextView supportCountView;
	public ImageView replyCountIcon;
	public ImageView supportCountIcon;
	public ImageView jhIcon;
	public LinearLayout replyCountLayout;
	public LinearLayout supportCountLayout;
	public LinearLayout operationLayout;
	public WebView webView;

	final PostListAdapter2 owner;

	public PostListHolder(PostListAdapter2 o) {
		owner = o;
	}
}
