/*
 * Runs a background loop that drains the shared UdpConfig.queue and acts on each packet by type:
 * SU updates version numbers and syncs offline messages and notices, IR stores the login session,
 * OD asks for a new login, MS saves a chat message, and RC settles acknowledgements through
 * UdpSender. Results reach activities as broadcasts built by sendBroadcastFor. The loop runs while
 * state is Running and stops once onDestroy sets Exit.
 */
package socket.udp;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import app.api.AppDataService;
import app.api.NoticeDal;
import app.api.UserApi;
import app.db.ContactDao;
import app.db.NoticeFacade;
import app.db.RecordRepository2;
import app.model.AppConfig2;
import app.model.ChatMessage;
import app.model.EncodingConfig;
import app.model.GroupMember;
import app.model.Notice;
import app.model.UserSession;

import java.util.Iterator;
import java.util.List;

public class CommonBGService extends Service {

	private Thread workerThread;
	ServiceState state;
	private Packet currentMessage;

	String firstValue = null;
	String secondValue = null;
	int counter = 0;

	/**
	 * Maps a numeric type to an action and extras: 0 is the login result, 2 and 4 are send
	 * confirmations (4 adds the send time from more), 5, 6 and 8 share one home update key, 7 is a
	 * notice count that msg must hold as an integer, and 9 is a sign-in result with its returned
	 * data.
	 */
	final void sendBroadcastFor(String msg, int msgType, String more) {
		Intent intent = null;
		switch (msgType) {
		case 0:
			intent = new Intent("com.norretix.tft.MainLoginActivity");
			intent.putExtra("login", msg);
			break;
			
		case 2:
			intent = new Intent("com.norretix.tft.MessageDialogActivity");
			intent.putExtra("MsgSendConfirm", msg);
			break;
		
		case 4:
			intent = new Intent("com.norretix.tft.MessageDialogActivity");
			intent.putExtra("MsgSendConfirm", msg);
			intent.putExtra("SendTime", more);
			break;
		case 5:
			intent = new Intent("com.norretix.tft.UDP.MainHomeActivity");
			intent.putExtra("MsgDataUpdate", msg);
			break;
		case 6:
			intent = new Intent("com.norretix.tft.UDP.MainHomeActivity");
			intent.putExtra("MsgDataUpdate", msg);
			break;
		case 7:
			intent = new Intent("com.norretix.tft.MsgNoticeActivity");
			intent.putExtra("NewNoticeCount", Integer.parseInt(msg));
			break;
		case 8:
			intent = new Intent("com.norretix.tft.UDP.MainHomeActivity");
			intent.putExtra("MsgDataUpdate", msg);
			break;
		case 9:
			intent = new Intent("com.norretix.tft.UDP.SignMainActivity");
			intent.putExtra("SigninResult", msg);
			intent.putExtra("SigninReturn", more);
			break;
		}

		sendBroadcast(intent);
	}

	/**
	 * Takes at most one packet per pass and sleeps 100 ms between passes; an exception such as a
	 * bad number or a short params list is logged and the loop goes on.
	 */
	final void processQueue() {
		while (state == ServiceState.Running) {

			try {
				if (UdpConfig.queue != null) {
					if (UdpConfig.queue.size() > 0) {
						currentMessage = (Packet) UdpConfig.queue.poll();
						switch (currentMessage.type) {
						case SU:
							Log.i("test", currentMessage.params.toString());
							// 更新记录
							int size = currentMessage.params.size();
							int messageVersion = 0;
							// params hold version numbers by position, and absent entries leave
							// the matching AppConfig2 fields unchanged; for params ["3","0"],
							// messageVersion is 3, noticeVersion 0 is stored, and the rest keep
							// their values.
							if (size > 0) {
								messageVersion = Integer
										.parseInt(currentMessage.params.get(0));
							}
							int noticeVersion = 0;
							if (size > 1) {
								noticeVersion = Integer
										.parseInt(currentMessage.params.get(1));
								AppConfig2.noticeVersion = noticeVersion;
							}
							if (size > 2) {
								AppConfig2.homeworkVersion = Integer
										.parseInt(currentMessage.params.get(2));
							}
							if (size > 3) {
								AppConfig2.scheduleVersion = Integer
										.parseInt(currentMessage.params.get(3));
							}
							if (size > 4) {
								AppConfig2.attendanceVersion = Integer
										.parseInt(currentMessage.params.get(4));
							}
							if (size > 5) {
								AppConfig2.gradeVersion = Integer
										.parseInt(currentMessage.params.get(5));
							}
							if (size > 6) {
								AppConfig2.examVersion = Integer
										.parseInt(currentMessage.params.get(6));
							}
							if (size > 7) {
								AppConfig2.resourceVersion = Integer
										.parseInt(currentMessage.params.get(7));
							}
							if (size > 8) {
								AppConfig2.settingVersion = Integer
										.parseInt(currentMessage.params.get(8));
							}
							if (size > 9) {
								AppConfig2.signVersion = Integer.parseInt(currentMessage.params.get(9));
							}
							if (size > 10) {
								AppConfig2.pollVersion = Integer.parseInt(currentMessage.params.get(10));
							}
							// A positive message version fetches offline messages; each sender
							// missing from contacts is fetched and saved before the records are
							// stored, and type 2 then tells the message dialog.
							if (messageVersion > 0) {
								List list = AppDataService.getOfflineMessages();
								if (list.size() > 0) {
									Iterator it = list.iterator();
									while (it.hasNext()) {
										ChatMessage msg = (ChatMessage) it
												.next();
										int c = ContactDao.countContact(
												msg.senderId,
												getApplicationContext());
										if (c == 0) {
											GroupMember p = UserApi
													.getUserInfo(msg.senderId);
											ContactDao.saveContactForm(
													getApplicationContext(), p);
										}
									}
									RecordRepository2.saveRecords(getApplicationContext(),
											list);
									sendBroadcastFor("2", 2, "");
								}
							}
							
							// fetch newer notices and pass the count to the notice activity
							List notices1 = NoticeFacade.loadNotices(getApplicationContext(), 0);
							// The first stored notice's id, or "0" when none are stored, is passed
							// to getNotices as the starting point.
							String id = "0";
							if (notices1.size() > 0) {
								Notice ni = (Notice) notices1.get(0);
								id = ni.id;
							}
							List notices = NoticeDal.getNotices(id, "1", 5);
							if (notices.size() > 0) {
								// Inserting fetched item nn at index nn puts new notices ahead of
								// stored ones in fetched order; fetched A, B over stored C gives
								// A, B, C.
								for (int nn = 0; nn < notices.size(); nn++) {
									notices1.add(nn, notices.get(nn));
								}
								NoticeFacade.saveNotices(getApplicationContext(), notices1, 5);
								sendBroadcastFor(String.valueOf(notices.size()), 7,
										"");
							}

							// Type 5 with "1" follows every SU packet; type 6 only when messages
							// or notices changed.
							sendBroadcastFor("1", 5, "");
							if (messageVersion > 0 || noticeVersion > 0) {
								sendBroadcastFor("2", 6, "");
							}
							break;
						case IR:
							// params[0] is the login status; the login screen gets "1" for 1, "2"
							// for 2 and "-1" for anything else.
							int statusCod = Integer
									.parseInt(currentMessage.params.get(0));
							if (statusCod == 1) {
								// 保存登录信息
								UdpConfig.port = Integer
										.parseInt(currentMessage.params.get(1));
								
								// On success the port is at 1, user fields at 2 to 10 and the
								// token at 11; with fewer than twelve entries the read throws, the
								// loop catches it, and no login broadcast is sent.
								UserSession.userId=currentMessage
										.params.get(2);
								UserSession.userName=currentMessage
										.params.get(3);
								UserSession.realName=currentMessage
										.params.get(4);
								UserSession.orgName=currentMessage
										.params.get(5);
								UserSession.phone=currentMessage
										.params.get(6);
								UserSession.email=currentMessage
										.params.get(7);
								UserSession.qq=currentMessage
										.params.get(8);
								UserSession.sex=currentMessage
										.params.get(9);
								UserSession.address=currentMessage
										.params.get(10);
								EncodingConfig.authToken=currentMessage
										.params.get(11);
								// The image URL at index 12 is optional and falls back to an empty
								// string.
								if (currentMessage.params.size() > 12) {
									UserSession.imageUrl = currentMessage.params.get(12);
								} else {
									UserSession.imageUrl = "";
								}
								ServiceController.resumeService();
								sendBroadcastFor("1", 0, "");
							} else if (statusCod == 2) {
								sendBroadcastFor("2", 0, "");
							} else {
								// error
								sendBroadcastFor("-1", 0, "");
							}
							break;
						case OD:
							// 重新登录
							sendBroadcastFor("0", 5, "");
							break;
						case MS:
							// 处理消息
							Log.i("test", "接收到消息");
							new SaveMessageTask(this)
									.execute(currentMessage);

							break;
						case RC:
							// params[1] names the acknowledged request and params[0] its id, which
							// is passed to UdpSender.removeMessage with the matching type.
							String respType = currentMessage.params.get(1);
							if (respType.equals("5")) {
								int msgid = Integer
										.parseInt(currentMessage.params.get(0));
								UdpSender
										.getInstance()
										.removeMessage(msgid,
												MessageType.MS);
								// For version 1 with params ["42","5","12:00"], the result is "1"
								// and more is "12:00$42"; any other version sends "0" and "$42".
								if (currentMessage.version == 1) {
									sendBroadcastFor("1", 4,
											currentMessage.params.get(2) + "$"
													+ msgid);
								} else {
									sendBroadcastFor("0", 4, "$" + msgid);
								}
							} else if (respType.equals("13")) {
								// sign-in reply
								int packetId=Integer
										.parseInt(currentMessage.params.get(0));
								
								UdpSender
								.getInstance()
								.removeMessage(packetId,
										MessageType.SI);
								// The packet version as text is the result, and params 2 to 4 are
								// joined with commas.
								sendBroadcastFor(currentMessage.version+"", 9,
										currentMessage.params.get(2) + ","
												+currentMessage.params.get(3) +","
												+currentMessage.params.get(4));
							} else {
								int msgid = Integer
										.parseInt(currentMessage.params.get(0));
								UdpSender
										.getInstance()
										.removeMessage(msgid,
												MessageType.FC);
								// Any other type settles an FC request; version 1 also takes a new
								// port from params[2] and resumes the service.
								if (currentMessage.version == 1) {
									sendBroadcastFor("3", 8, "");
									UdpConfig.port = Integer
											.parseInt(currentMessage.params
													.get(2));
									ServiceController.resumeService();
								} else {
									sendBroadcastFor("4", 8, "");
								}
							}
							break;
						}
					}
				}
				// give up control to other threads
				Thread.sleep(100);

			} catch (Exception e) {
				Log.i("test", "CommonBGService:"+e.getMessage());
			}
		}
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means the service cannot be bound, only started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// processQueue loops only while state is Running, so it is set before the worker thread
		// starts.
		this.state = ServiceState.Running;
		this.workerThread = new ServiceLoopThread(this);
		this.workerThread.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Exit ends processQueue's loop at its next check; the thread is not interrupted.
		this.state = ServiceState.Exit;
	}

	@Override
	public void onRebind(Intent intent) {
		Log.i("ComBGServie", "onRebind");
		super.onRebind(intent);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// A repeated start sets Running again but starts no new thread.
		this.state = ServiceState.Running;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		Log.i("ComBGServie", "onUnbind");
		return super.onUnbind(intent);
	}

}
