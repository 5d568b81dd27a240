/*
 * Client calls for the leave-request web API: each static method builds a URL from
 * AppConfig2.baseUrl and, where the endpoint needs them, the signed-in user from UserSession, then
 * sends it through HttpHelper and reads the body as text. Students create, list and delete leaves
 * and look up the classes a period covers. Teachers and managers list leaves, open one in detail
 * and agree or refuse it. Detail readers turn nested JSON arrays into CourseLeaveDetail,
 * CourseSlot and HomeworkFile lists. Failures surface as null, an empty string or false rather
 * than as exceptions.
 */
package app.api;

import android.net.Uri;
import android.util.Log;

import app.model.CourseInfo2;
import app.model.CourseLeaveDetail;
import app.model.CourseSlot;
import app.model.HomeworkFile;
import app.model.AppConfig2;
import app.model.HttpRequest;
import app.model.LeaveRecord;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; every call reads the shared UserSession fields at call time, so the
 * session must be filled before any method that puts userId or university into a request.
 */
public class LeaveApi {

	/**
	 * Sends the leave as a POST form and returns the same LeaveRecord object passed in, with its
	 * id set to the raw response body; returns null on a non-200 status or any exception.
	 */
	public static LeaveRecord createLeave(LeaveRecord lr, String courseTableIds) {
		// lrr aliases the caller's object, so on success the caller's own record gets the new id
		// as well.
		LeaveRecord lrr = lr;
		HttpRequest request = new HttpRequest();
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		// userId comes from the session, not from the record, so it is whatever UserSession.userId
		// holds at the moment of the call.
		pairs.add(new BasicNameValuePair("userId", UserSession.userId));
		pairs.add(new BasicNameValuePair("reason", lr.reason));
		pairs.add(new BasicNameValuePair("leaveType", lr.leaveType));
		pairs.add(new BasicNameValuePair("beginTime", lr.beginTime));
		pairs.add(new BasicNameValuePair("endTime", lr.endTime));
		pairs.add(new BasicNameValuePair("parentName", lr.parentName));
		pairs.add(new BasicNameValuePair("parentPhone", lr.parentPhone));
		pairs.add(new BasicNameValuePair("studentPhone", lr.studentPhone));
		// courseTableIds is passed through as one string value; its format is up to the caller and
		// the server.
		pairs.add(new BasicNameValuePair("courseTableIds", courseTableIds));
		request.params = pairs;
		Log.i("test", pairs.toString());
		request.url = AppConfig2.baseUrl + "api/ApiLeave/CreateLeave";
		try {
			HttpResponse res = HttpHelper.postForm(request);
			String json = HttpHelper.readResponseBody(res);
			// The body is read before the status is checked, so a non-200 response is still
			// consumed; only SC_OK (200) counts as success.
			int status = res.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_OK) {
				// The whole body becomes the id with no JSON parsing, so a body such as "123"
				// gives id "123".
				lrr.id = json;
			} else {
				lrr = null;
			}
		} catch (Exception e) {
			lrr = null;
		}
		return lrr;
	}

	/**
	 * Multipart counterpart of createLeave: same fields plus the files list, with the same result
	 * rules (caller's object with id set, or null).
	 */
	public static LeaveRecord createLeaveWithFiles(LeaveRecord lr, String courseTableIds,
			List files) {
		LeaveRecord lrr = lr;
		// A HashMap keeps no fixed order, so the form fields may reach the server in any order;
		// only their names matter here.
		HashMap<String, String> formData = new HashMap<String, String>();
		formData.put("reason", lr.reason);
		formData.put("leaveType", lr.leaveType);
		formData.put("beginTime", lr.beginTime);
		formData.put("endTime", lr.endTime);
		formData.put("parentName", lr.parentName);
		formData.put("parentPhone", lr.parentPhone);
		formData.put("studentPhone", lr.studentPhone);
		formData.put("courseTableIds", courseTableIds);
		// Here userId travels in the query string instead of as a form field as createLeave does.
		StringBuilder sb = new StringBuilder(AppConfig2.baseUrl
				+ "api/ApiLeave/CreateWithFiles?userId=" + UserSession.userId);
		// The upload is sent before the try block, so only reading the response and its status
		// fall under the catch below.
		HttpResponse res = HttpHelper.uploadFiles(formData, files, sb.toString());
		String json;
		try {
			json = HttpHelper.readResponseBody(res);
			int status = res.getStatusLine().getStatusCode();
			if (status == HttpStatus.SC_OK) {
				lrr.id = json;
			} else {
				lrr = null;
			}
		} catch (Exception e) {
			lrr = null;
		}
		return lrr;
	}

	/**
	 * Loads one leave as seen by its student; returns null when the body is empty, "{}" or "[]",
	 * or when any required key is missing or malformed.
	 */
	public static LeaveRecord getLeaveDetail(String leaveId) {
		LeaveRecord lists = null;
		HttpRequest request = new HttpRequest();
		String json = new String("");
		try {
			request.url = AppConfig2.baseUrl
					+ "api/ApiLeave/GetLeaveDetail?leaveId=" + leaveId;
			HttpResponse res = HttpHelper.get(request);
			json = HttpHelper.readResponseBody(res);
			// The empty-body guard runs before parsing so that a bare "{}" or "[]" yields null
			// rather than a record full of defaults.
			if (json.length() <= 0 || json.equals("") || json.equals("{}")
					|| json.equals("[]")) {
				return null;
			}
			// Every getString below throws JSONException for a missing key, and the catch then
			// turns the whole result into null, so one absent field discards the record.
			JSONObject j = new JSONObject(json);
			lists = new LeaveRecord();
			lists.comment = j.getString("comment");
			lists.parentName = j.getString("parentName");
			lists.parentPhone = j.getString("parentPhone");
			lists.studentName = j.getString("studentName");
			lists.studentPhone = j.getString("studentPhone");
			lists.beginTime = j.getString("beginTime");
			lists.endTime = j.getString("endTime");
			lists.leaveType = j.getString("leaveType");
			lists.reason = j.getString("reason");
			// The status shown to the student is the managerState field of the response.
			lists.state = j.getString("managerState");
			lists.managerName = j.getString("managerName");
			lists.org = j.getString("org");
			String leaveDetails = "";
			// leaveDetailModels is optional; when absent, leaveDetails stays "" and courseDetails
			// ends up as an empty list rather than null.
			if (j.has("leaveDetailModels")) {
				// getString hands back the nested array as its JSON text, which is then parsed
				// again as a JSONArray below.
				leaveDetails = j.getString("leaveDetailModels");
			}
			lists.courseDetails = new ArrayList<CourseLeaveDetail>();
			if (leaveDetails.length() > 0 && !leaveDetails.equals("")
					&& !leaveDetails.equals("{}") && !leaveDetails.equals("[]")) {
				JSONArray jsonArray = new JSONArray(leaveDetails);
				for (int i = 0; i < jsonArray.length(); i++) {
					// Each element must be a JSON object; any other element type fails the cast
					// with a ClassCastException, which the JSONException catch does not handle.
					JSONObject jsonObject = (JSONObject) jsonArray.get(i);
					CourseLeaveDetail item = new CourseLeaveDetail();
					item.courseName = jsonObject.getString("CourseName");
					item.teacherState = jsonObject.getString("TeacherState");
					// In this response the per-course comment key is lower-case "comment", while
					// the other course keys are capitalised.
					item.comment = jsonObject.getString("comment");
					item.teacherName = jsonObject.getString("TeacherName");
					// Time is required on each course entry; an empty array or "{}" leaves times
					// as an empty list but still adds the course.
					String detailInfo = jsonObject.getString("Time");
					item.times = new ArrayList<CourseSlot>();
					if (detailInfo.length() > 0 && !detailInfo.equals("")
							&& !detailInfo.equals("{}")
							&& !detailInfo.equals("[]")) {
						JSONArray jsonDInfo = new JSONArray(detailInfo);
						for (int j2 = 0; j2 < jsonDInfo.length(); j2++) {
							JSONObject jsonObjectInfo = (JSONObject) jsonDInfo
									.get(j2);
							CourseSlot detail = new CourseSlot();
							detail.day = jsonObjectInfo.getString("Day");
							detail.dayOfWeek = jsonObjectInfo.getString("DayOfWeek");
							detail.week = jsonObjectInfo.getString("Week");
							detail.lessonOfDay = jsonObjectInfo.getString("LessonOfDay");

							item.times.add(detail);
						}
					}
					lists.courseDetails.add(item);
				}
			}

			String fileStr = "";
			// The file key here is lower-case "leavefile"; the manager and teacher detail calls
			// read "leaveFile".
			if (j.has("leavefile")) {
				fileStr = j.getString("leavefile");
			}
			lists.files = new ArrayList<HomeworkFile>();
			if (fileStr.length() > 0 && !fileStr.equals("")
					&& !fileStr.equals("{}") && !fileStr.equals("[]")) {
				JSONArray jsonArray2 = new JSONArray(fileStr);
				for (int i = 0; i < jsonArray2.length(); i++) {
					JSONObject jsonObject = (JSONObject) jsonArray2.get(i);
					HomeworkFile file = new HomeworkFile();
					file.id = jsonObject.getString("Id");
					file.name = jsonObject.getString("FileName");
					file.url = jsonObject.getString("Url");
					lists.files.add(file);
				}
			}
		} catch (JSONException e) {
			lists = null;
		}
		return lists;
	}

	/**
	 * Lists the signed-in student's leaves; a "[]" body gives an empty list, while a body that is
	 * not a JSON array, including an empty one, gives null.
	 */
	public static List<LeaveRecord> getStudentLeaves() {
		List<LeaveRecord> lists = new ArrayList<LeaveRecord>();
		HttpRequest request = new HttpRequest();
		String json = new String("");
		try {
			request.url = AppConfig2.baseUrl
					+ "api/ApiLeave/GetStudentLeave?userId=" + UserSession.userId;
			HttpResponse res = HttpHelper.get(request);
			json = HttpHelper.readResponseBody(res);
			JSONArray jArray = new JSONArray(json);
			for (int i = 0; i < jArray.length(); i++) {
				LeaveRecord item = new LeaveRecord();
				JSONObject j = (JSONObject) jArray.get(i);
				item.id = j.getString("leaveId");
				item.state = j.getString("state");
				item.createTime = j.getString("createTime");
				item.semester = j.getString("semester");
				item.managerName = j.getString("managerName");
				item.beginTime = j.getString("beginTime");
				item.endTime = j.getString("endTime");
				item.leaveType = j.getString("leaveType");
				item.deleteOrNot = j.getString("deleteOrNot");
				item.allowClasses = j.getString("allowClasses");
				// classCount and allowCount may be absent and then default to "0"; every other
				// key, refuseCount included, is required.
				item.classCount = j.has("classCount") ? j.getString("classCount") : "0";
				item.allowCount = j.has("allowCount") ? j.getString("allowCount") : "0";
				item.refuseCount = j.getString("refuseCount");
				lists.add(item);
			}
		} catch (JSONException e) {
			lists = null;
		}
		return lists;
	}

	/**
	 * Returns the classes the student has between beginTime and endTime, each with the
	 * courseTableId the server assigns to it.
	 */
	public static List<CourseInfo2> getLeaveClasses(String beginTime, String endTime) {
		List<CourseInfo2> lists = new ArrayList<CourseInfo2>();
		HttpRequest request = new HttpRequest();
		String json = new String("");
		try {
			// Both time values are concatenated as given, so they must already be in the form the
			// server expects and contain nothing that needs URL escaping.
			request.url = AppConfig2.baseUrl
					+ "api/ApiLeave/LeaveClass?userId=" + UserSession.userId
					+ "&beginTime=" + beginTime + "&endTime=" + endTime;
			HttpResponse res = HttpHelper.get(request);
			json = HttpHelper.readResponseBody(res);
			// Any parse failure or missing key makes the method return null instead of a partial
			// list.
			JSONArray jArray = new JSONArray(json);
			for (int i = 0; i < jArray.length(); i++) {
				CourseInfo2 item = new CourseInfo2();
				JSONObject j = (JSONObject) jArray.get(i);
				item.courseName = j.getString("CourseName");
				item.courseTableId = j.getString("CourseTableId");
				item.teacherName = j.getString("TeacherName");
				item.lessonOfDay = j.getString("LessonOfDay");
				item.dayOfWeek = j.getString("DayOfWeek");
				item.lessonOfWeek = j.getString("LessonOfWeek");
				item.classId = j.getString("ClassId");
				item.className = j.getString("ClassName");
				lists.add(item);
			}
		} catch (JSONException e) {
			lists = null;
		}
		return lists;
	}

	/**
	 * Pages through leaves for the teacher's course and class; leaveId acts as a cursor, with "0"
	 * meaning start from the newest. leaveId must not be null because equals is called on it.
	 */
	public static List<LeaveRecord> getTeacherOrderLeaves(String leaveId,
			String courseTableid, String classId, String checktype,
			String isLatest, String limitsize) {
		List<LeaveRecord> lists = new ArrayList<LeaveRecord>();
		HttpRequest request = new HttpRequest();
		String json = new String("");
		try {
			// When leaveId is "0", islatest is forced to "1" whatever isLatest holds; for example
			// leaveId "57" with isLatest "0" sends islatest=0, but leaveId "0" always sends
			// islatest=1.
			request.url = AppConfig2.baseUrl + "api/ApiLeave/teacherOrderLeaves?"
					+ "userid=" + UserSession.userId + "&leaveid=" + leaveId
					+ "&courseid=" + courseTableid + "&classId=" + classId
					+ "&check=" + checktype
					+ "&universityId="
					+ (UserSession.university == null ? "0" : UserSession.university.id)
					+ "&islatest=" + (leaveId.equals("0") ? "1" : isLatest)
					+ "&limitsize=" + limitsize;
			HttpResponse res = HttpHelper.get(request);
			json = HttpHelper.readResponseBody(res);
			JSONArray jArray = new JSONArray(json);
			for (int i = 0; i < jArray.length(); i++) {
				LeaveRecord item = new LeaveRecord();
				JSONObject j = (JSONObject) jArray.get(i);
				// hasFile arrives as text and is reduced to "1" only when it equals the exact
				// literal in the code; any other value, empty included, becomes "0".
				item.hasFile = j.getString("hasFile").equals("有") ? "1" : "0";
				item.id = j.getString("Id");
				item.studentId = j.getString("StudentId");
				item.studentName = j.getString("StudentName");
				item.managerName = j.getString("ManagerName");
				item.org = j.getString("Org");
				item.beginTime = j.getString("BeginTime");
				item.endTime = j.getString("EndTime");
				item.reason = j.getString("Reason");
				item.leaveType = j.getString("LeaveType");
				// state holds the teacher's decision here, while the manager list and detail calls
				// fill state from ManagerState.
				item.state = j.getString("TeacherState");
				item.courseName = j.getString("CourseName");
				item.createTime = j.getString("CreateTime");
				lists.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			lists = null;
		}
		return lists;
	}

	/**
	 * Manager counterpart of getTeacherOrderLeaves with the same cursor rule for leaveId "0";
	 * entries carry no courseName, and null is returned on any parse failure.
	 */
	public static List<LeaveRecord> getManagerOrderLeaves(String leaveId,
			String idorname, String begin, String end, String universityId,
			String check, String islatest, String limitsize) {
		List<LeaveRecord> lists = new ArrayList<LeaveRecord>();
		HttpRequest request = new HttpRequest();
		String json = new String("");
		try {
			// Only idorname is URL-encoded; the search type is fixed at 2 and the universityId
			// parameter is not placed in this URL.
			request.url = AppConfig2.baseUrl + "api/ApiLeave/ManagerOrderLeaves?"
					+ "userid=" + UserSession.userId + "&leaveid=" + leaveId
					+ "&IdOrName=" + Uri.encode(idorname) + "&beginTime=" + begin
					+ "&endtime=" + end + "&searchtype=" + 2 + "&check="
					+ check + "&islatest="
					+ (leaveId.equals("0") ? "1" : islatest) + "&limitsize="
					+ limitsize;
			HttpResponse res = HttpHelper.get(request);
			json = HttpHelper.readResponseBody(res);
			Log.i("test", json);
			JSONArray jArray = new JSONArray(json);
			for (int i = 0; i < jArray.length(); i++) {
				LeaveRecord item = new LeaveRecord();
				JSONObject j = (JSONObject) jArray.get(i);
				// Same hasFile reduction as the teacher list: "1" for the one literal, otherwise
				// "0".
				item.hasFile = j.getString("hasFile").equals("有") ? "1" : "0";
				item.id = j.getString("Id");
				item.studentId = j.getString("StudentId");
				item.studentName = j.getString("StudentName");
				item.managerName = j.getString("ManagerName");
				item.org = j.getString("Org");
				item.beginTime = j.getString("BeginTime");
				item.endTime = j.getString("EndTime");
				item.reason = j.getString("Reason");
				item.leaveType = j.getString("LeaveType");
				item.state = j.getString("ManagerState");
				item.createTime = j.getString("CreateTime");
				lists.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			lists = null;
		}
		return lists;
	}

	/**
	 * Records the manager's approval and returns the server's "state" string; returns "" when the
	 * body is empty, "[]" or "[{}]", or when the request or parsing fails.
	 */
	public static String managerAgreeLeave(String leaveId, String comment) {
		String result = "";
		try {
			HttpRequest request = new HttpRequest();
			// The values go in the query string and request.params stays unset, so the POST
			// carries no form fields of its own.
			request.url = AppConfig2.baseUrl
					+ "api/ApiLeave/ManagerAgreeLeave?" + "leaveid=" + leaveId
					+ "&comment=" + Uri.encode(comment);
			HttpResponse res = HttpHelper.postForm(request);
			String jsonResult = HttpHelper.readResponseBody(res);
			// These bodies are skipped before parsing because they are not JSON objects; any other
			// non-object body makes the JSONObject constructor throw, and the catch keeps result
			// at "".
			if (!jsonResult.equals("")
					&& !jsonResult.equals("[]")
					&& !jsonResult.equals("[{}]")
					&& !jsonResult.equals("[]")) {
				JSONObject json = new JSONObject(jsonResult);
				result = json.getString("state");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Deletes one of the student's leaves with an HTTP DELETE; true only for 204 No Content, so a
	 * 200 or any other status, or any exception, returns false.
	 */
	public static boolean deleteLeave(String leaveId) {
		boolean result = false;
		try {
			HttpRequest request = new HttpRequest();
			request.url = AppConfig2.baseUrl
					+ "api/ApiLeave/LeaveDelete?userId="+UserSession.userId+"&unagreeid="
					+ leaveId;
			HttpResponse res = HttpHelper.delete(request);
			// The response body is never read; only the status code decides the result.
			if (res.getStatusLine().getStatusCode() == HttpStatus.SC_NO_CONTENT)
				result = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * Manager's view of one leave; same null rules as getLeaveDetail, but the keys are mostly
	 * capitalised and some are renamed.
	 */
	public static LeaveRecord getLeaveDetailByManager(String leaveId) {
		LeaveRecord lists = null;
		HttpRequest request = new HttpRequest();
		String json = new String("");
		try {
			request.url = AppConfig2.baseUrl
					+ "api/ApiLeave/GetLeaveDetailByManager?leaveid=" + leaveId;
			HttpResponse res = HttpHelper.get(request);
			json = HttpHelper.readResponseBody(res);
			if (json.length() <= 0 || json.equals("") || json.equals("{}")
					|| json.equals("[]")) {
				return null;
			}
			JSONObject j = new JSONObject(json);
			lists = new LeaveRecord();
			lists.studentId = j.getString("StudentId");
			lists.studentName = j.getString("StudentName");
			lists.reason = j.getString("Reason");
			lists.studentPhone = j.getString("StudentPhone");
			lists.state = j.getString("ManagerState");
			// The comment shown here is the manager's own, read from ManagerComment.
			lists.comment = j.getString("ManagerComment");
			lists.parentName = j.getString("ParentName");
			lists.parentPhone = j.getString("ParentPhone");
			// The organisation comes from orgName, unlike the Org key used by the list calls.
			lists.org = j.getString("orgName");
			lists.managerName = j.getString("ManagerName");
			lists.beginTime = j.getString("BeginTime");
			lists.endTime = j.getString("EndTime");
			lists.leaveType = j.getString("LeaveType");
			String leaveDetails = "";
			// The course array key is leaveDetail, not leaveDetailModels as in the student view.
			if (j.has("leaveDetail")) {
				leaveDetails = j.getString("leaveDetail");
			}
			lists.courseDetails = new ArrayList<CourseLeaveDetail>();
			if (leaveDetails.length() > 0 && !leaveDetails.equals("")
					&& !leaveDetails.equals("{}") && !leaveDetails.equals("[]")) {
				JSONArray jsonArray = new JSONArray(leaveDetails);
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = (JSONObject) jsonArray.get(i);
					CourseLeaveDetail item = new CourseLeaveDetail();
					item.courseName = jsonObject.getString("CourseName");
					item.teacherState = jsonObject.getString("TeacherState");
					// The per-course comment key is capitalised Comment in this response.
					item.comment = jsonObject.getString("Comment");
					item.teacherName = jsonObject.getString("TeacherName");
					String detailInfo = jsonObject.getString("Time");
					item.times = new ArrayList<CourseSlot>();
					if (detailInfo.length() > 0 && !detailInfo.equals("")
							&& !detailInfo.equals("{}")
							&& !detailInfo.equals("[]")) {
						JSONArray jsonDInfo = new JSONArray(detailInfo);
						for (int j2 = 0; j2 < jsonDInfo.length(); j2++) {
							JSONObject jsonObjectInfo = (JSONObject) jsonDInfo
									.get(j2);
							CourseSlot detail = new CourseSlot();
							detail.day = jsonObjectInfo.getString("Day");
							detail.dayOfWeek = jsonObjectInfo.getString("DayOfWeek");
							detail.week = jsonObjectInfo.getString("Week");
							detail.lessonOfDay = jsonObjectInfo.getString("LessonOfDay");

							item.times.add(detail);
						}
					}
					lists.courseDetails.add(item);
				}
			}

			String fileStr = "";
			if (j.has("leaveFile")) {
				fileStr = j.getString("leaveFile");
			}
			lists.files = new ArrayList<HomeworkFile>();
			if (fileStr.length() > 0 && !fileStr.equals("")
					&& !fileStr.equals("{}") && !fileStr.equals("[]")) {
				JSONArray jsonArray2 = new JSONArray(fileStr);
				for (int i = 0; i < jsonArray2.length(); i++) {
					JSONObject jsonObject = (JSONObject) jsonArray2.get(i);
					HomeworkFile file = new HomeworkFile();
					file.id = jsonObject.getString("Id");
					file.name = jsonObject.getString("FileName");
					file.url = jsonObject.getString("Url");
					lists.files.add(file);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			lists = null;
		}
		return lists;
	}

	/**
	 * Manager refusal; same request shape and same "" fallback as managerAgreeLeave, differing
	 * only in the endpoint path.
	 */
	public static String managerRefuseLeave(String leaveId, String comment) {
		String result = "";
		try {
			HttpRequest request = new HttpRequest();
			request.url = AppConfig2.baseUrl
					+ "api/ApiLeave/ManagerrefuseLeave?" + "leaveid=" + leaveId
					+ "&comment=" + Uri.encode(comment);
			HttpResponse res = HttpHelper.postForm(request);
			String jsonResult = HttpHelper.readResponseBody(res);
			if (!jsonResult.equals("")
					&& !jsonResult.equals("[]")
					&& !jsonResult.equals("[{}]")
					&& !jsonResult.equals("[]")) {
				JSONObject json = new JSONObject(jsonResult);
				result = json.getString("state");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Teacher's view of one leave, which covers a single course; the course fields sit at the top
	 * level of the response, and begin and end times are not read.
	 */
	public static LeaveRecord getLeaveDetailByTeacher(String leaveId) {
		LeaveRecord lists = null;
		HttpRequest request = new HttpRequest();
		String json = new String("");
		try {
			request.url = AppConfig2.baseUrl
					+ "api/ApiLeave/GetLeaveDetailByTeacher?leaveid=" + leaveId;
			HttpResponse res = HttpHelper.get(request);
			json = HttpHelper.readResponseBody(res);
			if (json.length() <= 0 || json.equals("") || json.equals("{}")
					|| json.equals("[]")) {
				return null;
			}
			JSONObject j = new JSONObject(json);
			lists = new LeaveRecord();
			lists.studentId = j.getString("StudentId");
			lists.studentName = j.getString("StudentName");
			lists.reason = j.getString("Reason");
			lists.state = j.getString("ManagerState");
			lists.comment = j.getString("ManagerComment");
			lists.parentName = j.getString("ParentName");
			lists.parentPhone = j.getString("ParentPhone");
			lists.org = j.getString("Org");
			// className is filled only by this detail call among the three.
			lists.className = j.getString("ClassName");
			lists.managerName = j.getString("ManagerName");
			lists.leaveType = j.getString("LeaveType");
			lists.studentPhone = j.getString("StudentPhone");
			lists.courseDetails = new ArrayList<CourseLeaveDetail>();
			// One CourseLeaveDetail is built from top-level keys and gets no teacherName.
			CourseLeaveDetail item = new CourseLeaveDetail();
			item.courseName = j.getString("CourseName");
			item.teacherState = j.getString("TeacherState");
			item.comment = j.getString("Comment");
			// Time is required; its absence throws and makes the whole result null.
			String detailInfo = j.getString("Time");
			item.times = new ArrayList<CourseSlot>();
			// the course entry is only listed when it has lesson times
			if (detailInfo.length() > 0 && !detailInfo.equals("")
					&& !detailInfo.equals("{}") && !detailInfo.equals("[]")) {
				JSONArray jsonDInfo = new JSONArray(detailInfo);
				for (int j2 = 0; j2 < jsonDInfo.length(); j2++) {
					JSONObject jsonObjectInfo = (JSONObject) jsonDInfo.get(j2);
					CourseSlot detail = new CourseSlot();
					detail.day = jsonObjectInfo.getString("Day");
					detail.dayOfWeek = jsonObjectInfo.getString("DayOfWeek");
					detail.week = jsonObjectInfo.getString("Week");
					detail.lessonOfDay = jsonObjectInfo.getString("LessonOfDay");

					item.times.add(detail);
				}
				lists.courseDetails.add(item);
			}

			// When leaveFile is absent or holds an empty array, files is an empty list, never
			// null.
			String fileStr = "";
			if (j.has("leaveFile")) {
				fileStr = j.getString("leaveFile");
			}
			lists.files = new ArrayList<HomeworkFile>();
			if (fileStr.length() > 0 && !fileStr.equals("")
					&& !fileStr.equals("{}") && !fileStr.equals("[]")) {
				JSONArray jsonArray2 = new JSONArray(fileStr);
				for (int i = 0; i < jsonArray2.length(); i++) {
					JSONObject jsonObject = (JSONObject) jsonArray2.get(i);
					HomeworkFile file = new HomeworkFile();
					file.id = jsonObject.getString("Id");
					file.name = jsonObject.getString("FileName");
					file.url = jsonObject.getString("Url");
					lists.files.add(file);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			lists = null;
		}
		return lists;
	}

	/**
	 * Teacher approval; unlike the refusal it also sends the teacher's userid and the session's
	 * university id, or "0" when none is set.
	 */
	public static String teacherAgreeLeave(String leaveId, String comment) {
		String result = "";
		try {
			HttpRequest request = new HttpRequest();
			request.url = AppConfig2.baseUrl
					+ "api/ApiLeave/teacheragreeLeave?" + "userid="
					+ UserSession.userId + "&leaveid=" + leaveId + "&comment="
					+ Uri.encode(comment) + "&universityId="
					+ (UserSession.university == null ? "0" : UserSession.university.id);
			HttpResponse res = HttpHelper.postForm(request);
			String jsonResult = HttpHelper.readResponseBody(res);
			if (!jsonResult.equals("")
					&& !jsonResult.equals("[]")
					&& !jsonResult.equals("[{}]")
					&& !jsonResult.equals("[]")) {
				JSONObject json = new JSONObject(jsonResult);
				result = json.getString("state");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Teacher refusal; sends only leaveid and the encoded comment, and returns the server's
	 * "state" or "" on an empty body or any failure.
	 */
	public static String teacherRefuseLeave(String leaveId, String comment) {
		String result = "";
		try {
			HttpRequest request = new HttpRequest();
			request.url = AppConfig2.baseUrl
					+ "api/ApiLeave/teacherrefuseLeave?leaveid=" + leaveId
					+ "&comment=" + Uri.encode(comment);
			HttpResponse res = HttpHelper.postForm(request);
			String jsonResult = HttpHelper.readResponseBody(res);
			if (!jsonResult.equals("")
					&& !jsonResult.equals("[]")
					&& !jsonResult.equals("[{}]")
					&& !jsonResult.equals("[]")) {
				JSONObject json = new JSONObject(jsonResult);
				result = json.getString("state");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
