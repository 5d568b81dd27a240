/*
 * Fetches app data from the server with HTTP GET and turns the JSON replies into model objects:
 * the function list, the software update record, offline chat messages and semesters. Each method
 * builds a URL from AppConfig2.baseUrl plus the current UserSession user id or university id,
 * reads the body through HttpHelper and parses it with org.json. The session values are read at
 * call time, so they must be set before calling. Most methods swallow errors and return the list
 * built so far, while getSoftwareUpdate returns null when the reply is not the expected object.
 */
package app.api;

import android.util.Log;

import app.model.AppConfig2;
import app.model.AppFunction;
import app.model.ChatMessage;
import app.model.CourseInfo;
import app.model.HttpRequest;
import app.model.SoftwareUpdate;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppDataService {

	public static List<AppFunction> getFunctions() {
		// Delegates with the shared default timeout from HttpHelper.
		return getFunctions(HttpHelper.timeoutMillis);
	}

	/**
	 * 获取功能列表。
	 * 
	 * @return 功能数组
	 */

	public static List<AppFunction> getFunctions(int timeout) {
		List<AppFunction> lstRetAppFunction = new ArrayList<AppFunction>();

		HttpRequest request = new HttpRequest();

		request.url = AppConfig2.baseUrl + "api/apiuser/getfunctions?userid=" + UserSession.userId;
		try {
			// Parse errors are caught by the inner handler and other errors by the outer one;
			// either way the entries added before the failure are returned, so an empty list can
			// mean no functions or a failed request.
			String returnJson = HttpHelper.readResponseBody(HttpHelper.get(request, timeout));
			try {
				JSONArray array = new JSONArray(returnJson);
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = (JSONObject) array.get(i);
					AppFunction appFunction = new AppFunction();
					// Only the code is read from each entry; name is always left empty.
					appFunction.name = ("");
					appFunction.code = (jsonObject.getString("code"));
					lstRetAppFunction.add(appFunction);
				}
			} catch (JSONException ex) {
			}

		} catch (Exception ex) {
		}
		return lstRetAppFunction;
	}

	public static SoftwareUpdate getSoftwareUpdate() {
		SoftwareUpdate retObject = new SoftwareUpdate();

		HttpRequest request = new HttpRequest();
		request.url = AppConfig2.baseUrl + "api/apisoftwareupdate/getsoftwareupdate?platform=2&universityId="
				+ UserSession.university.id;

		String returnJson = "";
		try {
			HttpResponse response = HttpHelper.get(request);
			returnJson = HttpHelper.readResponseBody(response);
			// Only JSONException is caught, so a reply that is not an object or lacks one of the
			// four keys yields null; an unchecked exception from the HTTP helpers reaches the
			// caller.
			JSONObject jsonObject = new JSONObject(returnJson);

			retObject.version = jsonObject.getString("version");
			retObject.description = jsonObject.getString("desc");
			retObject.size = jsonObject.getString("size");
			retObject.downloadUrl = jsonObject.getString("downloadURL");
		} catch (JSONException ex) {
			retObject = null;
		}
		return retObject;

	}

	/**
	 * 获取所有未读消息
	 * 
	 * @return 消息数组
	 */

	public static List<ChatMessage> getOfflineMessages() {
		HttpRequest request = new HttpRequest();
		List<ChatMessage> lstRetData = new ArrayList<ChatMessage>();
		String strUrl = new String("");
		request.url = AppConfig2.baseUrl + "api/apimessage/GetOfflineMessages?userid=" + UserSession.userId;

		Log.i("test", "getOffLineMessageList:" + UserSession.userId);
		String res = "";
		res = HttpHelper.readResponseBody(HttpHelper.get(request));

		try {
			// Empty bodies and an empty JSON object or array are all treated as having no
			// messages.
			if (res != null && !res.equals("") && !res.equals("{}") && !res.equals("[]")) {
				JSONArray array = new JSONArray(res);
				for (int i = 0; i < array.length(); i++) {
					ChatMessage vo = new ChatMessage();
					JSONObject jsonMessage = (JSONObject) array.get(i);
					// The content type comes from audioTime: for example "0" keeps the trimmed
					// text with type 0, while "5" stores the audio URL as content with type 1.
					vo.voiceTime = jsonMessage.getString("audioTime").trim();
					// 0: text, 1: audio, 2: image
					if (vo.voiceTime.equals("0")) {
						vo.content = jsonMessage.getString("content").trim();
						vo.contentType = "0";
					} else {
						vo.content = jsonMessage.getString("audioURL");
						vo.contentType = "1";
					}
					// A non-empty image URL overrides the type to 2 whatever audioTime said;
					// content keeps the text or audio value chosen above.
					vo.imagePath = jsonMessage.getString("imageURL").trim();
					if (!vo.imagePath.equals(""))
						vo.contentType = "2";

					// Every message from this endpoint is recorded as incoming to the current
					// user, with status and direction both set to 1.
					vo.status = "1";
					vo.receiverId = UserSession.userId;
					vo.direction = "1";
					vo.senderId = jsonMessage.getString("senderID");
					vo.sendTime = jsonMessage.getString("sendTime");
					vo.senderName = jsonMessage.getString("senderName");
					vo.senderIcon = jsonMessage.getString("senderImageURL");
					lstRetData.add(vo);
				}
			}

		} catch (Exception ex) {

		}

		return lstRetData;
	}

	public static List<CourseInfo> getSemesters() {
		List<CourseInfo> retData = new ArrayList<CourseInfo>();

		HttpRequest request = new HttpRequest();
		String strUrl = new String("");
		request.url = AppConfig2.baseUrl + "api/apisemester/getsemesters?universityId=" + UserSession.university.id;

		String res = "";
		res = HttpHelper.readResponseBody(HttpHelper.get(request));

		try {
			// Each semester becomes a CourseInfo, with the server's openDate stored as beginDate;
			// a failure mid-array returns the semesters parsed so far.
			if (!res.equals("") && !res.equals("{}") && !res.equals("[]") && res != null) {
				JSONArray array = new JSONArray(res);
				for (int i = 0; i < array.length(); i++) {
					CourseInfo vo = new CourseInfo();
					JSONObject jsonCourse = (JSONObject) array.get(i);

					vo.name = (jsonCourse.getString("name"));
					vo.beginDate = (jsonCourse.getString("openDate"));
					vo.endDate = (jsonCourse.getString("endDate"));
					// isCurrent stays in the server's string form rather than a boolean.
					vo.isCurrent = (jsonCourse.getString("isCurrent"));
					retData.add(vo);
				}
			}

		} catch (Exception ex) {

		}

		return retData;
	}
}
