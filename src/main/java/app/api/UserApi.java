package app.api;

import app.model.AppConfig2;
import app.model.GroupMember;
import app.model.HttpRequest;
import app.model.ReadRecord;
import app.model.UniversityInfo;
import app.model.UserSession;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * 用户信息相关api交互类
 */
public class UserApi {

	/**
	 * 获取登录用户的完整信息（类型、学校等，UDP登录回复中没有）
	 */
	public static ReadRecord getLoginUser(String userId) {
		ReadRecord record = null;
		HttpRequest request = new HttpRequest();
		request.url = AppConfig2.baseUrl + "api/apiuser/getloginuser?userid=" + userId;
		try {
			HttpResponse response = HttpHelper.get(request);
			if (response != null && response.getStatusLine().getStatusCode() == 200) {
				JSONObject json = new JSONObject(HttpHelper.readResponseBody(response));
				record = new ReadRecord();
				record.userId = json.getString("userId");
				record.account = json.optString("account");
				record.name = json.optString("name");
				record.type = json.optString("type");
				record.sex = json.optString("sex");
				record.phone = json.optString("phone");
				record.qq = json.optString("qq");
				record.email = json.optString("email");
				record.address = json.optString("address");
				record.idCardNo = json.optString("idCardNo");
				record.imageUrl = json.optString("imageUrl");
				record.university = new UniversityInfo();
				record.university.id = json.optString("universityId");
				record.university.name = json.optString("universityName");
				record.university.logo = json.optString("universityLogo");
			}
		} catch (Exception e) {
			record = null;
		}
		return record;
	}

	/**
	 * 获取用户信息
	 */
	public static GroupMember getUserInfo(String userId) {
		GroupMember member = null;
		HttpRequest request = new HttpRequest();
		request.url = AppConfig2.baseUrl + "api/apiuser/getuserinfo?userid=" + userId;
		try {
			HttpResponse response = HttpHelper.get(request);
			if (response != null && response.getStatusLine().getStatusCode() == 200) {
				JSONObject json = new JSONObject(HttpHelper.readResponseBody(response));
				member = new GroupMember();
				member.id = json.getString("userId");
				member.userId = member.id;
				member.name = json.optString("name");
				member.studentNo = json.optString("no");
				member.type = json.optString("type");
				member.phone = json.optString("phone");
				member.imageUrl = json.optString("imageUrl");
				member.imageUrl = member.imageUrl;
				member.sex = json.optString("sex");
				member.qq = json.optString("qq");
				member.email = json.optString("email");
				member.address = json.optString("address");
				member.idCard = json.optString("idCardNo");
			}
		} catch (Exception e) {
			member = null;
		}
		return member;
	}

	/**
	 * 更新用户信息，成功返回 success
	 */
	public static String updateUserInfo(GroupMember member) {
		String result = "";
		HttpRequest request = new HttpRequest();
		request.url = AppConfig2.baseUrl + "api/apiuser/updateuserinfo";
		try {
			JSONObject json = new JSONObject();
			json.put("userId", member.userId);
			json.put("account", member.account);
			json.put("name", member.name);
			json.put("sex", member.sex);
			json.put("phone", member.phone);
			json.put("qq", member.qq);
			json.put("email", member.email);
			json.put("address", member.address);
			json.put("idCardNo", member.idCard);
			json.put("imageUrl", member.imageUrl);
			json.put("department", member.department);
			request.body = json.toString();
			HttpResponse response = HttpHelper.post(request);
			if (response != null && response.getStatusLine().getStatusCode() == 200) {
				result = HttpHelper.readResponseBody(response);
			}
		} catch (Exception e) {
			result = "";
		}
		return result;
	}

	/**
	 * 修改密码，成功返回 success，否则返回错误信息
	 */
	public static String changePassword(String oldPassword, String newPassword) {
		String result = "";
		HttpRequest request = new HttpRequest();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", UserSession.userId));
		params.add(new BasicNameValuePair("oldPassword", oldPassword));
		params.add(new BasicNameValuePair("newPassword", newPassword));
		request.params = params;
		request.url = AppConfig2.baseUrl + "api/apiuser/changepassword";
		try {
			HttpResponse response = HttpHelper.postForm(request);
			if (response != null && response.getStatusLine().getStatusCode() == 200) {
				result = HttpHelper.readResponseBody(response);
			}
		} catch (Exception e) {
			result = "";
		}
		return result;
	}

	/**
	 * 签到手机是否与本机不一致，不一致返回 true，失败返回空串
	 */
	public static String checkSigninValidation(String deviceId) {
		return getText(AppConfig2.baseUrl + "api/apiuser/checksigninvalidation?userid="
				+ UserSession.userId + "&deviceid=" + deviceId);
	}

	/**
	 * 当前是否在可重置签到手机的时间段内，是返回 true
	 */
	public static String checkResetPhonePeriod() {
		return getText(AppConfig2.baseUrl + "api/apiuser/checkresetphoneperiod?userid="
				+ UserSession.userId);
	}

	/**
	 * 可重置签到手机的时间段
	 */
	public static String getResetPhonePeriod() {
		return getText(AppConfig2.baseUrl + "api/apiuser/getresetphoneperiod?userid="
				+ UserSession.userId);
	}

	/**
	 * 重置签到手机为本机
	 */
	public static boolean resetPhone(String deviceId, String password) {
		HttpRequest request = new HttpRequest();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", UserSession.userId));
		params.add(new BasicNameValuePair("deviceId", deviceId));
		params.add(new BasicNameValuePair("password", password));
		request.params = params;
		request.url = AppConfig2.baseUrl + "api/apiuser/resetphone";
		return postSuccess(request);
	}

	/**
	 * 重置安全问题
	 */
	public static boolean setSecurityQA(String password, String question, String answer) {
		HttpRequest request = new HttpRequest();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userId", UserSession.userId));
		params.add(new BasicNameValuePair("password", password));
		params.add(new BasicNameValuePair("question", question));
		params.add(new BasicNameValuePair("answer", answer));
		request.params = params;
		request.url = AppConfig2.baseUrl + "api/apiuser/setsecurityqa";
		return postSuccess(request);
	}

	/**
	 * 找回密码第一步：按身份证号、帐号、姓名取安全问题，失败返回空串
	 */
	public static String getSecurityQuestion(String idCard, String account, String name) {
		try {
			return getText(AppConfig2.baseUrl + "api/apiuser/getsecurityquestion?idcard="
					+ URLEncoder.encode(idCard, "UTF-8") + "&account=" + URLEncoder.encode(account, "UTF-8")
					+ "&name=" + URLEncoder.encode(name, "UTF-8"));
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 找回密码第二步：回答安全问题，返回 success(1/0) 与 password(新密码或提示)
	 */
	public static Map findPassword(String idCard, String account, String name, String answer) {
		Map result = null;
		HttpRequest request = new HttpRequest();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("idCard", idCard));
		params.add(new BasicNameValuePair("account", account));
		params.add(new BasicNameValuePair("name", name));
		params.add(new BasicNameValuePair("answer", answer));
		request.params = params;
		request.url = AppConfig2.baseUrl + "api/apiuser/findpassword";
		try {
			HttpResponse response = HttpHelper.postForm(request);
			if (response != null && response.getStatusLine().getStatusCode() == 200) {
				JSONObject json = new JSONObject(HttpHelper.readResponseBody(response));
				result = new HashMap();
				result.put("success", json.getString("success"));
				result.put("password", json.getString("password"));
			}
		} catch (Exception e) {
			result = null;
		}
		return result;
	}

	private static String getText(String url) {
		String result = "";
		HttpRequest request = new HttpRequest();
		request.url = url;
		try {
			HttpResponse response = HttpHelper.get(request);
			if (response != null && response.getStatusLine().getStatusCode() == 200) {
				result = HttpHelper.readResponseBody(response).replace("\"", "");
			}
		} catch (Exception e) {
			result = "";
		}
		return result;
	}

	private static boolean postSuccess(HttpRequest request) {
		try {
			HttpResponse response = HttpHelper.postForm(request);
			if (response != null && response.getStatusLine().getStatusCode() == 200) {
				return HttpHelper.readResponseBody(response).replace("\"", "").trim().equals("true");
			}
		} catch (Exception e) {
		}
		return false;
	}
}
