package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import imagehandler.CommonImageView;

import adapter.CommonUserAdapter;
import adapter.NoticeReplyAdapter;
import app.api.NoticeDal;
import app.db.NoticeFacade;
import app.model.Notice;
import app.model.UserSession;
import utility.DateUtil;
import utility.DialogUtils;
import utility.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessageNoticeDetailActivity extends BaseActivity {
	ListView replyListView;
	ProgressDialog progressDialog;
	NoticeReplyAdapter readListAdapter;
	CommonUserAdapter replyListAdapter;
	CommonUserAdapter unreadListAdapter;
	List replies = new ArrayList();
	List readList = new ArrayList();
	List unreadList = new ArrayList();
	Notice notice = new Notice();
	private Button returnButton;
	public static TextView replyUserView;
	private View headerView;
	private TextView headerTitleView;
	private TextView senderView;
	private TextView sendTimeView;
	private TextView contentView;
	private CommonImageView imageView;
	private TextView readCountView;
	private TextView unreadCountView;
	TextView replyCountView;
	private TextView blankView;
	LinearLayout detailLayout;
	EditText contentInput;
	ExecutorService executor;
	Handler handler;
	ReplyResultHandler replyHandler;
	String replyId;
	String replyContent = "";

	int currentTab = 0;
	private Button sendButton;

	private View footerView;
	TextView moreText;
	LinearLayout footerProgressBar;
	int lastIndex;

	public static String replyTarget = "0";
	int refreshFlag = 0;
	String replyFlag = "0";
	public static String noticeNumber = "0";
	private int position = 0;
	int hasNewData = 0;

	List allRecords = new ArrayList();

	private void restartApp() {
		progressDialog = DialogUtils
				.showProgressDialog(MessageNoticeDetailActivity.this, "请稍后",
						"正在读取数据中...");

		handler = new NoticeListHandler(MessageNoticeDetailActivity.this);
		executor.submit(new NoticeLoadRunnable(
				MessageNoticeDetailActivity.this));
	}

	final void setTabSelected(int tab) {

		replyCountView.setBackgroundResource(0);
		readCountView.setBackgroundResource(0);
		unreadCountView.setBackgroundResource(0);
		switch (tab) {
		case 0: {
			replyCountView.setBackgroundResource(R.drawable.corners_bg_on);
			break;
		}
		case 1: {
			readCountView.setBackgroundResource(R.drawable.corners_bg_on);
			break;
		}
		case 2:
			unreadCountView.setBackgroundResource(R.drawable.corners_bg_on);
			break;
		}

	}

	private void initViews() {

		replyListView = (ListView) findViewById(R.id.lvMessageNoticeReply);
		returnButton = (Button) findViewById(R.id.btnMsgNoticeDetailReturn);
		replyUserView = (TextView) findViewById(R.id.tvMsgNoticeDetailReplyUser);
		sendButton = (Button) findViewById(R.id.btnMsgNoticeDetailSend);

		contentInput = (EditText) findViewById(R.id.edtMsgNoticeDetailContent);

		detailLayout = (LinearLayout) findViewById(R.id.llMsgNoticeDetail);

		headerView = LayoutInflater.from(MessageNoticeDetailActivity.this)
				.inflate(R.layout.message_notify_header, null);

		headerTitleView = (TextView) headerView
				.findViewById(R.id.tvMsgNoticeHeaderTitle);
		senderView = (TextView) headerView
				.findViewById(R.id.tvMsgNoticeHeaderSender);
		sendTimeView = (TextView) headerView
				.findViewById(R.id.tvMsgNoticeHeaderSendTime);
		contentView = (TextView) headerView
				.findViewById(R.id.tvMsgNoticeHeaderContent);
		imageView = (CommonImageView) headerView
				.findViewById(R.id.imgMsgNoticeHeaderImage);
		readCountView = (TextView) headerView
				.findViewById(R.id.tvMsgNoticeHeaderReadCount);
		unreadCountView = (TextView) headerView
				.findViewById(R.id.tvMsgNoticeHeaderUnreadCount);
		replyCountView = (TextView) headerView
				.findViewById(R.id.tvMsgNoticeHeaderReplyCount);
		blankView = (TextView) headerView
				.findViewById(R.id.tvMsgNoticeHeaderBlank);

		headerTitleView.setText(notice.title);
		senderView.setText(notice.sender.name);
		sendTimeView.setText(DateUtil.friendlyTime(notice.sendTime));
		contentView.setText(notice.content);
		// Only the sender of the notice sees the read/unread counts
		if (notice.sender.id.equals(UserSession.userId)) {
			replyFlag = "0";

			readCountView.setVisibility(View.VISIBLE);
			unreadCountView.setVisibility(View.VISIBLE);
			replyUserView.setVisibility(View.VISIBLE);
		} else {
			replyFlag = "1";
			readCountView.setVisibility(View.GONE);
			unreadCountView.setVisibility(View.GONE);
			replyUserView.setVisibility(View.GONE);
		}

		if (!notice.imageUrl.trim().equals("")) {
			imageView.setVisibility(View.VISIBLE);
			imageView.setTag(notice.imageUrl);
			imageView.load(notice.imageUrl, MessageNoticeDetailActivity.this,
					139876, 1);

		} else {
			imageView.setVisibility(View.GONE);

			if (StringUtils2.getGbkLength(notice.content) < 80) {
				blankView.setVisibility(View.VISIBLE);

			} else {
				blankView.setVisibility(View.GONE);
			}
		}

		footerView = LayoutInflater.from(MessageNoticeDetailActivity.this)
				.inflate(R.layout.common_footer, null);
		moreText = (TextView) footerView.findViewById(R.id.tvCommonMore);
		footerProgressBar = (LinearLayout) footerView
				.findViewById(R.id.llCommonFooterProBar);
		replyListView.addHeaderView(headerView);
		replyListView.addFooterView((LinearLayout) footerView);

		setTabSelected(0);
		moreText.setVisibility(View.GONE);

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(contentInput.getWindowToken(), 0);
		executor = Executors.newFixedThreadPool(4);
	}

	final void loadReplies(int tab) {

		if (tab == 0) {
			if (readList.size() == 0)
				readList = NoticeDal.getNoticeReaders(notice.id, tab);
		} else {
			if (unreadList.size() == 0)
				unreadList = NoticeDal.getNoticeReaders(notice.id, tab);
		}
	}

	final void loadReplyPage() {
		replies = NoticeDal.getNoticeReplies(notice.id, replyFlag, "100");

	}

	final void loadAllRecords() {
		allRecords = NoticeDal.getNoticeCounts(notice.id);
	}

	final void showCounts() {
		unreadCountView.setText("未读:" + notice.unreadCount);
		replyCountView.setText("回复:" + notice.replyCount);
		readCountView.setText("已读:" + notice.readCount);
	}

	final void refreshCurrentAdapter() {
		switch (currentTab) {
		case 0:
			readListAdapter.notifyDataSetChanged();
			break;
		case 1:
			replyListAdapter.notifyDataSetChanged();
			break;
		case 2:
			unreadListAdapter.notifyDataSetChanged();
			break;

		}

	}

	final void saveAndFinish() {

		NoticeFacade.updateNoticeCounts(
				MessageNoticeDetailActivity.this.getApplicationContext(),
				notice.id, notice.readCount, notice.replyCount, notice.unreadCount);

		((Notice) MsgNoticeActivity.instance.notices.get(position)).readCount = notice.readCount;
		((Notice) MsgNoticeActivity.instance.notices.get(position)).replyCount = notice.replyCount;
		((Notice) MsgNoticeActivity.instance.notices.get(position)).unreadCount = notice.unreadCount;

		SharedPreferences sp = this.getSharedPreferences(
				"MessageNoticeDetail", MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("IsRefresh", "1");
		edit.putInt("position", position);
		boolean bl = edit.commit();
		if (bl) {
			this.setResult(RESULT_OK);
		}
		finish();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {

				SharedPreferences sp = getSharedPreferences("MsgReply",
						MODE_PRIVATE);
				String fg = sp.getString("flag", null);
				if (fg.equals("0")) {
					HashMap map = new HashMap();
					map.put("msgReplyContent",
							sp.getString("msgReplyContent", null));
					map.put("sendTime", sp.getString("sendTime", null));
					map.put("id", sp.getString("id", null));
					map.put("conversationId",
							sp.getString("conversationId", null));
					map.put("imgPersonImage",
							sp.getString("imgPersonImage", null));
					map.put("userName", sp.getString("userName", null));
					map.put("repliedUserId",
							sp.getString("repliedUserId", null));
					map.put("receivedUserId",
							sp.getString("receivedUserId", null));
					map.put("receivedUser", sp.getString("receivedUser", null));
					readListAdapter.notifyDataSetChanged();
					notice.replyCount = String.valueOf(replies.size());
					replyCountView.setText("回复:" + notice.replyCount);
				}

			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.message_notice_detail);
		Intent intent = getIntent();
		position = intent.getIntExtra("position", 0);
		replyTarget = "0";

		if (MsgNoticeActivity.instance == null) {
			finish();
		} else {
			notice = (Notice) MsgNoticeActivity.instance.notices.get(position);
			noticeNumber = notice.conversationId;
			initViews();

			NoticeDetailLoadTask loadTask = new NoticeDetailLoadTask(
					MessageNoticeDetailActivity.this);
			loadTask.execute();

			restartApp();

			readCountView
					.setOnClickListener(new NoticeTabOneClickListener(
							MessageNoticeDetailActivity.this));

			unreadCountView
					.setOnClickListener(new NoticeTabTwoClickListener(
							MessageNoticeDetailActivity.this));

			replyCountView.setOnClickListener(new NoticeTabZeroClickListener(
					MessageNoticeDetailActivity.this));

			moreText.setOnClickListener(new NoticeRefreshClickListener(
					MessageNoticeDetailActivity.this));

			sendButton.setOnClickListener(new NoticeReplySendClickListener(
					MessageNoticeDetailActivity.this));

			returnButton.setOnClickListener(new NoticeReloadClickListener(
					MessageNoticeDetailActivity.this));

			imageView.setOnClickListener(new NoticePictureClickListener(
					MessageNoticeDetailActivity.this));
			replyListView.setOnItemClickListener(new NoticeItemClickListener(
					MessageNoticeDetailActivity.this));
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			saveAndFinish();
			break;
		case KeyEvent.KEYCODE_MENU:
			break;
		default:
			flag = super.onKeyDown(keyCode, event);
			break;
		}
		return flag;
	}

	@Override
	protected void onDestroy() {
		if (executor != null) {
			executor.shutdown();
		}
		super.onDestroy();
	}
}
