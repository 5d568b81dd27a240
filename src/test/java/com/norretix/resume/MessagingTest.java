package com.norretix.resume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;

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
import app.model.UniversityInfo;
import app.model.UserSession;
import socket.udp.CommonBGService;
import socket.udp.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest extends CampusTestBase {

	/** Sets UserSession as login fills it for student 1001. */
	private static void asStudent() {
		UserSession.userId = "1001";
		UserSession.userName = "student";
		UserSession.realName = "张三";
		UserSession.userType = "1";
		UserSession.role = "1";
		UserSession.imageUrl = "";
		UserSession.university = new UniversityInfo();
		UserSession.university.id = "1";
	}

	/** Robolectric's clock stands still while the looper runs, so the pull-down bar's scroll never ends: end it at once. */
	private static <T extends android.app.Activity> T start(Class<T> cls, Intent intent, int pullDownId) throws Exception {
		org.robolectric.android.controller.ActivityController<T> c = (intent == null ? Robolectric.buildActivity(cls) : Robolectric.buildActivity(cls, intent)).create();
		widget.refresh.PullDownListView v = c.get().findViewById(pullDownId);
		java.lang.reflect.Field f = v.getClass().getDeclaredField("scroller");
		f.setAccessible(true);
		Object runnable = f.get(v);
		java.lang.reflect.Field sf = runnable.getClass().getDeclaredField("scroller");
		sf.setAccessible(true);
		sf.set(runnable, new android.widget.Scroller(c.get()) {
			@Override
			public boolean computeScrollOffset() {
				abortAnimation();
				return super.computeScrollOffset();
			}
		});
		return c.start().postCreate(null).resume().visible().get();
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
		ContactMainActivity main = start(ContactMainActivity.class, null, R.id.lpContactMain);
		waitFor(() -> main.groupTitles != null && main.groupTitles.contains("我的组织") && main.groupTitles.contains("我的老师"));
		int[] org = find(main.groupChildren, "计科1501班");
		main.expandableListView.expandGroup(org[0]);
		clickChild(main.expandableListView, org[0], org[1]);
		Intent detailIntent = nextStarted(main);
		assertEquals(ContactDetailActivity.class.getName(), detailIntent.getComponent().getClassName());

		ContactDetailActivity detail = start(ContactDetailActivity.class, detailIntent, R.id.lpContactDetail);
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
		ContactMainActivity main = start(ContactMainActivity.class, null, R.id.lpContactMain);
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
		MainLoginActivity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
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
		MessageDialogActivity chat = start(MessageDialogActivity.class, intent, R.id.lpMessageDialog);
		waitFor(() -> chat.loadingDialog == null || !chat.loadingDialog.isShowing());
		((EditText) chat.findViewById(R.id.edtMsgDialogContent)).setText("你好，李四");
		chat.findViewById(R.id.btnMsgDialogSend).performClick();
		waitFor(() -> chat.messages.size() == 1 && "0".equals(((ChatMessage) chat.messages.get(0)).status));
		assertEquals("0", ((ChatMessage) chat.messages.get(0)).status);
		List<Map<String, Object>> offline = server.state.t("offlineMessages");
		assertEquals(1, offline.size());
		assertEquals("你好，李四", offline.get(0).get("content"));
		assertEquals("1001", offline.get(0).get("senderID"));

		MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
		waitFor(() -> list.adapter != null && list.messages.size() > 0);
		int pos = list.messages.size() - 1;
		assertEquals("你好，李四", ((MessageMainItem) list.messages.get(pos)).summary);
		list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, null, pos, 0);
		android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		shadowOf(dialog).clickOnItem(0);
		((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
				.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> list.messages.isEmpty());
		assertTrue(list.messages.isEmpty());
	}

	/** Notice list from the server; open the notice and reply to it. */
	@Test
	public void noticeListAndReply() throws Exception {
		asStudent();
		MsgNoticeActivity notices = start(MsgNoticeActivity.class, null, R.id.lpMessageNotice);
		waitFor(() -> notices.noticeAdapter != null);
		notices.onRefresh(); // pull down: the first load shows only the notices kept on the phone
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

	@Test
	public void emptyChatTextIsRefused() throws Exception {
		asStudent();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDialogActivity.class)
				.putExtra("PageSource", "2").putExtra("UserID", "1002").putExtra("UserName", "李四").putExtra("MsgConID", "0");
		MessageDialogActivity chat = start(MessageDialogActivity.class, intent, R.id.lpMessageDialog);
		chat.findViewById(R.id.btnMsgDialogSend).performClick();
		assertEquals("请输入消息内容...", ShadowToast.getTextOfLatestToast());
		assertEquals(0, chat.messages.size());
	}
}
