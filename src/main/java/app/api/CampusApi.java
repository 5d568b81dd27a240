/*
 * Loads campus reference data from the server: problem types, categories, the leave process type
 * and the file server address. The no-argument overloads pass HttpHelper.timeoutMillis to their
 * int overloads, which hand the caller's timeout to HttpHelper.get. None of these methods returns
 * null. Failures give an empty list or empty string, and a list keeps the items parsed before an
 * error. The queries read the static UserSession fields, so the session must be set up first.
 */
package app.api;

import android.util.Log;

import app.model.AppConfig2;
import app.model.FileType;
import app.model.HttpRequest;
import app.model.ProblemType;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CampusApi
{
	public static List getProblemTypes()
	{
		return getProblemTypes(HttpHelper.timeoutMillis);
	}

	public static List getProblemTypes(int time)
	{
		List<ProblemType> problemTypeList = new ArrayList<ProblemType>();

		HttpRequest request = new HttpRequest();
		try
		{
			request.url = AppConfig2.baseUrl + "api/apiproblemtype/GetProblemTypes?userId="+UserSession.userId;
			HttpResponse response = HttpHelper.get(request, time);
			String result = HttpHelper.readResponseBody(response);

			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				ProblemType problemType = new ProblemType();
				// ID arrives as a string and is parsed with Integer.valueOf. A non-numeric ID
				// raises NumberFormatException, which the generic catch absorbs, leaving the types
				// parsed before it.
				problemType.id = Integer.valueOf(jsonObject.getString("ID"));
				problemType.name = jsonObject.getString("name");
				problemTypeList.add(problemType);
			}
		}
		catch (JSONException e)
		{
			;
		}
		catch (Exception e)
		{
			Log.d("事故类型-Get", e.toString());
		}
		return problemTypeList;
	}
	
	public static List getModels()
	{
		return getModels(HttpHelper.timeoutMillis);
	}

	public static List getModels(int time)
	{
		List fileTypeList = new ArrayList();
		HttpRequest request = new HttpRequest();
		try
		{
			// When no university is set, universityid=0 is sent instead of failing.
			request.url = AppConfig2.baseUrl + "api/apimodel/getmodels?universityid="+ (UserSession.university == null ? "0" : UserSession.university.id);
			HttpResponse response = HttpHelper.get(request, time);
			String result = HttpHelper.readResponseBody(response);

			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				FileType model = new FileType();
				model.id = jsonObject.getString("id");
				model.name = jsonObject.getString("name");
				model.enumName = jsonObject.getString("enumName");
				fileTypeList.add(model);
			}
		}
		catch (JSONException e)
		{
			;
		}
		catch (Exception e)
		{
		}
		return fileTypeList;
	}
	
	/**
	 * Returns the raw response body unparsed, with null, empty, "{}" and "[]" all mapped to "".
	 * UserSession.university is read without a null check, so a missing university throws inside
	 * the try and also yields "". There is no overload that supplies the default timeout.
	 */
	public static String getLeaveProcessType(int time)
	{
		String process = "";
		HttpRequest request = new HttpRequest();
		try
		{
			request.url = AppConfig2.baseUrl + "api/ApiLeave/GetStudentLeaveProcessType?univercityID="+ UserSession.university.id;
			HttpResponse response = HttpHelper.get(request, time);
			process = HttpHelper.readResponseBody(response);
			if (process == null || process.length() <= 0 || process.equals("{}") || process.equals("[]"))
				process = "";			
		}
		catch (Exception e)
		{
			process = "";
		}
		return process;
	}
	
	public static String getFileServerAddress()
	{
		return getFileServerAddress(HttpHelper.timeoutMillis);
	}
	public static String getFileServerAddress(int time)
	{
		String address = "";
		HttpRequest request = new HttpRequest();
		try
		{
			request.url = AppConfig2.baseUrl + "api/apisysparameter/getfileserver";
			HttpResponse response = HttpHelper.get(request, time);
			String result = HttpHelper.readResponseBody(response);
			if (result == null || result.length() <= 0 || result.equals("{}") || result.equals("[]"))
				return address;
			JSONObject jsonObject = new JSONObject(result); 

			// The address key is optional, and a body that is not a JSON object is caught below;
			// both cases return "".
			address = jsonObject.has("address") ? jsonObject.getString("address") : "";
		}
		catch (Exception e)
		{
			;
		}
		return address;
	}
}
