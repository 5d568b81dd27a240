/*
 * Fetches news lists, news categories and single news details from the apinews endpoints. Each
 * method builds a URL on AppConfig2.baseUrl, sends a GET through HttpHelper.get, reads the body
 * with HttpHelper.readResponseBody and maps the JSON into NewsItem or FileType objects. The list
 * methods return an empty list for null, empty, "-1" or empty-JSON bodies, and null when the body
 * or any item fails to parse. getNewsDetail returns null on any failure. The list methods read the
 * static UserSession.userId.
 */
package app.api;

import android.util.Log;

import app.model.AppConfig2;
import app.model.FileType;
import app.model.HttpRequest;
import app.model.NewsItem;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsApi
{
	/**
	 * maxId is sent as newsid to page through results, and "0" forces isLatest=1. For example,
	 * getNewsList("0", "0", "10", "3") requests isLatest=1, limitSize=10 and modelid=3. A null
	 * maxId throws NullPointerException out of the method, since the first try only catches
	 * JSONException.
	 */
	public static List getNewsList(String maxId, String isLatest, String limitSize, String modelId)
	{
		List newsList = new ArrayList();
		HttpRequest request = new HttpRequest();
		JSONArray jsonArray = null;
		try
		{
			request.url = AppConfig2.baseUrl + "api/apinews/list?userid=" + UserSession.userId + "&newsid=" + maxId + "&isLatest=" + (maxId.equals("0") ? "1" : isLatest) + "&limitSize=" + limitSize + "&modelid=" + modelId;
			HttpResponse response = HttpHelper.get(request);
			String result = HttpHelper.readResponseBody(response);
			// These markers are the empty replies; the next check returns the empty list for them.
			// Any other body that is not a JSON array is caught below and returns null.
			if (result != null && !result.equals("") && !result.equals("{[]}") && !result.equals("[{}]") && !result.equals("{}") && !result.equals("[]") && !result.equals("-1"))
				jsonArray = new JSONArray(result); 
			if (jsonArray == null)
				return newsList;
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
				NewsItem news = new NewsItem();
				news.id = jsonObject.getString("ID");
				news.title = jsonObject.getString("title");
				news.createTime = jsonObject.getString("createTime");
				news.summary = jsonObject.getString("summary");
				news.imageUrl = jsonObject.getString("imageURL");
				news.model = new FileType();
				news.model.id = jsonObject.getString("modelID");
				// modelName is required here, so an item without it makes the whole result null
				// rather than giving an empty name.
				news.model.name = jsonObject.getString("modelName");
				newsList.add(news);
			}
		}
		catch (JSONException e)
		{
			// The items parsed so far are dropped, so the caller never receives a partial list.
			newsList = null;
		}
		catch (Exception e)
		{
			Log.d("广场列表-Get", e.toString());
			newsList = null;
		}
		return newsList;
	}

	/**
	 * Fetches the news categories for the current user as FileType entries with id and name, with
	 * the same empty-list and null-on-failure rules as getNewsList.
	 */
	public static List getNewsModels()
	{
		List modelList = new ArrayList();
		HttpRequest request = new HttpRequest();
		JSONArray jsonArray = null;
		try
		{
			request.url = AppConfig2.baseUrl + "api/apinews/getnewsmodels?userid=" + UserSession.userId;
			HttpResponse response = HttpHelper.get(request);
			String result = HttpHelper.readResponseBody(response);
			if (result != null && !result.equals("") && !result.equals("{[]}") && !result.equals("[{}]") && !result.equals("{}") && !result.equals("[]") && !result.equals("-1"))
				jsonArray = new JSONArray(result); 
			if (jsonArray == null)
				return modelList;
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
				modelList.add(model);
			}
		}
		catch (JSONException e)
		{
			modelList = null;
		}
		catch (Exception e)
		{
			modelList = null;
		}
		return modelList;
	}

	/**
	 * Builds a fresh NewsItem from the single JSON object returned for newsId; the model field is
	 * not set. A missing key or a non-object body yields null rather than a partly filled item,
	 * because the catch replaces the object.
	 */
	public static NewsItem getNewsDetail(String newsId)
	{
		NewsItem news = new NewsItem();
		HttpRequest request = new HttpRequest();
		try
		{
			request.url = AppConfig2.baseUrl + "api/apinews/get?id=" + newsId;
			HttpResponse response = HttpHelper.get(request);
			String result = HttpHelper.readResponseBody(response);

			JSONObject jsonObject = new JSONObject(result);
			news.id = jsonObject.getString("ID");
			news.title = jsonObject.getString("title");
			news.content = jsonObject.getString("content");
			news.imageUrl = jsonObject.getString("imageURL");
			news.source = jsonObject.getString("source");
			news.createTime = jsonObject.getString("createTime");
			news.creator = jsonObject.getString("creator");
		}
		catch (JSONException e)
		{
			news = null;
		}
		catch (Exception e)
		{
			Log.d("广场列表详细-Get", e.toString());
			news = null;
		}
		return news;
	}
}
