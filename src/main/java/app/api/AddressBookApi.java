/*
 * Fetches the address book and user-search results from the server and turns the JSON replies into
 * lists of Contact. Each public method builds a GET URL from AppConfig2.baseUrl and
 * UserSession.userId, sends it through HttpHelper, reads the body as text and maps each JSON item
 * onto Contact fields. The one-argument getAddressBook passes HttpHelper.timeoutMillis to the
 * two-argument form. A JSONException returns null rather than a partial list, so callers must
 * treat null as failure and an empty list as no entries.
 */
package app.api;

import app.model.AppConfig2;
import app.model.Contact;
import app.model.HttpRequest;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressBookApi
{
	public static List getAddressBook(String orgId)
	{
		return getAddressBook(orgId, HttpHelper.timeoutMillis);
	}
	/**
	 * Result order depends on orgId: for "0" it is managed orgs, then belonged orgs, then
	 * teachers; otherwise it is sub-orgs, then users. orgId must not be null, since orgId.equals
	 * is called on it. Only JSONException is caught, so a ClassCastException from a non-object
	 * array element propagates to the caller.
	 */
	public static List getAddressBook(String orgId, int timeoutMillis) 
	{
		/**
		 * source 3 为教师通讯录 source 2 为我管理的社团或组织成员 source 1 为我所属或下级组织机构
		 */
		final List<Contact> data = new ArrayList<Contact>();
		HttpRequest httpRequest = new HttpRequest();
		String result = new String("");

		try
		{
			// 获取做成通讯录数据
			httpRequest.url = AppConfig2.baseUrl + "api/apiuser/getaddressbook?userid=" + UserSession.userId + "&orgid=" + orgId;
			// Uses the caller's timeout instead of the default.
			HttpResponse response = HttpHelper.get(httpRequest, timeoutMillis);

			// 转化为字符串
			result = HttpHelper.readResponseBody(response);

			JSONObject jsonObject = new JSONObject(result);
			
			// "0" selects the top-level view with three sections; any other id lists that
			// organisation's children.
			if (orgId.equals("0"))
			{
				// A missing key becomes "", which the length guard below treats as an empty
				// section.
				String teachers = jsonObject.has("teachers") ? jsonObject.getString("teachers") : "";
				String managedOrgs = jsonObject.has("managedOrgs") ? jsonObject.getString("managedOrgs") : "";
				String belongedOrgs = jsonObject.has("belongedOrgs") ? jsonObject.getString("belongedOrgs") : "";
				
				// ----------------------先写我管理的社团展示----------------------------
				if (managedOrgs.length() != 0 && !managedOrgs.equals("-1") && !managedOrgs.equals("{}") && !managedOrgs.equals("[]"))
				{
					JSONArray jsonArray2 = new JSONArray(managedOrgs);
					for (int i = 0; i < jsonArray2.length(); i++)
					{
						Contact contact = new Contact();
						JSONObject item2 = (JSONObject) jsonArray2.get(i);
						// Items whose name is blank after trimming are dropped, so the list can be
						// shorter than the array.
						if (!item2.getString("name").trim().equals(""))
						{
							contact.id = item2.getString("ID");
							// Organisation entries get a "#" prefix and type "1". Their flag tells
							// the sections apart: "2" for managed orgs, "1" for belonged orgs and
							// sub-orgs, and "3" for teachers.
							contact.name = "#" + item2.getString("name");
							contact.no = "";
							contact.phone = "";
							contact.type = "1";
							contact.photo =item2.getString("imageURL");
							contact.flag = "2";
							contact.parentId = orgId; 
							contact.modelId = item2.getString("modelID");
							contact.modelName = item2.getString("modelName");
							data.add(contact);
						}
					}
				}

				// ----------------------再写我所属的组织机构展示----------------------------
				if (belongedOrgs.length() != 0 && !belongedOrgs.equals("-1") && !belongedOrgs.equals("{}") && !belongedOrgs.equals("[]"))
				{
					JSONArray jsonArray2 = new JSONArray(belongedOrgs);
					for (int i = 0; i < jsonArray2.length(); i++)
					{
						Contact contact = new Contact();
						JSONObject item2 = (JSONObject) jsonArray2.get(i);
						if (!item2.getString("name").trim().equals(""))
						{
							contact.id = item2.getString("ID");
							contact.name = "#" + item2.getString("name");
							contact.no = "";
							contact.phone = "";
							contact.type = "1";
							contact.photo =item2.getString("imageURL");
							contact.flag = "1";
							contact.parentId = orgId; 
							contact.modelId = item2.getString("modelID");
							contact.modelName = item2.getString("modelName");
							data.add(contact);
						}
					}
				}
				
				// ----------------------最后写教师人员展示----------------------------
				if (teachers.length() != 0 && !teachers.equals("-1") && !teachers.equals("{}") && !teachers.equals("[]"))
				{
					JSONArray jsonArray2 = new JSONArray(teachers);
					for (int i = 0; i < jsonArray2.length(); i++)
					{
						Contact contact = new Contact();
						JSONObject item2 = (JSONObject) jsonArray2.get(i);
						if (!item2.getString("name").trim().equals(""))
						{
							contact.id = item2.getString("ID");
							// Teachers are stored as type "2" without a modelId, and modelName
							// holds their orgName instead.
							contact.name = item2.getString("name");
							contact.no = "";
							contact.phone = item2
									.getString("phone");
							contact.type = "2";
							contact.photo = item2.getString("imageURL");
							contact.flag = "3";
							contact.parentId = orgId;
							contact.modelName = item2.getString("orgName");
							data.add(contact);
						}
					}
				}
			}
			else
			{
				String subOrgs = jsonObject.has("subOrgs") ? jsonObject.getString("subOrgs") : "";
				String users = jsonObject.has("users") ? jsonObject.getString("users") : "";
			
				// ----------------------先写子组织机构展示----------------------------
				if (subOrgs.length() != 0 && !subOrgs.equals("-1") && !subOrgs.equals("{}") && !subOrgs.equals("[]"))
				{
					JSONArray jsonArray2 = new JSONArray(subOrgs);
					for (int i = 0; i < jsonArray2.length(); i++)
					{
						Contact contact = new Contact();
						JSONObject item2 = (JSONObject) jsonArray2.get(i);
						if (!item2.getString("name").trim().equals(""))
						{
							contact.id = item2.getString("ID");
							contact.name = "#" + item2.getString("name");
							contact.no = "";
							contact.phone = "";
							contact.type = "1";
							contact.photo =item2.getString("imageURL");
							contact.flag = "1";
							contact.parentId = orgId; 
							contact.modelId = item2.getString("modelID");
							contact.modelName = item2.getString("modelName");
							data.add(contact);
						}
					}
				}
			
				// ----------------------再写组织成员人员----------------------------
				if (users.length() != 0 && !users.equals("-1") && !users.equals("{}") && !users.equals("[]"))
				{
					JSONArray jsonArray2 = new JSONArray(users);
					for (int i = 0; i < jsonArray2.length(); i++)
					{
						Contact contact = new Contact();
						JSONObject item2 = (JSONObject) jsonArray2.get(i);
						if (!item2.getString("name").trim().equals(""))
						{
							contact.id = item2.getString("ID");
							contact.name = item2.getString("name");
							// Here number is optional, while searchUsers reads it unconditionally.
							contact.no = item2.has("number") ? item2.getString("number") : "";
							contact.phone = item2.getString("phone");
							// A server type of "1" maps to "3", and any other value maps to "2".
							// For example, "1" gives "3" and "0" gives "2".
							contact.type = item2.getString("type").equals("1") ? "3" : "2";
							contact.photo = item2.getString("imageURL");
							contact.flag = "2";
							contact.parentId = orgId;
							data.add(contact);
						}
					}
				}
			}
		}
		catch (JSONException e)
		{
			// The contacts added before the failure are discarded.
			return null;
		}
		return data;
	}

	/**
	 * The keyword is encoded with HttpHelper.encode, but type goes into the URL unchanged. This
	 * call uses HttpHelper.get without a timeout argument, and the reply must be a top-level JSON
	 * array. Unlike getAddressBook, it does not filter out blank names.
	 */
	public static List searchUsers(String keyword, String type)
	{
		final List<Contact> data = new ArrayList<Contact>();

		HttpRequest httpRequest = new HttpRequest();
		String result = new String("");

		try
		{
			// 获取做成通讯录数据
			httpRequest.url = AppConfig2.baseUrl + "api/apiuser/Search?userid=" + UserSession.userId + "&keyword=" + HttpHelper.encode(keyword) + "&type=" + type;
			HttpResponse response = HttpHelper.get(httpRequest);

			// 转化为字符串
			result = HttpHelper.readResponseBody(response);

			JSONArray jsonArray = new JSONArray(result);
			for (int i = 0; i < jsonArray.length(); i++)
			{
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				Contact contact = new Contact();
				// Every item must carry ID, name, number, phone, type and orgs. A missing key
				// makes getString throw JSONException, which fails the whole search.
				contact.id = jsonObject.getString("ID");
				contact.name = jsonObject.getString("name");
				contact.no = jsonObject.getString("number");
				contact.phone = jsonObject.getString("phone");
				contact.flag = "";
				contact.type = jsonObject.getString("type").equals("1") ? "3" : "2";
				// Search results do not belong to a browsed organisation, so parentId is "-1" and
				// flag is empty.
				contact.parentId = "-1";
				// imageURL may be JSON null, which becomes "".
				contact.photo = jsonObject.isNull("imageURL") ? "" : jsonObject.getString("imageURL");
				contact.orgs = jsonObject.getString("orgs");
				data.add(contact);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			return null;// 构造bean失败，返回失败结果
		}
		return data;
	}
}
