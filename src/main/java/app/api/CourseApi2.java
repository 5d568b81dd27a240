/*
 * Static helpers that call the server's course, user, attendance, duty-rate and leave endpoints
 * through HttpHelper and map the JSON replies onto model objects or send model data back. Every
 * URL starts from AppConfig2.baseUrl, and the query values are appended as given. getCourseTables,
 * getStudentClassAttendances and getAllDutyRate read UserSession.userId, so the session must be
 * set up before they are called. Failures come back as null, false, -1 or the raw body, not as
 * exceptions, so callers must check each result.
 */
package app.api;

import android.content.Context;

import app.model.AppConfig2;
import app.model.AttendanceRecord;
import app.model.AttendanceRecord2;
import app.model.Contact;
import app.model.CourseInfo2;
import app.model.HttpRequest;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseApi2 {
	/**
	 * Returns null in three cases: the body is empty or is "{}" or "[]", the body cannot be
	 * parsed, or any course entry lacks a required key. Otherwise it returns one CourseInfo2 per
	 * array element, in server order.
	 */
	public static List getCourseTables(Context context, String semester) {
		List<CourseInfo2> courseTables = new ArrayList();
		HttpRequest request = new HttpRequest();
		// The user id comes from the session, not from a parameter, so the result depends on who
		// is signed in.
		request.url = AppConfig2.baseUrl + "api/apicoursetable/getcoursetables?semester=" + semester + "&userid=" + UserSession.userId;
		
		String entity = new String("");
		JSONArray courseTableInfolist;
		try {
			
			entity = HttpHelper.readResponseBody(HttpHelper.get(request));

			// "{}" and "[]" are checked as text before parsing. "{}" is an object and would make
			// the JSONArray constructor throw, so this check routes it to the same no-data result
			// as an empty body.
			if (entity == null || entity.equals("") || entity.equals("{}") || entity.equals("[]")) {
                courseTableInfolist = null;
            }else{
            	courseTableInfolist = new JSONArray(entity);
            }
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		if (courseTableInfolist == null)
		{
			// Unlike the attendance readers, which return an empty list here, this returns null,
			// so a caller cannot tell "no courses" from "request failed".
			return null;
		}
		try {
			for (int i = 0; i < courseTableInfolist.length(); i++) {
				CourseInfo2 courseTable = new CourseInfo2();
				JSONObject courseTableInfo = (JSONObject) courseTableInfolist
						.get(i);
				// getString throws JSONException for a missing key. That ends the whole loop and
				// returns null at the catch below, so one bad entry discards every course already
				// parsed.
				courseTable.id = courseTableInfo.getString("ID");
				courseTable.semester = courseTableInfo.getString("semester");
				courseTable.className = courseTableInfo.getString("className");
				courseTable.courseName = courseTableInfo.getString("courseName");
				courseTable.grade = courseTableInfo.getString("grade");
				courseTable.courseType = courseTableInfo.getString("courseType");
				courseTable.credit = courseTableInfo.getString("credit");
				courseTable.groupNo = courseTableInfo.getString("groupNo");
				courseTable.teacherId = courseTableInfo.getString("teacherID");
				courseTable.teacherName = courseTableInfo.getString("teacherName");
				courseTable.weeks = courseTableInfo.getString("weeks");
				courseTable.dayOfWeek = courseTableInfo.getString("dayOfWeek");
				courseTable.lessonOfDay = courseTableInfo.getString("lessonOfDay");
				courseTable.timeSpan = courseTableInfo.getString("timeSpan");
				courseTable.classRoom = courseTableInfo.getString("classRoom");
				courseTable.courseId = courseTableInfo.getString("courseID");
				// studentsnumber is the only optional scalar field. When it is absent the count
				// defaults to the string "0".
				courseTable.studentsNumber = courseTableInfo.has("studentsnumber")?
		        		courseTableInfo.getString("studentsnumber"):"0";
				
				courseTable.assistants = new ArrayList();
				String assistantjson = "";
				// The assistant value is read as text and then parsed again as a JSON array. When
				// the key is missing, the empty string skips the parse below and assistants stays
				// an empty list rather than null.
				if(courseTableInfo.has("assistant")){
					assistantjson = courseTableInfo.getString("assistant");
				}
				
				 // Each assistant becomes a map with exactly the keys "name" and "phone". For
				 // example, [{"name":"A","phone":"1"}] gives one map. An element without either
				 // key throws and makes the whole method return null.
				 if (assistantjson.length() > 0 
             			&& !assistantjson.equals("")
             			&& !assistantjson.equals("{}")
             			&& !assistantjson.equals("[]")) {

                      JSONArray assistants = new JSONArray(assistantjson);

                      for (int k = 0; k < assistants.length(); k++) {
                          JSONObject assistantinfo = (JSONObject) assistants
                                       .get(k);
                          Map<String, String> map = new HashMap<String, String>();
                          
                          map.put("name", assistantinfo.getString("name"));
                          map.put("phone", assistantinfo.getString("phone"));
                          courseTable.assistants.add(map);
                      }
                  }
				
				courseTables.add(courseTable);
			}
		} catch (JSONException e) {
			return null;
		}
		catch (Exception e) {
			return null;
		}
		

		return courseTables;
	}
	
	/**
	 * There is no empty-body guard here. An empty reply or "{}" makes the JSONArray constructor
	 * throw, and the catch turns that into null. Only JSONException is caught, so other exceptions
	 * reach the caller.
	 */
	public static List getUsersByCourseTable(String courseTableId) {
		List<Contact> contacts = new ArrayList();
		HttpRequest request = new HttpRequest();
		
		String result = new String("");
		try{
			
			request.url = AppConfig2.baseUrl+"api/apiuser/getusersbycoursetable?coursetableid=" + courseTableId;

			result = HttpHelper.readResponseBody(HttpHelper.get(request));
	       
	        JSONArray infos = new JSONArray(result);  
	          
	        for (int i = 0; i < infos.length(); i++) {  
	        	Contact contact = new Contact();
	        	JSONObject jsonobj = (JSONObject)infos.get(i);  
	        	// Entries whose name is blank after trimming are skipped before any other field is
	        	// read, so they can even lack ID or phone.
	        	if(jsonobj.getString("name").trim().equals(""))
	        		continue;
	        	contact.id = jsonobj.getString("ID"); 
	        	contact.name = jsonobj.getString("name");
	        	
	        	// number is optional and defaults to an empty string. ID, name, phone and imageURL
	        	// are required.
	        	if(jsonobj.has("number")){
		        	contact.no = jsonobj.getString("number");
		        }else{
		        	contact.no = "";
		        }
	        
	        	contact.phone = jsonobj.getString("phone");
	        	
	            // Every contact from this endpoint gets the same fixed type, flag and groupId
	            // values.
	            contact.type = "3";
	            contact.photo = jsonobj.getString("imageURL");
	            contact.flag = "4";
	            contact.groupId = "-2";
	            
	            contacts.add(contact);
	        }           
	     
		}catch(JSONException e){
			  contacts = null;				
		}
		return contacts;
	}
	
	/**
	 * Unlike getCourseTables, an empty or "{}"/"[]" body yields an empty list. A parse failure or
	 * a missing field yields null.
	 */
	public static List getClassAttendances(String teacherId, String classAttendanceId){
		List<AttendanceRecord2> attendances = new ArrayList();		
		HttpRequest request = new HttpRequest();
		request.url = AppConfig2.baseUrl + "api/apiclassattendance/getclassattendances?teacherid=" + teacherId + "&classAttendanceId=" + classAttendanceId;
		
		String entity = new String("");
		JSONArray classAttendanceInfolist;
		try{
		
			entity = HttpHelper.readResponseBody(HttpHelper.get(request));
			
			if (entity == null || entity.equals("") || entity.equals("{}") || entity.equals("[]")) {
                classAttendanceInfolist = null;
            }else{
            	classAttendanceInfolist = new JSONArray(entity);
            }
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		if (classAttendanceInfolist == null)
		{
			return attendances;
		}
		try{
			for (int i = 0; i < classAttendanceInfolist.length(); i++) {
				AttendanceRecord2 attendance = new AttendanceRecord2();
				JSONObject classAttendanceInfo = (JSONObject) classAttendanceInfolist
						.get(i);
				attendance.id = classAttendanceInfo.getString("ID");
				attendance.courseTableId = classAttendanceInfo.getString("courseTableID");
				attendance.day = classAttendanceInfo.getString("day");
				attendance.studentId = classAttendanceInfo.getString("studentID");
				attendance.absenceType = classAttendanceInfo.getString("absenceType");
				attendance.createTime = classAttendanceInfo.getString("createTime");
				// flag is the string "1" on AttendanceRecord2, while the AttendanceRecord readers
				// below set an int.
				attendance.flag = "1";
				attendances.add(attendance);
			}
		} catch (JSONException e) {
			return null;
		}
		catch (Exception e) {
			return null;
		}		

		return attendances;
	}
	
	/**
	 * Parses the same fields as getStudentClassAttendances but filters by organisation instead of
	 * by user. It also stamps each record with flag 1 and with the orgId argument.
	 */
	public static List getStudentClassAttendancesByOrg(String orgId, String semesterName, String classAttendanceId){
		List<AttendanceRecord> attendances = new ArrayList();		
		HttpRequest request = new HttpRequest();
		request.url = AppConfig2.baseUrl + "api/apiclassattendance/getstudentclassattendancesbyorg?orgid=" + orgId  + "&semesterName=" + semesterName + "&classattendanceId=" + classAttendanceId;
		
		String entity = new String("");
		JSONArray classAttendanceInfolist;
		try{
		
			entity = HttpHelper.readResponseBody(HttpHelper.get(request));
			
			if (entity == null || entity.equals("") || entity.equals("{}") || entity.equals("[]")) {
                classAttendanceInfolist = null;
            }else{
            	classAttendanceInfolist = new JSONArray(entity);
            }
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		if (classAttendanceInfolist == null)
		{
			return attendances;
		}
		try{
			for (int i = 0; i < classAttendanceInfolist.length(); i++) {
				AttendanceRecord attendance = new AttendanceRecord();
				JSONObject classAttendanceInfo = (JSONObject) classAttendanceInfolist
						.get(i);
				attendance.id = classAttendanceInfo.getString("ID");
				attendance.courseTableId = classAttendanceInfo.getString("courseTableID");
				attendance.courseName = classAttendanceInfo.getString("courseName");
				attendance.day = classAttendanceInfo.getString("day");
				attendance.lessonOfDay = classAttendanceInfo.getString("lessonOfDay");
				attendance.studentId = classAttendanceInfo.getString("studentID");
				attendance.studentName = classAttendanceInfo.getString("studentName");
				attendance.studentNumber = classAttendanceInfo.getString("studentNumber");
				attendance.className = classAttendanceInfo.getString("className");
				attendance.semesterName = classAttendanceInfo.getString("semesterName");
				attendance.teacherId = classAttendanceInfo.getString("teacherID");
				attendance.teacherName = classAttendanceInfo.getString("teacherName");
				attendance.absenceType = classAttendanceInfo.getString("absenceType");
				attendance.createTime = classAttendanceInfo.getString("createTime");
				attendance.flag = 1;
				// orgId is not read from the JSON. It is copied from the request argument so each
				// record keeps the organisation it was fetched for.
				attendance.orgId = orgId;
				attendances.add(attendance);
			}
		} catch (JSONException e) {
			return null;
		}
		catch (Exception e) {
			return null;
		}		

		return attendances;
	}
	
	/**
	 * Sends the whole list as one JSON array in the POST body. It returns true only when the
	 * server answers 201. attendances must not be null.
	 */
	public static boolean saveClassAttendances(List<AttendanceRecord2> attendances){
		HttpRequest request = new HttpRequest();
		HttpResponse response = null;
		
		JSONArray array = new JSONArray();
		
		try{
			for(AttendanceRecord2 attendance : attendances){
				JSONObject obj = new JSONObject();
				
				// An id of "-1" is sent as "0". For example, a record with id "-1" is posted with
				// classAttendanceID "0", and a record with id "17" keeps "17".
				obj.put("classAttendanceID", attendance.id.equals("-1")?"0":attendance.id);
				obj.put("courseTableID", attendance.courseTableId);
				obj.put("day", attendance.day);
				obj.put("studentID", attendance.studentId);
				// An absenceType of "5" is sent as "0". Every other value is sent unchanged.
				obj.put("absenceType", attendance.absenceType.equals("5")?"0":attendance.absenceType);
		
				array.put(obj);
			}
		} catch (JSONException e) {			
			// A JSONException while building the body returns false before any network call is
			// made.
			e.printStackTrace();
			return false;
		}
		
		request.body = array.toString();
		request.url = AppConfig2.baseUrl + "api/apiclassattendance/SaveClassAttendance";
		
		try {
			response = HttpHelper.post(request);			
			// The reply body is read and discarded. Only the status code decides the result.
			HttpHelper.readResponseBody(response);
			
			// Only 201 counts as success. A 200 reply, or any exception including a null response,
			// gives false.
			return (response.getStatusLine().getStatusCode() == 201)? true : false;
		} catch (Exception e) {			
				return false;
		}
	}
	/**
	 * Same parsing and empty-body rules as getStudentClassAttendancesByOrg, but it filters by the
	 * session user and leaves flag and orgId unset on each record.
	 */
	public static List getStudentClassAttendances(String classAttendanceId, String semesterName){
		List<AttendanceRecord> attendances = new ArrayList();		
		HttpRequest request = new HttpRequest();
		request.url = AppConfig2.baseUrl + "api/apiclassattendance/getstudentclassattendances?userid=" + UserSession.userId  + "&semesterName=" + semesterName + "&classattendanceId=" + classAttendanceId;
		
		String entity = new String("");
		JSONArray classAttendanceInfolist;
		try{
		
			entity = HttpHelper.readResponseBody(HttpHelper.get(request));
			
			if (entity == null || entity.equals("") || entity.equals("{}") || entity.equals("[]")) {
                classAttendanceInfolist = null;
            }else{
            	classAttendanceInfolist = new JSONArray(entity);
            }
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		if (classAttendanceInfolist == null)
		{
			return attendances;
		}
		try{
			for (int i = 0; i < classAttendanceInfolist.length(); i++) {
				AttendanceRecord attendance = new AttendanceRecord();
				JSONObject classAttendanceInfo = (JSONObject) classAttendanceInfolist
						.get(i);
				attendance.id = classAttendanceInfo.getString("ID");
				attendance.courseTableId = classAttendanceInfo.getString("courseTableID");
				attendance.courseName = classAttendanceInfo.getString("courseName");
				attendance.day = classAttendanceInfo.getString("day");
				attendance.lessonOfDay = classAttendanceInfo.getString("lessonOfDay");
				attendance.studentId = classAttendanceInfo.getString("studentID");
				attendance.studentName = classAttendanceInfo.getString("studentName");
				attendance.studentNumber = classAttendanceInfo.getString("studentNumber");
				attendance.className = classAttendanceInfo.getString("className");
				attendance.semesterName = classAttendanceInfo.getString("semesterName");
				attendance.teacherId = classAttendanceInfo.getString("teacherID");
				attendance.teacherName = classAttendanceInfo.getString("teacherName");
				attendance.absenceType = classAttendanceInfo.getString("absenceType");
				attendance.createTime = classAttendanceInfo.getString("createTime");
				attendances.add(attendance);
			}
		} catch (JSONException e) {
			return null;
		}
		catch (Exception e) {
			return null;
		}		

		return attendances;	
	}
	
	/**
	 * Posts form fields instead of JSON. The teacher id comes from the argument here, while
	 * getAllDutyRate reads it from the session. The method is true only on a 201 status, and any
	 * exception gives false.
	 */
	public static boolean saveAllDutyRate(String teacherId, String courseId, String day)
	{
		boolean succ = false;
		HttpRequest request = new HttpRequest();
		request.url = AppConfig2.baseUrl + "api/apialldutyrate/savealldutyrate";
		HttpResponse response = null;
		try{
			List<BasicNameValuePair> nvps = new ArrayList();
			nvps.add(new BasicNameValuePair("teacherID", teacherId));
			// The course id is sent under the form key "IDs", matching the "ids" query key used by
			// getAllDutyRate.
			nvps.add(new BasicNameValuePair("IDs", courseId));
			nvps.add(new BasicNameValuePair("recordDate", day));
			request.params = nvps;
			response = HttpHelper.postForm(request);
			int code = response.getStatusLine().getStatusCode();
			succ =  code == 201;
		} catch (Exception e) {
			succ =  false;
		}
		return succ;
	}

	/**
	 * Returns the raw reply body unparsed, leaving interpretation to the caller. If the request
	 * throws, the initial empty string is returned. If readResponseBody itself returns null, null
	 * is passed through.
	 */
	public static String getAllDutyRate(String courseId, String day){
		HttpRequest request = new HttpRequest();
		request.url = AppConfig2.baseUrl + "api/apialldutyrate/getalldutyrate?teacherid=" + UserSession.userId + "&ids=" + courseId + "&recorddate=" + day;
		String entity = new String("");
		try {
			entity = HttpHelper.readResponseBody(HttpHelper.get(request));
		} catch (Exception e) {			
			e.printStackTrace();
		}
		return entity;
	}
	
	/**
	 * Expects a JSON object whose "times" value parses as an integer. For example, {"times":"3"}
	 * returns 3. A network error, a bad body, a missing key or a non-numeric value all give -1.
	 */
	public static int getCourseTableLeaveTimes(String courseTableID, String myDate) {
		HttpRequest request = new HttpRequest();
		request.url = AppConfig2.baseUrl + "api/apiLeave/CourseTableLeaveTimes?coursetableId=" + courseTableID + "&myDate=" + myDate;
		int result = -1;
		try {
	        String json = HttpHelper.readResponseBody(HttpHelper.get(request));
	        JSONObject jsonObject = new JSONObject(json);
	        result = Integer.parseInt(jsonObject.getString("times"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
