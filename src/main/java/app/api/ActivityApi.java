/*
 * Fetches activity records, their categories, comments, click and comment counts and images from
 * the apiactivity endpoints, and turns the JSON replies into model objects or maps. Each GET
 * method builds a URL on AppConfig2.baseUrl from its arguments, sends it with HttpHelper.get,
 * reads the body with HttpHelper.readResponseBody and parses it with org.json; addActivityComment
 * instead posts form fields through HttpHelper.postForm. Several methods read the static
 * UserSession.userId, so the session must be filled in before they are called. Failure handling
 * differs by method: some return null, others return a partly filled result, so callers must check
 * each one.
 */
package app.api;

import android.util.Log;

import app.model.ActivityItem;
import app.model.AppConfig2;
import app.model.FileType;
import app.model.HttpRequest;
import app.model.ImageItem;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityApi
{
	/**
	 * Returns one page of activities for the current user and category, with maxId sent as
	 * activityid to anchor the page. When maxId is "0", isLatest is forced to "1" whatever was
	 * passed, e.g. getActivities("0", "0", "20", "5") still sends isLatest=1. A null maxId throws
	 * NullPointerException out of the method, because the first try only catches JSONException.
	 */
	public static List getActivities(String maxId, String isLatest, String limitSize, String modelId)
	{
		List activityList = new ArrayList();
		HttpRequest request = new HttpRequest();
		JSONArray jsonArray = null;
		try
		{
			// Query values are appended without URL encoding, so each argument must already be
			// safe to place in a URL.
			request.url = AppConfig2.baseUrl + "api/apiactivity/GetActivities?userid=" + UserSession.userId + "&modelid=" + modelId + "&activityid=" + maxId + "&limitsize=" + limitSize + "&isLatest=" + (maxId.equals("0") ? "1" : isLatest);
			HttpResponse response = HttpHelper.get(request);
			String result = HttpHelper.readResponseBody(response);
			// Null, empty and "-1" bodies, and the listed empty JSON shapes, count as no data:
			// jsonArray stays null and the next check returns the empty list. Any other body must
			// parse as a JSON array, or the catch below returns null.
			if (result != null && !result.equals("") && !result.equals("{[]}") && !result.equals("[{}]") && !result.equals("{}") && !result.equals("[]") && !result.equals("-1"))
				jsonArray = new JSONArray(result); 
			if (jsonArray == null)
				return activityList;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			// Returning null here lets a caller tell a reply that could not be parsed apart from
			// an empty one.
			return null;
		}
		try
		{
			for (int i = 0; i < jsonArray.length(); i++)
			{
				// The cast expects each element to be an object; any other element raises
				// ClassCastException, which the generic catch turns into a null result.
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				ActivityItem activity = new ActivityItem();
				activity.id = jsonObject.getString("ID");
				activity.title = jsonObject.getString("title");
				activity.summary = jsonObject.getString("summary");
				activity.imageUrl = jsonObject.getString("imageURL");
				activity.creatorId = jsonObject.getString("creatorID");
				activity.creator = jsonObject.getString("creator");
				activity.createTime = jsonObject.getString("createTime");
				activity.clickCount = jsonObject.getString("clickCount");
				activity.commentCount = jsonObject.getString("commentCount");
				activity.model = new FileType();
				activity.model.id = jsonObject.getString("modelID");
				// modelName is optional and becomes "" when absent, but every other key read here
				// is required, and a missing one raises JSONException for the whole list.
				activity.model.name = jsonObject.has("modelName") ? jsonObject.getString("modelName") : "";
				activityList.add(activity);
			}
		}
		catch (JSONException e)
		{
			// One bad item discards the items already parsed, so the caller gets null rather than
			// a partial list.
			activityList = null;
		}
		catch (Exception e)
		{
			Log.d("社团活动-Get", e.toString());
			activityList = null;
		}
		return activityList;
	}

	
	/**
	 * Fetches the categories open to the current user as FileType entries with id and name. It
	 * follows the same empty-marker and null-on-failure rules as getActivities.
	 */
	public static List getActivityModels()
	{
		List fileTypeList = new ArrayList();
		HttpRequest request = new HttpRequest();
		JSONArray jsonArray = null;
		try
		{
			request.url = AppConfig2.baseUrl + "api/apiactivity/GetActivityModels?userid=" + UserSession.userId;
			HttpResponse response = HttpHelper.get(request);
			String result = HttpHelper.readResponseBody(response);
			if (result != null && !result.equals("") && !result.equals("{[]}") && !result.equals("[{}]") && !result.equals("{}") && !result.equals("[]") && !result.equals("-1"))
				jsonArray = new JSONArray(result); 
			if (jsonArray == null)
				return fileTypeList;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return null;
		}
		try
		{
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				FileType model = new FileType();
				model.id = jsonObject.getString("id");
				model.name = jsonObject.getString("name");
				fileTypeList.add(model);
			}
		}
		catch (JSONException e)
		{
			fileTypeList = null;
		}
		catch (Exception e)
		{
			fileTypeList = null;
		}
		return fileTypeList;
	}

	/**
	 * Returns each comment as a map with the keys id, comment, commenterID, commenter, commentTime
	 * and imageURL. Only "", "{}" and "[]" count as empty here, so a "-1" body reaches the
	 * JSONArray constructor, fails and returns null. A non-object element raises
	 * ClassCastException, which is not caught here and propagates to the caller.
	 */
	public static List getActivityComments(String activityId)
	{
		HttpRequest request = new HttpRequest();

		request.url = AppConfig2.baseUrl + "api/apiactivity/GetActivitycomments?activityid=" + activityId;
		HttpResponse response = HttpHelper.get(request);
		String result = "";
		final List<Map<String, String>> data = new ArrayList<Map<String, String>>();

		try
		{
			result = HttpHelper.readResponseBody(response);
			if (result != null && !result.equals("") && !result.equals("{}") && !result.equals("[]"))
			{
				JSONArray jsonArray = new JSONArray(result);
				if (jsonArray != null)
				{
					for (int i = 0; i < jsonArray.length(); i++)
					{
						JSONObject jsonObject = (JSONObject) jsonArray.get(i);
						Map<String, String> item = new HashMap<String, String>();
						item.put("id", jsonObject.getString("ID"));
						item.put("comment", jsonObject.getString("comment"));
						item.put("commenterID", jsonObject.getString("commenterID"));
						item.put("commenter", jsonObject.getString("commenter"));
						item.put("commentTime", jsonObject.getString("commentTime"));
						item.put("imageURL", jsonObject.getString("imageURL"));
						data.add(item);
					}
				}
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return null;
		}
		return data;
	}

	/**
	 * Posts the comment with the current user as commenter. Only HTTP 201 Created counts as
	 * success; any other status, including 200, and any exception thrown while posting or reading
	 * the status returns false.
	 */
	public static boolean addActivityComment(String activityId, String comment)
	{
		boolean isSuccess = false;
		HttpRequest request = new HttpRequest();
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("activityID", activityId));
		params.add(new BasicNameValuePair("comment", comment));
		params.add(new BasicNameValuePair("commenterID", String.valueOf(UserSession.userId)));
		request.params = params;
		request.url = AppConfig2.baseUrl + "api/apiactivity/createActivitycomment";
		try
		{
			HttpResponse response = HttpHelper.postForm(request);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_CREATED)
			{
				isSuccess = true;
			}
		}
		catch (Exception e)
		{
			;
		}
		return isSuccess;
	}

	/**
	 * Fetches fresh click and comment counts for the activities in ids and returns ActivityItem
	 * objects with only id, clickCount and commentCount filled. This method never returns null. On
	 * a parse error it returns the items added before the failure, so the caller may receive a
	 * partial or empty list.
	 */
	public static List getActivityCounts(String ids)
	{
		HttpRequest request = new HttpRequest();

		request.url = AppConfig2.baseUrl + "api/apiactivity/GetActivityCounts?ids=" + ids;
		String result = "";
		List activityList = new ArrayList();

		try
		{
			HttpResponse response = HttpHelper.get(request);
			result = HttpHelper.readResponseBody(response);
			if (result != null && !result.equals("") && !result.equals("-1") && !result.equals("{}") && !result.equals("[]"))
			{
				JSONArray jsonArray = new JSONArray(result);
				if (jsonArray != null)
				{
					for (int i = 0; i < jsonArray.length(); i++)
					{
						JSONObject jsonObject = (JSONObject) jsonArray.get(i);
						ActivityItem activity = new ActivityItem();
						activity.id = jsonObject.getString("ID");
						activity.clickCount = jsonObject.getString("clickCount");
						activity.commentCount = jsonObject.getString("commentCount");
						activityList.add(activity);
					}
				}
			}
		}
		catch (JSONException e)
		{
			;
		}
		catch (Exception e)
		{
			Log.d("活动数量-Get", e.toString());
		}
		return activityList;
	}

	/**
	 * Fills the given activity in place from the detail endpoint, using activity.id, and returns
	 * the same object. On a JSONException, the fields assigned before the failing key keep their
	 * new values and the object is still returned. Any other exception, for example a null
	 * activity, is logged and the method returns null.
	 */
	public static ActivityItem fillActivity(ActivityItem activity)
	{
		HttpRequest request = new HttpRequest();
		try
		{
			request.url = AppConfig2.baseUrl + "api/apiactivity/getactivity?id=" + activity.id;
			HttpResponse response = HttpHelper.get(request);
			String result = HttpHelper.readResponseBody(response);

			// There is no empty-marker check here: the body must be a single JSON object, so an
			// empty or "-1" body raises JSONException and is handled by the first catch.
			JSONObject jsonObject = new JSONObject(result);
			activity.title = jsonObject.getString("title");
			activity.content = jsonObject.getString("content");
			activity.imageUrl = jsonObject.getString("imageURL");
			activity.creatorId = jsonObject.getString("creatorID");
			activity.creator = jsonObject.getString("creator");
			activity.createTime = jsonObject.getString("createTime");
			activity.clickCount = jsonObject.getString("clickCount");
			activity.commentCount = jsonObject.getString("commentCount");
		}
		catch (JSONException e)
		{
			;
		}
		catch (Exception e)
		{
			Log.d("社团活动-Get", e.toString());
			activity = null;
		}
		return activity;
	}

	/**
	 * Lists an activity's images as ImageItem entries, storing the desc key in name and url in
	 * url. It uses the same empty-list and null-on-failure rules as getActivities.
	 */
	public static List getActivityImages(String activityId)
	{
		List imageItemList = new ArrayList();
		HttpRequest request = new HttpRequest();
		JSONArray jsonArray = null;
		try
		{
			request.url = AppConfig2.baseUrl + "api/apiactivity/GetActivityImages?activityid=" + activityId;
			HttpResponse response = HttpHelper.get(request);
			String result = HttpHelper.readResponseBody(response);
			if (result != null && !result.equals("") && !result.equals("{[]}") && !result.equals("[{}]") && !result.equals("{}") && !result.equals("[]") && !result.equals("-1"))
				jsonArray = new JSONArray(result); 
			if (jsonArray == null)
				return imageItemList;
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return null;
		}
		try
		{
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				ImageItem imageItem = new ImageItem();
				imageItem.name = jsonObject.getString("desc");
				imageItem.url = jsonObject.getString("url");
				imageItemList.add(imageItem);
			}
		}
		catch (JSONException e)
		{
			imageItemList = null;
		}
		catch (Exception e)
		{
			Log.d("社团活动-Get", e.toString());
			imageItemList = null;
		}
		return imageItemList;
	}
}
