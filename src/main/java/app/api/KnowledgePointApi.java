/*
 * Fetches knowledge-point data for a course over HTTP GET and turns the JSON replies into model
 * objects: a flattened two-level tree of knowledge points, plus coursewares, course files,
 * homework and forum threads, each with a student and a teacher variant. Each method builds its
 * URL from AppConfig2.baseUrl and the static UserSession user and university ids, reads the body
 * through HttpHelper, parses it as a JSONArray and copies fields item by item into a new list. A
 * caught failure makes a method return null instead of a partial list, so callers must tell null
 * apart from an empty list. UserSession.university must be set before any call.
 */
package app.api;

import android.util.Log;

import app.model.AppConfig2;
import app.model.CourseClass;
import app.model.CourseFile;
import app.model.CourseFunction;
import app.model.CourseNode;
import app.model.ForumThread;
import app.model.Homework;
import app.model.HttpRequest;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgePointApi {
	/**
	 * Returns roots in server order, each followed by its linked children, or null on failure. A
	 * point whose ParentId is "-1" is a root; any other value makes it a child to be linked to the
	 * point with that Id.
	 */
	public static List getKnowledgePointTree(String courseID)
	{
		List result = new ArrayList();
		List<CourseNode> allPoints = new ArrayList();
		HttpRequest req = new HttpRequest();
		String resultJson = "";
		try
		{
			req.url = AppConfig2.baseUrl +"api/ApiCourseKnowledgePoint/GetKnowledgePoint?courseId=" + courseID + "&universityId="+UserSession.university.id;
			resultJson = HttpHelper.readResponseBody(HttpHelper.get(req));
			JSONArray jsonArray = new JSONArray(resultJson);
			for(int i =0;i<jsonArray.length();i++){
				JSONObject item = (JSONObject)jsonArray.get(i);
				String id = item.getString("Id");
				String name = item.getString("Name");
				String parentId = item.getString("ParentId");
				// Example: ParentId "-1" gives isChild false, and the last constructor argument
				// receives the opposite, true; ParentId "12" gives isChild true and false.
				boolean isChild = !parentId.equals("-1");
				CourseFunction point = new CourseFunction(id,name,
						parentId,isChild,false,null,-1,!isChild);
				allPoints.add(point);
			}
			
			
			result.clear();
			// link every child node to its parent
			for(CourseNode child:allPoints)
			{
				if(child.isChild())
				{
					// Linear scan over all points, so linking costs n squared comparisons; the
					// first point whose Id matches wins, and a child whose ParentId matches no
					// point never gets setParent called here.
					for(CourseNode parent:allPoints)
					{
						if(parent.getId().equals(child.getParentId()))
						{
							child.setParent(parent);
							// Marking the parent is what lets the flattening loop below walk its
							// children; a point that no child names keeps whatever flag it had
							// when built.
							parent.setHasChildren(true);
							break;
						}
					}
				}
			}
			// flatten: each root node followed by its children
			for(CourseNode parent:allPoints)
			{
				// Only points with no parent start a group, so each linked child is listed once,
				// right after its parent, instead of at its own position in the server array.
				if(parent.getParent() == null)
				{
					result.add(parent);
					if(parent.hasChildren())
					{
						// Relies on getChildren() reflecting the setParent links made above and
						// being an ArrayList; any other list type throws ClassCastException, which
						// the generic catch turns into a null result.
						for(CourseNode child:(ArrayList<CourseNode>)parent.getChildren())
						{
							// Every child written to the result gets level 0, whatever its depth;
							// only direct children of roots are walked here.
							child.setLevel(0);
							result.add(child);
						}
					}
				}
			}
		}
		catch(JSONException e){
			e.printStackTrace();
			// JSONException is caught before Exception, but both paths print the trace and return
			// null, discarding any points already added.
			result = null;
		}
		catch(Exception e){
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * Returns one page of coursewares for a knowledge point, or null on any exception, including a
	 * null coursewareId or an unset university.
	 */
	public static List getStudentCoursewares(String treePoint,String courseId,String coursewareId,String isLatest,String limitSize)
	{
		List result = new ArrayList();
		HttpRequest req = new HttpRequest();
		String resultJson = "";
		try
		{
			// Values are concatenated as given, so they must already be URL-safe. A coursewareId
			// of "0" forces isLatest=1; for example coursewareId "0" with isLatest "0" sends
			// isLatest=1, while coursewareId "57" with isLatest "0" sends isLatest=0.
			req.url = AppConfig2.baseUrl +"api/ApiCourseKnowledgePoint/StudentGetKnowledgePointCourseware?coursewareId=" + coursewareId +"&userId="+ UserSession.userId + "&treePoint="+treePoint+"&courseId=" + courseId + "&universityId="+ UserSession.university.id+"&isLatest="+(coursewareId.equals("0")?1:isLatest)+"&limitSize="+limitSize;
			resultJson = HttpHelper.readResponseBody(HttpHelper.get(req));
			JSONArray jsonArray = new JSONArray(resultJson);
			for(int i =0;i<jsonArray.length();i++){
				JSONObject item = (JSONObject)jsonArray.get(i);
				CourseFile courseware = new CourseFile();
				courseware.id = item.getString("Id");
				courseware.courseId = item.getString("CourseId");
				courseware.name = item.getString("Name");
				courseware.content = item.getString("Content");
				courseware.url = item.getString("Url");
				courseware.onlineUrl = item.getString("OnlineUrl");
				courseware.typeName = item.getString("TypeName");
				courseware.teacherId = item.getString("TeacherId");
				courseware.creatorId = item.getString("CreatorId");
				courseware.createTime = item.getString("CreateTime");
				courseware.size = item.getString("Size");
				courseware.downloadTimes = item.getString("DownLoadTimes");
				// OnlineWatch is the only optional key and defaults to "0"; every other key is
				// required, and one missing key throws JSONException, which makes the whole result
				// null.
				courseware.onlineWatch = item.has("OnlineWatch") ? item.getString("OnlineWatch") : "0";
				result.add(courseware);
			}
		}
		catch(JSONException e){
			e.printStackTrace();
			result = null;
		}
		catch(Exception e){
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * Same paging rule as the courseware call, with coursefileId "0" forcing isLatest=1; items
	 * carry no OnlineUrl or OnlineWatch, so those fields are not set.
	 */
	public static List getStudentCoursefiles(String treePoint,String courseId,String courseName,String coursefileId,String isLatest,String limitSize)
	{
		List result = new ArrayList();
		HttpRequest req = new HttpRequest();
		String resultJson = "";
		try
		{
			req.url = AppConfig2.baseUrl +"api/ApiCourseKnowledgePoint/StudentGetKnowledgePointCoursefile?coursefileId=" + coursefileId +"&userId="+ UserSession.userId + "&treePoint="+treePoint+"&courseId=" + courseId + "&universityId="+ UserSession.university.id + "&isLatest="+(coursefileId.equals("0")?1:isLatest)+"&limitSize="+limitSize;
			resultJson = HttpHelper.readResponseBody(HttpHelper.get(req));
			JSONArray jsonArray = new JSONArray(resultJson);
			for(int i =0;i<jsonArray.length();i++){
				JSONObject item = (JSONObject)jsonArray.get(i);
				CourseFile courseware = new CourseFile();
				courseware.id = item.getString("Id");
				courseware.name = item.getString("Name");
				courseware.content = item.getString("Content");
				courseware.url = item.getString("Url");
				courseware.typeName = item.getString("TypeName");
				courseware.teacherId = item.getString("TeacherId");
				courseware.courseId = item.getString("CourseId");
				courseware.creatorId = item.getString("CreatorId");
				courseware.createTime = item.getString("CreateTime");
				courseware.size = item.getString("Size");
				courseware.downloadTimes = item.getString("DownLoadTimes");
				result.add(courseware);
			}
		}
		catch(JSONException e){
			e.printStackTrace();
			result = null;
		}
		catch(Exception e){
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * Teacher variant of the courseware call; the id goes in the lowercase query key coursewareid,
	 * and the full response body is written to the Android log under tag "test".
	 */
	public static List getTeacherCoursewares(String treePoint,String courseId,String coursewareId,String isLatest,String limitSize)
	{
		List result = new ArrayList();
		HttpRequest req = new HttpRequest();
		String resultJson = "";
		try
		{
			req.url = AppConfig2.baseUrl +"api/ApiCourseKnowledgePoint/TeacherGetKnowledgePointCourseware?coursewareid=" + coursewareId +"&userId="+ UserSession.userId + "&treePoint="+treePoint+"&courseId=" + courseId + "&universityId="+ UserSession.university.id+"&isLatest="+(coursewareId.equals("0")?1:isLatest)+"&limitSize="+limitSize;
			resultJson = HttpHelper.readResponseBody(HttpHelper.get(req));
			Log.i("test", resultJson);
			JSONArray jsonArray = new JSONArray(resultJson);
			for(int i =0;i<jsonArray.length();i++){
				JSONObject item = (JSONObject)jsonArray.get(i);
				CourseFile courseFile = new CourseFile();
				courseFile.id = item.getString("Id");
				courseFile.name = item.getString("Name");
				courseFile.downloadTimes = item.getString("DownLoadTimes");
				courseFile.content = item.getString("Content");
				courseFile.url = item.getString("Url");
				courseFile.onlineUrl = item.getString("OnlineUrl");
				courseFile.typeName = item.getString("TypeName");
				courseFile.teacherId = item.getString("TeacherId");
				courseFile.courseId = item.getString("CourseId");
				courseFile.creatorId = item.getString("CreatorId");
				courseFile.createTime = item.getString("CreateTime");
				courseFile.size = item.getString("Size");
				courseFile.onlineWatch = item.has("OnlineWatch") ? item.getString("OnlineWatch") : "0";
				result.add(courseFile);
			}
		}
		catch(JSONException e){
			e.printStackTrace();
			result = null;
		}
		catch(Exception e){
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * Homework for a student; only JSONException is caught, so other exceptions, such as one from
	 * a null homeworkId or an unset university, reach the caller instead of producing null.
	 */
	public static List getStudentHomeworks(String treePoint,String courseId,String courseName,String homeworkId,String isLatest,String limitSize)
	{
		List result = new ArrayList();
		HttpRequest req = new HttpRequest();
		String resultJson = "";
		try
		{
			req.url = AppConfig2.baseUrl +"api/ApiCourseKnowledgePoint/StudentGetKnowledgePointHomework?homeworkid=" + homeworkId + "&userId=" + UserSession.userId + "&treePoint="+treePoint+"&courseId=" + courseId + "&universityId="+ UserSession.university.id+"&islatest="+(homeworkId.equals("0")?1:isLatest)+"&limitsize="+limitSize;
			resultJson = HttpHelper.readResponseBody(HttpHelper.get(req));
			// A blank, "{}" or "[]" body skips parsing and yields an empty list; "{}" would
			// otherwise throw JSONException because it is not an array.
			if(resultJson.length()>0&&!resultJson.equals("")&&!resultJson.equals("{}")&&!resultJson.equals("[]")){
				JSONArray jsonArray = new JSONArray(resultJson);
				for(int i =0;i<jsonArray.length();i++){
					Homework homework = new Homework();
					JSONObject item = (JSONObject)jsonArray.get(i);
					homework.id = item.getString("homeworkID");
					// The course id comes from the argument, not from the response item.
					homework.courseId = courseId;
					homework.name = item.getString("homeworkName");
					homework.studentType = item.getString("StudentType");
					homework.studentTypeName = item.getString("StudentTyepTxet");
					homework.createTime = item.getString("homeworkCreateTime");
					homework.deadline = item.getString("homeworkDeadline");
					homework.state = item.getString("homeworkState");
					// Strips ".0" from the server's number text, for example "85.0" becomes "85";
					// fullScore below gets the same treatment.
					homework.score = item.getString("homeworkScore").replace(".0", "");
					homework.type = item.getString("Type");
					homework.typeName = item.getString("TypeText");
					homework.fullScore = item.getString("fullScore").replace(".0", "");
					homework.homeworkType = item.getString("homeworkHomeworkType");
					homework.homeworkTypeText = item.getString("homeworkHomeworkTypeText");
					
					result.add(homework);
				}
			}
		}
		catch(JSONException e){
			result = null;
		}
		return result;
	}
	
	/**
	 * Teacher forum threads for a knowledge point; threadId "0" forces islatest=1, and only
	 * JSONException is caught, so it alone yields null.
	 */
	public static List getTeacherForums(String treePoint,String courseId,String threadId,String isLatest,String limitSize)
	{
		List result = new ArrayList();
		HttpRequest req = new HttpRequest();
		String resultJson = "";
		try
		{
			req.url = AppConfig2.baseUrl +"api/ApiForum/TeacherGetKnowledgePointForum?threadId=" + threadId + "&userId=" + UserSession.userId + "&treePoint="+treePoint+"&courseId=" + courseId + "&universityId="+UserSession.university.id+"&islatest="+(threadId.equals("0")?1:isLatest)+"&limitsize="+limitSize;
			resultJson = HttpHelper.readResponseBody(HttpHelper.get(req));
			Log.i("test", resultJson);
			JSONArray jsonArray = new JSONArray(resultJson);
			for(int i =0;i<jsonArray.length();i++){
				JSONObject item = (JSONObject)jsonArray.get(i);
				ForumThread thread = new ForumThread();
				thread.id = item.getString("Id");
				thread.forumId = item.getString("ForumId");
				thread.subject = item.getString("Subject");
				thread.creatorId = item.getString("CreatorId");
				thread.creatorName = item.getString("CreatorName");
				thread.createTime = item.getString("CreateTime");
				thread.type = item.getString("Type");
				thread.lastPostId = item.getString("LastPostId");
				thread.lastPostUserId = item.getString("LastPostUserId");
				thread.lastPostUserName = item.getString("LastPostUserName");
				thread.lastPostTime = item.getString("LastPostTime");
				thread.replies = item.getString("Replies");
				thread.isDigest = item.getString("IsDigest");
				thread.stickType = item.getString("StickType");
				thread.state = item.getString("State");
				result.add(thread);
			}
		}
		catch(JSONException e){
			result = null;
		}
		return result;
	}
	

	/**
	 * Student forum threads; unlike the teacher call each item also carries TeacherState and an
	 * optional knowledge-point list.
	 */
	public static List getStudentForums(String treePoint,String courseId,String courseName,String threadId,String isLatest,String limitSize)
	{
		List result = new ArrayList();
		HttpRequest req = new HttpRequest();
		String resultJson = "";
		try
		{
			req.url = AppConfig2.baseUrl +"api/ApiForum/StudentGetKnowledgePointForum?threadId=" + threadId + "&userId=" + UserSession.userId + "&treePoint="+treePoint+"&courseId=" + courseId + "&universityId="+UserSession.university.id+"&islatest="+(threadId.equals("0")?1:isLatest)+"&limitsize="+limitSize;
			resultJson = HttpHelper.readResponseBody(HttpHelper.get(req));
			JSONArray jsonArray = new JSONArray(resultJson);
			for(int i =0;i<jsonArray.length();i++){
				JSONObject item = (JSONObject)jsonArray.get(i);
				ForumThread thread = new ForumThread();
				thread.id = item.getString("Id");
				thread.forumId = item.getString("ForumId");
				thread.subject = item.getString("Subject");
				thread.creatorId = item.getString("CreatorId");
				thread.creatorName = item.getString("CreatorName");
				thread.createTime = item.getString("CreateTime");
				thread.type = item.getString("Type");
				thread.lastPostId = item.getString("LastPostId");
				thread.lastPostUserId = item.getString("LastPostUserId");
				thread.lastPostUserName = item.getString("LastPostUserName");
				thread.lastPostTime = item.getString("LastPostTime");
				thread.replies = item.getString("Replies");
				thread.isDigest = item.getString("IsDigest");
				thread.stickType = item.getString("StickType");
				thread.teacherState = item.getString("TeacherState");
				thread.state = item.getString("State");
				// A thread without ForumThreadKnowledgepoints passes an empty string to
				// ForumApi.parseKnowledgePoints rather than skipping the call.
				String knowledgepoints = "";
				if(item.has("ForumThreadKnowledgepoints")){
			    	knowledgepoints = item.getString("ForumThreadKnowledgepoints");
			    }
				thread.knowledgePoints = ForumApi.parseKnowledgePoints(knowledgepoints);
				result.add(thread);
			}
		}
		catch(JSONException e){
			result = null;
		}
		return result;
	}
	
	
	/**
	 * Teacher variant of the course-file call, mapping the same required keys; the full body is
	 * also logged under tag "test".
	 */
	public static List getTeacherCoursefiles(String treePoint,String courseId,String courseName,String coursefileId,String isLatest,String limitSize)
	{
		List result = new ArrayList();
		HttpRequest req = new HttpRequest();
		String resultJson = "";
		try
		{
			req.url = AppConfig2.baseUrl +"api/ApiCourseKnowledgePoint/TeacherGetKnowledgePointCoursefile?coursefileId=" + coursefileId +"&userId="+ UserSession.userId + "&treePoint="+treePoint+"&courseId=" + courseId + "&universityId="+ UserSession.university.id+"&isLatest="+(coursefileId.equals("0")?1:isLatest)+"&limitSize="+limitSize;
			resultJson = HttpHelper.readResponseBody(HttpHelper.get(req));
			Log.i("test", resultJson);
			JSONArray jsonArray = new JSONArray(resultJson);
			for(int i =0;i<jsonArray.length();i++){
				JSONObject item = (JSONObject)jsonArray.get(i);
				CourseFile courseware = new CourseFile();
				courseware.id = item.getString("Id");
				courseware.name = item.getString("Name");
				courseware.content = item.getString("Content");
				courseware.url = item.getString("Url");
				courseware.typeName = item.getString("TypeName");
				courseware.teacherId = item.getString("TeacherId");
				courseware.courseId = item.getString("CourseId");
				courseware.creatorId = item.getString("CreatorId");
				courseware.createTime = item.getString("CreateTime");
				courseware.size = item.getString("Size");
				courseware.downloadTimes = item.getString("DownLoadTimes");
				result.add(courseware);
			}
		}
		catch(JSONException e){
			e.printStackTrace();
			result = null;
		}
		catch(Exception e){
			e.printStackTrace();
			result = null;
		}
		return result;
	}
	
	/**
	 * Teacher homework uses different key names from the student call (Id, Name, Deadline rather
	 * than homeworkID, homeworkName, homeworkDeadline) and adds the state text and per-class
	 * counts; only JSONException yields null.
	 */
	public static List getTeacherHomeworks(String treePoint,String courseId,String courseName,String homeworkId,String isLatest,String limitSize)
	{
		List result = new ArrayList();
		HttpRequest req = new HttpRequest();
		String resultJson = "";
		try
		{
			req.url = AppConfig2.baseUrl +"api/ApiCourseKnowledgePoint/TeacherGetKnowledgePointHomework?homeworkid=" + homeworkId + "&userId=" + UserSession.userId + "&treePoint="+treePoint+"&courseId=" + courseId + "&universityId="+ UserSession.university.id+"&islatest="+(homeworkId.equals("0")?1:isLatest)+"&limitsize="+limitSize;
			resultJson = HttpHelper.readResponseBody(HttpHelper.get(req));
			Log.i("test", resultJson);
			if(resultJson.length()>0&&!resultJson.equals("")&&!resultJson.equals("{}")&&!resultJson.equals("[]")){
				JSONArray jsonArray = new JSONArray(resultJson);
				for(int i =0;i<jsonArray.length();i++){
					Homework homework = new Homework();
					JSONObject item = (JSONObject)jsonArray.get(i);
					homework.id = item.getString("Id");
					homework.courseId = courseId;
					homework.name = item.getString("Name");
					homework.type = item.getString("Type");
					homework.typeName = item.getString("TypeText");
					homework.studentTypeName = item.getString("StudentTyepTxet");
					homework.studentType = item.getString("StudentType");
					homework.createTime = item.getString("CreateTime");
					homework.deadline = item.getString("Deadline");
					homework.state = item.getString("State");
					homework.stateName = item.getString("StateText");
					// FullScore is optional here and defaults to "0", and unlike the student call
					// no ".0" is stripped.
					homework.fullScore = item.has("FullScore") ? item.getString("FullScore") : "0";
					// The chained assignment stores the same type text in both
					// homeworkCategoryName and homeworkTypeText.
					homework.homeworkCategoryName = homework.homeworkTypeText = item.getString("homeworkHomeworkTypeText");
					homework.homeworkType = item.getString("homeworkHomeworkType");
					
					String courseClassModelsStr = "";
					if(item.has("CourseClassModels")){
						courseClassModelsStr = item.getString("CourseClassModels");
					}
					// Class parsing has its own catch, so a bad class entry is printed and skipped
					// while the homework is still added; for example, with three classes where the
					// second lacks ClassName, classes keeps only the first.
					try
					{
						// When the class string is empty, "{}" or "[]", classes is never assigned
						// here and keeps whatever value Homework starts with.
						if(courseClassModelsStr.length() > 0 && !courseClassModelsStr.equals("{}") && !courseClassModelsStr.equals("[]"))
						{
							JSONArray jsonClassArray = new JSONArray(courseClassModelsStr);
							homework.classes = new ArrayList();
							for (int j = 0; j < jsonClassArray.length(); j++)
							{
								CourseClass courseClass = new CourseClass();
								JSONObject classesItem = (JSONObject)jsonClassArray.get(j);
								courseClass.id = classesItem.getString("Id");
								courseClass.name = classesItem.getString("ClassName");
								// Both counts are optional and default to "0" instead of failing
								// the class entry.
								courseClass.studentOrGroupCount = classesItem.has("StudentOrGroupCount") ? classesItem.getString("StudentOrGroupCount") : "0";
								courseClass.submissionCount = classesItem.has("SubmissionCount") ? classesItem.getString("SubmissionCount") : "0";
								homework.classes.add(courseClass);
							}
						}
					}
					catch (Exception ex)
					{
						ex.printStackTrace();
					}
					result.add(homework);
				}
			}
		}
		catch(JSONException e){
			// A JSONException outside the class parsing discards every homework added so far and
			// returns null.
			result = null;
		}
		return result;
	}
}
