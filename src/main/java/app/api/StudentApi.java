/*
 * Wraps the server's api/ApiJobStudent endpoints for résumés, job and internship positions,
 * companies, policy documents, dispatch and employment records, and option lists. Every method
 * builds an absolute URL from AppConfig2.baseUrl, sends it through HttpHelper as a GET, a form
 * POST or a file upload, and maps the JSON reply onto model objects by exact key names. The static
 * UserSession.userId and UserSession.university must be filled in before these calls, because many
 * requests read them. Write calls return 1 on HTTP 200 and 0 otherwise; read calls return null
 * when the reply cannot be parsed.
 */
package app.api;

import android.util.Log;

import app.model.AppConfig2;
import app.model.ApiConstants;
import app.model.ApplyPosition;
import app.model.BaseInfo;
import app.model.DispatchInfo;
import app.model.DetailInfo;
import app.model.DynamicItem;
import app.model.EducationItem;
import app.model.ExResume;
import app.model.ForeignItem;
import app.model.HttpRequest;
import app.model.JobInfo;
import app.model.LeaveTypeConst;
import app.model.OptionItem;
import app.model.PolicyFile;
import app.model.PolicyItem;
import app.model.PositionDetail;
import app.model.PracticeItem;
import app.model.ProjectItem;
import app.model.RecruitCompanyItem;
import app.model.RecruitPosition;
import app.model.ResumeItem;
import app.model.UserSession;

import java.io.File;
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
 * Holds no state of its own: all methods are static, and the only data shared between calls is
 * read from UserSession and AppConfig2 on each request.
 */
public class StudentApi {
	
	/**
	 * 保存就业信息
	 * Post: api/ApiJobStudent/SaveJobInfo
	 * @param item
	 */
	public static int saveJobInfo(JobInfo item){
		// Stays 0 unless the server answers exactly HTTP 200; any other status, or any exception
		// thrown while building or sending the request, leaves it at 0.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The pairs go in the form body, under the server's own short field names. Each value
			// comes straight from the matching JobInfo field, the same fields that getJobInfo
			// fills from these keys.
			params.add(new BasicNameValuePair("byqxdm", item.graduationYearCode));
			params.add(new BasicNameValuePair("dwzzjgdm", item.orgCode));
			params.add(new BasicNameValuePair("dwmc", item.companyName));
			params.add(new BasicNameValuePair("dwxzdm", item.companyPropertyCode));
			params.add(new BasicNameValuePair("dwhydm", item.companyIndustryCode));
			
			// Sends the deepest non-empty site level. For example, thirdSiteId "" with
			// secondSiteId "12" sends "12", and all three non-empty sends thirdSiteId. A null
			// third or second id throws here, and the catch returns 0.
			String site = "";
			if (item.thirdSiteId.length() == 0)
				site = (item.secondSiteId.length() == 0) ? item.firstSiteId : item.secondSiteId;
			else
				site = item.thirdSiteId;
			
			params.add(new BasicNameValuePair("dwszddm", site));
			params.add(new BasicNameValuePair("gzzwlbdm", item.jobTypeCode));
			
			params.add(new BasicNameValuePair("salaryType", item.salaryType));
			params.add(new BasicNameValuePair("salary", item.salary));
			params.add(new BasicNameValuePair("bz", item.remark));
			
			// Session values are appended last. A null UserSession.university throws here and is
			// reported as 0, not as a crash.
			params.add(new BasicNameValuePair("userId", UserSession.userId));
			params.add(new BasicNameValuePair("universityId", UserSession.university.id));
			
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/SaveJobInfo";
			httReq.params = params;
			
			// Only the status line is inspected. The response body is never read, so any
			// server-side result detail is ignored.
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			// Catches every Exception, so callers only ever see 0 or 1 and must treat 0 as "not
			// saved for any reason".
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 投递简历
	 * api/ApiJobStudent/PutResume
	 * @param resumeId
	 * @param positionId
	 */
	public static int putResume(String resumeId, String positionId){
		// Same 1/0 convention as the other write calls.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			// Both ids are concatenated into the query without encoding, and no form pairs are
			// set. Callers must pass values that are already URL-safe.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/PutResume" + "?resumeId=" + resumeId + "&positionId=" + positionId;
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 作品-保存作品
	 * /api/ApiJobStudent/SaveWorksWithFile
	 * @param resumeId
	 * @param name
	 * @param description
	 * @param file
	 */
	public static int saveWorksWithFile(String resumeId, String name, String description, File file){
		// Returns 1 only when the upload request gets HTTP 200.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			// The free-text name and description go through HttpHelper.encode, but the ids do not.
			// All metadata travels in the query string, and only the file goes in the upload body.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/SaveWorksWithFile"
					+ "?ResumeId=" + resumeId
					+ "&Name=" + HttpHelper.encode(name)
					+ "&Description=" + HttpHelper.encode(description)
					+ "&UserId=" + UserSession.userId
					+ "&UniversityId=" + UserSession.university.id;
			
			// An empty map, so the upload carries no extra form fields besides the file itself.
			HashMap<String, String> map =new HashMap<String, String>();
			
			HttpResponse response = HttpHelper.uploadFile(map,file,httReq.url);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 修改期望
	 * @param resumeId
	 * @param expectedProfession
	 * @param expectedIndustry
	 * @param expectedSite
	 * @param expectedSalary
	 */
	public static int editExpected(String resumeId, String expectedProfession, String expectedIndustry, String expectedSite, String expectedSalary){
		// The expected-profession, industry, site and salary values are sent in the form body
		// exactly as given. No encoding step is needed because they are form pairs, not query
		// text.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("ResumeId", resumeId));
			params.add(new BasicNameValuePair("ExpectedProfession", expectedProfession));
			params.add(new BasicNameValuePair("ExpectedIndustry", expectedIndustry));
			
			params.add(new BasicNameValuePair("ExpectedSite", expectedSite));
			params.add(new BasicNameValuePair("ExpectedSalary", expectedSalary));
			
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/EditExpected";
			httReq.params = params;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 实习-保存实习
	 * @param updateOrAdd
	 * @param id
	 * @param resumeId
	 * @param company
	 * @param position
	 * @param begin
	 * @param end
	 * @param description
	 */
	public static int savePractice(String updateOrAdd, String id, String resumeId, String company, String position, String begin, String end, String description){
		// The same method serves both create and update. The mode is the updateOrAdd query value,
		// and the record fields are in the form body.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Id is sent even when adding. Its value for a new record is up to the caller and the
			// server.
			params.add(new BasicNameValuePair("Id", id));
			params.add(new BasicNameValuePair("ResumeId", resumeId));
			params.add(new BasicNameValuePair("Company", company));
			params.add(new BasicNameValuePair("Position", position));
			
			params.add(new BasicNameValuePair("BeginDate", begin));
			params.add(new BasicNameValuePair("EndDate", end));
			params.add(new BasicNameValuePair("Description", description));
			
			params.add(new BasicNameValuePair("UniversityId", UserSession.university.id));
			
			// Only updateOrAdd is in the URL. It is appended unencoded, so it must already be
			// URL-safe.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/SavePractice" + "?updateOrAdd=" + updateOrAdd;
			httReq.params = params;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 招聘职位-职位详细信息
	 * @param positionId
	 */
	public static PositionDetail getPositionInfo(String positionId){
		// Stays null for a "-1" reply or a parse failure, so callers must null-check before use.
		PositionDetail result = null;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			// userID travels alongside positionId. The IsPutResume value read below belongs to
			// this reply.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/PositionInfo" +
					"?positionId=" + positionId + "&userID=" + UserSession.userId;
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			// The literal body "-1" is treated as "no such position" and returns null without any
			// JSON parsing.
			if (!responseString.equals("-1")){
				result = new PositionDetail();
				
				// getString throws JSONException for any missing key. Because of that, one absent
				// field discards the whole object, and the catch below returns null rather than a
				// half-filled PositionDetail.
				JSONObject obj = new JSONObject(responseString);
				result.positionId = obj.getString("PositionId");
				result.positionName = obj.getString("PositionName");
				result.amount = obj.getString("Amount");
				result.companyId = obj.getString("CompanyId");
				result.companyName = obj.getString("CompanyName");
				result.companyProperty = obj.getString("CompanyProperty");
				result.companyIndustry = obj.getString("CompanyIndustry");
				result.companyOrgCode = obj.getString("CompanyOrgCode");
				result.companyOrgCodeImg = obj.getString("CompanyOrgCodeImg");
				result.companyScale = obj.getString("CompanyScale");
				result.companyAddress = obj.getString("CompanyAddress");
				result.companyEmail = obj.getString("CompanyEmail");
				result.companyTelephone = obj.getString("CompanyTelephone");
				// Keys are matched exactly as the server spells them, including the lower-case
				// "Companymobilephone".
				result.companyMobilePhone = obj.getString("Companymobilephone");
				result.companyWebsite = obj.getString("CompanyWebsite");
				result.companyDescription = obj.getString("CompanyDescription");
				result.description = obj.getString("Description");
				result.place = obj.getString("Place");
				result.educationLevel = obj.getString("EducationLevel");
				result.salaryType = obj.getString("SalaryType");
				result.salaryBegin = obj.getString("SalaryBegin");
				result.salaryEnd = obj.getString("SalaryEnd");
				// The state field is read from the key "Sate", exactly as written. Renaming it to
				// "State" would make every call fail with null.
				result.state = obj.getString("Sate");
				result.overdueDate = obj.getString("OverdueDate");
				result.createTime = obj.getString("CreateTime");
				result.updateTime = obj.getString("UpdateTime");
				result.welfare = obj.getString("Welfare");
				result.universityId = obj.getString("UniversityId");
				result.isPutResume = obj.getString("IsPutResume");
			}
				
		} catch (JSONException e) {
			// Only JSONException is handled here. Any other runtime exception from HttpHelper or
			// the cast propagates to the caller.
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	/**
	 * 创建简历
	 * Post: api/ApiJobStudent/CreateResume
	 * @param name
	 * @param profession
	 * @param industry
	 * @param site
	 * @param salary
	 * @param description
	 */
	public static ResumeItem createResume(String name, String profession, String industry, String site, String salary, String description){

		// Returns the created résumé as parsed from the reply body, or null on a non-200 status or
		// any exception.
		ResumeItem result = null;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("Name", name));
			params.add(new BasicNameValuePair("ExpectedProfession", profession));
			params.add(new BasicNameValuePair("ExpectedIndustry", industry));
			
			params.add(new BasicNameValuePair("ExpectedSite", site));
			params.add(new BasicNameValuePair("ExpectedSalary", salary));
			params.add(new BasicNameValuePair("Description", description));
			
			params.add(new BasicNameValuePair("userId", UserSession.userId));
			params.add(new BasicNameValuePair("universityId", UserSession.university.id));
			
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/CreateResume";
			httReq.params = params;

			HttpResponse response = HttpHelper.postForm(httReq);
			// The body is read before the status check, so it is available both for logging and
			// for parsing.
			String body = HttpHelper.readResponseBody(response);	
			// Writes the full reply body to the Android log at info level under the tag "test" on
			// every call.
			Log.i("test",body);
			
			// Parses only on HTTP 200. Any other status returns null without looking at the body
			// content.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = new ResumeItem();
				
				JSONObject obj = new JSONObject(body);
				result.id = obj.getString("Id");
				result.userId = obj.getString("UserId");
				result.name = obj.getString("Name");
				result.putTimes = obj.getString("PutTimes");
				result.createTime = obj.getString("CreateTime");
				result.updateTime = obj.getString("UpdateTime");
				result.selfIntroduction = obj.getString("SelfIntroduction");
			}
		} catch (Exception e) {
			// This catch handles every Exception, unlike the read methods that catch only
			// JSONException, so network and parse failures alike yield null.
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	/**
	 * 我的简历-简历列表
	 * /api/ApiJobStudent/ResumeList
	 */
	public static List getResumeList(){
		// Starts as an empty list. An empty JSON array therefore returns an empty list, while
		// malformed JSON returns null, so callers can tell "no résumés" apart from "bad reply".
		List<ResumeItem> result = new ArrayList<ResumeItem>();
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			// Only the session userId selects the résumés. No paging parameters are sent.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/ResumeList" + "?userId=" + UserSession.userId;
			
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			JSONArray ja = new JSONArray(responseString);
			for(int i = 0; i < ja.length(); i++){
				ResumeItem it = new ResumeItem();
				// The cast assumes each array element is a JSON object, as the server returns it.
				JSONObject obj = (JSONObject) ja.get(i);
				it.id = obj.getString("Id");
				it.userId = obj.getString("UserId");
				it.name = obj.getString("Name");
				it.putTimes = obj.getString("PutTimes");
				it.createTime = obj.getString("CreateTime");
				it.updateTime = obj.getString("UpdateTime");
				it.selfIntroduction = obj.getString("SelfIntroduction");
				
				// Items are added in array order, so the server's ordering is preserved.
				result.add(it);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Items already added are dropped: a failure on any element returns null, not a
			// partial list.
			result = null;
		}

		return result;
	}
	
	/**
	 * 招聘动态-我的简历招聘动态
	 * Get: /api/ApiJobStudent/AllPositionDynamicList
	 * @param positionId
	 * @param isLatest
	 * @param limitSize
	 */
	public static List getAllPositionDynamicList(String positionId, String isLatest, String limitSize){
		// Returns the dynamic entries for the current user, an empty list for an empty array, or
		// null on a parse failure.
		List<DynamicItem> result = new ArrayList<DynamicItem>();
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			// The positionId argument is sent as dynamicId. When it is "0", isLatest is ignored
			// and islatest=1 is forced. For example, ("0","0","10") sends
			// dynamicId=0&islatest=1&limitsize=10.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/AllPositionDynamicList"
					+ "?userId=" + UserSession.userId
					+ "&dynamicId=" + positionId
					+ "&islatest=" + (positionId.equals("0") ? "1" : isLatest)
					+ "&limitsize=" + limitSize;
			
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			JSONArray ja = new JSONArray(responseString);
			for(int i = 0; i < ja.length(); i++){
				DynamicItem it = new DynamicItem();
				JSONObject obj = (JSONObject) ja.get(i);
				
				it.id = obj.getString("Id");
				it.resumePositionId = obj.getString("ResumePositionId");
				it.companyName = obj.getString("CompanyName");
				it.positionName = obj.getString("PositionName");
				
				it.turns = obj.getString("Turns");
				it.notificationState = obj.getString("NotificationState");
				it.readState = obj.getString("ReadState");
				it.state = obj.getString("State");
				
				it.noticeContent = obj.getString("NoticeContent");
				it.appointmentTime = obj.getString("AppointmentTime");
				it.createTime = obj.getString("CreateTime");
				it.updateTime = obj.getString("UpdateTime");
				it.universityId = obj.getString("UniversityId");
				
				result.add(it);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	
	/**
	 * 招聘职位-职位列表
	 * @param keyword
	 * @param positionId
	 * @param isLatest
	 * @param limitSize
	 */
	public static List getPositionList(String keyword, String positionId, String isLatest, String limitSize){
		// The list is filled from the reply array. Only its keyword is encoded; the ids and limits
		// are sent raw.
		List<RecruitPosition> result = new ArrayList<RecruitPosition>();
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			// A positionId of "0" forces islatest=1 whatever isLatest says. For example, keyword
			// "java", positionId "0", isLatest "0", limitSize "10" sends islatest=1. Any other
			// positionId passes isLatest through unchanged.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/PositionList" 
					+ "?positionId=" + positionId
					+ "&keyword=" + HttpHelper.encode(keyword)
					+ "&islatest=" + (positionId.equals("0") ? "1" : isLatest)
					+ "&limitsize=" + limitSize
					+ "&userID=" + UserSession.userId;
			
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			JSONArray ja = new JSONArray(responseString);
			for(int i = 0; i < ja.length(); i++){
				RecruitPosition it = new RecruitPosition();
				JSONObject obj = (JSONObject) ja.get(i);
				
				it.id = obj.getString("Id");
				it.name = obj.getString("Name");
				it.companyId = obj.getString("CompanyId");
				it.companyName = obj.getString("CompanyName");
				it.amount = obj.getString("Amount");
				it.description = obj.getString("Description");
				it.place = obj.getString("Place");
				it.educationLevel = obj.getString("EducationLevel");
				it.salaryType = obj.getString("SalaryType");
				it.salaryBegin = obj.getString("SalaryBegin");
				it.salaryEnd = obj.getString("SalaryEnd");
				it.overdueDate = obj.getString("OverdueDate");
				it.createTime = obj.getString("CreateTime");
				it.updateTime = obj.getString("UpdateTime");
				it.welfare = obj.getString("Welfare");
				it.universityId = obj.getString("UniversityId");
				// IsPutResume is optional in this reply and defaults to "0" when absent. Every
				// other key is mandatory and fails the whole list.
				it.isPutResume = obj.has("IsPutResume") ? obj.getString("IsPutResume") : "0";
				
				result.add(it);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	/**
	 * 修改简历名称
	 * /api/ApiJobStudent/EditResumeName
	 * @param resumeId
	 * @param name
	 */
	public static int editResumeName(String resumeId, String name){
		// Renames through the query string only. The new name is encoded; resumeId is not.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/EditResumeName" + "?resumeId=" + resumeId + "&resumeName=" + HttpHelper.encode(name);
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * 作品-保存作品
	 * /api/ApiJobStudent/SaveWorks
	 * @param id
	 * @param resumeId
	 * @param name
	 * @param description
	 * @param updateOrAdd
	 */
	public static int saveWorks(String id, String resumeId, String name, String description, String updateOrAdd){
		// The same create-or-update pattern as savePractice, with the mode in updateOrAdd.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// The form key here is lower-case "id", while savePractice, saveEducation and
			// saveForeign send "Id". It is kept as the server receives it.
			params.add(new BasicNameValuePair("id", id));
			params.add(new BasicNameValuePair("ResumeId", resumeId));
			params.add(new BasicNameValuePair("Name", name));
			params.add(new BasicNameValuePair("Description", description));
			
			params.add(new BasicNameValuePair("UniversityId", UserSession.university.id));
			
			// updateOrAdd goes unencoded into the query, so it must already be URL-safe.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/SaveWorks"  + "?updateOrAdd=" + updateOrAdd;
			httReq.params = params;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 教育经历-保存教育经历
	 * /api/ApiJobStudent/SaveEducation
	 * @param updateOrAdd
	 * @param id
	 * @param resumeId
	 * @param name
	 * @param beginDate
	 * @param endDate
	 * @param level
	 * @param description
	 */
	public static int saveEducation(String updateOrAdd, String id, String resumeId, String name, String beginDate, String endDate, String level, String description){
		// The name argument is sent under the key SchoolName, and level is sent as EducationLevel.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("Id", id));
			params.add(new BasicNameValuePair("ResumeId", resumeId));
			params.add(new BasicNameValuePair("SchoolName", name));
			params.add(new BasicNameValuePair("BeginDate", beginDate));
			
			params.add(new BasicNameValuePair("EndDate", endDate));
			params.add(new BasicNameValuePair("EducationLevel", level));
			
			params.add(new BasicNameValuePair("Description", description));
			params.add(new BasicNameValuePair("UniversityId", UserSession.university.id));
			
			// The mode value is appended raw to the query string.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/SaveEducation" + "?updateOrAdd=" + updateOrAdd;
			httReq.params = params;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 招聘动态-企业招聘详细信息
	 * Get: api/ApiJobStudent/CompanyInfo?companyId={companyId}
	 * @param companyId
	 */
	public static RecruitCompanyItem getCompanyInfo(String companyId){
		// Null for a "-1" reply or any JSON failure, otherwise a fully filled company record.
		RecruitCompanyItem result = null;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/CompanyInfo" + "?companyId=" + companyId;
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			// The literal "-1" body means no company was found and skips parsing entirely.
			if (!responseString.equals("-1")){
				result = new RecruitCompanyItem();
				
				JSONObject obj = new JSONObject(responseString);
				result.companyId = obj.getString("CompanyId");
				result.companyName = obj.getString("CompanyName");
				result.companyProperty = obj.getString("CompanyProperty");
				result.companyIndustry = obj.getString("CompanyIndustry");
				result.companyOrgCode = obj.getString("CompanyOrgCode");
				result.companyOrgCodeImg = obj.getString("CompanyOrgCodeImg");
				result.companyScale = obj.getString("CompanyScale");
				result.companyAddress = obj.getString("CompanyAddress");
				result.companyEmail = obj.getString("CompanyEmail");
				result.companyTelephone = obj.getString("CompanyTelephone");
				result.companyMobilePhone = obj.getString("Companymobilephone");
				result.companyWebsite = obj.getString("CompanyWebsite");
				result.companyDescription = obj.getString("CompanyDescription");
				result.universityId = obj.getString("UniversityId");
				// PositionCount is read with getInt, so a value that cannot be converted to an int
				// throws JSONException and the whole result becomes null.
				result.positionCount = obj.getInt("PositionCount");
			}
				
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * 招聘基本信息
	 * Get: /api/ApiJobStudent/BaseInfo
	 */
	public static BaseInfo getBaseInfo(){
		// Has no "-1" check: whatever body comes back is parsed as one JSON object.
		BaseInfo result = null;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/BaseInfo" + "?userId=" + UserSession.userId;
			
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			// The object is created before parsing, but the catch resets it to null, so a failed
			// parse never returns a partly filled BaseInfo.
			result = new BaseInfo();
			JSONObject obj = new JSONObject(responseString);
			
			result.id = obj.getString("Id");
			result.userId = obj.getString("UserId");
			result.userName = obj.getString("UserName");
			// Several keys are upper-case abbreviations that the code stores under lower-case
			// field names of the same letters. They are matched exactly.
			result.ksh = obj.getString("KSH");
			
			result.studentNo = obj.getString("StudentNO");
			result.yxdm = obj.getString("YXDM");
			result.idCardNo = obj.getString("IdCardNO");
			result.sex = obj.getString("Sex");
			
			result.mz = obj.getString("MZ");
			result.xl = obj.getString("XL");
			result.zydm = obj.getString("ZYDM");
			result.zy = obj.getString("ZY");
			
			result.zyfx = obj.getString("ZYFX");
			result.pyfs = obj.getString("PYFS");
			result.syszd = obj.getString("SYSZD");
			result.dxhwpdw = obj.getString("DXHWPDW");
			
			result.xz = obj.getString("XZ");
			result.rxsj = obj.getString("RXSJ");
			result.bysj = obj.getString("BYSJ");
			result.knslb = obj.getString("KNSLB");
			
			result.sfslb = obj.getString("SFSLB");
			result.dbjtlb = obj.getString("DBJTLB");
			result.familyPhone = obj.getString("FamilyPhone");
			result.qq = obj.getString("QQ");
			
			result.phone = obj.getString("Phone");
			result.email = obj.getString("Email");
			// CheckState may be absent from the reply and then defaults to "0". Every other key is
			// mandatory.
			result.checkState = obj.has("CheckState") ? obj.getString("CheckState") : "0";
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	/**
	 * 投递过的-职位列表
	 * /api/ApiJobStudent/ResumePositionList
	 * @param resumePositionId
	 * @param isLatest
	 * @param limitSize
	 */
	public static List getResumePositionList(String resumePositionId, String isLatest, String limitSize){
		// The list is filled from the reply array. An empty array gives an empty list; a parse
		// failure gives null.
		List<ApplyPosition> result = new ArrayList<ApplyPosition>();
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			// The paging anchor is resumePositionId. When it is "0", islatest=1 is sent regardless
			// of isLatest.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/ResumePositionList" + "?userId=" + UserSession.userId + "&resumePositionId=" + resumePositionId + "&islatest=" + (resumePositionId.equals("0") ? "1" : isLatest) + "&limitsize=" + limitSize;
			
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			JSONArray ja = new JSONArray(responseString);
			for (int i = 0; i < ja.length(); i++){
				ApplyPosition it = new ApplyPosition();
				JSONObject obj = (JSONObject) ja.get(i);
				
				it.id = obj.getString("Id");
				it.resumeId = obj.getString("ResumeId");
				it.resumeName = obj.getString("ResumeName");
				
				it.positionId = obj.getString("PositionId");
				it.positionName = obj.getString("PositionName");
				it.state = obj.getString("State");
				
				it.createTime = obj.getString("CreateTime");
				it.updateTime = obj.getString("UpdateTime");
				it.universityId = obj.getString("UniversityId");
				
				result.add(it);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	
	/**
	 * 招聘动态-企业招聘列表
	 * Get: api/ApiJobStudent/CompanyList?companyId={companyId}&keyword={keyword}&islatest={islatest}&limitsize={limitsize}&userID={userID}
	 * @param companyId
	 * @param keyword
	 * @param isLatest
	 * @param limitSize
	 */
	public static List getCompanyList(String companyId, String keyword, String isLatest, String limitSize){
		// The list is filled from the reply array. The PositionCount read by getCompanyInfo is not
		// taken from list items.
		List<RecruitCompanyItem> result = new ArrayList<RecruitCompanyItem>();
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			// Only the keyword is encoded. A companyId of "0" forces islatest=1, the same rule as
			// the other paged lists.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/CompanyList" 
					+ "?companyId=" + companyId
					+ "&keyword=" + HttpHelper.encode(keyword)
					+ "&islatest=" + (companyId.equals("0") ? "1" : isLatest)
					+ "&limitsize=" + limitSize
					+ "&userID=" + UserSession.userId;
			
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			JSONArray ja = new JSONArray(responseString);
			for(int i = 0; i < ja.length(); i++){
				RecruitCompanyItem it = new RecruitCompanyItem();
				JSONObject obj = (JSONObject) ja.get(i);
				
				it.companyId = obj.getString("CompanyId");
				it.companyName = obj.getString("CompanyName");
				it.companyProperty = obj.getString("CompanyProperty");
				it.companyIndustry = obj.getString("CompanyIndustry");
				it.companyOrgCode = obj.getString("CompanyOrgCode");
				it.companyOrgCodeImg = obj.getString("CompanyOrgCodeImg");
				it.companyScale = obj.getString("CompanyScale");
				it.companyAddress = obj.getString("CompanyAddress");
				it.companyEmail = obj.getString("CompanyEmail");
				it.companyTelephone = obj.getString("CompanyTelephone");
				it.companyMobilePhone = obj.getString("Companymobilephone");
				it.companyWebsite = obj.getString("CompanyWebsite");
				it.companyDescription = obj.getString("CompanyDescription");
				it.universityId = obj.getString("UniversityId");
				
				result.add(it);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	/**
	 * 审核招聘基本信息
	 * Post: /api/ApiJobStudent/CheckBaseInfo
	 */
	public static int checkBaseInfo(){
		// Posts with no form fields. The current user is identified only by userId in the query,
		// and the reply body is ignored.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
	
		String responseString = new String("");
		
		try {
			// userId is read from the session at call time, so it reflects whoever is logged in
			// when this runs.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/CheckBaseInfo" + "?userId=" + UserSession.userId;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 自我描述-修改自我描述
	 * /api/ApiJobStudent/EditSelfDescription
	 * @param resumeId
	 * @param description
	 */
	public static int editSelfDescription(String resumeId, String description){
		// Sends the description text in the encoded query string, not in a form body, even though
		// the request is a form POST.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/EditSelfDescription" + "?resumeId=" + resumeId + "&Description=" + HttpHelper.encode(description);
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	
	/**
	 * 外语-保存外语
	 * /api/ApiJobStudent/SaveForeign
	 * @param updateOrAdd
	 * @param id
	 * @param resumeId
	 * @param foreignId
	 * @param description
	 */
	public static int saveForeign(String updateOrAdd, String id, String resumeId, String foreignId, String description){
		// Create-or-update for a language entry. foreignId and description go in the form body,
		// and the mode is in the query.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// Id and ResumeId use capitalised keys like savePractice.
			params.add(new BasicNameValuePair("Id", id));
			params.add(new BasicNameValuePair("ResumeId", resumeId));
			
			params.add(new BasicNameValuePair("ForeignId", foreignId));
			params.add(new BasicNameValuePair("Description", description));
			
			params.add(new BasicNameValuePair("UniversityId", UserSession.university.id));
			
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/SaveForeign" + "?updateOrAdd=" + updateOrAdd;
			httReq.params = params;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 我的简历-简历预览
	 * /api/ApiJobStudent/PreViewResume
	 * @param resumeId
	 */
	public static ExResume getPreviewResume(String resumeId){
		// Returns null only when the outer JSON parse or a required base key fails. A reply with
		// an empty BaseInfo still returns a non-null, mostly unfilled ExResume.
		ExResume result = null;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/PreViewResume" 
					+ "?userId=" + UserSession.userId
					+ "&resumeId=" + resumeId;
			
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			// Created up front so that the empty-BaseInfo case can still return an object. The
			// outer catch resets it to null on failure.
			result = new ExResume();
			JSONObject obj = new JSONObject(responseString);
			// BaseInfo is read as a string and parsed again below. This works when the server
			// returns it either as nested JSON or as JSON-encoded text.
			String baseInfo = obj.getString("BaseInfo");
			
			// Everything below, including all four sub-lists, is parsed only when BaseInfo is
			// non-empty.
			if (baseInfo.length() > 0){
				JSONObject it = new JSONObject(baseInfo);
				result.resumeId = it.getString("ResumeId");
				result.resumeName = it.getString("ResumeName");
				result.name = it.getString("Name");
				
				result.sex = it.getString("Sex");
				result.phone = it.getString("Phone");
				result.qq = it.getString("QQ");
				result.email = it.getString("Email");
				result.imageUrl = it.getString("ImageUrl");
				
				result.major = it.getString("Major");
				// The expected profession, industry and site values are arrays of Id/Name pairs.
				// parseNamedItems turns each into a list of OptionItem and never returns null.
				result.expectedProfessions = parseNamedItems(it.getString("ExpectedProfession"));
				result.expectedIndustries = parseNamedItems(it.getString("ExpectedIndustry"));
				
				result.expectedSites = parseNamedItems(it.getString("ExpectedSite"));
				result.expectedSalary = it.getString("ExpectedSalary");
				result.selfIntroduction = it.getString("SelfIntroduction");
				
				//practice
				String practices = obj.getString("PracticeList");
				// The list key itself is read just above, outside this inner try. A missing
				// PracticeList key goes to the outer catch and nulls the whole result, while a
				// malformed entry only stops this list.
				try{
					// Empty text, "{}" and "[]" are all treated as "no practices". The list field
					// is then never assigned here.
					if (practices.length() > 0 && !practices.equals("{}") && !practices.equals("[]")){
						JSONArray ja = new JSONArray(practices);
						// The list is assigned before the loop. A failure on entry n therefore
						// keeps entries 0 to n-1 in practiceList instead of discarding them.
						result.practiceList = new ArrayList<PracticeItem>();
						for(int i = 0; i < ja.length(); i++){
							PracticeItem p = new PracticeItem();
							JSONObject o = (JSONObject) ja.get(i);
							
							p.id = o.getString("Id");
							// Practice entries take resumeId from the base info, not from the
							// entry itself.
							p.resumeId = result.resumeId;
							p.company = o.getString("Company");
							
							p.position = o.getString("Position");
							// Dates are read from the *String variants of the keys,
							// BeginDateString and EndDateString, rather than BeginDate/EndDate as
							// in the education entries.
							p.beginDate = o.getString("BeginDateString");
							p.endDate = o.getString("EndDateString");
							
							p.description = o.getString("Description");
							
							result.practiceList.add(p);
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				
				//education
				String educations = obj.getString("EducationList");
				// The same guard-and-partial-fill pattern as practices. A failure here does not
				// affect the practice list already built.
				try{
					if (educations.length() > 0 && !educations.equals("{}") && !educations.equals("[]")){
						JSONArray ja = new JSONArray(educations);
						result.educationList = new ArrayList<EducationItem>();
						for(int i = 0; i < ja.length(); i++){
							EducationItem p = new EducationItem();
							JSONObject o = (JSONObject) ja.get(i);
							
							p.id = o.getString("Id");
							// Education entries keep their own ResumeId from the reply, unlike
							// practice and works entries.
							p.resumeId = o.getString("ResumeId");
							p.schoolName = o.getString("SchoolName");
							
							p.description = o.getString("Description");
							p.beginDate = o.getString("BeginDate");
							p.endDate = o.getString("EndDate");
							
							p.educationLevel = o.getString("EducationLevel");
							p.levelString = o.getString("LevelString");
							
							result.educationList.add(p);
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				
				//works
				String works = obj.getString("WorksList");
				// The works list follows the same pattern. Each entry carries a Url and a FileName
				// for the attached file.
				try{
					if (works.length() > 0 && !works.equals("{}") && !works.equals("[]")){
						JSONArray ja = new JSONArray(works);
						result.worksList = new ArrayList<ProjectItem>();
						for(int i = 0; i < ja.length(); i++){
							ProjectItem p = new ProjectItem();
							JSONObject o = (JSONObject) ja.get(i);
							
							p.id = o.getString("Id");
							// Works entries take resumeId from the base info, as practices do.
							p.resumeId = result.resumeId;
							p.name = o.getString("Name");
							
							p.description = o.getString("Description");
							p.url = o.getString("Url");
							p.fileName = o.getString("FileName");
							
							result.worksList.add(p);
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
				
				//foreign
				String foreigns = obj.getString("ForeignList");
				// The language list follows the same pattern and is independent of the other three
				// lists.
				try{
					if (foreigns.length() > 0 && !foreigns.equals("{}") && !foreigns.equals("[]")){
						JSONArray ja = new JSONArray(foreigns);
						result.foreignList = new ArrayList<ForeignItem>();
						for(int i = 0; i < ja.length(); i++){
							ForeignItem p = new ForeignItem();
							JSONObject o = (JSONObject) ja.get(i);
							
							p.id = o.getString("Id");
							// Like education entries, language entries take their ResumeId from
							// the entry.
							p.resumeId = o.getString("ResumeId");
							p.foreignId = o.getString("ForeignId");
							
							p.description = o.getString("Description");
							p.foreignName = o.getString("ForeignName");
							
							result.foreignList.add(p);
						}
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			// This catch covers only failures outside the inner blocks: the outer parse, the
			// BaseInfo fields, and the four list keys themselves.
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	/**
	 * Parses a JSON array of {Id, Name} objects into OptionItem entries. It returns an empty list
	 * for empty text, "{}" or "[]", and on a failure midway it returns the entries parsed so far.
	 * It never returns null.
	 */
	private static List parseNamedItems(String jsonString)
	{
		List<OptionItem> result = new ArrayList<OptionItem>();
		try
		{
			// A null argument throws on length() and is swallowed by the catch below, so the
			// result is an empty list.
			if (jsonString.length() > 0 && !jsonString.equals("{}") && !jsonString.equals("[]"))
			{
				JSONArray ja = new JSONArray(jsonString);
				for(int i = 0; i < ja.length(); i++)
				{
					OptionItem item = new OptionItem();
					JSONObject o = (JSONObject) ja.get(i);
					item.id = o.getString("Id");
					item.name = o.getString("Name");
					result.add(item);
				}
			}
		}catch(Exception e){
			// Catches every Exception, including cast failures, so callers get a possibly partial
			// list instead of an error.
			e.printStackTrace();
		}
		
		return result;
	}
	
	/**
	 * 校外实习-校外实习列表
	 * Get: api/ApiJobStudent/ExternalPositionList?positionId={positionId}&islatest={islatest}&limitsize={limitsize}
	 * @param positionId
	 * @param isLatest
	 * @param limitSize
	 */
	public static List getExternalPositionList(String positionId, String isLatest, String limitSize){
		// This list request sends no user id. Only the anchor, islatest and limitsize select the
		// rows.
		List<DetailInfo> result = new ArrayList<DetailInfo>();
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			// A positionId of "0" forces islatest=1, as in the other paged lists.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/ExternalPositionList" 
					+ "?positionId=" + positionId
					+ "&islatest=" + (positionId.equals("0") ? "1" : isLatest)
					+ "&limitsize=" + limitSize;
			
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			JSONArray ja = new JSONArray(responseString);
			for(int i = 0; i < ja.length(); i++){
				DetailInfo it = new DetailInfo();
				JSONObject obj = (JSONObject) ja.get(i);
				
				// Only four summary keys are read per item. The Content text comes from
				// getExternalPositionDetail.
				it.id = obj.getString("Id");
				it.companyName = obj.getString("CompanyName");
				it.title = obj.getString("Title");
				it.createTime = obj.getString("CreateTime");
				
				result.add(it);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	/**
	 * 招聘动态-企业职位列表
	 * Get: api/ApiJobStudent/CompanyPositions?companyId={companyId}&PositionId={PositionId}&islatest={islatest}&limitsize={limitsize}&userID={userID}
	 * @param companyId
	 * @param positionId
	 * @param isLatest
	 * @param limitSize
	 */
	public static List getCompanyPositions(String companyId, String positionId, String isLatest, String limitSize){
		// Positions of a single company, mapped with the same keys and IsPutResume default as
		// getPositionList.
		List<RecruitPosition> result = new ArrayList<RecruitPosition>();
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			// The query key here is capitalised "PositionId", unlike "positionId" in
			// getPositionList. The islatest rule still depends on positionId being "0".
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/CompanyPositions" 
					+ "?companyId=" + companyId
					+ "&PositionId=" + positionId
					+ "&islatest=" + (positionId.equals("0") ? "1" : isLatest)
					+ "&limitsize=" + limitSize
					+ "&userID=" + UserSession.userId;
			
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			JSONArray ja = new JSONArray(responseString);
			for(int i = 0; i < ja.length(); i++){
				RecruitPosition it = new RecruitPosition();
				JSONObject obj = (JSONObject) ja.get(i);
				
				it.id = obj.getString("Id");
				it.name = obj.getString("Name");
				it.companyId = obj.getString("CompanyId");
				it.companyName = obj.getString("CompanyName");
				it.amount = obj.getString("Amount");
				it.description = obj.getString("Description");
				it.place = obj.getString("Place");
				it.educationLevel = obj.getString("EducationLevel");
				it.salaryType = obj.getString("SalaryType");
				it.salaryBegin = obj.getString("SalaryBegin");
				it.salaryEnd = obj.getString("SalaryEnd");
				it.overdueDate = obj.getString("OverdueDate");
				it.createTime = obj.getString("CreateTime");
				it.updateTime = obj.getString("UpdateTime");
				it.welfare = obj.getString("Welfare");
				it.universityId = obj.getString("UniversityId");
				// IsPutResume is optional here too and defaults to "0".
				it.isPutResume = obj.has("IsPutResume") ? obj.getString("IsPutResume") : "0";
				
				result.add(it);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			
			result = null;
		}

		return result;
	}
	
	/**
	 * 招聘动态-获取派遣证信息
	 * Get: /api/ApiJobStudent/DispatchInfo
	 */
	public static DispatchInfo getDispatchInfo(){
		// Parses the dispatch record of the session user. It has no sentinel check and returns
		// null on any JSON failure.
		DispatchInfo result = null;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/DispatchInfo" + "?userId=" + UserSession.userId;
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			// Created before parsing and reset to null by the catch, so the result is either fully
			// filled or null.
			result = new DispatchInfo();
			JSONObject obj = new JSONObject(responseString);
			result.id = obj.getString("Id");
			result.userId = obj.getString("UserId");
			
			result.userName = obj.getString("UserName");
			result.bdzqflb = obj.getString("BDZQFLB");
			result.bdzqwdwmc = obj.getString("BDZQWDWMC");
			
			result.companyId = obj.getString("CompanyId");
			result.bdzbh = obj.getString("BDZBH");
			result.bdqssj = obj.getString("BDQSSJ");
			result.checkState = obj.getString("CheckState");
			
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	/**
	 * 外部机构推荐-外部实习详情
	 * Get: api/ApiJobStudent/ExternalPositionDetail?id={id}
	 * @param id
	 */
	public static DetailInfo getExternalPositionDetail(String id){
		// Returns the single record with its Content. That field is not filled by the list call.
		DetailInfo result = null;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/ExternalPositionDetail" + "?id=" + id;
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			// A missing key, including Content, nulls the whole result.
			result = new DetailInfo();
			JSONObject obj = new JSONObject(responseString);
			
			result.id = obj.getString("Id");
			result.companyName = obj.getString("CompanyName");
			result.title = obj.getString("Title");
			result.createTime = obj.getString("CreateTime");
			result.content = obj.getString("Content");
			
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	
	/**
	 * 政策法规-政策法规列表
	 * Get: api/ApiJobStudent/PolicyList?policyid={policyid}&islatest={islatest}&limitsize={limitsize}
	 * @param policyId
	 * @param isLatest
	 * @param limitSize
	 */
	public static List getPolicyList(String policyId, String isLatest, String limitSize){
		// The list is filled from the reply array. IsFile is kept as a string flag for
		// getPolicyDetail.
		List<PolicyItem> result = new ArrayList<PolicyItem>();
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			// The key is lower-case "policyid". A policyId of "0" forces islatest=1.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/PolicyList" 
					+ "?policyid=" + policyId
					+ "&islatest=" + (policyId.equals("0") ? "1" : isLatest)
					+ "&limitsize=" + limitSize;
			
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			JSONArray ja = new JSONArray(responseString);
			for(int i = 0; i < ja.length(); i++){
				PolicyItem it = new PolicyItem();
				JSONObject obj = (JSONObject) ja.get(i);
				
				it.id = obj.getString("Id");
				it.title = obj.getString("Title");
				it.isFile = obj.getString("IsFile");
				it.createTime = obj.getString("CreateTime");
				
				result.add(it);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	/**
	 * 招聘动态-职位动态列表
	 * GET: api/ApiJobStudent/PositionDynamic?resumePositionId={resumePositionId}&dynamicId={dynamicId}&islatest={islatest}&limitsize={limitsize}
	 * @param resumePositionId
	 * @param dynamicId
	 * @param isLatest
	 * @param limitSize
	 */
	
	public static List getPositionDynamic(String resumePositionId, String dynamicId, String isLatest, String limitSize){
		// Dynamic entries for one applied position, mapped with the same keys as
		// getAllPositionDynamicList.
		List<DynamicItem> result = new ArrayList<DynamicItem>();
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			// Here the islatest rule keys off dynamicId, not resumePositionId. For example,
			// ("5","0","0","10") sends islatest=1, and ("5","7","0","10") sends islatest=0.
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/PositionDynamic" + "?resumePositionId=" + resumePositionId + "&dynamicId=" + dynamicId + "&islatest=" + (dynamicId.equals("0") ? "1" : isLatest) + "&limitsize=" + limitSize;
			
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			JSONArray ja = new JSONArray(responseString);
			for(int i = 0; i < ja.length(); i++){
				DynamicItem it = new DynamicItem();
				JSONObject obj = (JSONObject) ja.get(i);
				
				it.id = obj.getString("Id");
				it.resumePositionId = obj.getString("ResumePositionId");
				it.companyName = obj.getString("CompanyName");
				it.positionName = obj.getString("PositionName");
				
				it.turns = obj.getString("Turns");
				it.notificationState = obj.getString("NotificationState");
				it.readState = obj.getString("ReadState");
				it.state = obj.getString("State");
				
				it.noticeContent = obj.getString("NoticeContent");
				it.appointmentTime = obj.getString("AppointmentTime");
				it.createTime = obj.getString("CreateTime");
				it.updateTime = obj.getString("UpdateTime");
				it.universityId = obj.getString("UniversityId");
				
				result.add(it);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	/**
	 * 更新派遣证审核状态
	 * Post: /api/ApiJobStudent/CheckDispatchInfo
	 */
	public static int checkDispatchInfo(){
		// Posts with only userId in the query. The result is 1 on HTTP 200, otherwise 0.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/CheckDispatchInfo" + "?userId=" + UserSession.userId;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 招聘基本信息-编辑qq
	 * Post: /api/ApiJobStudent/EditQQ
	 * @param qq
	 */
	public static int editQq(String qq){
		// The QQ number is encoded into the query string, and userId comes from the session.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/EditQQ" + "?qq=" + HttpHelper.encode(qq) + "&userId=" + UserSession.userId;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * 招聘基本信息-编辑email
	 * post: /api/ApiJobStudent/EditEmail
	 * @param email
	 */
	public static int editEmail(String email){
		// The email is encoded, so characters such as '@' and '+' reach the server intact.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/EditEmail" + "?email=" + HttpHelper.encode(email) + "&userId=" + UserSession.userId;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/*
	 * 就业信息
	 * Get: /api/ApiJobStudent/JobInfo
	 */
	public static JobInfo getJobInfo(){
		// Fills a JobInfo whose code fields and site ids match what saveJobInfo sends back.
		JobInfo result = null;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");

		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/JobInfo" + "?userId=" + UserSession.userId;
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			// Parsed before the object is created, so a bad body goes straight to the catch with
			// result still null.
			JSONObject obj = new JSONObject(responseString);
			
			result = new JobInfo();
			result.studentId = obj.getString("StudentId");
			result.userId = obj.getString("UserId");
			
			// Each coded field comes as a display-name key and a code key with the same stem plus
			// "dm". Both are stored.
			result.graduationYear = obj.getString("byqx");
			result.graduationYearCode = obj.getString("byqxdm");
			result.orgCode = obj.getString("dwzzjgdm");
			result.companyName = obj.getString("dwmc");
			
			result.companyProperty = obj.getString("dwxz");
			result.companyPropertyCode = obj.getString("dwxzdm");
			result.companyIndustry = obj.getString("dwhy");
			result.companyIndustryCode = obj.getString("dwhydm");
			
			// All three site levels are kept. saveJobInfo later sends the deepest non-empty id
			// among them.
			result.firstSiteId = obj.getString("firstSiteId");
			result.firstSite = obj.getString("firstSite");
			result.secondSiteId = obj.getString("secondSiteId");
			result.secondSite = obj.getString("secondSite");
			
			result.thirdSiteId = obj.getString("thirdSiteId");
			result.thirdSite = obj.getString("thirdSite");
			result.jobType = obj.getString("gzzwlb");
			result.jobTypeCode = obj.getString("gzzwlbdm");
			
			result.remark = obj.getString("bz");
			result.checkState = obj.getString("CheckState");
			
			// The server sends the salary type as a name, and the code is derived locally. Only an
			// exact match with ApiConstants.MONTHLY_SALARY gives LeaveTypeConst.CODE_1; any other
			// name, including an empty one, gives CODE_2.
			result.salaryTypeName = obj.getString("SalaryType");
			if (result.salaryTypeName.equals(ApiConstants.MONTHLY_SALARY))
				result.salaryType = LeaveTypeConst.CODE_1;
			else
				result.salaryType = LeaveTypeConst.CODE_2;
			
			// Read as a string, because saveJobInfo sends it back unchanged.
			result.salary = obj.getString("Salary");
			
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}
	
	/**
	 * 招聘基本信息-编辑手机号码
	 * Post: /api/ApiJobStudent/EditPhone
	 * @param phone
	 */
	public static int editPhone(String phone){
		// The phone number is encoded into the query, with userId from the session.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/EditPhone" + "?phone=" + HttpHelper.encode(phone) + "&userId=" + UserSession.userId;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * GetAllIndustry
	 *
	 */
	public static List getAllIndustry(){
		// A fixed option list. See fetchList for the parsing and null rules.
		return fetchList("api/ApiJobStudent/GetAllIndustry");
	}
	
	/**
	 * 招聘基本信息-编辑家庭联系电话
	 * Post: /api/ApiJobStudent/EditFamilyPhone
	 * @param phone
	 */
	public static int editFamilyPhone(String phone){
		// Uses the same query key "phone" as editPhone. Only the endpoint path distinguishes the
		// family number from the user's own.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/EditFamilyPhone" + "?phone=" + HttpHelper.encode(phone) + "&userId=" + UserSession.userId;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * GetAllProfession
	 *
	 */
	public static List getAllProfession(){
		// Top-level professions. Children come from getChildrenProfession.
		return fetchList("api/ApiJobStudent/GetAllProfession");
	}
	
	/**
	 * 政策法规-政策法规明细
	 * Get: api/ApiJobStudent/PolicyDetail?policyid={policyid}
	 * @param policyid
	 */
	public static PolicyItem getPolicyDetail(String policyid){
		// Returns the policy with its attached files, or null if any required key is missing.
		PolicyItem result = null;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/PolicyDetail" + "?policyid=" + policyid;
			
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			JSONObject obj = new JSONObject(responseString);
			result = new PolicyItem();
			result.id = obj.getString("Id");
			result.title = obj.getString("Title");
			result.isFile = obj.getString("IsFile");
			result.createTime = obj.getString("CreateTime");
			result.content = obj.getString("Content");
			
			// PolicyFile is read before the IsFile check, so the key must be present even for
			// policies without files, or the whole result becomes null.
			String files = obj.getString("PolicyFile");
			// Always non-empty-safe: policyFiles is a list even when isFile is not "1" or file
			// parsing fails.
			result.policyFiles = new ArrayList<PolicyFile>();
			try{
				// Only the exact string "1" triggers file parsing. Any other value leaves the list
				// empty.
				if (result.isFile.equals("1")){
					JSONArray ja = new JSONArray(files);
					for(int i = 0; i < ja.length(); i++){
						PolicyFile p = new PolicyFile();
						JSONObject o = (JSONObject) ja.get(i);
						
						p.fileId = o.getString("FileId");
						p.name = o.getString("Name");
						p.size = o.getString("Size");
						p.url = o.getString("Url");
						
						result.policyFiles.add(p);
					}
				}
			}catch(Exception e){
				// A malformed file entry stops file parsing but keeps the files parsed before it
				// and the rest of the policy.
				e.printStackTrace();
			}
		
			// Read after the file block, so a missing Creator still nulls the whole result even
			// when the files parsed.
			result.creator = obj.getString("Creator");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}

		return result;
	}

	/**
	 * GetAllSite
	 *
	 */
	public static List getAllSite(){
		// Top-level sites. Children come from getChildrenSite.
		return fetchList("api/ApiJobStudent/GetAllSite");
	}
	
	/**
	 * 实习-删除实习
	 * Post: /api/ApiJobStudent/DeletePractice
	 * @param id
	 */
	public static int deletePractice(String id){
		// Deletes by id in the query, with no form body. The result is 1 on HTTP 200.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/DeletePractice" + "?id=" + id;
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * GetEducationLevel
	 *
	 */
	public static List getEducationLevel(){
		// The education levels offered as options.
		return fetchList("api/ApiJobStudent/GetEducationLevel");
	}
	
	/**
	 * 教育经历-删除教育经历
	 * Post: /api/ApiJobStudent/DeleteEducation
	 * @param id
	 */
	public static int deleteEducation(String id){
		// The same pattern as deletePractice. The id is passed unencoded.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/DeleteEducation" + "?id=" + id;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * GetForeign
	 *
	 */
	public static List getForeign(){
		// The language options. Their ids are what saveForeign sends as ForeignId.
		return fetchList("api/ApiJobStudent/GetForeign");
	}
	
	/**
	 * 作品-删除作品
	 * Post: /api/ApiJobStudent/DeleteWorks
	 * @param id
	 */
	public static int deleteWorks(String id){
		// Deletes a works entry by id. The result is 1 on HTTP 200.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/DeleteWorks" + "?id=" + id;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * GetByqxdm
	 *
	 */
	public static List getByqxdm(){
		// Supplies the option list whose ids are sent as JobInfo.graduationYearCode.
		return fetchList("api/ApiJobStudent/GetByqxdm");
	}
	
	/**
	 * 外语-删除外语
	 * Post: /api/ApiJobStudent/DeleteForeign
	 * @param id
	 */
	public static int deleteForeign(String id){
		// Deletes a language entry by id. The result is 1 on HTTP 200.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/DeleteForeign" + "?id=" + id;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * GetDwxzdm
	 *
	 */
	public static List getDwxzdm(){
		// Supplies the option list whose ids are sent as JobInfo.companyPropertyCode.
		return fetchList("api/ApiJobStudent/GetDwxzdm");
	}
	
	/**
	 * 简历-删除简历
	 * /api/ApiJobStudent/ResumeDelete
	 * @param resumeId
	 */
	public static int deleteResume(String resumeId){
		// Removes the whole résumé by id. It follows the same 1/0 convention.
		int result = 0;
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			httReq.url = AppConfig2.baseUrl + "api/ApiJobStudent/ResumeDelete" + "?resumeId=" + resumeId;
			
			HttpResponse response = HttpHelper.postForm(httReq);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = 1;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	

	/**
	 * GetGzzwlbdm API request.
	 *
	 */
	public static List getGzzwlbdm(){
		// Supplies the option list whose ids are sent as JobInfo.jobTypeCode.
		return fetchList("api/ApiJobStudent/GetGzzwlbdm");
	}

	/**
	 * GetChildrenProfession
	 * @param parentId
	 */
	public static List getChildrenProfession(String parentId){
		// parentId is appended without encoding. It is typically an Id from a previous fetchList
		// result.
		return fetchList("api/ApiJobStudent/GetChildrenProfession?parentId=" + parentId);
	}
	
	/**
	 * GetChildrenSite
	 * @param parentId
	 */
	public static List getChildrenSite(String parentId){
		// The same parent/child lookup for sites, used to walk down from getAllSite.
		return fetchList("api/ApiJobStudent/GetChildrenSite?parentId=" + parentId);
	}
	
	
	/**
	 * Shared GET helper for option lists. The path is relative to AppConfig2.baseUrl and may
	 * already carry its own query string. It returns an empty list for an empty array and null on
	 * a JSON failure.
	 */
	public static List fetchList(String url){
		List<OptionItem> result = new ArrayList<OptionItem>();
		HttpRequest httReq = new HttpRequest();
		String responseString = new String("");
		
		try {
			// No separator is added, so the url argument must not start with '/' when baseUrl ends
			// with one, as every caller's path here does not.
			httReq.url = AppConfig2.baseUrl + url;
			
			HttpResponse response = HttpHelper.get(httReq);
			responseString = HttpHelper.readResponseBody(response);
			
			// The reply must be a top-level JSON array of objects, each holding Id and Name.
			JSONArray ja = new JSONArray(responseString);
			for(int i = 0; i < ja.length(); i++){
				OptionItem it = new OptionItem();
				JSONObject obj = (JSONObject) ja.get(i);
				// A missing Id or Name in any element nulls the whole list.
				it.id = obj.getString("Id");
				it.name = obj.getString("Name");
				
				result.add(it);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Unlike parseNamedItems, this returns null rather than a partial list, so callers
			// must null-check.
			result = null;
		}

		return result;
	}
}
