package app.api;

import app.model.AppConfig2;
import app.model.ClassSignIn;
import app.model.HttpRequest;
import app.model.OrgItem;
import app.model.ScheduleFull;
import app.model.ScheduleItem;
import app.model.ScheduleSummary;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到接口
 */
public class SignInApi {

	private static JSONArray getArray(String url) throws JSONException {
		HttpRequest request = new HttpRequest();
		request.url = url;
		String entity = HttpHelper.readResponseBody(HttpHelper.get(request));
		if (entity == null || entity.equals("") || entity.equals("{}") || entity.equals("[]")) {
			return new JSONArray();
		}
		return new JSONArray(entity);
	}

	private static boolean postForm(String url, List<NameValuePair> pairs) {
		HttpRequest request = new HttpRequest();
		request.url = url;
		request.params = pairs;
		try {
			HttpResponse res = HttpHelper.postForm(request);
			HttpHelper.readResponseBody(res);
			int status = res.getStatusLine().getStatusCode();
			return status == HttpStatus.SC_OK || status == HttpStatus.SC_CREATED;
		} catch (Exception e) {
			return false;
		}
	}

	private static List toMaps(JSONArray array) throws JSONException {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			Map<String, Object> map = new HashMap<String, Object>();
			for (Iterator it = obj.keys(); it.hasNext();) {
				String key = (String) it.next();
				map.put(key, obj.getString(key));
			}
			list.add(map);
		}
		return list;
	}

	/**
	 * 获取学生的签到任务(ID大于maxId的)
	 */
	public static List getSignTasks(String maxId) {
		List<ScheduleItem> tasks = new ArrayList<ScheduleItem>();
		try {
			JSONArray array = getArray(AppConfig2.baseUrl + "api/apisignin/getsigntasks?userid="
					+ UserSession.userId + "&maxid=" + maxId);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				ScheduleItem task = new ScheduleItem();
				task.id = obj.getString("ID");
				task.name = obj.getString("name");
				task.date = obj.getString("date");
				task.beginTime = obj.getString("beginTime");
				task.endTime = obj.getString("endTime");
				task.signedDate = obj.optString("signedDate", "");
				task.way = obj.optString("way", "");
				task.location = obj.optString("location", "");
				task.longitude = obj.optString("longitude", "");
				task.latitude = obj.optString("latitude", "");
				tasks.add(task);
			}
		} catch (Exception e) {
			return null;
		}
		return tasks;
	}

	/**
	 * HTTP方式签到(UDP发送失败时使用), result为空表示成功
	 */
	public static ScheduleItem signIn(ScheduleItem item, String info) {
		HttpRequest request = new HttpRequest();
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("taskId", item.id));
		pairs.add(new BasicNameValuePair("userId", UserSession.userId));
		pairs.add(new BasicNameValuePair("status", item.way));
		pairs.add(new BasicNameValuePair("longitude", item.longitude));
		pairs.add(new BasicNameValuePair("latitude", item.latitude));
		pairs.add(new BasicNameValuePair("info", info));
		request.params = pairs;
		request.url = AppConfig2.baseUrl + "api/apisignin/signin";
		try {
			HttpResponse res = HttpHelper.postForm(request);
			String json = HttpHelper.readResponseBody(res);
			if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				JSONObject obj = new JSONObject(json);
				item.result = obj.getString("result");
				if (item.result.length() == 0) {
					item.signedDate = obj.getString("signedDate");
					item.way = obj.getString("way");
					item.location = obj.getString("location");
				}
			} else {
				item.result = json;
			}
		} catch (Exception e) {
			item.result = "-1";
		}
		return item;
	}

	/**
	 * 获取当前用户管理的组织
	 */
	public static List getManagedOrgs() {
		List<OrgItem> orgs = new ArrayList<OrgItem>();
		try {
			JSONArray array = getArray(AppConfig2.baseUrl + "api/apisignin/getmanagedorgs?userid="
					+ UserSession.userId);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				OrgItem org = new OrgItem();
				org.id = obj.getString("ID");
				org.name = obj.getString("name");
				org.orgType = obj.optString("orgType", "");
				org.orgTypeName = obj.optString("orgTypeName", "");
				orgs.add(org);
			}
		} catch (Exception e) {
			return null;
		}
		return orgs;
	}

	/**
	 * 获取组织某天的签到任务
	 */
	public static List getClassSignIns(String orgId, String date) {
		ArrayList<ClassSignIn> signs = new ArrayList<ClassSignIn>();
		try {
			JSONArray array = getArray(AppConfig2.baseUrl + "api/apisignin/getclasssignins?orgid="
					+ orgId + "&date=" + date);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				ClassSignIn sign = new ClassSignIn();
				sign.id = obj.getString("ID");
				sign.executeDate = obj.getString("executeDate");
				sign.orgId = obj.getString("orgID");
				sign.orgName = obj.getString("orgName");
				sign.teacherName = obj.getString("teacherName");
				sign.beginTime = obj.getString("beginTime");
				sign.endTime = obj.getString("endTime");
				sign.signinPlanId = obj.getString("signinPlanID");
				sign.signinCount = obj.getString("signinCount");
				sign.unsigninCount = obj.getString("unsigninCount");
				sign.taskName = obj.getString("taskName");
				signs.add(sign);
			}
		} catch (Exception e) {
			return null;
		}
		return signs;
	}

	/**
	 * 获取签到任务的人员明细(已签到和未签到)
	 */
	public static List getClassSignInDetails(String taskId) {
		List<ScheduleFull> users = new ArrayList<ScheduleFull>();
		try {
			JSONArray array = getArray(AppConfig2.baseUrl + "api/apisignin/getclasssignindetails?taskid="
					+ taskId);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				ScheduleFull user = new ScheduleFull();
				user.id = obj.getString("ID");
				user.userId = obj.getString("userID");
				user.userName = obj.getString("userName");
				user.userNumber = obj.getString("userNumber");
				user.phone = obj.getString("phone");
				user.isSigned = obj.getString("isSigned");
				user.signinAddress = obj.optString("signinAddress", "");
				user.signinDate = obj.optString("signinDate", "");
				user.signinWay = obj.optString("signinWay", "");
				user.remark = obj.optString("remark", "");
				user.x = obj.optString("x", "0");
				user.y = obj.optString("y", "0");
				users.add(user);
			}
		} catch (Exception e) {
			return null;
		}
		return users;
	}

	/**
	 * 批注
	 */
	public static boolean addRemark(String taskId, String remark, int isSign, String userId) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("taskId", taskId));
		pairs.add(new BasicNameValuePair("remark", remark));
		pairs.add(new BasicNameValuePair("isSign", String.valueOf(isSign)));
		pairs.add(new BasicNameValuePair("userId", userId));
		pairs.add(new BasicNameValuePair("managerId", UserSession.userId));
		return postForm(AppConfig2.baseUrl + "api/apisignin/addremark", pairs);
	}

	/**
	 * 获取签到计划(ID大于maxId的)
	 */
	public static List getSignInPlans(String orgId, String maxId) {
		List<ScheduleSummary> plans = new ArrayList<ScheduleSummary>();
		try {
			JSONArray array = getArray(AppConfig2.baseUrl + "api/apisignin/getsigninplans?userid="
					+ UserSession.userId + "&orgid=" + orgId + "&maxid=" + maxId);
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = array.getJSONObject(i);
				ScheduleSummary plan = new ScheduleSummary();
				plan.id = obj.getString("ID");
				plan.orgId = obj.getString("orgID");
				plan.orgName = obj.getString("orgName");
				plan.desc = obj.getString("desc");
				plan.beginDate = obj.getString("beginDate");
				plan.endDate = obj.getString("endDate");
				plan.beginTime = obj.getString("beginTime");
				plan.endTime = obj.getString("endTime");
				plan.dayOfWeek = obj.getString("dayOfWeek");
				plan.createDate = obj.optString("createDate", "");
				plans.add(plan);
			}
		} catch (Exception e) {
			return null;
		}
		return plans;
	}

	/**
	 * 创建签到计划
	 */
	public static Boolean createSignInPlan(ScheduleSummary plan) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("userId", UserSession.userId));
		pairs.add(new BasicNameValuePair("desc", plan.desc));
		pairs.add(new BasicNameValuePair("beginDate", plan.beginDate));
		pairs.add(new BasicNameValuePair("endDate", plan.endDate));
		pairs.add(new BasicNameValuePair("beginTime", plan.beginTime));
		pairs.add(new BasicNameValuePair("endTime", plan.endTime));
		pairs.add(new BasicNameValuePair("dayOfWeek", plan.dayOfWeek));
		pairs.add(new BasicNameValuePair("orgIds", plan.orgCodes));
		return postForm(AppConfig2.baseUrl + "api/apisignin/createsigninplan", pairs);
	}

	/**
	 * 终止签到计划
	 */
	public static Boolean stopSignInTask(String planId) {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		pairs.add(new BasicNameValuePair("userId", UserSession.userId));
		pairs.add(new BasicNameValuePair("planId", planId));
		return postForm(AppConfig2.baseUrl + "api/apisignin/stopsignintask", pairs);
	}

	/**
	 * 各组织的签到率, type: 1今天 2昨天 3本周 4上周 5本月 6本学期
	 */
	public static List getSignRates(String type, String orgIds) {
		try {
			return toMaps(getArray(AppConfig2.baseUrl + "api/apisignin/getsignrates?type="
					+ type + "&orgids=" + orgIds));
		} catch (Exception e) {
			return new ArrayList();
		}
	}

	/**
	 * 某组织的签到任务及签到率
	 */
	public static List getSignRateDetails(String orgId, String type) {
		try {
			return toMaps(getArray(AppConfig2.baseUrl + "api/apisignin/getsignratedetails?orgid="
					+ orgId + "&type=" + type));
		} catch (Exception e) {
			return new ArrayList();
		}
	}

	/**
	 * 签到统计, type: 1上周 2本月 3累计
	 */
	public static List getSignTaskStats(String type, String orgIds) {
		try {
			return toMaps(getArray(AppConfig2.baseUrl + "api/apisignin/getsigntaskstats?type="
					+ type + "&orgids=" + orgIds));
		} catch (Exception e) {
			return new ArrayList();
		}
	}
}
