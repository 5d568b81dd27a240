/*
 * Fetches calendar data for the current user from the server and turns each JSON reply into a list
 * of model objects: yearly entries, monthly events or organisation schedule events. All three
 * methods follow the same path: build a GET URL from AppConfig2.baseUrl, UserSession.userId and
 * the caller's id, send it through HttpHelper, read the body, and map each array element's fields
 * onto a new object. A body in one of the known empty forms yields an empty list, while a parse or
 * other exception yields null, so callers can tell "nothing" from "failed". UserSession.userId
 * must be set before any call.
 */
package app.api;

import android.util.Log;

import app.model.AnnualEntry;
import app.model.AppConfig2;
import app.model.CalendarEvent;
import app.model.HttpRequest;
import app.model.MonthEvent;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CalendarApi {


    /**
     * Returns a raw List whose elements are AnnualEntry, so callers must cast them. The id is
     * appended to the query string as given, with no encoding.
     */
    public static List getCalendars(String annotationId) {
        List<AnnualEntry> entries = new ArrayList<AnnualEntry>();

        HttpRequest httpRequest = new HttpRequest();
        String url = AppConfig2.baseUrl + "api/apicalendar/getcalendars?userid=" + UserSession.userId
                + "&id=" + annotationId;
        String jsonResult = "";

        httpRequest.url = url;
        HttpResponse httpResponse = null;

        try {
            httpResponse = HttpHelper.get(httpRequest);//获取返回数据

            jsonResult = HttpHelper.readResponseBody(httpResponse);
            Log.i("校历所有事件", jsonResult);
            // Bodies such as "", "{}", "[]", "[{}]" or "-1" mean no data and return the
            // still-empty list without reaching the parser; any other body must be a JSON array of
            // objects.
            if (jsonResult == null || jsonResult.equals("") || jsonResult.equals("{}") || jsonResult.equals("[]") || jsonResult.equals("{[]}") || jsonResult.equals("[{}]") || jsonResult.equals("-1")) {
                return entries;
            }

            JSONArray jsonArray = new JSONArray(jsonResult);

            //返回json解析成实体列表  校历事件
            for (int i = 0; i < jsonArray.length(); i++) {
                AnnualEntry entry = new AnnualEntry();

                // A non-object element makes this cast throw ClassCastException, which the generic
                // catch turns into a null result. A missing key makes getString throw
                // JSONException, which also gives null, so one bad record discards the whole list.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                entry.id = jsonObject.getString("ID");
                entry.year = jsonObject.getString("year");
                entry.content = jsonObject.getString("content");

                entries.add(entry);
            }
        } catch (JSONException e) {
            // Null, unlike the empty list returned above, signals that the reply could not be
            // parsed.
            entries = null;
        } catch (Exception ex) {
            Log.d("所有校历事件-Get", ex.toString());
            entries = null;
        }
        return entries;
    }

    /**
     * Same flow as getCalendars, but each element also carries a month field and the list holds
     * MonthEvent objects.
     */
    public static List getMonthEvents(String annotationId) {
        List<MonthEvent> events = new ArrayList<MonthEvent>();

        HttpRequest httpRequest = new HttpRequest();
        String url = AppConfig2.baseUrl + "api/apimonthevent/getmonthevents?userid=" + UserSession.userId
                + "&id=" + annotationId;
        String jsonResult = "";

        httpRequest.url = url;
        HttpResponse httpResponse = null;

        try {
            httpResponse = HttpHelper.get(httpRequest);//获取返回数据

            jsonResult = HttpHelper.readResponseBody(httpResponse);
            Log.i("校历月事件", jsonResult);
            if (jsonResult == null || jsonResult.equals("") || jsonResult.equals("{}") || jsonResult.equals("[]") || jsonResult.equals("{[]}") || jsonResult.equals("[{}]") || jsonResult.equals("-1")) {
                return events;
            }

            JSONArray jsonArray = new JSONArray(jsonResult);

            //返回json解析成实体列表 校历月事件
            for (int i = 0; i < jsonArray.length(); i++) {
                MonthEvent annualEvent = new MonthEvent();
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                annualEvent.id = jsonObject.getString("ID");
                annualEvent.year = jsonObject.getString("year");
                annualEvent.month = jsonObject.getString("month");
                annualEvent.content = jsonObject.getString("content");
                events.add(annualEvent);
            }
        } catch (JSONException e) {
            //解析出错时返回null
            events = null;
        } catch (Exception ex) {
            Log.d("校历月事件-Get", ex.toString());
            events = null;
        }
        return events;
    }

    /**
     * Fetches schedule events for the given id; here id comes before userid in the query. Each
     * element must have all six string fields (ID, title, content, beginDate, endDate, type), or
     * the whole result becomes null.
     */
    public static List getOrgSchedules(String scheduleId) {
        List<CalendarEvent> scheEvents = new ArrayList<CalendarEvent>();

        HttpRequest httpRequest = new HttpRequest();
        String url = AppConfig2.baseUrl + "api/apiorgschedule/getorgschedules?id=" + scheduleId
                + "&userid=" + UserSession.userId;
        String jsonResult = "";

        httpRequest.url = url;
        HttpResponse httpResponse = null;

        try {
            httpResponse = HttpHelper.get(httpRequest);//获取返回数据

            jsonResult = HttpHelper.readResponseBody(httpResponse);
            Log.i("校历月事件", jsonResult);
            if (jsonResult == null || jsonResult.equals("") || jsonResult.equals("{}") || jsonResult.equals("[]") || jsonResult.equals("{[]}") || jsonResult.equals("[{}]") || jsonResult.equals("-1")) {
                return  scheEvents;
            }

            JSONArray jsonArray = new JSONArray(jsonResult);

            //返回json解析成实体列表 日程
            for (int i = 0; i < jsonArray.length(); i++) {
                CalendarEvent scheEvent = new CalendarEvent();
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);

                scheEvent.id = jsonObject.getString("ID");
                scheEvent.title = jsonObject.getString("title");
                scheEvent.content = jsonObject.getString("content");
                scheEvent.beginDate = jsonObject.getString("beginDate");
                scheEvent.endDate = jsonObject.getString("endDate");
                scheEvent.type = jsonObject.getString("type");
                scheEvents.add(scheEvent);
            }
        } catch (JSONException e) {
            //解析出错时返回null
            scheEvents = null;
        } catch (Exception ex) {
            Log.d("校历月事件-Get", ex.toString());
            scheEvents = null;
        }
        return scheEvents;
    }

}
