package com.norretix.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.model.ChatMessage;
import app.model.MessageMainItem;
import app.model.Notice;
import app.model.Contact;
import app.model.UserSession;
import campus.State;
import socket.udp.CommonBGService;
import socket.udp.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest extends CampusTestBase {

	/** Sets UserSession as login fills it for student 1001. */
	private static void asStudent() {
		session("1001", "student", "张三", "1");
	}

	/** Clicks child c of group g of the expandable list as a tap does. */
	private static void clickChild(ExpandableListView list, int g, int c) {
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0);
	}

	private static int[] find(List<List<Contact>> groups, String name) {
		for (int g = 0; g < groups.size(); g++)
			for (int c = 0; c < groups.get(g).size(); c++)
				if (groups.get(g).get(c).name.contains(name)) return new int[]{g, c};
		return null;
	}

	/** Address book → my org → its members → a person's action sheet: call, SMS, chat. */
	@Test
	public void addressBookOrgMembersAndContactActions() throws Exception {
		asStudent();
		ContactMainActivity main = Robolectric.buildActivity(ContactMainActivity.class).setup().get();
		waitFor(() -> main.groupTitles != null && main.groupTitles.contains("我的组织") && main.groupTitles.contains("我的老师"));
		int[] org = find(main.groupChildren, "计科1501班");
		main.expandableListView.expandGroup(org[0]);
		clickChild(main.expandableListView, org[0], org[1]);
		Intent detailIntent = nextStarted(main);
		assertEquals(ContactDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

		ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, detailIntent).setup().get();
		waitFor(() -> detail.contactAdapter != null && detail.contacts.size() > 0);
		int li = -1;
		for (int i = 0; i < detail.contacts.size(); i++)
			if ("李四".equals(((Contact) detail.contacts.get(i)).name)) li = i;
		assertTrue("members of the org: " + detail.contacts.size(), li >= 0);
		detail.contactListView.performItemClick(null, li + 1, 0);
		Intent callIntent = nextStarted(detail);
		assertEquals(CommonCallActivity.class.getName(), callIntent.getComponent().getClassName());
		assertEquals("1002", callIntent.getStringExtra("userID"));

		CommonCallActivity call = Robolectric.buildActivity(CommonCallActivity.class, callIntent).setup().get();
		call.phoneButton.performClick();
		Intent dial = shadowOf(call).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());
		call = Robolectric.buildActivity(CommonCallActivity.class, callIntent).setup().get();
		call.smsButton.performClick();
		assertEquals("smsto:13800000002", shadowOf(call).getNextStartedActivity().getDataString());
		call = Robolectric.buildActivity(CommonCallActivity.class, callIntent).setup().get();
		call.sendMsgButton.performClick();
		Intent chat = shadowOf(call).getNextStartedActivity();
		assertEquals(MessageDialogActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("1002", chat.getStringExtra("UserID"));
	}

	/** Search by name; the teacher tab keeps only teachers. */
	@Test
	public void searchContact() throws Exception {
		asStudent();
		ContactMainActivity main = Robolectric.buildActivity(ContactMainActivity.class).setup().get();
		waitFor(() -> main.searchHelper != null && main.groupTitles.contains("我的老师"));
		main.searchEdit.setText("王");
		main.searchButton.performClick();
		waitFor(() -> main.groupTitles.contains("搜索结果"));
		List<Contact> found = main.groupChildren.get(main.groupTitles.indexOf("搜索结果"));
		assertEquals(1, found.size());
		assertEquals("王老师", found.get(0).name);
		main.searchEdit.setText("李四");
		main.searchButton.performClick();
		waitFor(() -> main.groupTitles.contains("搜索结果"));
		assertTrue(find(main.groupChildren, "李四") != null);
		main.tabTeacher.performClick();
		waitFor(() -> !main.progressDialog.isShowing());
		assertTrue(find(main.groupChildren, "李四") == null); // a student is not under the teacher tab
	}

	/** Logs in over UDP through the login screen, with the service started as Android does. */
	private static void login(String account) throws Exception {
		ServiceController.startService(RuntimeEnvironment.getApplication()); // as AppStart does
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		Robolectric.buildService(CommonBGService.class, service).create().startCommand(0, 1);
		MainLoginActivity activity = loginScreen(null);
		((EditText) activity.findViewById(R.id.edtMainLoginAccount)).setText(account);
		((EditText) activity.findViewById(R.id.edtMainLoginPassword)).setText("123456");
		activity.findViewById(R.id.btnMainLogin).performClick();
		nextStarted(activity);
	}

	/** Chat: a text to an offline user is acknowledged and kept on the server; the conversation is listed and deleted. */
	@Test
	public void chatTextAcknowledgedKeptOfflineThenConversationDeleted() throws Exception {
		login("student");
		assertEquals("1001", UserSession.userId);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDialogActivity.class)
				.putExtra("PageSource", "2").putExtra("UserID", "1002").putExtra("UserName", "李四").putExtra("MsgConID", "0");
		MessageDialogActivity chat = Robolectric.buildActivity(MessageDialogActivity.class, intent).setup().get();
		waitFor(() -> chat.loadingDialog == null || !chat.loadingDialog.isShowing());
		((EditText) chat.findViewById(R.id.edtMsgDialogContent)).setText("你好，李四");
		chat.findViewById(R.id.btnMsgDialogSend).performClick();
		waitFor(() -> chat.messages.size() == 1 && "0".equals(((ChatMessage) chat.messages.get(0)).status));
		assertEquals("0", ((ChatMessage) chat.messages.get(0)).status);
		assertTrue(chat.findViewById(R.id.lvMsgDialog).getHeight() > 0); // the conversation has room on the screen
		Map<String, Object> offline = server.state.find("offlineMessages", "content", "你好，李四");
		assertEquals("1001", offline.get("senderID"));

		MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
		waitFor(() -> list.adapter != null && list.messages.size() > 0);
		int pos = list.messages.size() - 1;
		assertEquals("你好，李四", ((MessageMainItem) list.messages.get(pos)).summary);
		android.view.View row = list.adapter.getView(pos, null, list.listView); // 李四 | 刚刚 | 你好，李四
		assertEquals("李四", ((TextView) row.findViewById(R.id.tvMsgMainListTitle)).getText().toString());
		assertEquals("刚刚", ((TextView) row.findViewById(R.id.tvMsgMainListSendTime)).getText().toString());
		assertEquals("你好，李四", ((TextView) row.findViewById(R.id.tvMsgMainListContent)).getText().toString());
		list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, pos, 0);
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(0);
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
				.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.messages.isEmpty());
		assertTrue(list.messages.isEmpty());
	}

	/** Chat with an image: the photo is uploaded (api/apiimage/UploadImage), then sent over UDP MS and acknowledged. */
	@Test
	public void chatImageUploadedAndSent() throws Exception {
		login("student");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDialogActivity.class)
				.putExtra("PageSource", "2").putExtra("UserID", "1002").putExtra("UserName", "李四").putExtra("MsgConID", "0");
		MessageDialogActivity chat = Robolectric.buildActivity(MessageDialogActivity.class, intent).setup().get();
		waitFor(() -> chat.loadingDialog == null || !chat.loadingDialog.isShowing());
		// the camera (its file:// output Uri trips Robolectric's MediaStore) leaves a photo at capturePath
		utility.ImageUtil.getImageDir();
		org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 100000, 100000, 100000); // free space the cache asks for
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png",
				new java.io.File(utility.ImageUtil.capturePath));
		chat.onActivityResult(3, android.app.Activity.RESULT_OK, null);
		chat.findViewById(R.id.btnMsgDialogSend).performClick();
		waitFor(() -> chat.messages.size() == 1 && "0".equals(((ChatMessage) chat.messages.get(0)).status));
		assertEquals("2", ((ChatMessage) chat.messages.get(0)).contentType);
		assertEquals("0", ((ChatMessage) chat.messages.get(0)).status);
		Map<String, Object> sent = null;
		for (Map<String, Object> m : server.state.t("offlineMessages"))
			if (!State.s(m, "imageURL").isEmpty()) sent = m;
		assertTrue("image message kept for the offline receiver", sent != null);
		assertTrue(server.state.files.containsKey(State.s(sent, "imageURL")));
	}

	/** The media store of the device (targetSdk 19, legacy storage), which takes a row with its file path (_data). */
	public static class LegacyMediaStore extends android.content.ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(android.net.Uri u) { return null; }
		@Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return android.net.Uri.withAppendedPath(u, "1"); }
		@Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
		@Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
	}

	/** Voice message: hold the talk button, the recording is uploaded (api/apiaudio/UploadAudio), then sent over UDP MS. */
	@Test
	public void chatVoiceUploadedAndSent() throws Exception {
		login("student");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDialogActivity.class)
				.putExtra("PageSource", "2").putExtra("UserID", "1002").putExtra("UserName", "李四").putExtra("MsgConID", "0");
		MessageDialogActivity chat = Robolectric.buildActivity(MessageDialogActivity.class, intent).setup().get();
		waitFor(() -> chat.loadingDialog == null || !chat.loadingDialog.isShowing());
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED); // the SD card
		org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", new LegacyMediaStore());
		chat.findViewById(R.id.btnMsgDialogVoice).performClick();
		android.view.View talk = chat.findViewById(R.id.btnMsgDialogTalk);
		talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
		// the microphone: the recorder leaves its AMR file where the app told it to
		java.nio.file.Files.write(chat.recordFile.toPath(), "#!AMR\n0123456789".getBytes());
		Thread.sleep(1100);
		org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(1100));
		talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 1100, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
		waitFor(() -> chat.messages.size() == 1 && "0".equals(((ChatMessage) chat.messages.get(0)).status));
		assertEquals("1", ((ChatMessage) chat.messages.get(0)).contentType);
		assertEquals("0", ((ChatMessage) chat.messages.get(0)).status);
		Map<String, Object> sent = null;
		for (Map<String, Object> m : server.state.t("offlineMessages"))
			if (!State.s(m, "audioURL").isEmpty()) sent = m;
		assertTrue("voice message kept for the offline receiver", sent != null);
		assertTrue(server.state.files.containsKey(State.s(sent, "audioURL")));
	}

	/** Notice list from the server; open the notice and reply to it. */
	@Test
	public void noticeListAndReply() throws Exception {
		asStudent();
		MsgNoticeActivity notices = Robolectric.buildActivity(MsgNoticeActivity.class).setup().get();
		waitFor(() -> notices.noticeAdapter != null);
		shadowOf(Looper.getMainLooper()).idle();
		notices.onRefresh(); // pull down: the first load shows only the notices kept on the phone
		for (long end = System.currentTimeMillis() + 10000; shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end; ) Thread.sleep(10);
		assertEquals("the list shown changes only on the UI thread", 0, notices.notices.size());
		waitFor(() -> notices.notices.size() > 0);
		assertEquals("开学通知", ((Notice) notices.notices.get(0)).title);
		notices.listView.performItemClick(null, 1, 0);
		Intent open = nextStarted(notices);
		assertEquals(MessageNoticeDetailActivity.class.getName(), open.getComponent().getClassName());

		MessageNoticeDetailActivity detail = Robolectric.buildActivity(MessageNoticeDetailActivity.class, open).setup().get();
		waitFor(() -> server.state.t("notices").get(0).get("readerIDs").toString().contains("1001"));
		((EditText) detail.findViewById(R.id.edtMsgNoticeDetailContent)).setText("收到");
		detail.findViewById(R.id.btnMsgNoticeDetailSend).performClick();
		waitFor(() -> !server.state.t("noticeReplies").isEmpty());
		Map<String, Object> reply = server.state.t("noticeReplies").get(0);
		assertEquals("收到", reply.get("content"));
		assertEquals("1001", reply.get("replierID"));
	}

	/** On the send screen: picks the first type offered (must be type), a title and content; returns the recipient picker, loaded. */
	private static MessageContactorActivity pickRecipients(MsgNoticeSendActivity send, String type, String title) throws Exception {
		send.typeImageView.performClick();
		waitFor(send.typeImageView::isEnabled);
		android.app.AlertDialog types = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertEquals(type, shadowOf(types).getItems()[0].toString());
		shadowOf(types).clickOnItem(0);
		send.titleEdit.setText(title);
		send.contentEdit.setText("周五晚七点开班会");
		send.linkerView.performClick();
		MessageContactorActivity pick = Robolectric.buildActivity(MessageContactorActivity.class, nextStarted(send)).setup().get();
		waitFor(() -> pick.adapter != null);
		return pick;
	}

	/** Confirms the picker, sends, and returns the notice the stand-in stored. */
	private static Map<String, Object> confirmAndSend(MsgNoticeSendActivity send, MessageContactorActivity pick, String title) throws Exception {
		pick.confirmButton.performClick();
		shadowOf(send).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), null);
		send.sendButton.performClick();
		waitFor(send::isFinishing);
		return server.state.find("notices", "title", title);
	}

	/** Send notices, each with its type: to a person picked in an org's members, to a whole org, to a teacher's course class; the person sees all three. */
	@Test
	public void sendNoticeToPickedPerson() throws Exception {
		ServiceController.stopService(RuntimeEnvironment.getApplication()); // the UDP client earlier tests left online: no pushes reach the list while it loads
		session("3001", "manager", "赵辅导员", "1");
		MsgNoticeSendActivity send = Robolectric.buildActivity(MsgNoticeSendActivity.class).setup().get();
		MessageContactorActivity pick = pickRecipients(send, "学工", "班会通知");
		int[] org = find(pick.groupedItems, "计科1501班");
		pick.adapter.getChildView(org[0], org[1], false, null, pick.listView).findViewById(R.id.llNext).performClick();
		Intent detailIntent = nextStarted(pick);
		MessageContactorDetailActivity detail = Robolectric.buildActivity(MessageContactorDetailActivity.class, detailIntent).setup().get();
		waitFor(() -> detail.adapter != null);
		int li = -1;
		for (int i = 0; i < detail.contactors.size(); i++)
			if ("李四".equals(((Contact) detail.contactors.get(i)).name)) li = i;
		detail.adapter.getView(li, null, detail.detailList).findViewById(R.id.llCheckBox).performClick();
		detail.findViewById(R.id.btnMsgContactDetailConfirm).performClick();
		shadowOf(pick).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
		Map<String, Object> n = confirmAndSend(send, pick, "班会通知");
		assertEquals("李四", send.linkerView.getText().toString());
		assertEquals("周五晚七点开班会", n.get("content"));
		assertEquals("[1002]", n.get("recipientIDs").toString());
		assertEquals("1", n.get("modelID")); // 学工

		send = Robolectric.buildActivity(MsgNoticeSendActivity.class).setup().get();
		pick = pickRecipients(send, "学工", "班委选举");
		org = find(pick.groupedItems, "计科1501班");
		pick.adapter.getChildView(org[0], org[1], false, null, pick.listView).findViewById(R.id.llCheckBox).performClick();
		n = confirmAndSend(send, pick, "班委选举");
		assertEquals("[1001, 1002]", n.get("recipientIDs").toString());
		assertEquals("1", n.get("modelID"));

		session("2001", "teacher", "王老师", "2"); // the address book never opened: the picker fetches the course tables
		send = Robolectric.buildActivity(MsgNoticeSendActivity.class).setup().get();
		pick = pickRecipients(send, "课程", "随堂测验");
		int[] course = find(pick.groupedItems, "计科1501班");
		assertTrue("course classes offered", course != null);
		pick.adapter.getChildView(course[0], course[1], false, null, pick.listView).findViewById(R.id.llCheckBox).performClick();
		n = confirmAndSend(send, pick, "随堂测验");
		assertEquals("[1001, 1002]", n.get("recipientIDs").toString());
		assertEquals("4", n.get("modelID")); // 课程

		session("1002", "student2", "李四", "1");
		MsgNoticeActivity notices = Robolectric.buildActivity(MsgNoticeActivity.class).setup().get();
		waitFor(() -> notices.noticeAdapter != null);
		notices.onRefresh();
		waitFor(() -> notices.notices.size() >= 4);
		String titles = "";
		for (Object o : notices.notices) titles += ((Notice) o).title + ",";
		assertEquals("随堂测验,班委选举,班会通知,开学通知,", titles);
	}

	@Test
	public void emptyChatTextIsRefused() throws Exception {
		asStudent();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDialogActivity.class)
				.putExtra("PageSource", "2").putExtra("UserID", "1002").putExtra("UserName", "李四").putExtra("MsgConID", "0");
		MessageDialogActivity chat = Robolectric.buildActivity(MessageDialogActivity.class, intent).setup().get();
		chat.findViewById(R.id.btnMsgDialogSend).performClick();
		assertEquals("请输入消息内容...", ShadowToast.getTextOfLatestToast());
		assertEquals(0, chat.messages.size());
	}
}
