package com.norretix.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.model.AppConfig2;
import app.model.CourseInfo2;
import app.model.Homework;
import adapter.CourseKnowledgeAdapter;
import app.model.CourseNode;
import slidemenu.FragmentMCCDefaultMain;
import slidemenu.FragmentMCCForum;
import slidemenu.FragmentMCCHomeWork;
import slidemenu.FragmentMCCKnowledge;
import widget.refresh.PullDownListView;

@RunWith(RobolectricTestRunner.class)
public class StudentCourseTest extends CampusTestBase {

	@Before
	public void loginAsStudent() {
		session("1001", "student", "张三", "1");
		MyClassCourseActivity.instance = null;
		FragmentMCCHomeWork.instance = null;
		FragmentMCCDefaultMain.instance = null;
		FragmentMCCForum.instance = null;
		FragmentMCCKnowledge.instance = null;
	}

	/** The rows (header and footer left out) a pull-down list of the main screen shows. */
	private static ListView rows(MyClassCourseMainActivity main, int id) throws Exception {
		waitFor(() -> main.findViewById(id) != null);
		return ((PullDownListView) main.findViewById(id)).listView;
	}

	private static String rowText(ListView lv, int row, int textId) {
		View v = lv.getAdapter().getView(row + lv.getHeaderViewsCount(), null, lv);
		return ((TextView) v.findViewById(textId)).getText().toString();
	}

	/** A text homework of 数据结构 still open, for class 601. */
	private static String addOpenHomework() {
		Map<String, Object> h = new LinkedHashMap<>();
		h.put("courseID", "501");
		h.put("name", "栈的应用");
		h.put("type", "1");
		h.put("studentType", "0");
		h.put("fullScore", "100");
		h.put("content", "用栈实现括号匹配。");
		h.put("createTime", "2016-03-21 10:00:00");
		h.put("creatorID", "2001");
		h.put("deadline", "2099-12-31 23:59:00");
		h.put("homeworkType", "1");
		h.put("classIDs", new ArrayList<>(Arrays.asList("601")));
		h.put("files", new ArrayList<>());
		h.put("knowledgePointIDs", new ArrayList<>());
		h.put("allowUploadCount", "1");
		h.put("uploadFileSize", "10");
		synchronized (server.state) {
			return server.state.insert("homeworks", h).get("ID").toString();
		}
	}

	/** My courses (from the server) → open one → course home shows its homework. */
	private MyClassCourseMainActivity openCourse() throws Exception {
		MyClassCourseActivity list = Robolectric.buildActivity(MyClassCourseActivity.class).setup().get();
		waitFor(() -> list.courses.size() == 2 && list.pullDownList.listView.getAdapter() != null);
		assertEquals(2, list.courses.size());
		CourseInfo2 first = (CourseInfo2) list.courses.get(0);
		ListView lv = list.pullDownList.listView;
		lv.performItemClick(null, 1, 1); // row 0 under the pull header
		Intent open = nextStarted(list);
		assertEquals(MyClassCourseMainActivity.class.getName(), open.getComponent().getClassName());
		MyClassCourseMainActivity main = Robolectric.buildActivity(MyClassCourseMainActivity.class, open).setup().get();
		assertEquals("数据结构", first.courseName);
		assertEquals("601", first.courseId);
		assertEquals(first.courseName, ((TextView) main.findViewById(R.id.tvMyClassCourseName)).getText().toString());
		return main;
	}

	@Test
	public void courseListOpensCourseWithItsHomework() throws Exception {
		MyClassCourseMainActivity main = openCourse();
		waitFor(() -> FragmentMCCDefaultMain.instance != null && FragmentMCCDefaultMain.instance.homeworks.size() > 0);
		Homework hw = null;
		for (Object o : FragmentMCCDefaultMain.instance.homeworks) {
			if ("链表练习".equals(((Homework) o).name)) hw = (Homework) o;
		}
		assertEquals("已提交", hw.state); // the seed holds 1001's submission
		synchronized (server.state) {
			Map<String, Object> log = server.state.find("courseAccessLogs", "userID", "1001");
			assertEquals("501", log.get("courseID"));
			assertEquals("601", log.get("courseTableID"));
		}
	}

	/** The server refuses the course's visit log: it is tried again, three times in all, without holding up the screen. */
	@Test
	public void refusedVisitLogIsRetriedOffTheScreen() throws Exception {
		MyClassCourseMainActivity main = openCourse();
		waitFor(() -> main.loadTask.getStatus() == android.os.AsyncTask.Status.FINISHED);
		AppConfig2.baseUrl = server.baseUrl() + "gone/";
		main.retryCount = 0;
		main.retryLoad(); // as onCreate starts it
		long longest = 0;
		for (long end = System.currentTimeMillis() + 4000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			long start = System.nanoTime();
			shadowOf(Looper.getMainLooper()).idle();
			longest = Math.max(longest, System.nanoTime() - start);
		}
		assertEquals(3, main.retryCount);
		assertTrue("the screen was held " + longest / 1000000 + " ms", longest < 500000000L);
	}

	@Test
	public void homeworkListDetailAndSubmit() throws Exception {
		String hwId = addOpenHomework();
		MyClassCourseMainActivity main = openCourse();
		main.findViewById(R.id.tvClassCourseHomeWork).performClick();
		waitFor(() -> FragmentMCCHomeWork.instance != null && FragmentMCCHomeWork.instance.homeWorks.size() == 2 && ((PullDownListView) main.findViewById(R.id.lpMyClassCourseHomeWork)).listView.getAdapter() != null);
		FragmentMCCHomeWork work = FragmentMCCHomeWork.instance;
		assertEquals(hwId, ((Homework) work.homeWorks.get(0)).id);
		assertEquals("未提交", ((Homework) work.homeWorks.get(0)).state);

		((widget.refresh.PullDownListView) main.findViewById(R.id.lpMyClassCourseHomeWork)).listView.performItemClick(null, 1, 1);
		Intent detailIntent = nextStarted(main);
		MyClassCourseHWDetailActivity detail = Robolectric.buildActivity(MyClassCourseHWDetailActivity.class, detailIntent).setup().get();
		waitFor(() -> detail.findViewById(R.id.btnHWDetailSubmit).isEnabled() && detail.homeWork.type != null && detail.homeWork.type.equals("在线文本"));
		detail.findViewById(R.id.btnHWDetailSubmit).performClick();
		Intent submitIntent = nextStarted(detail);
		assertEquals(MyClassCourseHWSubmitActivity.class.getName(), submitIntent.getComponent().getClassName());

		MyClassCourseHWSubmitActivity submit = Robolectric.buildActivity(MyClassCourseHWSubmitActivity.class, submitIntent).setup().get();
		submit.findViewById(R.id.btnHWSubmit).performClick();
		assertNotNull(((EditText) submit.findViewById(R.id.edtHWContent)).getError()); // empty text refused
		((EditText) submit.findViewById(R.id.edtHWContent)).setText("用数组模拟栈");
		submit.findViewById(R.id.btnHWSubmit).performClick();
		waitFor(submit::isFinishing);
		assertEquals("作业提交成功!", ShadowToast.getTextOfLatestToast());
		synchronized (server.state) {
			Map<String, Object> x = server.state.find("homeworkSubmissions", "homeworkID", hwId);
			assertNotNull(x);
			assertEquals("1001", x.get("studentID"));
			assertEquals("601", x.get("classID"));
			assertEquals("用数组模拟栈", x.get("content"));
		}
	}

	/** The forum list's thread of that subject → its posts. */
	private static MyClassCoursePostActivity openThread(MyClassCourseMainActivity main, String subject) throws Exception {
		int[] at = {-1};
		waitFor(() -> FragmentMCCForum.instance != null && FragmentMCCForum.instance.displayThreads != null
				&& (at[0] = FragmentMCCForum.instance.displayThreads.stream().map(t -> t.subject).collect(java.util.stream.Collectors.toList()).indexOf(subject)) >= 0);
		rows(main, R.id.lpForumThread).performItemClick(null, at[0] + 1, at[0] + 1);
		MyClassCoursePostActivity post = Robolectric.buildActivity(MyClassCoursePostActivity.class, nextStarted(main)).setup().get();
		waitFor(() -> post.postItems.size() > 0 && post.postAdapter != null);
		return post;
	}

	private static View row(MyClassCoursePostActivity post, int i) {
		return post.postList.getAdapter().getView(i, null, post.postList);
	}

	private static void confirm() {
		((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** 张三 assists the course, so he moderates its forum besides replying, liking and voting. */
	@Test
	public void forumThreadListPostAndReply() throws Exception {
		synchronized (server.state) {
			server.state.insert("courseAssistants", new LinkedHashMap<>(Map.of("courseID", "501", "teacherID", "2001", "userID", "1001",
					"classIDs", new ArrayList<>(Arrays.asList("601")), "functionIDs", new ArrayList<>())));
		}
		MyClassCourseMainActivity main = openCourse();
		main.findViewById(R.id.tvForum).performClick();
		MyClassCoursePostActivity post = openThread(main, "链表和数组有什么区别？");
		assertTrue(FragmentMCCForum.instance.pendingList.contains("置顶"));
		assertEquals("数组连续存储，链表靠指针相连。", post.postItems.get(0).content);
		assertEquals("1", post.postItems.get(0).isFirstPost);
		for (String reply : new String[] {"链表插入更快", "数组 随机访问更快"}) {
			int n = post.postItems.size();
			((EditText) post.findViewById(R.id.edtMCCReplyContent)).setText(reply);
			post.findViewById(R.id.btnMCCReplySend).performClick();
			waitFor(() -> post.postItems.size() == n + 1);
		}
		assertEquals("2", post.postItems.get(1).position);
		assertEquals("3", post.postItems.get(2).position);
		synchronized (server.state) {
			Map<String, Object> x = server.state.find("forumPosts", "content", "链表插入更快");
			assertEquals("1", x.get("threadID"));
			assertEquals("1001", x.get("userID"));
		}
		// a like on the opening post, the first reply best, the second deleted; the thread topped and digested
		row(post, 0).findViewById(R.id.ivMCCPostListSupportCount).performClick();
		waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
		row(post, 1).findViewById(R.id.ivMCCPostListBest).performClick();
		waitFor(() -> "设置最佳答案成功".equals(ShadowToast.getTextOfLatestToast()));
		row(post, 2).findViewById(R.id.tvMCCPostListDel).performClick();
		confirm();
		waitFor(() -> "删除帖子成功".equals(ShadowToast.getTextOfLatestToast()));
		post.findViewById(R.id.tvMCCPostTop).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 本模块置顶
		waitFor(() -> "主题置顶成功".equals(ShadowToast.getTextOfLatestToast()));
		post.findViewById(R.id.tvMCCPostDigest).performClick();
		waitFor(() -> "主题加精成功".equals(ShadowToast.getTextOfLatestToast()));
		synchronized (server.state) {
			assertEquals("1", server.state.byId("forumThreads", "1").get("stickType"));
			assertEquals("1", server.state.byId("forumThreads", "1").get("isDigest"));
		}
		MyClassCoursePostActivity again = openThread(main, "链表和数组有什么区别？");
		waitFor(() -> again.postItems.size() == 3);
		assertEquals("1", again.postItems.get(0).supports);
		assertEquals("1", again.postItems.get(1).isBestAnswer);
		assertEquals("1001", again.postItems.get(1).bestAnswer.userId);
		assertEquals("0", again.postItems.get(2).state);
		row(again, 0).findViewById(R.id.llMCCPostListSupportCount).performClick(); // who liked it
		CommonUserActivity likers = Robolectric.buildActivity(CommonUserActivity.class, nextStarted(again)).setup().get();
		waitFor(() -> likers.users.size() == 1);
		assertEquals("张三", ((app.model.GroupMember) likers.users.get(0)).name);
		for (int i = 0; i < 2; i++) row(again, 1).findViewById(R.id.llMCCPostListReplyCount).performClick(); // the floor's replies: one sent, then read back
		MyClassCoursePostDetailActivity floor = Robolectric.buildActivity(MyClassCoursePostDetailActivity.class, nextStarted(again)).setup().get();
		((EditText) floor.findViewById(R.id.edtMCCPostDetailContent)).setText("插入确实更快");
		floor.findViewById(R.id.btnMCCPostDetailSend).performClick();
		waitFor(() -> floor.posts.size() == 1);
		MyClassCoursePostDetailActivity reread = Robolectric.buildActivity(MyClassCoursePostDetailActivity.class, nextStarted(again)).setup().get();
		waitFor(() -> reread.posts.size() == 1 && "(1)".equals(reread.replyCountView.getText().toString()));
		assertEquals("插入确实更快", reread.posts.get(0).content);

		// the poll: a vote for 链表
		MyClassCoursePostActivity poll = openThread(main, "频繁插入删除时选哪种结构？");
		assertEquals("0", poll.postItems.get(0).pollInfo.voters);
		View card = row(poll, 0);
		ListView options = (ListView) card.findViewById(R.id.lvMCCPollPostOption);
		options.performItemClick(options.getAdapter().getView(1, null, options), 1, 1);
		card.findViewById(R.id.btnMCCPollPost).performClick();
		waitFor(() -> "投票成功!".equals(ShadowToast.getTextOfLatestToast()));
		synchronized (server.state) {
			Map<String, Object> vote = server.state.find("forumPollVotes", "userID", "1001");
			assertEquals("2", vote.get("optionID"));
		}
		row(poll, 0).findViewById(R.id.btnMCCPollPostVoters).performClick();
		MyClassCoursePollVoterActivity voters = Robolectric.buildActivity(MyClassCoursePollVoterActivity.class, nextStarted(poll)).setup().get();
		waitFor(() -> voters.groupNames != null && voters.groupNames.size() == 1);
		assertEquals("链表", voters.groupNames.get(0));

		// 发帖 a question; 个人中心 lists it with the replies and counts, and deletes it from there
		FragmentMCCForum.instance.openPostSend();
		MyClassCoursePostSendActivity send = Robolectric.buildActivity(MyClassCoursePostSendActivity.class, nextStarted(main)).setup().get();
		send.findViewById(R.id.imgMCCPostType).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 提问帖
		((EditText) send.findViewById(R.id.edtMCCPostSendTitle)).setText("栈和队列");
		((EditText) send.findViewById(R.id.edtMCCPostSendContent)).setText("栈和队列有什么区别？");
		send.findViewById(R.id.btnMCCPostSendSend).performClick();
		waitFor(send::isFinishing);
		synchronized (server.state) {
			Map<String, Object> t = server.state.find("forumThreads", "subject", "栈和队列");
			assertEquals("1001", t.get("creatorID"));
			assertEquals("栈和队列有什么区别？", server.state.find("forumPosts", "threadID", (String) t.get("ID")).get("content"));
		}
		FragmentMCCForum.instance.openForumPC();
		MyClassCourseForumPCActivity pc = Robolectric.buildActivity(MyClassCourseForumPCActivity.class, nextStarted(main)).setup().get();
		waitFor(() -> pc.threads.size() > 1 && pc.bestsView.getText().length() > 0 && pc.listView.getAdapter() != null);
		assertEquals("1", pc.bestsView.getText().toString());
		assertEquals("1", pc.digestsView.getText().toString());
		assertEquals("1", pc.topsView.getText().toString());
		int mine = -1;
		for (int i = 0; i < pc.threads.size(); i++) if ("栈和队列".equals(((app.model.ForumThread) pc.threads.get(i)).subject)) mine = i;
		pc.listView.performItemClick(null, mine + 1, mine + 1);
		MyClassCoursePostActivity asked = Robolectric.buildActivity(MyClassCoursePostActivity.class, nextStarted(pc)).setup().get();
		waitFor(() -> asked.findViewById(R.id.tvMCCPostDel).getVisibility() == View.VISIBLE);
		asked.findViewById(R.id.tvMCCPostDel).performClick();
		confirm();
		waitFor(asked::isFinishing);
		pc.findViewById(R.id.tvForumPCPost).performClick();
		waitFor(() -> pc.posts.size() == 3); // the two replies and the floor reply, newest first
		assertEquals("插入确实更快", ((app.model.ForumPost) pc.posts.get(0)).content);
		assertEquals("链表插入更快", ((app.model.ForumPost) pc.posts.get(2)).content);
		synchronized (server.state) {
			assertEquals(null, server.state.find("forumThreads", "subject", "栈和队列"));
		}
	}

	@Test
	public void knowledgeTreeAndItsMaterial() throws Exception {
		MyClassCourseMainActivity main = openCourse();
		main.findViewById(R.id.tvknowledge).performClick();
		waitFor(() -> main.findViewById(R.id.lvMCCKnowledge) != null && ((ListView) main.findViewById(R.id.lvMCCKnowledge)).getAdapter() != null);
		ListView tree = (ListView) main.findViewById(R.id.lvMCCKnowledge);
		CourseKnowledgeAdapter nodes = (CourseKnowledgeAdapter) ((android.widget.HeaderViewListAdapter) tree.getAdapter()).getWrappedAdapter();
		int at = -1;
		for (int i = 0; i < nodes.getCount(); i++) if ("线性表".equals(((CourseNode) nodes.getItem(i)).getName())) at = i;
		assertTrue(at >= 0);
		tree.performItemClick(null, at + 1, at + 1);
		ListView material = rows(main, R.id.lpKnowTypeList);
		waitFor(() -> material.getAdapter() != null && material.getAdapter().getCount() > material.getHeaderViewsCount() + material.getFooterViewsCount());
		assertEquals("线性表讲解视频", rowText(material, 0, R.id.tvFileDLName));
		// 在线播放 streams the video from the stand-in
		material.getAdapter().getView(material.getHeaderViewsCount(), null, material).findViewById(R.id.btnFileDL).performClick();
		OnlineViedoPlayerActivity player = Robolectric.buildActivity(OnlineViedoPlayerActivity.class, nextStarted(main)).setup().get();
		waitFor(() -> player.videoView != null);
		String video = shadowOf(player.videoView).getVideoURIString();
		assertEquals(server.baseUrl() + "upload/courseware/list.mp4", video);
		assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(video).openConnection()).getResponseCode());
		assertTrue(player.videoView.getHeight() > 0);
		int[] top = new int[2];
		for (int id : new int[] {R.id.btnVideoNotes, R.id.btnVideoNoteAdd, R.id.btnVideoComments}) { // on screen below the video
			player.findViewById(id).getLocationInWindow(top);
			assertTrue(player.findViewById(id).getHeight() > 0);
			assertTrue(top[1] + player.findViewById(id).getHeight() <= player.getWindow().getDecorView().getHeight());
		}
		assertTrue(main.findViewById(R.id.ivMyClassCourseLeft).getHeight() > 0); // the course menu button has a picture
		// the homework tab lists 链表练习 with 1001's state; its detail shows the upload limits of a file-upload homework
		main.findViewById(R.id.tvKnowTypeHomeWork).performClick();
		waitFor(() -> FragmentMCCKnowledge.instance.homeworkItems.size() == 1 && material.getAdapter().getCount() > material.getHeaderViewsCount() + material.getFooterViewsCount());
		assertEquals("链表练习", rowText(material, 0, R.id.tvMCCHWName));
		assertEquals("已提交", rowText(material, 0, R.id.tvMCCHWState));
		assertEquals("提交方式：文件上传", rowText(material, 0, R.id.tvMCCHWType));
		material.performItemClick(null, 1, 1);
		MyClassCourseHWDetailActivity detail = Robolectric.buildActivity(MyClassCourseHWDetailActivity.class, nextStarted(main)).setup().get();
		waitFor(() -> detail.findViewById(R.id.llHWDetailLimit).getVisibility() == View.VISIBLE);
		assertEquals("3", ((TextView) detail.findViewById(R.id.tvHWDetailLimitCount)).getText().toString());
		main.findViewById(R.id.tvKnowTypeThread).performClick(); // the thread hangs on 链表, a child of 线性表
		waitFor(() -> FragmentMCCKnowledge.instance.threadItems.size() == 1);
		assertEquals("链表和数组有什么区别？", FragmentMCCKnowledge.instance.threadItems.get(0).subject);
	}

	/** Course home → knowledge tree → 线性表 → the note button of its video (CourseFileAdapter.openNoteActivity). */
	@Test
	public void videoNotesListEditAndAdd() throws Exception {
		synchronized (server.state) {
			server.state.insert("fileNotes", new LinkedHashMap<>(Map.of("userID", "1001", "courseID", "501", "fileID", "1", "fileType", "1", "process", "65",
					"memo", "线性表的定义", "isOpen", "0", "threadID", "0", "createTime", "2016-03-10 10:00:00", "updateTime", "2016-03-10 10:00:00")));
		}
		MyClassCourseMainActivity main = openCourse();
		main.findViewById(R.id.tvknowledge).performClick();
		waitFor(() -> main.findViewById(R.id.lvMCCKnowledge) != null && ((ListView) main.findViewById(R.id.lvMCCKnowledge)).getAdapter() != null);
		ListView tree = (ListView) main.findViewById(R.id.lvMCCKnowledge);
		CourseKnowledgeAdapter nodes = (CourseKnowledgeAdapter) ((android.widget.HeaderViewListAdapter) tree.getAdapter()).getWrappedAdapter();
		for (int i = 0; i < nodes.getCount(); i++) if ("线性表".equals(((CourseNode) nodes.getItem(i)).getName())) tree.performItemClick(null, i + 1, i + 1);
		ListView material = rows(main, R.id.lpKnowTypeList);
		waitFor(() -> material.getAdapter() != null && material.getAdapter().getCount() > material.getHeaderViewsCount() + material.getFooterViewsCount());
		material.getAdapter().getView(material.getHeaderViewsCount(), null, material).findViewById(R.id.btnFileNote).performClick();
		MyClassCourseFileNoteActivity notes = Robolectric.buildActivity(MyClassCourseFileNoteActivity.class, nextStarted(main)).setup().get();
		waitFor(() -> notes.notes.size() == 1 && notes.listView.getAdapter() != null);
		assertEquals("线性表的定义", rowText(notes.listView, 0, R.id.tvFileNoteContent));

		notes.listView.performItemClick(null, 1, 1);
		shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 修改
		MyClassCourseNoteInsertActivity edit = Robolectric.buildActivity(MyClassCourseNoteInsertActivity.class, nextStarted(notes)).setup().get();
		EditText text = (EditText) edit.findViewById(R.id.edtNoteInsertContent);
		assertEquals("线性表的定义", text.getText().toString());
		text.setText("线性表是 有限序列"); // a space: the text goes encoded
		edit.findViewById(R.id.btnNoteInsertSend).performClick();
		waitFor(edit::isFinishing);
		synchronized (server.state) {
			assertEquals("线性表是 有限序列", server.state.find("fileNotes", "process", "65").get("memo"));
		}

		// 播放 → the player's controls: a note at 1:30, then the note list, where one note goes public and one is deleted
		notes.listView.performItemClick(null, 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		OnlineViedoPlayerActivity player = Robolectric.buildActivity(OnlineViedoPlayerActivity.class, nextStarted(notes)).setup().get();
		waitFor(() -> player.videoView != null);
		player.videoView.seekTo(90000);
		player.findViewById(R.id.btnVideoNoteAdd).performClick();
		ShadowActivity.IntentForResult add = shadowOf(player).getNextStartedActivityForResult();
		assertEquals(1, add.requestCode);
		MyClassCourseNoteInsertActivity insert = Robolectric.buildActivity(MyClassCourseNoteInsertActivity.class, add.intent).setup().get();
		((EditText) insert.findViewById(R.id.edtNoteInsertContent)).setText("顺序 存储");
		insert.findViewById(R.id.btnNoteInsertSend).performClick();
		waitFor(insert::isFinishing);
		assertEquals("新增笔记成功!", ShadowToast.getTextOfLatestToast());
		synchronized (server.state) {
			Map<String, Object> n = server.state.find("fileNotes", "memo", "顺序 存储");
			assertEquals("90", n.get("process"));
			assertEquals("501", n.get("courseID"));
			assertEquals("1", n.get("fileID"));
		}
		player.findViewById(R.id.btnVideoNotes).performClick();
		ShadowActivity.IntentForResult list = shadowOf(player).getNextStartedActivityForResult();
		assertEquals(0, list.requestCode);
		MyClassCourseFileNoteActivity mine = Robolectric.buildActivity(MyClassCourseFileNoteActivity.class, list.intent).setup().get();
		waitFor(() -> mine.notes.size() == 2 && mine.listView.getAdapter() != null);
		assertEquals("顺序 存储", rowText(mine.listView, 0, R.id.tvFileNoteContent));
		mine.listView.performItemClick(null, 1, 1);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2); // 公开
		waitFor(() -> "公开笔记成功".equals(ShadowToast.getTextOfLatestToast()));
		mine.listView.performItemClick(null, 2, 2);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3); // 删除
		waitFor(() -> "删除笔记成功".equals(ShadowToast.getTextOfLatestToast()));
		synchronized (server.state) {
			Map<String, Object> open = server.state.find("fileNotes", "memo", "顺序 存储");
			assertEquals("1", open.get("isOpen"));
			Map<String, Object> thread = server.state.byId("forumThreads", (String) open.get("threadID"));
			assertEquals("顺序 存储", thread.get("subject"));
			assertEquals("1", thread.get("forumID"));
			assertEquals(null, server.state.find("fileNotes", "process", "65"));
		}
	}

	/** The comments on the playing video: a praise and a reply. */
	@Test
	public void fileCommentsPraiseAndReply() throws Exception {
		synchronized (server.state) {
			server.state.insert("fileComments", new LinkedHashMap<>(Map.of("fileID", "1", "userID", "2001", "content", "这段讲得很清楚",
					"createTime", "2016-03-10 10:00:00", "supports", "0")));
		}
		app.model.CourseFile video = new app.model.CourseFile();
		video.id = "1";
		video.courseId = "501";
		video.url = server.baseUrl() + "upload/courseware/list.mp4";
		OnlineViedoPlayerActivity player = Robolectric.buildActivity(OnlineViedoPlayerActivity.class,
				new Intent().putExtra("ClassCourseFile", video)).setup().get();
		waitFor(() -> player.videoView != null);
		player.findViewById(R.id.btnVideoComments).performClick();
		ShadowActivity.IntentForResult open = shadowOf(player).getNextStartedActivityForResult();
		assertEquals(1, open.requestCode);
		MyClassCourseFileCommentActivity c = Robolectric.buildActivity(MyClassCourseFileCommentActivity.class, open.intent).setup().get();
		waitFor(() -> c.comments.size() == 1 && c.commentListView.getAdapter() != null);
		View row = c.commentListView.getAdapter().getView(c.commentListView.getHeaderViewsCount(), null, c.commentListView);
		assertEquals("这段讲得很清楚", ((TextView) row.findViewById(R.id.tvFileCommentListContent)).getText().toString());
		TextView praised = (TextView) row.findViewById(R.id.tvFileCommentListSupportCount);
		row.findViewById(R.id.ivFileCommentListSupportCount).performClick();
		waitFor(() -> praised.getText().toString().equals("(1)"));
		assertEquals("(1)", praised.getText().toString());
		((EditText) c.findViewById(R.id.edtFileCommentContent)).setText("第12分钟 的例子没讲完？");
		c.findViewById(R.id.btnFileCommentSend).performClick();
		waitFor(() -> c.comments.size() == 2);
		assertEquals("第12分钟 的例子没讲完？", ((app.model.ForumPost) c.comments.get(0)).content);
		// a reply to the first comment shows in its count
		c.commentListView.getAdapter().getView(c.commentListView.getHeaderViewsCount() + 1, null, c.commentListView)
				.findViewById(R.id.llFileCommentListReplyCount).performClick();
		MyClassCoursePostDetailActivity answer = Robolectric.buildActivity(MyClassCoursePostDetailActivity.class, nextStarted(c)).setup().get();
		((EditText) answer.findViewById(R.id.edtMCCPostDetailContent)).setText("谢谢");
		answer.findViewById(R.id.btnMCCPostDetailSend).performClick();
		waitFor(() -> answer.posts.size() == 1);
		player.findViewById(R.id.btnVideoComments).performClick();
		MyClassCourseFileCommentActivity reread = Robolectric.buildActivity(MyClassCourseFileCommentActivity.class,
				shadowOf(player).getNextStartedActivityForResult().intent).setup().get();
		waitFor(() -> reread.comments.size() == 2 && reread.commentListView.getAdapter() != null);
		View first = reread.commentListView.getAdapter().getView(reread.commentListView.getHeaderViewsCount() + 1, null, reread.commentListView);
		assertEquals("(1)", ((TextView) first.findViewById(R.id.tvFileCommentListReplyCount)).getText().toString());
		synchronized (server.state) {
			assertEquals("1", server.state.find("fileComments", "content", "这段讲得很清楚").get("supports"));
			assertEquals("1001", server.state.find("fileComments", "content", "第12分钟 的例子没讲完？").get("userID"));
		}
	}

	@Test
	public void courseFilesListedAndDownloaded() throws Exception {
		MyClassCourseMainActivity main = openCourse();
		main.findViewById(R.id.tvClassCourseFileDownLoad).performClick();
		ListView files = rows(main, R.id.lpMyClassCourseFD);
		waitFor(() -> files.getAdapter() != null && files.getAdapter().getCount() > files.getHeaderViewsCount() + files.getFooterViewsCount());
		View row = files.getAdapter().getView(files.getHeaderViewsCount(), null, files);
		assertEquals("第一章 绪论.ppt", ((TextView) row.findViewById(R.id.tvFileDLName)).getText().toString());
		assertEquals("3次下载", ((TextView) row.findViewById(R.id.tvFileDLTimes)).getText().toString());
		row.findViewById(R.id.btnFileDL).performClick();
		String uri = downloadUri(main);
		assertTrue(uri.endsWith("/upload/course/ch1.ppt"));
		assertEquals(200, status(uri));
		waitFor(() -> "4".equals(server.state.byId("courseFiles", "1").get("downloadTimes")));
		assertEquals("4", server.state.byId("courseFiles", "1").get("downloadTimes"));
	}

	@Test
	public void groupsOfMyClass() throws Exception {
		MyClassCourseMainActivity main = openCourse();
		main.findViewById(R.id.tvClassCourseGroup).performClick();
		ListView groups = rows(main, R.id.lpMyClassCourseGroup);
		waitFor(() -> groups.getAdapter() != null && groups.getAdapter().getCount() > groups.getHeaderViewsCount() + groups.getFooterViewsCount());
		assertEquals("第一组", rowText(groups, 0, R.id.tvMCCGroupListName));
		assertEquals("团结协作", rowText(groups, 0, R.id.tvMCCGroupListSlogan));
	}

	@Test
	public void scoresOfMeAndMyGroup() throws Exception {
		MyClassCourseMainActivity main = openCourse();
		main.findViewById(R.id.tvClassCourseScore).performClick();
		ListView scores = rows(main, R.id.lpMyClassCourseScore);
		waitFor(() -> scores.getAdapter() != null && scores.getAdapter().getCount() >= scores.getHeaderViewsCount() + scores.getFooterViewsCount() + 2);
		assertEquals(2, scores.getAdapter().getCount() - scores.getHeaderViewsCount() - scores.getFooterViewsCount());
		((slidemenu.FragmentMCCScore) main.currentFragment).onRefresh(); // pulled down: nothing newer
		waitFor(() -> "当前评分信息已是最新".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("当前评分信息已是最新", ShadowToast.getTextOfLatestToast());
	}
}
