/*
 * Static client for the course, homework, note and forum endpoints of the app's server. Each
 * method builds a request URL from AppConfig2.baseUrl and, where needed, the user and university
 * ids held in UserSession. It sends the request through HttpHelper.get or HttpHelper.postForm and
 * turns the JSON reply into model objects, maps or simple flags. The paged readers take a cursor
 * id, an isLatest flag and a limit size, and a cursor of "0" always forces islatest to 1. The list
 * readers except getFileDownloadCounts return an empty list for an empty reply and null when the
 * JSON cannot be parsed, and the boolean writers return false on any exception.
 */
package app.api;

import android.util.Log;

import app.model.EncodingConfig;
import app.model.FileType;
import app.model.UserSession;
import app.model.AppConfig2;
import app.model.ForumPost;
import app.model.GroupMember;
import app.model.CourseFile;
import app.model.GroupInfo;
import app.model.HttpRequest;
import app.model.FileNote;
import app.model.Homework;
import app.model.HomeworkFile;
import app.model.Score;

import java.net.URLEncoder;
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

/**
 * Holds no state of its own; every call reads UserSession at the moment it runs, so the session
 * must be filled in before any of these methods is used.
 */
public class CourseApi {

	// 课程资料文件的下载次数,返回下载次数
	public static String updateFileDownloadTimes(String fileId, String courseId) {

		HttpRequest request = new HttpRequest();
		// When no university is in the session, the id "0" is sent in its place, which is the same
		// fallback most other requests here use.
		request.url = AppConfig2.baseUrl + "api/ApiCourse/UpdateFileDownLoadTimes?fileId=" + fileId + "&universityId="
				+ (UserSession.university != null ? UserSession.university.id : "0") + "&courseId=" + courseId
				+ "&userId=" + UserSession.userId;
		// Stays "" when the reply is empty, is "{}" or "[]", or when the request or parsing fails,
		// so callers must treat "" as "count unknown" rather than zero.
		String times = "";
		try {
			String jsonStr = HttpHelper
					.readResponseBody(HttpHelper.get(request));
			if (jsonStr.length() > 0
					&& !jsonStr.equals("") && !jsonStr.equals("{}")
					&& !jsonStr.equals("[]")) {
				JSONObject json = new JSONObject(jsonStr);
				// getString throws if the key is missing; the catch below then logs it and the
				// method returns "".
				times = json.getString("downLoadTimes");
			}
		} catch (Exception e) {
			Log.d("更新资料下载次数-Get", e.toString());
		}
		return times;
	}

	public static List getFileTypes() {
		// Raw List of FileType; the caller gets an empty list when the reply is a placeholder and
		// null when parsing fails.
		List types = new ArrayList();
		HttpRequest request = new HttpRequest();
		JSONArray array = null;
		try {
			request.url = AppConfig2.baseUrl + "api/ApiCourse/GetFileType?universityId="
					+ (UserSession.university != null ? UserSession.university.id : "0");
			String jsonStr = HttpHelper
					.readResponseBody(HttpHelper.get(request));
			 
			// Besides empty JSON, the server's "-1", "{[]}" and "[{}]" replies are treated as "no
			// types", so they yield an empty list instead of a parse failure.
			if (jsonStr != null && !jsonStr.equals("")
					&& !jsonStr.equals("{[]}") && !jsonStr.equals("[{}]")
					&& !jsonStr.equals("{}") && !jsonStr.equals("[]") && !jsonStr.equals("-1")) {
				array = new JSONArray(jsonStr);
			} 
			// Only null when one of the placeholder replies matched; returning here keeps the loop
			// below from running on a null array.
			if (array == null) {
				return types;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// A reply that passed the placeholder checks but is not a valid JSON array makes the
			// whole result null.
			return null;
		}
		try {
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = (JSONObject) array.get(i);
				FileType filetype = new FileType();
				filetype.id = json.getString("fileTypeID");
				filetype.name = json.getString("fileTypeName");
				types.add(filetype);
			}
		} catch (JSONException e) {
			// Any missing field or non-object element discards the types already collected and
			// returns null, so the result is never a partial list.
			types = null;
		} catch (Exception e) {
			types = null;
		}

		return types;
	}

	// 获取下载次数
	public static List getFileDownloadCounts(String fileId) {
		HttpRequest request = new HttpRequest();
		request.url = AppConfig2.baseUrl + "api/ApiCourse/GetFileDowloadCounts?fileId="
				+ fileId
				+ "&universityId="
				+ (UserSession.university != null ? UserSession.university.id
						: "0");
		// Each CourseFile in this list carries only id and downloadTimes; other fields are left
		// unset.
		List list = new ArrayList();
		try {

			String jsonStr = HttpHelper
					.readResponseBody(HttpHelper.get(request));
			if (jsonStr != null && !jsonStr.equals("")
					&& !jsonStr.equals("-1") && !jsonStr.equals("{}")
					&& !jsonStr.equals("[]")) {
				JSONArray array = new JSONArray(jsonStr);
				// new JSONArray never yields null, so this check always passes; the loop itself
				// handles an empty array.
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject job = (JSONObject) array.get(i);
						CourseFile cousefile = new CourseFile();
						cousefile.id = job.getString("fileID");
						cousefile.downloadTimes = job
								.getString("downLoadTimes");
						list.add(cousefile);
					}
				}
			}
		} catch (JSONException e) {
		} catch (Exception e) {
			Log.d("下载次数-Get", e.toString());
		}

		return list;
	}

	public static List getStudentCourseScores(String courseId, String userMinId,
			String isLatest, String limitSize) {
		// Raw List of Score for one course, paged by scoreId.
		List courseScores = new ArrayList();
		HttpRequest request = new HttpRequest();
		String url = "";
		try {
			// Paging rule: with userMinId "0" the islatest parameter is 1 whatever isLatest says;
			// e.g. ("0", "0") sends islatest=1, while ("57", "0") sends scoreId=57&islatest=0.
			url = AppConfig2.baseUrl + "api/ApiCourse/GetStudentCourseScore?userId="
					+ UserSession.userId + "&CourseId=" + courseId
					+ "&universityId="
					+ (UserSession.university != null ? UserSession.university.id
							: "0") + "&scoreId=" + userMinId + "&islatest="
					+ (userMinId.equals("0") ? 1 : isLatest) + "&limitsize="
					+ limitSize;
			request.url = url;
			String jsonStr = HttpHelper
					.readResponseBody(HttpHelper.get(request));
			// No placeholder check here, so an empty reply fails JSON parsing and the method
			// returns null rather than an empty list.
			JSONArray array = new JSONArray(jsonStr);
			for (int i = 0; i < array.length(); i++) {
				Score score = new Score();
				JSONObject json = (JSONObject) array.get(i);
				score.id = json.getString("scoreID");
				score.courseId = courseId;
				score.score = json.getString("score");
				score.remark = json.getString("remark");
				score.type = json.getString("type");
				score.createTime = json.getString("createTime");
				score.creator = json.getString("creator");
				courseScores.add(score);
			}
		} catch (JSONException e) {
			courseScores = null;
		}
		return courseScores;
	}

	public static boolean savePlayerRecordTime(CourseFile courseFile) {
		boolean success = false;
		HttpRequest request = new HttpRequest();
		try {
			request.url = AppConfig2.baseUrl + "api/ApiCourseKnowledgePoint/PlayerRecordTime";
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Stays 0 when playTime is missing or not a number, and that 0 is still sent to the
			// server.
			long time = 0;
			try {
				// Integer division truncates, e.g. playTime "95500" gives process 95.
				time = Long.parseLong(courseFile.playTime) / 1000;
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			params.add(new BasicNameValuePair("process", String.valueOf(time)));
			params.add(new BasicNameValuePair("fileId", courseFile.id));
			params.add(new BasicNameValuePair("userId", UserSession.userId));
			// fileType is fixed to "1" here, matching the filetype=1 that addNote sends.
			params.add(new BasicNameValuePair("fileType", "1"));
			params.add(new BasicNameValuePair("courseId", courseFile.courseId));
			params.add(new BasicNameValuePair("universityId", UserSession.university.id));  
			request.params = params;
			HttpResponse response = HttpHelper.postForm(request);
			// Success depends only on the HTTP status; the body is not read.
			if (response.getStatusLine().getStatusCode() == 200) {
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	public static boolean submitStudentHomework(String homeworkId,
			String courseId, String type, String studentTypeValue,
			String content) {
		boolean success = false;
		HttpRequest httpRequest = new HttpRequest();
		try {
			List<NameValuePair> parames = new ArrayList<NameValuePair>();
			parames.add(new BasicNameValuePair("StudentId", UserSession.userId));
			parames.add(new BasicNameValuePair("HomeworkId", homeworkId));
			parames.add(new BasicNameValuePair("CourseId", courseId));
			// The literal "个人" maps to StudentType "0"; any other value maps to "1".
			parames.add(new BasicNameValuePair("StudentType", (type.equals("个人") ? "0"
					: "1")));
			parames.add(new BasicNameValuePair("GroupMemo", studentTypeValue));
			parames.add(new BasicNameValuePair("Content", content));
			parames.add(new BasicNameValuePair("UniversityId",UserSession.university != null ? UserSession.university.id: "0"));
			httpRequest.params = parames;
			httpRequest.url = AppConfig2.baseUrl + "api/ApiCourse/StudentHomeworkSubmission";
			HttpResponse response = HttpHelper.postForm(httpRequest);
			String states = HttpHelper.readResponseBody(response);
			// Reading the body before checking the status means the reply is logged even when the
			// status is not 200.
			Log.i("test", states);
			// Both conditions are needed: a 200 status and a JSON body whose "state" value, after
			// trimming, is exactly "ok".
			if (response.getStatusLine().getStatusCode() == 200) {
				JSONObject json = new JSONObject(states);
				if (json.has("state")
						&& json.get("state").toString().trim().equals("ok")) {
					success = true;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return success;
	}

	public static Homework getHomeworkDetail(String courseId, String homeworkId) {
		// Stays null when the reply is empty, "{}" or "[]", or when any required field is missing.
		Homework courseHomework = null;
		HttpRequest request = new HttpRequest();
		String url = "";
		try {
			url = AppConfig2.baseUrl + "api/ApiCourseHomework/StudentGetHomeworkDetail?homeworkId="
					+ homeworkId + "&CourseId=" + courseId + "&universityId="
					+ (UserSession.university != null ? UserSession.university.id : "0") + "&userId=" + UserSession.userId;
			request.url = url;
			String jsonStr = HttpHelper
					.readResponseBody(HttpHelper.get(request));
			Log.i("test", jsonStr);
			// jsonStr.length() would throw if the body were null; that exception is not a
			// JSONException and is not caught here.
			if (jsonStr.length() > 0
					&& !jsonStr.equals("") && !jsonStr.equals("{}")
					&& !jsonStr.equals("[]")) {
				JSONObject json = new JSONObject(jsonStr);
				courseHomework = new Homework();
				courseHomework.id = json.getString("homeworkID");
				courseHomework.courseId = courseId;
				courseHomework.name = json.getString("homeworkName");
				courseHomework.type = json.getString("homeworkType");
				courseHomework.allowUploadCount = json
						.getString("homeworkAllowUploadCount");
				courseHomework.uploadFileSize = json
						.getString("homeworkUploadFileSize");
				courseHomework.studentType = json
						.getString("homeworkStudentType");
				courseHomework.content = json.getString("homeworkContent");
				courseHomework.createTime = json
						.getString("homeworkCreateTime");
				courseHomework.deadline = json.getString("homeworkDeadline");
				// The attachment lists come back as values read with getString and are parsed
				// again as JSON arrays; missing, "{}" or "[]" leaves files unassigned.
				String homeworkFile = json.has("homeworkFile") ? json
						.getString("homeworkFile") : "";
				if (homeworkFile.length() > 0
						&& !homeworkFile.equals("{}")
						&& !homeworkFile.equals("[]")) {
					JSONArray array = new JSONArray(homeworkFile);
					courseHomework.files = new ArrayList<HomeworkFile>();
					for (int i = 0; i < array.length(); i++) {
						HomeworkFile f = new HomeworkFile();
						JSONObject j = (JSONObject) array.get(i);
						f.id = j.getString("fileId");
						f.name = j.getString("fileName");
						f.url = j.getString("fileUrl");
						courseHomework.files.add(f);
					}
				}
				courseHomework.knowledge = json.getString("homeworkKnowledge");
				courseHomework.typeValue = json.getString("homeworkTypeValue");
				courseHomework.studentTypeValue = json
						.getString("homeworkStudentTypeValue");
				courseHomework.homeworkType = json
						.getString("homeworkHomeworkType");
				courseHomework.homeworkTypeText = json
						.getString("homeworkHomeworkTypeText");
				// Strips ".0" from numeric scores, e.g. "100.0" becomes "100"; whole-number
				// strings such as "100" stay as they are.
				courseHomework.fullScore = json.getString("fullScore").replace(
						".0", "");
				courseHomework.state = json.getString("homeworkState");
				courseHomework.submissionContent = json
						.getString("submissionContent");

				courseHomework.groupMemo = json.has("homeworkGroupMemo") ? json
						.getString("homeworkGroupMemo") : "";
				// Same three-field file parsing as the homework attachments, here for the
				// student's own submitted files.
				String submissionFiles = json.has("submissionFiles") ? json
						.getString("submissionFiles") : "";
				if (submissionFiles.length() > 0
						&& !submissionFiles.equals("{}")
						&& !submissionFiles.equals("[]")) {
					JSONArray array = new JSONArray(submissionFiles);
					courseHomework.submissionFiles = new ArrayList<HomeworkFile>();
					for (int i = 0; i < array.length(); i++) {
						HomeworkFile f = new HomeworkFile();
						JSONObject j = (JSONObject) array.get(i);
						f.id = j.getString("fileId");
						f.name = j.getString("fileName");
						f.url = j.getString("fileUrl");
						courseHomework.submissionFiles.add(f);
					}
				}
				courseHomework.score = json.getString("homeworkScore").replace(
						".0", "");
				courseHomework.remark = json.getString("homeworkRemark");
				// Teacher's remark attachments use the same optional-string, then-array pattern as
				// the two lists above.
				String homeworkRemarkFiles = json.has("homeworkRemarkFiles") ? json
						.getString("homeworkRemarkFiles") : "";
				if (homeworkRemarkFiles.length() > 0
						&& !homeworkRemarkFiles.equals("{}")
						&& !homeworkRemarkFiles.equals("[]")) {
					JSONArray array = new JSONArray(homeworkRemarkFiles);
					courseHomework.remarkFiles = new ArrayList<HomeworkFile>();
					for (int i = 0; i < array.length(); i++) {
						HomeworkFile f = new HomeworkFile();
						JSONObject j = (JSONObject) array.get(i);
						f.id = j.getString("fileId");
						f.name = j.getString("fileName");
						f.url = j.getString("fileUrl");
						courseHomework.remarkFiles.add(f);
					}
				}
			}
		} catch (JSONException e) {
			// A missing required key anywhere, including inside a file entry, discards the whole
			// object and returns null.
			courseHomework = null;
		}
		return courseHomework;
	}

	public static List getStudentGroups(String courseId, String groupMinId,
			String isLatest, String limitSize) {
		List groupInfos = new ArrayList();
		HttpRequest request = new HttpRequest();
		String url = "";
		try {
			// Same cursor rule as the score list: groupMinId "0" forces islatest=1.
			url = AppConfig2.baseUrl + "api/ApiCourse/GetStudentGroup?userId="
					+ UserSession.userId + "&CourseId=" + courseId
					+ "&universityId="
					+ (UserSession.university != null ? UserSession.university.id
							: "0") + "&groupId=" + groupMinId + "&islatest="
					+ (groupMinId.equals("0") ? 1 : isLatest) + "&limitsize="
					+ limitSize;
			request.url = url;
			String jsonStr = HttpHelper
					.readResponseBody(HttpHelper.get(request));

			// An empty or placeholder reply is not filtered, so it fails parsing and yields null.
			JSONArray array = new JSONArray(jsonStr);

			for (int i = 0; i < array.length(); i++) {
				GroupInfo groupInfo = new GroupInfo();
				JSONObject json = (JSONObject) array.get(i);
				groupInfo.id = json.getString("groupID");
				groupInfo.courseId = courseId;
				groupInfo.name = json.getString("groupName");
				groupInfo.slogan = json.getString("slogan");
				groupInfo.headImg = json.getString("headImg");
				groupInfo.createTime = json.getString("createTime");
				groupInfo.creator = json.getString("creator");
				// Members are optional; members is only assigned when groupMember holds a
				// non-empty array.
				String groupMember = json.has("groupMember") ? json.getString("groupMember") : "";
				if (groupMember.length() > 0 && !groupMember.equals("")
						&& !groupMember.equals("{}") && !groupMember.equals("[]")) {
					List members = new ArrayList();
					JSONArray aryMembers = new JSONArray(groupMember);
					for (int j = 0; j < aryMembers.length(); j++) {
						JSONObject member = (JSONObject) aryMembers.get(j);
						GroupMember gMember = new GroupMember();
						gMember.id = member.getString("studentID");
						gMember.studentNo = member.getString("studentNo");
						gMember.name = member.getString("studentName");
						gMember.sex = member.getString("studentSex");
						gMember.phone = member.getString("studentPhone");
						gMember.isLeader = member.getString("isLeader");
						members.add(gMember);
					}
					groupInfo.members = members;
				}
				groupInfos.add(groupInfo);
			}
		} catch (JSONException e) {
			groupInfos = null;
		}
		return groupInfos;
	}

	public static List getNotes(String courseId, String fileId, String minId,
			String isLatest,String limitSize) {
		List notes = new ArrayList();
		HttpRequest request = new HttpRequest();
		String url = "";
		try {
			// Unlike the other course queries, this URL carries no universityId; minId "0" again
			// forces islatest=1.
			url = AppConfig2.baseUrl + "api/ApiCourseKnowledgePoint/GetNote?userId="
					+ UserSession.userId + "&courseId=" + courseId + "&fileid="
					+ fileId + "&noteid=" + minId + "&islatest="
					+ (minId.equals("0") ? 1 : isLatest) + "&limitsize="
					+ limitSize;
			request.url = url;
			String jsonStr = HttpHelper
					.readResponseBody(HttpHelper.get(request));
			// An empty or placeholder reply returns an empty list before parsing, which callers
			// can tell apart from the null returned on a parse error.
			if (jsonStr == null || jsonStr.equals("")
					|| jsonStr.equals("{}") || jsonStr.equals("[]")) {
				return notes;
			}
			JSONArray array = new JSONArray(jsonStr);

			for (int i = 0; i < array.length(); i++) {
				FileNote note = new FileNote();
				JSONObject json = (JSONObject) array.get(i);
				// Note fields use capitalised keys such as "Id" and "MeMo", unlike the camelCase
				// keys of the course endpoints.
				note.id = json.getString("Id");
				note.courseId = json.getString("CourseId");
				note.courseFileId = json.getString("CourseFileId");
				note.fileType = json.getString("FileType");
				note.process = json.getString("Process");
				note.createTime = json.getString("CreateTime");
				note.memo = json.getString("MeMo");
				note.isOpen = json.getString("IsOpen");
				note.threadId = json.getString("ThreadId");
				note.updateTime = json.getString("UpdateTime");
				note.replies = json.getString("Replies");
				note.supports = json.getString("Supports");
				notes.add(note);
			}
		} catch (JSONException e) {
			notes = null;
		}
		return notes;
	}

	public static boolean deleteNote(String noteId) {
		boolean success = false;
		HttpRequest request = new HttpRequest();
		try {
			// Sent as a form POST with no parameters; the note id travels only in the query
			// string.
			request.url = AppConfig2.baseUrl + "api/ApiCourseKnowledgePoint/DeleteNote?id=" + noteId;
			HttpResponse response = HttpHelper.postForm(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				success = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	public static long getPlayerProgress(String courseId, String fileId) {
		// Returns 0 both when the server reports no progress and when the request or the number
		// parse fails, so callers cannot tell the two apart.
		long playerProgress = 0;
		HttpRequest request = new HttpRequest();
		String url = "";
		try {
			url = AppConfig2.baseUrl + "api/ApiCourseKnowledgePoint/GetProcess?userId="
					+ UserSession.userId + "&courseId=" + courseId + "&fileId="
					+ fileId;
			request.url = url;
			String jsonStr = HttpHelper
					.readResponseBody(HttpHelper.get(request));
			// The whole body must be a plain integer such as "95"; any surrounding quotes or JSON
			// make parseLong throw, and the result stays 0.
			playerProgress = Long.parseLong(jsonStr);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return playerProgress;
	}

	public static List getStudentCourseFiles(String courseId, String fileMinId, String isLatest,
			String limitSize) {
		List courseFiles = new ArrayList();
		HttpRequest request = new HttpRequest();
		String url = "";
		try {
			// fileMinId "0" forces islatest=1, as in the other paged readers.
			url = AppConfig2.baseUrl + "api/ApiCourse/GetStudentCourseFile?userId="
					+ UserSession.userId + "&courseId=" + courseId
					+ "&universityId="
					+ (UserSession.university != null ? UserSession.university.id
							: "0") + "&fileId=" + fileMinId + "&islatest="
					+ (fileMinId.equals("0") ? 1 : isLatest) + "&limitsize="
					+ limitSize;
			request.url = url;
			String jsonStr = HttpHelper
					.readResponseBody(HttpHelper.get(request));
			// A null body would make length() throw an exception that is not caught here.
			if (jsonStr.length() > 0
					&& !jsonStr.equals("") && !jsonStr.equals("{}")
					&& !jsonStr.equals("[]")) {
				JSONArray array = new JSONArray(jsonStr);
				for (int i = 0; i < array.length(); i++) {
					CourseFile courseFile = new CourseFile();
					JSONObject json = (JSONObject) array.get(i);
					courseFile.id = json.getString("fileID");
					courseFile.courseId = courseId;
					courseFile.name = json.getString("fileName");
					// A JSON null for fileContent is turned into "" instead of the text that
					// getString would give for it.
					courseFile.content = (json.isNull("fileContent")) ? ""
							: json.getString("fileContent");
					courseFile.type = json.getString("fileType");
					// fileTypeName and fileUrl are optional and default to ""; every other key is
					// required and a missing one makes the whole list null.
					courseFile.typeName = json.has("fileTypeName") ? json
							.getString("fileTypeName") : "";
					courseFile.size = json.getString("fileSize");
					courseFile.downloadTimes = json
							.getString("fileDownloadTimes");
					courseFile.knowledgePoint = json
							.getString("knowledgePoint");
					courseFile.createTime = json.getString("createTime");
					courseFile.creator = json.getString("creator");
					courseFile.url = json.has("fileUrl") ? json.getString("fileUrl") : "";
					courseFiles.add(courseFile);
				}
			}
		} catch (JSONException e) {
			courseFiles = null;
		}
		return courseFiles;
	}

	public static Map addNoteThread(String noteId) {
		Map map = null;
		HttpRequest request = new HttpRequest();
		try {
			request.url = AppConfig2.baseUrl + "api/ApiForum/AddNoteThread?noteid="
					+ noteId + "&userId=" + UserSession.userId;
			String jsonStr = HttpHelper.readResponseBody(HttpHelper
					.postForm(request));
			// A body of two characters or fewer, such as "{}" or "[]", counts as "no thread
			// created" and leaves map null.
			if (jsonStr.length() > 2) {
				JSONObject json = new JSONObject(jsonStr);
				map = new HashMap();
				// The map keys are lowercase ("threadid", "replies", "supports") while the JSON
				// keys are not; callers must use the lowercase keys.
				map.put("threadid", json.getString("threadId"));
				map.put("replies", json.getString("Replies"));
				map.put("supports", json.getString("Supports"));
			}

		} catch (JSONException e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	public static List getStudentHomeworks(String courseId, String maxId, String isLatest, 
			String limitSize) {
		List courseHomeworks = new ArrayList();
		HttpRequest request = new HttpRequest();
		String url = "";
		try {
			// The cursor is sent as homeworkid; maxId "0" forces islatest=1.
			url = AppConfig2.baseUrl + "api/ApiCourse/GetStudentHomework?userId="
					+ UserSession.userId + "&CourseId=" + courseId
					+ "&universityId="
					+ (UserSession.university != null ? UserSession.university.id
							: "0") + "&homeworkid=" + maxId
					+ "&islatest="
					+ (maxId.equals("0") ? 1 : isLatest)
					+ "&limitsize="
					+ limitSize;
			request.url = url;
			String jsonStr = HttpHelper
					.readResponseBody(HttpHelper.get(request));
			if (jsonStr.length() > 0
					&& !jsonStr.equals("") && !jsonStr.equals("{}")
					&& !jsonStr.equals("[]")) {
				JSONArray array = new JSONArray(jsonStr);
				for (int i = 0; i < array.length(); i++) {
					Homework courseHomework = new Homework();
					JSONObject json = (JSONObject) array.get(i);
					courseHomework.id = json.getString("homeworkID");
					courseHomework.courseId = courseId;
					courseHomework.name = json.getString("homeworkName");
					courseHomework.studentType = json
							.getString("homeworkStudentType");
					courseHomework.createTime = json
							.getString("homeworkCreateTime");
					courseHomework.deadline = json
							.getString("homeworkDeadline");
					courseHomework.state = json.getString("homeworkState");
					// Same ".0" stripping as in the detail view, e.g. "85.0" becomes "85".
					courseHomework.score = json.getString("homeworkScore")
							.replace(".0", "");
					courseHomework.fullScore = json.getString("fullScore")
							.replace(".0", "");
					courseHomework.homeworkTypeText = json
							.getString("homeworkHomeworkTypeText");
					// In list entries typeValue comes from "type" and type from "typeName", both
					// defaulting to "" when absent.
					courseHomework.typeValue = json.has("type") ? json
							.getString("type") : "";
					courseHomework.type = json.has("typeName") ? json
							.getString("typeName") : "";

					courseHomeworks.add(courseHomework);
				}
			}
		} catch (JSONException e) {
			courseHomeworks = null;
		}
		return courseHomeworks;
	}

	public static Map editNote(String noteId, String memo) {
		Map map = null;
		HttpRequest request = new HttpRequest();
		try {
			request.url = AppConfig2.baseUrl + "api/ApiForum/EditNote?noteid="
					+ noteId + "&memo=" + URLEncoder.encode(memo, EncodingConfig.charset) + "&userId="
					+ UserSession.userId;
			String jsonStr = HttpHelper.readResponseBody(HttpHelper
					.postForm(request));
			// A reply of two characters or fewer is treated as a failed edit and returns null.
			if (jsonStr.length() > 2) {
				JSONObject json = new JSONObject(jsonStr);
				map = new HashMap();
				map.put("updatetime", json.getString("UpdateTime"));
			}

		} catch (Exception e) {
			e.printStackTrace();
			map = null;
		}
		return map;
	}

	public static boolean supportFileComment(String id) {
		boolean success = false;
		HttpRequest request = new HttpRequest();
		try {
			request.url = AppConfig2.baseUrl + "api/ApiForum/SupportFileComment?postId="
					+ id + "&userid=" + UserSession.userId;
			HttpResponse response = HttpHelper.postForm(request);
			// Success depends only on the 200 status; the body is not checked.
			if (response.getStatusLine().getStatusCode() == 200) {
				success = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	public static boolean addFileComment(String fileId, String content) {
		boolean success = false;
		HttpRequest request = new HttpRequest();
		try {
			request.url = AppConfig2.baseUrl + "api/ApiForum/AddFileComment?fileId="
					+ fileId + "&comment=" + URLEncoder.encode(content, EncodingConfig.charset) + "&userid="
					+ UserSession.userId;
			HttpResponse response = HttpHelper.postForm(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				success = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	public static boolean addNote(String courseId, String courseFileid, String process,
			String memo) {
		boolean success = false;
		HttpRequest request = new HttpRequest();
		try {
			// process is sent as given, unlike savePlayerRecordTime, which divides its value by
			// 1000 first.
			request.url = AppConfig2.baseUrl + "api/ApiCourseKnowledgePoint/AddNote?userId="
					+ UserSession.userId + "&courseId=" + courseId + "&fileid="
					+ courseFileid + "&process=" + process + "&note=" + URLEncoder.encode(memo, EncodingConfig.charset)
					+ "&filetype=1&universityId="
					+ UserSession.university.id;
			HttpResponse response = HttpHelper.postForm(request);
			if (response.getStatusLine().getStatusCode() == 200) {
				success = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return success;
	}

	public static String addCourseStudentAccessLog(String courseId,
			String coursetableId) {
		// Returns the string "1" only when the status is 200 and the JSON "state" is "ok"; every
		// other outcome, including exceptions, gives "0".
		String states = "0";
		HttpRequest httpRequest = new HttpRequest();
		try {
			httpRequest.url = AppConfig2.baseUrl + "api/ApiCourse/AddCourseStudentAccessLog?userId="
					+ UserSession.userId + "&courseId=" + courseId
					+ "&coursetableId=" + coursetableId + "&universityId="
					+ UserSession.university.id;
			HttpResponse response = HttpHelper.postForm(httpRequest);
			String result = HttpHelper.readResponseBody(response);
			Log.i("test", result);
			if (response.getStatusLine().getStatusCode() == 200) {
				JSONObject json = new JSONObject(result);
				if (json.has("state")
						&& json.get("state").toString().trim().equals("ok")) {
					states = "1";
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return states;
	}

	/**
	 * Parameter order differs from the other paged readers: limitSize comes before isLatest.
	 */
	public static List getPlayerPosts(String fileId, String postId,
			String limitSize, String isLatest) {
		List posts = new ArrayList();
		HttpRequest request = new HttpRequest();
		String url = "";
		try {
			// postId "0" forces isLatest to "1", as in the other paged readers.
			url = AppConfig2.baseUrl + "api/ApiForum/GetPlayerPost?fileId=" + fileId
					+ "&postId=" + postId + "&isLatest="
					+ (postId.equals("0") ? "1" : isLatest) + "&limitSize="
					+ limitSize;
			request.url = url;
			String jsonStr = HttpHelper
					.readResponseBody(HttpHelper.get(request));
			// An empty or placeholder reply gives an empty list, whereas a parse error below gives
			// null.
			if (jsonStr == null || jsonStr.equals("")
					|| jsonStr.equals("{}") || jsonStr.equals("[]")) {
				return posts;
			}
			JSONArray array = new JSONArray(jsonStr);
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = (JSONObject) array.get(i);
				ForumPost forumPost = new ForumPost();
				forumPost.id = json.getString("Id");
				forumPost.forumId = json.getString("ForumId");
				forumPost.threadId = json.getString("ThreadId");
				forumPost.isFirstPost = json.getString("IsFirstPost");
				// parentId is always "0" here because these are top-level player posts; the reply
				// has no parent field.
				forumPost.parentId = "0";
				forumPost.postTitle = json.getString("PostTitle");
				forumPost.creatorId = json.getString("CreatorId");
				forumPost.creatorName = json.getString("CreatorName");
				forumPost.creatorImgUrl = json.getString("CreatorImgUrl");
				forumPost.position = json.getString("Position");
				forumPost.supports = json.getString("Supports");
				forumPost.replyCount = json.getString("ReplyCount");
				forumPost.content = json.getString("Content");
				forumPost.createTime = json.getString("CreateTime");
				forumPost.state = json.getString("State");
				posts.add(forumPost);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			posts = null;
		}
		return posts;
	}
}
