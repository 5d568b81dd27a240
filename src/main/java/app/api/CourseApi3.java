/*
 * Course, class, group, score, homework, file and assistant data is exchanged with a remote
 * service through static methods that each build a URL on AppConfig2.baseUrl, send it through
 * HttpHelper as a GET, a form POST or a file upload, and turn the JSON reply into model objects,
 * maps, flags or strings. Most methods read UserSession.userId, and most send
 * UserSession.university's id, falling back to "0" when no university is set. The class keeps no
 * state of its own, so calls can be made in any order. Readers usually return null on a JSON
 * error, while writers return a flag, -1, "-2", false or null to mark failure.
 */
package app.api;

import android.util.Log;

import app.model.AppConfig2;
import app.model.AssistantInfo;
import app.model.Contact;
import app.model.CourseClass;
import app.model.CourseFile;
import app.model.CourseFunction;
import app.model.CourseInfo2;
import app.model.CourseNode;
import app.model.GroupInfo;
import app.model.GroupMember;
import app.model.Homework;
import app.model.HomeworkFile;
import app.model.HomeworkSubmission;
import app.model.HttpRequest;
import app.model.KnowledgePoint;
import app.model.OptionItem;
import app.model.ScoreGroup;
import app.model.ScoreRecord;
import app.model.UserSession;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static methods, so nothing here is shared between calls apart from the session and config
 * values each method reads at call time.
 */
public class CourseApi3 {
	/**
	 * 修改小组头像
	 * @param groupId 小组id
	 * @param picFile 小组头像文件
	 * @return 新图片url地址
	 */
	public static String uploadGroupImage(String groupId, File picFile){
		// The server's reply carries the new picture address; the method returns "" rather than
		// null on every failure path, so callers test for an empty string.
		HttpResponse response = null;
		// The map stays empty; the group, user and university ids all travel in the query string,
		// and only picFile goes in the upload body.
		Map params = new HashMap();

		String url = "";
		String responseBody = "";
		String newUrl = "";
		try {
			// The university id is the session university's id, or "0" when UserSession.university
			// is null. This same fallback is repeated in most calls below.
			url = AppConfig2.baseUrl + "api/ApiCourseGroup/ModifyCourseGroupWithImageByStudent?userId="
					+UserSession.userId + "&groupId=" + groupId+ "&universityId="  + 
					(UserSession.university!=null?UserSession.university.id:"0");
			
	        // The body is read before the status is checked, so it is logged under the "test" tag
	        // even when the server answers with an error status.
	        response = HttpHelper.uploadFile(params, picFile, url);
	        responseBody = HttpHelper.readResponseBody(response);
	        Log.i("test", responseBody);
	        int respCode = response.getStatusLine().getStatusCode();
	        
	        // Only a 200 reply is parsed; any other status leaves newUrl as "".
	        if( respCode == 200) {
	        	JSONObject jsonObj = new JSONObject(responseBody);
	        	// A 200 reply without an "imageURL" key also gives "", the same as a failure.
	        	if(jsonObj.has("imageURL"))
	        		newUrl = jsonObj.getString("imageURL");
	        	
	        }
		} catch (Exception e) {
			// Any exception, including a body that is not a JSON object, resets the result to ""
			// rather than a partial value.
			e.printStackTrace();
			newUrl = "";
		}
		
		return newUrl;
	}

    /**
     *  获取课程功能列表
     */
    public static List getCourseFunctions(){
    	// Holds only the root functions once the parent links are built; allFunctions keeps every
    	// function read from the reply.
    	List courseFunctions = new ArrayList();
    	List allFunctions = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            // roleId is fixed at 0 here; getCourseFunctionsByRole sends a caller-given role
            // instead and skips the tree building below.
            String ip = AppConfig2.baseUrl + "api/ApiCourseAssistant/GetCourseFunctions?roleId=0";
            httpReq.url = ip;
            
            HttpResponse httpResp = HttpHelper.get(httpReq);
            resultStr = HttpHelper.readResponseBody(httpResp);
            JSONArray jsonArray = new JSONArray(resultStr);
            
            for(int i=0;i<jsonArray.length();i++){
        		// The cast assumes every array element is an object; any other element type throws
        		// and is caught below, which makes the method return null.
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
        		String functionId = jsonData.getString("functionId");
        		String functionName = jsonData.getString("functionName");
        		String functionParentId = jsonData.getString("functionParentId");
        		// A parent id of exactly "0" marks a top-level function; any other value, even one
        		// that matches no listed id, counts as having a parent.
        		boolean hasParent = !functionParentId.equals("0");
        		// Each function starts out with no parent object. The link is filled in by the
        		// pass below, after every function has been read, so a parent may appear after its
        		// child in the reply.
        		allFunctions.add(new CourseFunction(functionId, functionName, functionParentId,
        				hasParent, false, null, -1, false));
        	}
            
            // The list is still empty at this point, so the clear has no effect on the result.
            courseFunctions.clear();
            // The casts rely on CourseFunction being a CourseNode; if it were not, the
            // ClassCastException would be caught and null returned.
            for(CourseNode f : (List<CourseNode>) allFunctions){
            	if(!f.hasParent())
            		continue;
            	// Linear search over all functions, so linking n functions costs up to n squared
            	// comparisons. The first function whose id equals the parent id wins, and a parent
            	// id with no match leaves setParent uncalled.
            	for(CourseNode tf : (List<CourseNode>) allFunctions){
                	if(tf.getId().equals(f.getParentId())){
                		f.setParent(tf);
                		break;
                	}
            	}
            }
            
            // Roots are the nodes left with no parent object. Example: ids "1" (parent "0") and
            // "2" (parent "1") give "2" the parent "1", so only "1" is returned.
            for(CourseNode f : (List<CourseNode>) allFunctions){
            	if(f.getParent()==null){
            		courseFunctions.add(f);
            	}
            }

        } catch (JSONException e) {
        	e.printStackTrace();
        	// A malformed reply yields null rather than an empty list, so callers must tell "no
        	// functions" (empty list) apart from failure (null).
        	courseFunctions = null;
        }catch (Exception e) {
        	e.printStackTrace();
        	// Any other exception, including a failed cast, also yields null.
        	courseFunctions = null;
		}
        
        return courseFunctions;
    }
	

    public static List getTeacherClasses(String courseId){
    	// An empty JSON array gives an empty list; a reply that is not a JSON array gives null.
    	List courses = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            // Sends the session user id and the caller's course id; each reply entry pairs one
            // course with one of the teacher's classes.
            String ip = AppConfig2.baseUrl + "api/ApiCourse/GetTeacherClass?userId="
            + UserSession.userId + "&courseId=" + courseId;
            httpReq.url = ip;
            
            HttpResponse httpResp = HttpHelper.get(httpReq);
                
            resultStr = HttpHelper.readResponseBody(httpResp);
            JSONArray jsonArray = new JSONArray(resultStr);
            
            for(int i=0;i<jsonArray.length();i++){
        		// Only JSONException is caught in this method, so a non-object array element
        		// throws ClassCastException to the caller instead of returning null.
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
        		CourseInfo2 course = new CourseInfo2();
        		// Every one of the four keys must be present; a single missing key throws
        		// JSONException and discards the whole list.
        		course.courseId = jsonData.getString("courseId");
        		course.courseName =  jsonData.getString("courseName");
        		course.classId = jsonData.getString("classId");
        		course.className = jsonData.getString("className");
        		courses.add(course);
        	}
            
        } catch (JSONException e) {
        	e.printStackTrace();
        	courses = null;
        } 
        
        return courses;
    }
    
    public static List getStudentScoreList(String courseId, String classId){
    	List students = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            // This request carries course, class and university ids but no user id.
            String ip = AppConfig2.baseUrl + "api/ApiCourseScore/TeacherGetStudentList?courseId="
            + courseId + "&classId=" + classId+ "&universityId="
  					+ (UserSession.university!=null?UserSession.university.id:"0");
            httpReq.url = ip;
            
            HttpResponse httpResp = HttpHelper.get(httpReq);
                
            resultStr = HttpHelper.readResponseBody(httpResp);
            JSONArray jsonArray = new JSONArray(resultStr);
            
            for(int i=0;i<jsonArray.length();i++){
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
        		Contact student = new Contact();
        		// The key strings must match the server's field names exactly, including their
        		// spelling and case, or getString throws and the whole list becomes null.
        		student.id = jsonData.getString("studentID");
        		student.studentNo =  jsonData.getString("studentNO");
        		student.name = jsonData.getString("studnetName");
        		students.add(student);
        	}
            
        } catch (JSONException e) {
        	e.printStackTrace();
        	students = null;
        } 
        
        return students;
    }
    
    
    public static List getTeacherCourses(String userId, String categoryId, String isLatest){
    	
    	// Each entry fills only courseId and courseName; the class fields of CourseInfo2 stay
    	// unset, unlike getTeacherClasses.
    	List courses = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            // The query is built from UserSession.userId alone; none of the method's arguments
            // reach the request.
            String ip = AppConfig2.baseUrl + "api/ApiCourse/GetTeacherCourse?userId="
            		+ UserSession.userId;
            httpReq.url = ip;
            HttpResponse httpResp = HttpHelper.get(httpReq);
            resultStr = HttpHelper.readResponseBody(httpResp);
            JSONArray jsonArray = new JSONArray(resultStr);
            for(int i=0;i<jsonArray.length();i++){
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
        		CourseInfo2 course = new CourseInfo2();
        		course.courseId = jsonData.getString("courseId");
        		course.courseName =  jsonData.getString("courseName");
        		courses.add(course);
        	}
        	
        } catch (JSONException e) {
        	e.printStackTrace();
        	courses = null;
        } 
        
        return courses;
    }

    public static Map addClassGroup(String courseId, String classId, String name,
    		String groupMemberIds, String leaderNo){
        HttpResponse response = null;
        HttpRequest httpReq = new HttpRequest();
        // The result map uses "flag" values "1" (created), "0" (refused) and "-1" (exception). A
        // non-200 status leaves the map empty with no "flag" key at all.
        Map resultMap = new HashMap();
        
        try {
	        	// Form fields for a POST; the session user goes in as CreatorId and groupMemberIds
	        	// is sent as one string in whatever format the caller built.
	        	List params = new ArrayList();
	        	params.add(new BasicNameValuePair("CourseId", courseId));
	        	params.add(new BasicNameValuePair("ClassId", classId));
				params.add(new BasicNameValuePair("Name", name));
				params.add(new BasicNameValuePair("GroupMember", groupMemberIds));
				params.add(new BasicNameValuePair("leaderNo", leaderNo));
				params.add(new BasicNameValuePair("CreatorId", UserSession.userId));
				params.add(new BasicNameValuePair("UniversityId",  UserSession.university!=null?UserSession.university.id:"0"));

		        httpReq.params = params;
	        	httpReq.url = AppConfig2.baseUrl + "api/ApiCourseGroup/AddClassGroup";
	        	response = HttpHelper.postForm(httpReq);
	        	//返回为0，添加失败
		        String respStr = HttpHelper.readResponseBody(response);
				Log.i("test", respStr);
		        if( response.getStatusLine().getStatusCode() == 200) {
		        	// The server answers with the bare text "0" to refuse; this must be checked
		        	// before JSON parsing, since "0" is not a JSON object.
		        	if(respStr.equals("0")){
		        		resultMap.put("flag", "0");
		        	}else{
		        		// "flag" is set to "1" before parsing, but if the body is not a JSON
		        		// object with both keys the catch below overwrites it with "-1".
		        		resultMap.put("flag", "1");
		        		JSONObject jsonObj = new JSONObject(respStr);
		        		resultMap.put("createTime", jsonObj.getString("createTime"));
		        		resultMap.put("groupId", jsonObj.getString("groupId"));
		        	}
		        }
		        
        }catch (Exception e) {
        	e.printStackTrace();
        	// Overwrites any "flag" already put, so a thrown parse error always ends with "-1".
        	resultMap.put("flag", "-1");
		}
        
    	return resultMap;
    }
    
    /**
     * 教师给学生单独评分
     * @param courseId
     * @param classId
     * @param studentId
     * @param score
     * @param createTime
     * @param remark
     */
    public static Map saveStudentScore(String courseId, String classId, String studentId, String score, 
    		String createTime, String remark){
    	// null stands for failure: a non-200 status or any exception. A 200 reply always gives a
    	// map with both keys.
    	Map result = null;
        HttpResponse response = null;
        HttpRequest httpReq = new HttpRequest();
        
        try {
            List params = new ArrayList();
            // The session user is sent as the scorer; score, remark and createTime go as given,
            // with no check on their format.
            params.add(new BasicNameValuePair("UserId", UserSession.userId));
            params.add(new BasicNameValuePair("CourseId", courseId));
            params.add(new BasicNameValuePair("ClassId", classId));
            params.add(new BasicNameValuePair("StudentId", studentId));
            params.add(new BasicNameValuePair("Score", score));
            params.add(new BasicNameValuePair("Remark", remark));
            params.add(new BasicNameValuePair("CreateTime", createTime));
            params.add(new BasicNameValuePair("UniversityId",  UserSession.university!=null?UserSession.university.id:"0"));
            httpReq.params = params;
            httpReq.url = AppConfig2.baseUrl + "api/ApiCourseScore/TeacherScoreStudentSave";
            response = HttpHelper.postForm(httpReq);
            String respStr = HttpHelper.readResponseBody(response);
            Log.i("test", respStr);
	        if( response.getStatusLine().getStatusCode() == 200) {
	        	JSONObject jsonObj = new JSONObject(respStr);	
		        result = new HashMap();
		        // Keys missing from the reply become "" rather than being left out, so callers can
		        // read both entries without null checks.
		        String subScoreId = "";
		        String createDate = "";
		        if(jsonObj.has("subScoreId"))
		        	subScoreId = jsonObj.getString("subScoreId");
		        if(jsonObj.has("createTime"))
		        	createDate = jsonObj.getString("createTime");
		        result.put("subScoreId", subScoreId);
		        // createTime in the map is the server's value, not the argument that was sent.
		        result.put("createTime", createDate);
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        	result = null;
		}
        
    	return result;
    }
    
    public static boolean editStudentScore(String subScoreId, String score , String remark, String createTime){
    	// true only for a 200 reply whose "state" field, trimmed, reads exactly "ok"; anything
    	// else, including an exception, leaves false.
    	boolean result = false;
        HttpResponse response = null;
        HttpRequest httpReq = new HttpRequest();

        try {
            List params = new ArrayList();
            // The score record is found by SubScoreId alone; no user, course or class id is sent
            // with the edit.
            params.add(new BasicNameValuePair("SubScoreId", subScoreId));
            params.add(new BasicNameValuePair("Score", score));
            params.add(new BasicNameValuePair("Remark", remark));
            params.add(new BasicNameValuePair("CreateTime", createTime));
            params.add(new BasicNameValuePair("UniversityId",  UserSession.university!=null?UserSession.university.id:"0"));
            
            httpReq.params = params;
            httpReq.url = AppConfig2.baseUrl + "api/ApiCourseScore/TeacherScoreEdit";
            
            response = HttpHelper.postForm(httpReq);
            
            String respStr = HttpHelper.readResponseBody(response);
            
			Log.i("test", respStr);

            if( response.getStatusLine().getStatusCode() == 200) {
	        	JSONObject jsonObj = new JSONObject(respStr);	
	            // The trim lets " ok " pass, but the match is case-sensitive, so "OK" counts as
	            // failure.
	            if(jsonObj.has("state") && (jsonObj.get("state").toString().trim().equals("ok"))) {
	            	result = true;
	            } else {
	            	result = false;
	            }
            }
        } catch (Exception e) {
        	e.printStackTrace();
		}
    	
    	return result;
    }
    
    public static ArrayList getCourseClassAssistants(String courseId, String classId){
    	// Each element is a Map with "name", "no", "sex" and "phone" keys, not a model object;
    	// getCourseClassAssistantDetails reads the same endpoint into AssistantInfo objects
    	// instead.
    	ArrayList assistants = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            String ip = AppConfig2.baseUrl + "api/ApiCourseAssistant/GetCourseClassAssistant?teacherId="
            		+ UserSession.userId + "&courseId=" + courseId + "&classId=" +classId +"&universityId="+(UserSession.university!=null?UserSession.university.id:"0") ;
            httpReq.url = ip;
            HttpResponse httpResp = HttpHelper.get(httpReq);
            resultStr = HttpHelper.readResponseBody(httpResp);
            // An empty body, "{}" or "[]" skips parsing and returns the empty list; any other
            // non-array body throws and gives null.
            if(resultStr.length()<=0||resultStr.equals("{}")||resultStr.equals("[]")){
            	
            }else {
            JSONArray jsonArray = new JSONArray(resultStr);
            for(int i=0;i<jsonArray.length();i++){
        		// Only JSONException is caught, so a non-object array element throws
        		// ClassCastException to the caller.
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
        		Map assistant = new HashMap();
        		assistant.put("name", jsonData.getString("Name"));
        		assistant.put("no", jsonData.getString("StudentNo"));
        		assistant.put("sex", jsonData.getString("Sex"));
        		assistant.put("phone", jsonData.getString("Phone"));
        		assistants.add(assistant);
              }
            }
        } catch (JSONException e) {
        	e.printStackTrace();
        	assistants = null;
        } 
        
        return assistants;
    }
    
    public static List getStudentCourseScores(String courseId, String classId, String userId){
    	List scores = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            // The userId argument is sent as studentId, while the userId query field carries the
            // session user.
            String ip = AppConfig2.baseUrl + "api/ApiCourseScore/TeacherGetStudentCourseScore?courseId="
            		+ courseId + "&classId=" + classId + "&userId=" +UserSession.userId + "&universityId="
                    + (UserSession.university!=null?UserSession.university.id:"0") + "&studentId=" + userId;
            httpReq.url = ip;
            HttpResponse httpResp = HttpHelper.get(httpReq);
            resultStr = HttpHelper.readResponseBody(httpResp);
            Log.i("test", resultStr);
            
            JSONArray jsonArray = new JSONArray(resultStr);
              
            for(int i=0;i<jsonArray.length();i++){
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
    			ScoreGroup sg = new ScoreGroup();	
    			// Each ScoreGroup holds one student's id and records; name and score are left
    			// unset here, unlike in getGroupCourseScores.
    			sg.id = jsonData.getString("studentId");
    			sg.records = new ArrayList();
    			// The nested score list arrives as text and is parsed a second time as its own
    			// array.
    			String detail = jsonData.getString("scoreList");
    			// A bad nested list is caught here on its own; records added before the failure
    			// stay, and the student is still added with a partial or empty list.
    			try{
					JSONArray jsonSubArray = new JSONArray(detail);
					for(int j=0;j<jsonSubArray.length();j++){
						ScoreRecord sr = new ScoreRecord();
		        		JSONObject jsonSubData = (JSONObject) jsonSubArray.get(j);
		        		sr.id = jsonSubData.getString("scoreID");
		        		sr.score = jsonSubData.getString("score");
		        		sr.recordTime = jsonSubData.getString("recordTime");
		        		sr.createTime = jsonSubData.getString("createTime");
		        		sr.remark = jsonSubData.getString("subScoreRemark");
		        		sg.records.add(sr);
					}
					
				}catch(JSONException e){
					e.printStackTrace();
				}
        		scores.add(sg);
            }
        } catch (JSONException e) {
        	e.printStackTrace();
        	// Reached when the top-level reply, or a "studentId" or "scoreList" key, is missing or
        	// malformed.
        	scores = null;
        } 
        
        return scores;
    }
    
    public static List getTeacherHomeworks(String courseId, String homeworkId, String isLatest, String limitSize){
    	// Returns an empty list for an empty body, "{}" or "[]", and null for a JSON error. Unlike
    	// most readers here, the error is not logged.
    	List homeworks = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            // When homeworkId is "0" the query sends islatest=1 whatever isLatest holds; otherwise
            // isLatest goes through as given. Example: homeworkId "0" with isLatest "0" still
            // sends islatest=1.
            String ip = AppConfig2.baseUrl + "api/ApiCourseHomework/GetTeacherHomework?userId="+UserSession.userId + "&courseId="
            		+ courseId + "&universityId=" +(UserSession.university!=null?UserSession.university.id:"0")+ "&homeworkId=" 
					+homeworkId+"&islatest="+ (homeworkId.equals("0")?1:isLatest)+"&limitsize="+limitSize;
            httpReq.url = ip;
            HttpResponse httpResp = HttpHelper.get(httpReq);
            resultStr = HttpHelper.readResponseBody(httpResp);
            
            if(resultStr.length()<=0||resultStr.equals("")||resultStr.equals("{}")||resultStr.equals("[]")){
            	
            }else{
            JSONArray jsonArray = new JSONArray(resultStr);
            
            for(int i=0;i<jsonArray.length();i++){
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
        		Homework homework = new Homework();
        		// The top-level keys here are capitalised, unlike the detail reply read in
        		// getHomeworkDetail; a missing key throws and drops the whole list.
        		homework.id = jsonData.getString("Id");
        		homework.name = jsonData.getString("Name");
        		homework.type = jsonData.getString("Type");
        		homework.typeName = jsonData.getString("TypeName");
        		homework.studentType = jsonData.getString("StudentType");
        		homework.studentTypeName = jsonData.getString("StudentTypeName");
        		// replace removes every ".0" in the text, so "100.0" becomes "100" while "100.5"
        		// stays unchanged.
        		homework.fullScore = jsonData.getString("FullScore").replace(".0", "");
        		homework.courseId = jsonData.getString("CourseId");
        		
        		homework.createTime = jsonData.getString("CreateTime");
        		homework.creatorId = jsonData.getString("CreatorId");
        		homework.creatorName = jsonData.getString("CreatorName");
        		homework.deadline = jsonData.getString("Deadline");
        		homework.state = jsonData.getString("State");
        		homework.stateName = jsonData.getString("StateName");
        		//作业类别
        		homework.homeworkCategoryName = jsonData.getString("HomeworkHomeworkTypeText");
        		homework.homeworkCategory = jsonData.getString("HomeworkHomeworkType");

        		// The three nested lists below are optional. A missing or empty value leaves
        		// files, knowledgePoints or classes unassigned on the Homework, so callers must
        		// allow for that.
        		String fileInfo = "";
        		if(jsonData.has("HomeworkFile"))
        			fileInfo = jsonData.getString("HomeworkFile");
                // Each nested list has its own catch, so a malformed file list is logged and
                // skipped while the homework is still added.
                try{
	        		if(fileInfo.length()<=0||fileInfo.equals("{}")||fileInfo.equals("[]")){
	                	
	                }else{
	            		// files is created only after the array parses; an element failure part
	            		// way through leaves the files read so far.
	            		JSONArray jsonSubArray = new JSONArray(fileInfo);
	            		homework.files = new ArrayList();
	            		for(int j=0;j<jsonSubArray.length();j++){
	            			HomeworkFile hwFile = new HomeworkFile();
	            			JSONObject jsonSubData = (JSONObject) jsonSubArray.get(j);
	            			hwFile.id = jsonSubData.getString("fileId");
	            			hwFile.name = jsonSubData.getString("fileName");
	            			hwFile.url = jsonSubData.getString("fileUrl");
	            			homework.files.add(hwFile);
	            		}
	                }
                }catch(Exception e){
                	e.printStackTrace();
                }
        		
        		String knowledge = "";
        		if(jsonData.has("HomeworkKnowledge"))
        			knowledge = jsonData.getString("HomeworkKnowledge");
                try{
	        		if(knowledge.length()<=0||knowledge.equals("{}")||knowledge.equals("[]")){
	                	
	                }else{
	            		// Only the point name is kept from each entry.
	            		JSONArray jsonSubArray = new JSONArray(knowledge);
	            		homework.knowledgePoints = new ArrayList();
	            		for(int j=0;j<jsonSubArray.length();j++){
	            			KnowledgePoint kp = new KnowledgePoint();
	            			JSONObject jsonSubData = (JSONObject) jsonSubArray.get(j);
	            			kp.name = jsonSubData.getString("KnowledgePointName");
	            			homework.knowledgePoints.add(kp);
	            		}
	                }
                }catch(Exception e){
                	e.printStackTrace();
                }
        		
        		String classes = "";
        		if(jsonData.has("ClassList"))
        			classes = jsonData.getString("ClassList");
                try{
	        		if(classes.length()<=0||classes.equals("{}")||classes.equals("[]")){
	                	
	                }else{
	            		// Per-class counts are kept as the strings the server sends, with no
	            		// numeric parsing.
	            		JSONArray jsonSubArray = new JSONArray(classes);
	            		homework.classes = new ArrayList();
	            		for(int j=0;j<jsonSubArray.length();j++){
	            			CourseClass cc = new CourseClass();
	            			JSONObject jsonSubData = (JSONObject) jsonSubArray.get(j);
	            			cc.id = jsonSubData.getString("Id");
	            			cc.name = jsonSubData.getString("ClassName");
	            			cc.studentOrGroupCount = jsonSubData.getString("StudentOrGroupCount");
	            			cc.submissionCount = jsonSubData.getString("SubmissionCount");
	            			homework.classes.add(cc);
	            		}
	                }
                }catch(Exception e){
                	e.printStackTrace();
                }
        		
        		homeworks.add(homework);
            }
            }
        } catch (JSONException e) {
        	// Any top-level JSON error discards every homework parsed so far.
        	homeworks = null;
        } 
        return homeworks;
    }

    
    /**
     * 教师给小组评分
     * @param courseId
     * @param classId
     * @param groupId
     * @param score
     * @param createTime
     * @param remark
     */
    public static Map saveGroupScore(String courseId, String classId, String groupId, String score, String createTime, String remark){
    	// Same flow and result shape as saveStudentScore, but it posts a GroupId to the group
    	// endpoint.
    	Map result = null;
        HttpResponse response = null;
        HttpRequest httpReq = new HttpRequest();
        
        try {
            List params = new ArrayList();
            // The session user goes as the scorer, and the group id replaces the student id of the
            // single-student form.
            params.add(new BasicNameValuePair("UserId", UserSession.userId));
            params.add(new BasicNameValuePair("CourseId", courseId));
            params.add(new BasicNameValuePair("ClassId", classId));
            params.add(new BasicNameValuePair("GroupId", groupId));
            params.add(new BasicNameValuePair("Score", score));
            params.add(new BasicNameValuePair("Remark", remark));
            params.add(new BasicNameValuePair("CreateTime", createTime));
            params.add(new BasicNameValuePair("UniversityId",  UserSession.university!=null?UserSession.university.id:"0"));
            httpReq.params = params;
            httpReq.url = AppConfig2.baseUrl + "api/ApiCourseScore/TeacherScoreGroupSave";
            response = HttpHelper.postForm(httpReq);
            String respStr = HttpHelper.readResponseBody(response);
            Log.i("test", respStr);
	        if( response.getStatusLine().getStatusCode() == 200) {
	        	JSONObject jsonObj = new JSONObject(respStr);	
		        result = new HashMap();
		        String subScoreId = "";
		        String createDate = "";
		        if(jsonObj.has("subScoreId"))
		        	subScoreId = jsonObj.getString("subScoreId");
		        if(jsonObj.has("createTime"))
		        	createDate = jsonObj.getString("createTime");
		        // Missing reply keys become "" so both map entries are always present on a 200
		        // reply.
		        result.put("subScoreId", subScoreId);
		        result.put("createTime", createDate);
	        }
        } catch (Exception e) {
        	e.printStackTrace();
        	result = null;
		}
        
    	return result;
    }
    
    //删除评分记录
    public static boolean deleteScore(String subScoreId){
    	// true only when a 200 reply carries "state" equal to "ok" after trimming; exceptions are
    	// logged and give false.
    	boolean result = false;
        HttpResponse response = null;
        HttpRequest httpReq = new HttpRequest();
        
        try{	
            // The record id and university go in the query string; httpReq.params is never set, so
            // the POST carries no form fields.
            httpReq.url = AppConfig2.baseUrl + "api/ApiCourseScore/TeacherScoreDelete?SubScoreId="+subScoreId+"&UniversityId="+(UserSession.university!=null?UserSession.university.id:"0");
            
            response = HttpHelper.postForm(httpReq);
            
            String respStr = HttpHelper.readResponseBody(response);
            
			// The body is logged with a "delScore:" prefix to tell it apart in the shared "test"
			// log tag.
			Log.i("test", "delScore:"+respStr);

            if( response.getStatusLine().getStatusCode() == 200) {
	        	JSONObject jsonObj = new JSONObject(respStr);	
	            if(jsonObj.has("state") && (jsonObj.get("state").toString().trim().equals("ok"))) {
	            	result = true;
	            } else {
	            	result = false;
	            }
            }
        } catch (Exception e) {
        	e.printStackTrace();
		}
    	
    	return result;
    }
    
    public static List getGroupCourseScores(String courseId, String classId){
    	// Each ScoreGroup holds a group's id, name and total score plus its individual records.
    	List scores = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
        	
            // This query spells the university field "UniversityId", unlike the lower-case form
            // used in most other calls.
            String ip = AppConfig2.baseUrl + "api/ApiCourseScore/TeacherGetGroupCourseScore?courseId="
            		+ courseId + "&classId=" + classId + "&UniversityId="+(UserSession.university!=null?UserSession.university.id:"0");
            httpReq.url = ip;
            HttpResponse httpResp = HttpHelper.get(httpReq);
                
            resultStr = HttpHelper.readResponseBody(httpResp);
            
            JSONArray jsonArray = new JSONArray(resultStr);
            
            for(int i=0;i<jsonArray.length();i++){
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
    			ScoreGroup sg = new ScoreGroup();	
    			// The key names differ from the student version ("groupID", "detail",
    			// "subScoreID", "subScore", "RecordTime"), so the two parsers cannot share code
    			// without mapping keys.
    			sg.id = jsonData.getString("groupID");
    			sg.name = jsonData.getString("groupName");
    			sg.score = jsonData.getString("score");
    			
    			sg.records = new ArrayList();
    			String detail = jsonData.getString("detail");
    			// A bad nested detail list is logged and skipped, and the group is still added
    			// with whatever records parsed before the failure.
    			try{
					JSONArray jsonSubArray = new JSONArray(detail);
					
					for(int j=0;j<jsonSubArray.length();j++){
						ScoreRecord sr = new ScoreRecord();
		        		JSONObject jsonSubData = (JSONObject) jsonSubArray.get(j);
		        		sr.id = jsonSubData.getString("subScoreID");
		        		sr.score = jsonSubData.getString("subScore");
		        		sr.recordTime = jsonSubData.getString("RecordTime");
		        		sr.createTime = jsonSubData.getString("createTime");
		        		sr.remark = jsonSubData.getString("subScoreRemark");
		        		sg.records.add(sr);
					}
					
				}catch(JSONException e){
					e.printStackTrace();
				}
        		scores.add(sg);
            }
        } catch (JSONException e) {
        	e.printStackTrace();
        	scores = null;
        } 
        
        return scores;
    }
    
    public static List getHomeworkSubmissions(String courseId, String classId, String homeworkId){
    	// Holds HomeworkSubmission objects despite its name; null marks a JSON error and an empty
    	// list means no submissions.
    	List homeworks = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            String ip = AppConfig2.baseUrl + "api/ApiCourseHomework/GetHomeworkSubmission?userId="
            		+UserSession.userId + "&courseId=" + courseId + "&classId=" + classId
					+ "&homeworkId=" +homeworkId+ "&universityId="+(UserSession.university!=null?UserSession.university.id:"0");
            httpReq.url = ip;
            HttpResponse httpResp = HttpHelper.get(httpReq);
            resultStr = HttpHelper.readResponseBody(httpResp);
            
            JSONArray jsonArray = new JSONArray(resultStr);
            // The body is logged only after it parses as an array, so a malformed reply is not
            // logged.
            Log.i("test", resultStr);
            for(int i=0;i<jsonArray.length();i++){
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
        		HomeworkSubmission hs = new HomeworkSubmission();
        		// homeworkId comes from the argument, as the reply entries do not carry it.
        		hs.homeworkId = homeworkId;
        		hs.studentId = jsonData.getString("studentID");
        		hs.studentNo = jsonData.getString("studentNo");
        		hs.studentName = jsonData.getString("studentName");
        		hs.studentType = jsonData.getString("studentType");
        		hs.studentTypeName = jsonData.getString("studentTypeName");
        		hs.groupName = jsonData.getString("groupName");
        		// The key string must match the server's field name exactly, as written.
        		hs.groupMemo = jsonData.getString("groupMome");
        		hs.homeworkType = jsonData.getString("homeworkType");
        		hs.homeworkTypeName = jsonData.getString("homeworkTypeName");
        		
        		String submissionfileUrl = "";
        		if(jsonData.has("submissionfileUrl"))
        			submissionfileUrl = jsonData.getString("submissionfileUrl");
                // Submitted files are optional; a missing, empty or malformed list leaves
                // submissionFiles unassigned and the submission is still kept.
                try{
	        		if(submissionfileUrl.length()<=0||submissionfileUrl.equals("{}")||submissionfileUrl.equals("[]")){
	                	
	                }else{
	            		JSONArray jsonSubArray = new JSONArray(submissionfileUrl);
	            		hs.submissionFiles = new ArrayList();
	            		for(int j=0;j<jsonSubArray.length();j++){
	            			HomeworkFile hwFile = new HomeworkFile();
	            			JSONObject jsonSubData = (JSONObject) jsonSubArray.get(j);
	            			// Submitted and remark files carry only name and url; id stays unset,
	            			// unlike the homework's own files.
	            			hwFile.name = jsonSubData.getString("fileName");
	            			hwFile.url = jsonSubData.getString("fileUrl");
	            			hs.submissionFiles.add(hwFile);
	            		}
	                }
                }catch(Exception e){
                	e.printStackTrace();
                }
                
                // content is the one optional plain field: it becomes "" when the key is missing
                // or holds JSON null, while every other plain key below is required.
                hs.content = (!jsonData.has("content"))||jsonData.isNull("content")?"":jsonData.getString("content");
           		hs.createTime = jsonData.getString("createTime");
        		hs.score = jsonData.getString("score");
        		hs.comments = jsonData.getString("comments");
        		hs.commenterId = jsonData.getString("commenterID");
        		hs.commenterName = jsonData.getString("commenterName");
        		hs.commentTime = jsonData.getString("commentTime");
        		
        		String homeworkRemark = "";
        		if(jsonData.has("homeworkRemarkFiles"))
        			homeworkRemark = jsonData.getString("homeworkRemarkFiles");
                try{
	        		// Remark files follow the same optional rule as submitted files and land in
	        		// remarkFiles.
	        		if(homeworkRemark.length()<=0||homeworkRemark.equals("{}")||homeworkRemark.equals("[]")){
	                	
	                }else{
	            		JSONArray jsonSubArray = new JSONArray(homeworkRemark);
	            		hs.remarkFiles = new ArrayList();
	            		for(int j=0;j<jsonSubArray.length();j++){
	            			HomeworkFile hwFile = new HomeworkFile();
	            			JSONObject jsonSubData = (JSONObject) jsonSubArray.get(j);
	            			hwFile.name = jsonSubData.getString("fileName");
	            			hwFile.url = jsonSubData.getString("fileUrl");
	            			hs.remarkFiles.add(hwFile);
	            		}
	                }
                }catch(Exception e){
                	e.printStackTrace();
                }
                homeworks.add(hs);
            }
        } catch (JSONException e) {
        	e.printStackTrace();
        	homeworks = null;
        } 
        
        return homeworks;
    }
    
    
    public static List getCourseFiles(String courseId, String fileId, String isLatest, String limitSize){
    	List files = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
        	// fileId "0" forces islatest=1; any other fileId sends isLatest as given, matching the
        	// paging pattern of getTeacherHomeworks.
        	String ip = AppConfig2.baseUrl + "api/ApiCourseFile/GetTeacherCourseFile?userId=" + UserSession.userId + "&courseId=" + courseId
			+ "&universityId=" + (UserSession.university!=null?UserSession.university.id:"0") + "&fileId=" + fileId+"&islatest="+(fileId.equals("0")?1:isLatest)+"&limitsize="+limitSize;
            httpReq.url = ip;
            HttpResponse httpResp = HttpHelper.get(httpReq);
            resultStr = HttpHelper.readResponseBody(httpResp);
            Log.i("test", resultStr);
            // An empty body, "{}" or "[]" returns the empty list without parsing.
            if(resultStr.length()<=0||resultStr.equals("")||resultStr.equals("{}")||resultStr.equals("[]")){
            	
            }else{
            JSONArray jsonArray = new JSONArray(resultStr);
            
            for(int i=0;i<jsonArray.length();i++){
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
        		CourseFile file = new CourseFile();
        		file.id = jsonData.getString("fileID");
        		// courseId is taken from the argument rather than the reply.
        		file.courseId = courseId;
        		file.name = jsonData.getString("fileName");
        		// isNull is true for a missing key as well as a JSON null, so an absent
        		// fileContent also becomes "".
        		file.content = jsonData.isNull("fileContent")?"":jsonData.getString("fileContent");
        		file.type = jsonData.getString("fileType");
        		// typeName and url fall back to "" when their keys are absent. The remaining keys
        		// are required, and one missing key makes the whole result null.
        		file.typeName = jsonData.has("fileTypeName")?jsonData.getString("fileTypeName"):"";
        		file.size = jsonData.getString("fileSize");
        		file.downloadTimes = jsonData.getString("fileDownloadTimes");
        		
        		file.knowledgePoint = jsonData.getString("knowledgePoint");
        		file.createTime = jsonData.getString("createTime");
        		file.creator = jsonData.getString("creator");
        		file.url = jsonData.has("fileUrl")?jsonData.getString("fileUrl"):"";
        		files.add(file);
            }
            }
        } catch (JSONException e) {
        	files = null;
        } 
        return files;
    }
    //删除课程文件
    public static boolean deleteCourseFile(String fileId){
    	// true only on a 200 reply whose trimmed "state" is "ok"; every other outcome gives false.
    	boolean result = false;
        HttpResponse response = null;
        HttpRequest httpReq = new HttpRequest();
        
        try{	
            // The file id goes in the query string and no form fields are set on the POST.
            httpReq.url = AppConfig2.baseUrl + "api/ApiCourseFile/TeacherFileDelete?fileId="+fileId+"&UniversityId="+(UserSession.university!=null?UserSession.university.id:"0");
            
            response = HttpHelper.postForm(httpReq);
            
            String respStr = HttpHelper.readResponseBody(response);
            
			// The log prefix is the same one used by deleteScore, so the two deletes cannot be
			// told apart by prefix alone in the "test" log.
			Log.i("test", "delScore:"+respStr);

            if( response.getStatusLine().getStatusCode() == 200) {
	        	JSONObject jsonObj = new JSONObject(respStr);	
	            if(jsonObj.has("state") && (jsonObj.get("state").toString().trim().equals("ok"))) {
	            	result = true;
	            } else {
	            	result = false;
	            }
            }
        } catch (Exception e) {
        	e.printStackTrace();
		}
    	
    	return result;
    }
    
    public static boolean remarkHomeworkSubmission(String homeworkId, String courseId,String classId,String studentId, String score, String comments){
    	// Returns false on a non-200 status, a reply without "state" equal to "ok", or any
    	// exception.
    	boolean result = false;
        HttpResponse response = null;
        HttpRequest httpReq = new HttpRequest();
        
        try{	
        	List params = new ArrayList();
        	params.add(new BasicNameValuePair("HomeworkId", homeworkId));
        	params.add(new BasicNameValuePair("StudentId", studentId));
        	params.add(new BasicNameValuePair("ClassId", classId));
        	params.add(new BasicNameValuePair("Score", score));
        	// The session user is recorded as the commenter; score and comments are sent as given,
        	// with no range check.
        	params.add(new BasicNameValuePair("CommenterId", UserSession.userId));
        	params.add(new BasicNameValuePair("Comments", comments));
        	// The course id field is spelled "CourseID", a different casing from the other form
        	// fields here.
        	params.add(new BasicNameValuePair("CourseID",courseId));
        	params.add(new BasicNameValuePair("UniversityId", (UserSession.university!=null?UserSession.university.id:"0")));
        	
	        httpReq.params = params;
            httpReq.url = AppConfig2.baseUrl + "api/ApiCourseHomework/TeacherHomeworkSubmissionRemark";
            
            response = HttpHelper.postForm(httpReq);
            
            String respStr = HttpHelper.readResponseBody(response);
            
			Log.i("test", respStr);

            if( response.getStatusLine().getStatusCode() == 200) {
	        	JSONObject jsonObj = new JSONObject(respStr);	
	            if(jsonObj.has("state") && (jsonObj.get("state").toString().trim().equals("ok"))) {
	            	result = true;
	            } else {
	            	result = false;
	            }
            }
        } catch (Exception e) {
        	e.printStackTrace();
		}
    	
    	return result;
    }
    
    public static int removeClassGroup(String courseId, String classId, String groupId){
    	// Result codes: 1 when the body is exactly "1", 0 for any other 200 body, and -1 for a
    	// non-200 status or an exception.
    	int result = -1;
        HttpResponse response = null;
        HttpRequest httpReq = new HttpRequest();

        try {
            httpReq.url = AppConfig2.baseUrl + "api/ApiCourseGroup/DelClassGroup?userId="+UserSession.userId + "&courseId="
            + courseId + "&classId=" +classId + "&groupId=" +groupId+"&UniversityId="+(UserSession.university!=null?UserSession.university.id:"0");
            response = HttpHelper.get(httpReq);
            String respStr = HttpHelper.readResponseBody(response);
            Log.i("test", "delClassCourseGroup:"+respStr);
            if( response.getStatusLine().getStatusCode() == 200) {
            	// The comparison is exact, so a body such as "1" followed by a newline, or
            	// "\"1\"", counts as 0.
            	if(respStr.equals("1")){
    				result = 1;
            	}else{
    				result = 0;
            	}   
            }
        } catch (Exception e) {
        	e.printStackTrace();
		}
        
        return result;
    }
    
    public static int updateClassGroup(String courseId, String groupId, String classId, String groupName, String groupMember, String leaderNo){
    	// Uses the same 1, 0 and -1 codes as removeClassGroup.
    	int result = -1;
        HttpResponse response = null;
        HttpRequest httpReq = new HttpRequest();
        
        try {
            String ip = "";
        	// Only groupName goes through HttpHelper.encode; groupMember and leaderNo are added to
        	// the query as given, so they must already be fit for a URL.
        	ip = AppConfig2.baseUrl + "api/ApiCourseGroup/ModClassGroup?userId="+UserSession.userId + "&courseId="
            + courseId + "&groupId=" +groupId + "&classId=" +classId + "&groupname=" +HttpHelper.encode(groupName) + "&groupMember=" + groupMember + "&leaderNo="
            + leaderNo + "&universityId="+(UserSession.university!=null?UserSession.university.id:"0");
            
            httpReq.url = ip;
            response = HttpHelper.get(httpReq);
            String respStr = HttpHelper.readResponseBody(response);
            Log.i("test", respStr);
            if( response.getStatusLine().getStatusCode() == 200) {
            	// Any 200 body other than exactly "1" is reported as 0.
            	if(respStr.equals("1")){
    				result = 1;
    			}else{
    				result = 0;
    			}   
            }
        } catch (Exception e) {
        	e.printStackTrace();
		}
    	
    	return result;
    }
    
    public static Homework getHomeworkDetail(String courseId, String homeworkId){
    	// Stays null for an empty body, "{}", "[]" or a JSON error; otherwise it holds one fully
    	// read Homework.
    	Homework hw = null;
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            String ip = AppConfig2.baseUrl + "api/ApiCourseHomework/TeacherGetHomeworkDetail?homeworkId="
            + homeworkId +"&CourseId=" + courseId + "&universityId=" +
            (UserSession.university!=null?UserSession.university.id:"0")
            + "&userId=" +UserSession.userId;
            httpReq.url = ip;
            
            HttpResponse httpResp = HttpHelper.get(httpReq);
                
            resultStr = HttpHelper.readResponseBody(httpResp);
            // These placeholder replies mean "no such homework" and give null rather than an empty
            // object.
            if(resultStr.length()<=0||resultStr.equals("")||resultStr.equals("{}")||resultStr.equals("[]")){
            	
            }else{
            JSONObject jsonData = new JSONObject(resultStr);
    		hw = new Homework();
    		hw.id = jsonData.getString("homeworkID");
    		// courseId comes from the argument; the reply keys are lower camel case, unlike the
    		// list reply in getTeacherHomeworks.
    		hw.courseId = courseId;
    		hw.name = jsonData.getString("homeworkName");
    		// typeName is read from "homeworkType", while the raw value is read into type from
    		// "homeworkTypeValue" further down.
    		hw.typeName = jsonData.getString("homeworkType");
    		hw.allowUploadCount = jsonData.getString("homeworkAllowUploadCount");
    		hw.uploadFileSize = jsonData.getString("homeworkUploadFileSize");
    		hw.studentTypeName = jsonData.getString("homeworkStudentType");
    		hw.content = jsonData.getString("homeworkContent");
    		hw.createTime = jsonData.getString("homeworkCreateTime");
    		hw.deadline = jsonData.getString("homeworkDeadline");
    		
    		String fileInfo = "";
    		if(jsonData.has("homeworkFile"))
    			fileInfo = jsonData.getString("homeworkFile");
    		// Unlike the list parser, this file list has no inner catch, so a malformed file entry
    		// makes the whole method return null.
    		if(fileInfo.length()<=0||fileInfo.equals("{}")||fileInfo.equals("[]")){
            	
            }else{
        		JSONArray jsonSubArray = new JSONArray(fileInfo);
        		hw.files = new ArrayList();
        		for(int j=0;j<jsonSubArray.length();j++){
        			HomeworkFile hwFile = new HomeworkFile();
        			JSONObject jsonSubData = (JSONObject) jsonSubArray.get(j);
        			hwFile.id = jsonSubData.getString("fileId");
        			hwFile.name = jsonSubData.getString("fileName");
        			hwFile.url = jsonSubData.getString("fileUrl");
        			hw.files.add(hwFile);
        		}
            }
    		// knowledge stays the raw string from the reply; it is not split into KnowledgePoint
    		// objects here.
    		hw.knowledge = jsonData.getString("homeworkKnowledge");
    		hw.type = jsonData.getString("homeworkTypeValue");
    		hw.studentType = jsonData.getString("homeworkStudentTypeValue");
    		//作业类别
    		hw.homeworkCategory = jsonData.getString("homeworkHomeworkType");
    		hw.homeworkCategoryName = jsonData.getString("homeworkHomeworkTypeText");
    		
    		// Every ".0" is stripped, e.g. "60.0" becomes "60".
    		hw.fullScore = jsonData.getString("fullScore").replace(".0", "");
    		hw.state = jsonData.getString("state");
    		hw.stateName = jsonData.getString("stateText");
            }
        } catch (JSONException e) {
        	hw = null;
        } 
        return hw;
    }

    public static List getTeacherClassGroups(String classId){
    	// Holds GroupInfo objects; an empty array gives an empty list, a JSON error gives null
    	// without a log.
    	List scores = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            String ip = AppConfig2.baseUrl + "api/ApiCourseGroup/GetTeacherClassGroup?classId="
            		+ classId + "&universityId=" + (UserSession.university!=null?UserSession.university.id:"0");
            httpReq.url = ip;
            HttpResponse httpResp = HttpHelper.get(httpReq);
                
            resultStr = HttpHelper.readResponseBody(httpResp);
            JSONArray jsonArray = new JSONArray(resultStr);
            
            for(int i=0;i<jsonArray.length();i++){
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
        		GroupInfo group = new GroupInfo();
        		group.id = jsonData.getString("groupId");
        		// classId comes from the argument so callers can tell groups of different classes
        		// apart.
        		group.classId = classId;
        		group.name = jsonData.getString("groupName");
        		group.slogan = jsonData.getString("slogan");
        		group.headImg = jsonData.getString("headImg");
        		group.createTime = jsonData.getString("createTime");
        		group.creator = jsonData.getString("creatorName");
        		scores.add(group);
        	}
            
        } catch (JSONException e) {
        	scores = null;
        } 
        
        return scores;
    }
    
    public static List getClassNonGroupStudents(String classId, String userId, String isLatest, String limitSize){
    	List members = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            String ip = AppConfig2.baseUrl + "api/ApiCourseGroup/GetTeacherClassNonGroupStudent?classId="
            		+ classId + "&universityId=" + (UserSession.university!=null?UserSession.university.id:"0")
            		+ "&studentId=" + userId +"&isLatest="+(userId.equals("0")?"1":isLatest)+"&limitSize="+limitSize;
            httpReq.url = ip;
            
            HttpResponse httpResp = HttpHelper.get(httpReq);
            resultStr = HttpHelper.readResponseBody(httpResp);
            
            JSONArray jsonArray = new JSONArray(resultStr);
            
            for(int i=0;i<jsonArray.length();i++){
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
        		GroupMember member = new GroupMember();
        		// Each entry is a student not yet in a group; all five keys are required.
        		member.id = jsonData.getString("studentId");
        		member.studentNo = jsonData.getString("studentNo");
        		member.name = jsonData.getString("studentName");
        		member.sex = jsonData.getString("sex");
        		member.phone = jsonData.getString("phone");
        		members.add(member);
        	}
            
        } catch (JSONException e) {
        	members = null;
        } 
        
        return members;
    }
    
    
    
    public static int modifyGroupByStudent(String userId, String groupId, String groupSlogan){
    	// Returns 1 when the body is exactly "1", 0 for any other 200 body, and -1 for a non-200
    	// status or an exception.
    	int result = -1;
        HttpResponse response = null;
        HttpRequest httpReq = new HttpRequest();

        try {
	        	
	        	// The query uses the session user id; groupSlogan is URL-encoded since it is free
	        	// text, while the ids are added as given.
	        	httpReq.url = AppConfig2.baseUrl + "api/ApiCourseGroup/ModifyCourseGroupByStudent?userId="+UserSession.userId + "&groupId="
				+ groupId + "&groupSlogan=" +HttpHelper.encode(groupSlogan)+"&universityId="+(UserSession.university!=null?UserSession.university.id:"0");
	
	        	response = HttpHelper.get(httpReq);
	        	String respStr = HttpHelper.readResponseBody(response);
				Log.i("test", respStr);
				
		        if( response.getStatusLine().getStatusCode() == 200) {
		        	if(respStr.equals("1")){
	    				result = 1;
		        	}else{
	    				result = 0;
		        	}   
		        }
        } catch (Exception e) {
        	e.printStackTrace();
		}
    	
    	return result;
    }
    
    /**
     * 添加课程班级助教
     * @param courseId
     * @param userId
     * @param classStr
     * @param funcStr
     */
    public static String addCourseClassAssistant(String courseId, String userId, String classStr, String funcStr){
    	// Returns the raw reply body on a 200 status for the caller to read, or "-2" on a non-200
    	// status or any exception.
    	String result = "";
        HttpResponse response = null;
        HttpRequest httpReq = new HttpRequest();

        try {
	        	List params = new ArrayList();
	        	
	        	// The session user goes in as TeacherId and the userId argument as AssistantId;
	        	// classStr and funcStr are sent as one string each, in whatever format the caller
	        	// built.
	        	params.add(new BasicNameValuePair("TeacherId", UserSession.userId));
	        	params.add(new BasicNameValuePair("AssistantId", userId));
	        	params.add(new BasicNameValuePair("CourseId", courseId));
	        	params.add(new BasicNameValuePair("ClassStr", classStr));
	        	params.add(new BasicNameValuePair("FuncStr", funcStr));
	        	params.add(new BasicNameValuePair("UniversityId", (UserSession.university!=null?UserSession.university.id:"0")));

		        httpReq.params = params;
	        	httpReq.url = AppConfig2.baseUrl + "api/ApiCourseAssistant/AddCourseClassAssistant";
	        	
	        	response = HttpHelper.postForm(httpReq);
	        	result = HttpHelper.readResponseBody(response);
				
		        // The body is read before the status check, and is then replaced by "-2" when the
		        // status is not 200.
		        if( response.getStatusLine().getStatusCode() != 200) {
	        		result = "-2";
		        }
        } catch (Exception e) {
        	e.printStackTrace();
        	result = "-2";
		}
        
        return result;
    }
    
    public static List getTeacherClassGroupMembers(String groupId){
    	// Holds GroupMember objects with leader flags; a JSON error gives null without a log.
    	List members = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            String ip = AppConfig2.baseUrl + "api/ApiCourseGroup/GetTeacherClassGroupMember?groupId="
            		+ groupId + "&universityId=" + (UserSession.university!=null?UserSession.university.id:"0");
            httpReq.url = ip;
            
            HttpResponse httpResp = HttpHelper.get(httpReq);
            resultStr = HttpHelper.readResponseBody(httpResp);
            
            JSONArray jsonArray = new JSONArray(resultStr);
            
            for(int i=0;i<jsonArray.length();i++){
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
        		GroupMember member = new GroupMember();
        		member.id = jsonData.getString("studentId");
        		member.studentNo = jsonData.getString("studentNo");
        		member.name = jsonData.getString("studentName");
        		member.sex = jsonData.getString("sex");
        		member.phone = jsonData.getString("phone");
        		// isLeader defaults to the string "0" when the key is absent; it stays a string,
        		// not a boolean.
        		member.isLeader = jsonData.has("isLeader")?jsonData.getString("isLeader"):"0";
        		members.add(member);
        	}
            
        } catch (JSONException e) {
        	members = null;
        } 
        
        return members;
    }
    
    public static List getCourseClassAssistantDetails(String courseId, String classId){
    	// Each AssistantInfo's id is the "RoleId" value, the same id that
    	// deleteCourseClassAssistant and modifyCourseClassAssistant take as roleId.
    	List assistants = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            // Same endpoint as getCourseClassAssistants, but with no empty-body guard, so an empty
            // body fails to parse and gives null.
            String ip = AppConfig2.baseUrl + "api/ApiCourseAssistant/GetCourseClassAssistant?teacherId="
            + UserSession.userId + "&courseId=" + courseId + "&classId=" +classId
            + "&universityId=" + (UserSession.university!=null?UserSession.university.id:"0");
            
            httpReq.url = ip;
            
            HttpResponse httpResp = HttpHelper.get(httpReq);
            resultStr = HttpHelper.readResponseBody(httpResp);
            
            JSONArray jsonArray = new JSONArray(resultStr);
            
            for(int i=0;i<jsonArray.length();i++){
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
        		AssistantInfo assistant = new AssistantInfo();
        		assistant.id = jsonData.getString("RoleId");
        		assistant.userId = jsonData.getString("UserId");
        		assistant.studentNo = jsonData.getString("StudentNo");
        		assistant.name = jsonData.getString("Name");
        		assistant.sex = jsonData.getString("Sex");
        		assistant.phone = jsonData.getString("Phone");
        		// classes is always set to a list before parsing, so it may be empty but never
        		// left unassigned, unlike the nested lists on Homework.
        		assistant.classes = new ArrayList();
        		
        		String manageClass = "";
        		if(jsonData.has("ManageClass"))
        			manageClass = jsonData.getString("ManageClass");
                // A malformed ManageClass list is logged and skipped; the assistant is still added
                // with the classes read so far.
                try{
	        		if(manageClass.length()<=0||manageClass.equals("{}")||manageClass.equals("[]")){
	                	
	                }else{
	            		JSONArray jsonSubArray = new JSONArray(manageClass);
	            		for(int j=0;j<jsonSubArray.length();j++){
	            			OptionItem oi = new OptionItem();
	            			JSONObject jsonSubData = (JSONObject) jsonSubArray.get(j);
	            			oi.id = jsonSubData.getString("classId");
	            			oi.name = jsonSubData.getString("className");
	            			assistant.classes.add(oi);
	            		}
	                }
                }catch(Exception e){
                	e.printStackTrace();
                }
        		
        		assistants.add(assistant);
            }
            
        } catch (JSONException e) {
        	assistants = null;
        } 
        
        return assistants;
    }
    
    public static int deleteCourseClassAssistant(String roleId){
    	// Returns 1 only for a 200 reply with body exactly "1"; every other outcome, even a 200
    	// with another body, gives -1, with no 0 case.
    	int result = -1;
        HttpResponse response = null;
        HttpRequest httpReq = new HttpRequest();

        try {
            String ip = AppConfig2.baseUrl + "api/ApiCourseAssistant/DelCourseClassAssistant?userId="
            		+ UserSession.userId + "&roleId=" + roleId + "&universityId=" +(UserSession.university!=null?UserSession.university.id:"0");
            httpReq.url = ip;
            response = HttpHelper.get(httpReq);
            String respStr = HttpHelper.readResponseBody(response);
            // The body is not logged here, unlike in the other delete calls.
            if( response.getStatusLine().getStatusCode() == 200 && respStr.equals("1")) {
    			result = 1;
            }
        } catch (Exception e) {
        	e.printStackTrace();
		}
    	
    	return result;
    }
    
    public static String modifyCourseClassAssistant(String courseId,String roleId, String classStr, String funcStr){
    	// Same "-2" failure convention as addCourseClassAssistant; on success the raw body is
    	// returned for the caller to read.
    	String result = "";
        HttpResponse response = null;
        HttpRequest httpReq = new HttpRequest();

        try {
	        	List params = new ArrayList();
	        	
	        	// The assistant is identified by roleId instead of AssistantId; the session user
	        	// is still sent as TeacherId.
	        	params.add(new BasicNameValuePair("roleId", roleId));
	        	params.add(new BasicNameValuePair("CourseId", courseId));
	        	params.add(new BasicNameValuePair("ClassStr", classStr));
	        	params.add(new BasicNameValuePair("FuncStr", funcStr));
	        	params.add(new BasicNameValuePair("UniversityId", (UserSession.university!=null?UserSession.university.id:"0")));
	        	params.add(new BasicNameValuePair("TeacherId", UserSession.userId));
	        	
		        httpReq.params = params;
	        	httpReq.url = AppConfig2.baseUrl + "api/ApiCourseAssistant/ModCourseClassAssistant";
	        	
	        	response = HttpHelper.postForm(httpReq);
	        	result = HttpHelper.readResponseBody(response);
				
		        if( response.getStatusLine().getStatusCode() != 200) {
		        	result = "-2";
		        }
	        	
        } catch (Exception e) {
        	e.printStackTrace();
        	result = "-2";
		}
        
        return result;
    }
    
    public static List getCourseFunctionsByRole(String roleId){
    	// Returns a flat list with no parent links, unlike getCourseFunctions, which builds a tree
    	// from the same endpoint with roleId 0.
    	List functions = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            String ip = AppConfig2.baseUrl + "api/ApiCourseAssistant/GetCourseFunctions?roleId="
            		+ roleId ;
            httpReq.url = ip;
            
            HttpResponse httpResp = HttpHelper.get(httpReq);
                
            resultStr = HttpHelper.readResponseBody(httpResp);
            JSONArray jsonArray = new JSONArray(resultStr);
            
            for(int i=0;i<jsonArray.length();i++){
        		JSONObject jsonData = (JSONObject) jsonArray.get(i);
        		String functionId = jsonData.getString("functionId");
        		String functionName = jsonData.getString("functionName");
        		String functionParentId = jsonData.getString("functionParentId");
        		// The three-argument constructor is used, so no hasParent flag is worked out here.
        		functions.add(new CourseFunction(functionId, functionName, functionParentId));
        	}

        } catch (JSONException e) {
        	e.printStackTrace();
        	functions = null;
        }catch (Exception e) {
        	e.printStackTrace();
        	functions = null;
		}
        
        return functions;
    }
    
    
    public static List searchStudents(String keyword, String studentId, String limitSize, String isLatest){
    	// An empty list can mean either no match or a non-200 status; null marks only a JSON
    	// error.
    	List students = new ArrayList();
        HttpRequest httpReq = new HttpRequest();
        httpReq.url = "";
        String resultStr = "";
        try {
            // The keyword is URL-encoded as free text. studentId "0" forces isLatest=1, following
            // the same paging rule as the other list calls.
            String ip = AppConfig2.baseUrl + "api/ApiCourse/SearchStudent?keyword=" + HttpHelper.encode(keyword)
            + "&studentId=" + studentId +"&isLatest="+(studentId.equals("0")?"1":isLatest) + "&limitSize="+limitSize+"&universityId="+
            (UserSession.university!=null?UserSession.university.id:"0");

            httpReq.url = ip;
            
            HttpResponse httpResp = HttpHelper.get(httpReq);
            
            // A non-200 status skips reading the body entirely and returns the empty list.
            if(httpResp.getStatusLine().getStatusCode() == 200){
                resultStr = HttpHelper.readResponseBody(httpResp);
                JSONArray jsonArray = new JSONArray(resultStr);
                for(int i=0;i<jsonArray.length();i++){
            		JSONObject jsonData = (JSONObject) jsonArray.get(i);
            		GroupMember gm = new GroupMember();
            		gm.id = jsonData.getString("id");
            		gm.name = jsonData.getString("name");
            		gm.studentNo = jsonData.getString("studentNo");
            		gm.sex = jsonData.getString("sex");
            		// phone becomes "" when the key is absent or holds JSON null; the other four
            		// keys are required.
            		gm.phone = jsonData.has("phone")&&!jsonData.isNull("phone")?jsonData.getString("phone"):"";
            		students.add(gm);
            	}
            }
  
        } catch (JSONException e) {
        	// Any JSON error discards the students already parsed.
        	students = null;
        	e.printStackTrace();
        } 
        
        return students;
    }
}
