/*
 * Sends notices, replies and media to the notice server and reads notices, their counts, readers
 * and replies back as model objects. Sending methods post either a form or a multipart upload with
 * a file, chosen by an image flag, and on success build the returned Notice from the server's id,
 * image URL and send time, the caller's notice fields and the session user as sender. They then
 * call getNoticeCounts with the new id to fill the unread count, so one send costs two requests.
 * Read methods GET a URL built from AppConfig2.baseUrl and UserSession, skip empty bodies and map
 * each JSON entry to a model, swallowing errors.
 */
package app.api;

import android.util.Log;

import app.model.FileType;
import app.model.GroupMember;
import app.model.HttpRequest;
import app.model.Notice;
import app.model.NoticeReply;
import app.model.OptionItem;
import app.model.ReadRecord;
import app.model.AppConfig2;
import app.model.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoticeDal {

	/**
	 * imageFlag 0 sends a plain form post and ignores file; any other value uploads file as
	 * multipart. isOrg 1 addresses organisations and any other value addresses users, both through
	 * the comma-free string userOrOrgIDs passed as is. Returns null unless the server answers 200
	 * and the reply parses.
	 */
	public static Notice sendNotice(Notice notice, int imageFlag, String userOrOrgIDs, File file, int isOrg) {

		HttpRequest request = new HttpRequest();
		Notice temp = new Notice();
		Notice retData = null;

		try {

			HttpResponse response = null;
			if (imageFlag == 0) {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("title", notice.title));
				nameValuePairs.add(new BasicNameValuePair("content", notice.content));
				nameValuePairs.add(new BasicNameValuePair("modelID", notice.modelId));
				nameValuePairs.add(new BasicNameValuePair("senderID", UserSession.userId));
				if (isOrg == 1) {
					nameValuePairs.add(new BasicNameValuePair("orgIDs", userOrOrgIDs));
					request.params = nameValuePairs;
					request.url = AppConfig2.baseUrl + "api/apinotice/sendnoticetoorgs";
				} else {
					nameValuePairs.add(new BasicNameValuePair("userIDs", userOrOrgIDs));
					request.params = nameValuePairs;
					request.url = AppConfig2.baseUrl + "api/apinotice/sendnoticetousers";
				}
				// Both the form and the upload paths use a fixed 30 second timeout.
				response = HttpHelper.postForm(request, 30 * 1000);
			} else {

				Map<String, String> nameValuePairs = new HashMap<String, String>();
				nameValuePairs.put("title", notice.title);
				nameValuePairs.put("content", notice.content);
				nameValuePairs.put("modelID", notice.modelId);
				nameValuePairs.put("senderID", UserSession.userId);

				if (isOrg == 1) {
					nameValuePairs.put("orgIDs", userOrOrgIDs);
					response = HttpHelper.uploadFile(nameValuePairs, file, AppConfig2.baseUrl
							+ "api/apinotice/sendnoticetoorgswithimage", 30 * 1000);
				} else {
					nameValuePairs.put("userIDs", userOrOrgIDs);
					response = HttpHelper.uploadFile(nameValuePairs, file, AppConfig2.baseUrl
							+ "api/apinotice/sendnoticetouserswithimage", 30 * 1000);
				}
			}

			// Any other status, including other 2xx codes, leaves retData null.
			if (response.getStatusLine().getStatusCode() == 200) {
				String returnJson = HttpHelper.readResponseBody(response);
				JSONObject jsonObject = new JSONObject(returnJson);
				temp.id = jsonObject.getString("ID");
				temp.imageUrl = jsonObject.getString("imageURL");
				temp.sendTime = jsonObject.getString("sendTime");
				temp.sender = new GroupMember();
				temp.sender.id = UserSession.userId;
				temp.sender.name = UserSession.userName;
				temp.sender.imageUrl = UserSession.imageUrl;

				// These fields are copied from the caller's notice rather than the reply, so the
				// result mixes server-assigned values with local ones.
				temp.modelId = (notice.modelId);
				temp.content = (notice.content);
				temp.title = (notice.title);
				temp.conversationId = (notice.conversationId);
				temp.type = notice.type;
				temp.isRead = (notice.isRead);
				// A second request fetches the counts for the new id; if it returns nothing,
				// unreadCount stays at its default.
				List<Notice> lstUnreadCount = NoticeDal.getNoticeCounts(temp.id);
				if (lstUnreadCount.size() > 0)
					temp.unreadCount = (lstUnreadCount.get(0).unreadCount);
				retData = temp;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retData;
	}

	//给多个课程班级发送消息
	public static Notice sendNoticeToCourseClasses(Notice notice, int imageFlag, List<OptionItem> CourseClassList,
			File file) {
		HttpRequest request = new HttpRequest();
		Notice temp = new Notice();
		Notice retData = null;

		JSONArray jsonArray = new JSONArray();
		try {
			// Each selected item becomes one courseName/className pair; a JSON error here returns
			// null before any request is sent.
			for (OptionItem item : CourseClassList) {
				JSONObject jsonObj = new JSONObject();
				jsonObj.put("courseName", item.courseName);
				jsonObj.put("className", item.className);
				jsonArray.put(jsonObj);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
			return retData;
		}

		try {

			HttpResponse response = null;

			// Without an image the whole notice goes as a JSON body; with an image the same class
			// list travels as a string field of the multipart form.
			if (imageFlag == 0) {

				JSONObject jsonObject = new JSONObject();
				jsonObject.put("title", notice.title);
				jsonObject.put("content", notice.content);
				jsonObject.put("modelID", notice.modelId);
				jsonObject.put("senderID", UserSession.userId);
				jsonObject.put("courseClassList", jsonArray);
				request.body = jsonObject.toString();
				request.url = (AppConfig2.baseUrl + "api/apinotice/sendnoticetocourseandclass");
				// Unlike sendNotice, neither path here passes an explicit timeout, so the helper's
				// defaults apply.
				response = HttpHelper.post(request);
			} else {

				Map<String, String> nameValuePairs = new HashMap<String, String>();
				nameValuePairs.put("title", notice.title);
				nameValuePairs.put("content", notice.content);
				nameValuePairs.put("modelID", notice.modelId);
				nameValuePairs.put("senderID", UserSession.userId);
				nameValuePairs.put("courseClassList", jsonArray.toString());

				response = HttpHelper.uploadFile(nameValuePairs, file, AppConfig2.baseUrl
						+ "api/apinotice/SendNoticeToCourseAndClassWithImage");
			}

			// Same success handling as sendNotice: status 200 builds the notice and fetches its
			// counts; anything else returns null.
			if (response.getStatusLine().getStatusCode() == 200) {
				String returnJson = HttpHelper.readResponseBody(response);
				JSONObject jsonObject = new JSONObject(returnJson);
				temp.id = jsonObject.getString("ID");
				temp.imageUrl = jsonObject.getString("imageURL");
				temp.sendTime = jsonObject.getString("sendTime");
				temp.sender = new GroupMember();
				temp.sender.id = UserSession.userId;
				temp.sender.name = UserSession.userName;
				temp.sender.imageUrl = UserSession.imageUrl;

				temp.modelId = (notice.modelId);
				temp.content = (notice.content);
				temp.title = (notice.title);
				temp.conversationId = (notice.conversationId);
				temp.type = notice.type;
				temp.isRead = (notice.isRead);
				List<Notice> lstUnreadCount = NoticeDal.getNoticeCounts(temp.id);
				if (lstUnreadCount.size() > 0)
					temp.unreadCount = (lstUnreadCount.get(0).unreadCount);
				retData = temp;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return retData;
	}

	public static String uploadAudio(File file) {
		String retValue = "";
		try {

			// The file is uploaded with no extra form fields.
			HttpResponse response = HttpHelper.uploadFile(null, file, AppConfig2.baseUrl + "api/apiaudio/UploadAudio");

			if (response.getStatusLine().getStatusCode() == 200) {
				String returnJson = HttpHelper.readResponseBody(response);
				Log.i("NoticeDAL-语音地址", returnJson);
				// Only a body that is not empty and not an empty array is parsed as an object;
				// otherwise, or on error, an empty string is returned.
				if (!returnJson.equals("") && !returnJson.equals("[]") && !returnJson.equals("[{}]")
						&& !returnJson.equals("[]")) {

					JSONObject jsonObject = new JSONObject(returnJson);
					retValue = jsonObject.getString("audioURL");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return retValue;
	}

	/**
	 * 发送消息回复
	 * 
	 * @param replyContent
	 * @param conversationID
	 * @return
	 */

	public static String sendReply(String replyContent, String conversationID) {
		HttpRequest request = new HttpRequest();
		// "0" is the result for any status other than 201 or any failure; on 201 the raw response
		// body is returned unchanged.
		String retValue = "0";

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("replierID", UserSession.userId));
		nameValuePairs.add(new BasicNameValuePair("noticeConversationID", conversationID));
		nameValuePairs.add(new BasicNameValuePair("content", replyContent));

		request.params = nameValuePairs;
		request.url = AppConfig2.baseUrl + "api/apinotice/sendreply";
		try {
			HttpResponse response = HttpHelper.postForm(request);
			if (response.getStatusLine().getStatusCode() == 201) {
				retValue = HttpHelper.readResponseBody(response);
			}

		} catch (Exception ex) {
			ex.printStackTrace();

		}

		return retValue;
	}

	/**
	 * timeoutConnection is passed through to the GET; the result is a list of model id/name pairs.
	 */
	public static List<FileType> getNoticeModels(int timeoutConnection) {
		List<FileType> lstRetData = new ArrayList<FileType>();
		HttpRequest request = new HttpRequest();
		String strUrl = new String("");
		request.url = AppConfig2.baseUrl + "api/apinotice/getmodels?userid=" + UserSession.userId;
		String res = HttpHelper.readResponseBody(HttpHelper.get(request, timeoutConnection));

		try {
			if (res != null && !res.equals("") && !res.equals("{}") && !res.equals("[]")) {
				JSONArray array = new JSONArray(res);
				for (int i = 0; i < array.length(); i++) {
					FileType notice = new FileType();
					JSONObject jsonNotice = (JSONObject) array.get(i);

					notice.id = (jsonNotice.getString("ID"));
					notice.name = (jsonNotice.getString("name"));
					lstRetData.add(notice);
				}
			}

		} catch (Exception ex) {
			// Unlike the other readers here, a parse failure returns null rather than a partial
			// list, so callers must check for null.
			lstRetData = null;
		}

		return lstRetData;
	}

	/**
	 * ids is appended to the query without encoding; each returned entry carries one notice's
	 * read, reply and unread counts as strings.
	 */
	public static List<Notice> getNoticeCounts(String ids) {
		HttpRequest request = new HttpRequest();
		List<Notice> lstRetData = new ArrayList<Notice>();
		String strUrl = new String("");
		request.url = AppConfig2.baseUrl + "api/apinotice/getcounts?userid=" + UserSession.userId + "&ids=" + ids;

		String res = "";
		res = HttpHelper.readResponseBody(HttpHelper.get(request));

		try {
			if (res != null && !res.equals("") && !res.equals("{}") && !res.equals("[]")) {
				JSONArray array = new JSONArray(res);
				for (int i = 0; i < array.length(); i++) {
					Notice notice = new Notice();
					JSONObject jsonNotice = (JSONObject) array.get(i);

					notice.id = (jsonNotice.getString("ID"));
					notice.readCount = (jsonNotice.getString("readCount"));
					notice.replyCount = (jsonNotice.getString("replyCount"));
					notice.unreadCount = (jsonNotice.getString("unreadCount"));
					lstRetData.add(notice);
				}
			}

		} catch (Exception ex) {
			Log.d("消息回复列表-Get", ex.toString());
		}

		return lstRetData;
	}

	/**
	 * type 0 lists the members who have not read the notice and any other value lists those who
	 * have.
	 */
	public static List<GroupMember> getNoticeReaders(String id, int type) {
		HttpRequest request = new HttpRequest();
		List<GroupMember> lstRetData = new ArrayList<GroupMember>();
		String strUrl = new String("");
		if (type == 0) {
			//0:未读，1：已读
			request.url = AppConfig2.baseUrl + "api/apinotice/getunreaders?noticeid=" + id;
		} else {
			request.url = AppConfig2.baseUrl + "api/apinotice/getreaders?noticeid=" + id;
		}
		String res = "";
		res = HttpHelper.readResponseBody(HttpHelper.get(request));

		if (res != null)
			try {
				if (res != null && !res.equals("") && !res.equals("{}") && !res.equals("[]")) {
					JSONArray array = new JSONArray(res);
					for (int i = 0; i < array.length(); i++) {
						GroupMember groupMember = new GroupMember();
						JSONObject jsonGroupMember = (JSONObject) array.get(i);
						groupMember.id = jsonGroupMember.getString("ID");
						groupMember.imageUrl = jsonGroupMember.getString("imageURL");
						groupMember.name = jsonGroupMember.getString("name");
						// phone is optional in the reply and defaults to an empty string.
						groupMember.phone = jsonGroupMember.has("phone") ? jsonGroupMember.getString("phone") : "";
						lstRetData.add(groupMember);
					}
				}

			} catch (Exception ex) {
				Log.d("消息回复列表-Get", ex.toString());
			}

		return lstRetData;
	}

	/**
	 * lastNoticeID must not be null because equals is called on it. With lastNoticeID "0" isLatest
	 * is forced to "1", so a first load asks for the newest page; any other id sends latestNotice
	 * as given, for example "0" for older notices.
	 */
	public static List<Notice> getNotices(String lastNoticeID, String latestNotice, int limitSize) {
		HttpRequest request = new HttpRequest();
		List<Notice> lstRetData = new ArrayList<Notice>();
		String strUrl = new String("");
		request.url = AppConfig2.baseUrl + "api/apinotice/getnotices?userid=" + UserSession.userId + "&noticeid="
				+ lastNoticeID + "&isLatest=" + (lastNoticeID.equals("0") ? "1" : latestNotice) + "&limitsize="
				+ limitSize;

		String res = "";
		res = HttpHelper.readResponseBody(HttpHelper.get(request));

		try {
			if (res != null && !res.equals("") && !res.equals("{}") && !res.equals("[]")) {
				JSONArray array = new JSONArray(res);
				for (int i = 0; i < array.length(); i++) {
					Notice notice = new Notice();
					JSONObject jsonNotice = (JSONObject) array.get(i);
					notice.id = (jsonNotice.getString("ID"));
					notice.content = (jsonNotice.getString("content"));

					// Each notice gets a fresh ReadRecord keyed to the current user; read state
					// itself comes from the server's "read" field.
					notice.readRecord = new ReadRecord(UserSession.userId);
					notice.imageUrl = (jsonNotice.getString("imageURL"));
					notice.isRead = (jsonNotice.getString("read"));
					notice.readCount = (jsonNotice.getString("readCount"));
					notice.replyCount = (jsonNotice.getString("replyCount"));

					notice.sender = new GroupMember();
					notice.sender.id = jsonNotice.getString("senderID");
					notice.sender.imageUrl = jsonNotice.getString("senderImageURL");
					notice.sender.name = jsonNotice.getString("senderName");

					notice.sendTime = (jsonNotice.getString("sendTime"));
					notice.title = (jsonNotice.getString("title"));
					notice.type = (jsonNotice.getString("type"));
					notice.unreadCount = (jsonNotice.getString("unreadCount"));
					notice.conversationId = (jsonNotice.getString("noticeConversationID"));
					lstRetData.add(notice);

				}
			}
		} catch (Exception ex) {

		}
		return lstRetData;
	}

	/**
	 * 获取消息回复列表
	 * 
	 * @param conversationID
	 * @return
	 */
	public static List<NoticeReply> getNoticeReplies(String conversationID, String userTime, String limitSize) {
		HttpRequest request = new HttpRequest();
		List<NoticeReply> lstRetData = new ArrayList<NoticeReply>();
		String strUrl = new String("");
		request.url = AppConfig2.baseUrl + "api/apinotice/getnoticereplies?userid=" + UserSession.userId + "&noticeid="
				+ conversationID + "&type=" + userTime + "&limitsize=" + limitSize;

		String res = "";
		res = HttpHelper.readResponseBody(HttpHelper.get(request));

		try {
			if (res != null && !res.equals("") && !res.equals("{}") && !res.equals("[]")) {
				JSONArray array = new JSONArray(res);
				// The array is walked from its last entry down, so the returned list is in the
				// reverse of the server's order: entries A, B, C come back as C, B, A.
				for (int i = array.length() - 1; i >= 0; i--) {
					NoticeReply noticeReply = new NoticeReply();
					JSONObject jsonNotice = (JSONObject) array.get(i);
					noticeReply.id = (jsonNotice.getString("ID"));
					noticeReply.content = (jsonNotice.getString("content"));
					// The key is read exactly as the server spells it.
					noticeReply.conversationId = (jsonNotice.getString("noticeCoversationID"));
					noticeReply.replyTime = (jsonNotice.getString("replyTime"));

					noticeReply.replier = new GroupMember();
					noticeReply.replier.id = (jsonNotice.getString("replierID"));
					noticeReply.replier.imageUrl = (jsonNotice.getString("replierImageURL"));
					noticeReply.replier.name = (jsonNotice.getString("replierName"));
					lstRetData.add(noticeReply);
				}
			}
		} catch (Exception ex) {
			Log.d("消息回复列表-Get", ex.toString());
		}

		return lstRetData;
	}

	/**
	 * 上传图片
	 * 
	 * @param file
	 *        图片
	 * @return
	 */
	public static String uploadImage(File file) {
		// Same flow as uploadAudio but posting to the image endpoint and reading imageURL; an
		// empty string signals failure.
		String retValue = "";
		try {
			HttpResponse response = HttpHelper.uploadFile(null, file, AppConfig2.baseUrl + "api/apiimage/UploadImage");
			if (response.getStatusLine().getStatusCode() == 200) {
				String returnJson = HttpHelper.readResponseBody(response);
				if (!returnJson.equals("") && !returnJson.equals("[]") && !returnJson.equals("[{}]")
						&& !returnJson.equals("[]")) {

					JSONObject jsonObject = new JSONObject(returnJson);
					retValue = jsonObject.getString("imageURL");
				}

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return retValue;
	}
}
