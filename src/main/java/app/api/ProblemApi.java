/*
 * Sends problem reports and replies to the server and reads back problem lists, statuses and reply
 * threads for the user held in UserSession. Writes go through HttpHelper.postForm or, for a report
 * with an image, HttpHelper.uploadFile; reads go through HttpHelper.get and map a JSON array onto
 * Problem objects or string maps. A write counts as successful only on a specific status code: 200
 * for a new report, 201 for a reply or for closing a problem. The list readers fail differently:
 * getProblemStatus, getManagedProblems and getProblems return whatever list they have built, while
 * getProblemReplies returns null on a parse error.
 */
package app.api;

import android.util.Log;

import app.model.AppConfig2;
import app.model.Problem;
import app.model.UserSession;
import app.model.HttpRequest;

import java.io.File;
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
 * 问题反馈相关api交互类
 */
public class ProblemApi {

    /**
     * 发送问题反馈
     */
    public static Problem sendProblem(Problem problem, int actionID, File problemImagePath) {
        // An actionID of 0 sends a plain form post with empty image fields; any other value
        // uploads problemImagePath as a file, which must then be non-null. The same Problem object
        // is returned with server fields added, or null when the request fails.
        HttpRequest httpRequest = new HttpRequest();
        HttpResponse response = null;

        //不带图片发送问题反馈
        if (actionID == 0) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("content", problem.content));
            params.add(new BasicNameValuePair("TypeId", problem.typeId));
            params.add(new BasicNameValuePair("userId", UserSession.userId));
            params.add(new BasicNameValuePair("imageName", ""));
            params.add(new BasicNameValuePair("imageUrl", ""));

            httpRequest.params = params;
            httpRequest.url = AppConfig2.baseUrl + "api/apiproblem/send";

            response = HttpHelper.postForm(httpRequest);
            // Only a non-null response with status 200 counts as success; if the body then fails
            // to parse, the problem is still returned, just without createTime.
            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                String jsonString = HttpHelper.readResponseBody(response);
                try {
                    JSONObject jsonLogin = new JSONObject(jsonString);
                    problem.createTime = jsonLogin.getString("createTime");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                problem = null;
            }
        } else { //带图片发送问题反馈
            Map<String, String> params = new HashMap<String, String>();
            params.put("TypeId", String.valueOf(problem.typeId));
            params.put("content", problem.content);

            // In the upload path userId travels in the query string rather than among the form
            // fields.
            String httpRequestUrl = AppConfig2.baseUrl + "api/apiproblem/sendwithimage?userId=" + UserSession.userId;

            response = HttpHelper.uploadFile(params, problemImagePath,  httpRequestUrl);
            if (response != null && response.getStatusLine().getStatusCode() == 200) {
                String jsonString = HttpHelper.readResponseBody(response);
                try {
                    JSONObject jsonLogin = new JSONObject(jsonString);
                    problem.createTime = jsonLogin.getString("createTime");
                    // The upload reply must also carry imageURL; if a key is missing, the problem
                    // is returned with whichever fields were set before the exception.
                    problem.imageUrl = jsonLogin.getString("imageURL");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The image file is deleted after the upload whether it succeeded or not, so the
                // caller must not rely on it afterwards.
                if(problemImagePath.exists()) {
                    problemImagePath.delete();
                }
            } else {
                if(problemImagePath.exists()) {
                    problemImagePath.delete();
                }
                problem = null;
            }
        }

        return problem;
    }

    /**
     * 获取指定事故的处理状态
     *
     * @param ids 事故id
     */
    public static List getProblemStatus(String ids) {
        // Returns Problem objects that carry only id, resolved and isRead; all other fields are
        // left unset.
        HttpRequest httpRequest = new HttpRequest();
        String url = AppConfig2.baseUrl + "api/apiproblem/getproblemstatus?ids=" + ids;
        String jsonResult = "";
        httpRequest.url = url;
        HttpResponse httpResponse = null;
        List<Problem> problems = new ArrayList<Problem>();
        try {
            httpResponse = HttpHelper.get(httpRequest);//获取返回数据

            jsonResult = HttpHelper.readResponseBody(httpResponse);

            // Besides the empty forms, "-1" is treated as no data and gives an empty list.
            if (jsonResult == null || jsonResult.equals("") || jsonResult.equals("-1") || jsonResult.equals("{}")|| jsonResult.equals("[]")) {
                return problems;
            }

            JSONArray jsonArray = new JSONArray(jsonResult);

            //返回json解析成实体 事故处理状态
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    Problem problem = new Problem();
                    problem.id = jsonObject.getString("ID");
                    // resolved is kept as the server's string and must be present, otherwise
                    // parsing stops at this record.
                    problem.resolved = jsonObject.getString("resolved");

                    // A record without a read key counts as unread, stored as the string "0".
                    if (jsonObject.has("read")) {
                        problem.isRead = jsonObject.getString("read");
                    } else {
                        problem.isRead = "0";
                    }

                    problems.add(problem);
                }
            }
        } catch (JSONException e) {
        } catch (Exception ex) {
            Log.d("事故状态-Get", ex.toString());
        }

        // Never null: on any error the list holds the records parsed before the failure, possibly
        // none.
        return problems;
    }

    /**
     * 获取管理的事故反馈列表
     */
    public static List getManagedProblems(String problemId, String isLatest, String limitSize) {
        HttpRequest httpRequest = new HttpRequest();
        // problemId is read before the try block, so a null value throws out of this method. When
        // it is "0" the request always asks for the latest items: problemId "0" with isLatest "0"
        // still sends isLatest=1, while any other id passes isLatest through unchanged.
        String url = AppConfig2.baseUrl + "api/apiproblem/GetManagedProblems?userid=" + UserSession.userId
                + "&problemId=" + problemId + "&isLatest=" + (problemId.equals("0") ? "1" : isLatest)
                + "&limitSize=" + limitSize;
        String jsonResult = "";

        httpRequest.url = url;
        HttpResponse httpResponse = null;
        List<Problem> problems = new ArrayList<Problem>();
        try {
            httpResponse = HttpHelper.get(httpRequest);//获取返回数据

            jsonResult = HttpHelper.readResponseBody(httpResponse);

            // Unlike the other readers, "-1" is not treated as empty here; it fails the array
            // parse and is logged, leaving an empty list.
            if (jsonResult != null && !jsonResult.equals("") && !jsonResult.equals("{}") && !jsonResult.equals("[]")) {
                JSONArray jsonArray = new JSONArray(jsonResult);

                //返回json解析成实体  事故处理
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        Problem problem = new Problem();
                        problem.id = jsonObject.getString("ID");
                        problem.content = jsonObject.getString("content");
                        problem.typeId = jsonObject.getString("typeID");
                        problem.createTime = jsonObject.getString("createTime");
                        // statusFlag and listType are set locally, not read from the reply;
                        // listType "0" marks items from the managed list, against "1" in
                        // getProblems.
                        problem.statusFlag = "0";
                        problem.listType = "0";
                        problem.typeName = jsonObject.getString("typeName");
                        problem.resolved = jsonObject.getString("resolved");
                        problem.creatorId = jsonObject.getString("creatorID");
                        problem.creatorOrgName = jsonObject.getString("creatorOrgName");
                        problem.creator = jsonObject.getString("creator");
                        problem.imageUrl = jsonObject.getString("imageURL");

                        problems.add(problem);
                    }
                }
            }
        } catch (JSONException e) {
            Log.d("事故处理列表-Get", e.toString());
        } catch (Exception ex) {
            Log.d("事故处理列表-Get", ex.toString());
        }

        return problems;
    }

    /**
     * 发送回复消息
     *
     * @param problemId 问题反馈主键id
     * @param content 回复内容
     * @param source 未使用
     * @param isFromScheduler 是否由管理者回复
     * @return 服务器返回201时为true
     */
    public static boolean sendProblemReply(String problemId, String content, String source, boolean isFromScheduler) {
        HttpRequest httpRequest = new HttpRequest();
        boolean success = false;

        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userID", String.valueOf(UserSession.userId)));
        params.add(new BasicNameValuePair("problemID", problemId));
        params.add(new BasicNameValuePair("content", content));
        // byManager goes out as the text "true" or "false" from String.valueOf.
        params.add(new BasicNameValuePair("byManager", String.valueOf(isFromScheduler)));

        httpRequest.params = params;
        httpRequest.url = AppConfig2.baseUrl + "api/apiproblemreply/send";

        try {
            HttpResponse Response = HttpHelper.postForm(httpRequest);
            // Only 201 counts as success; a null response throws here and the catch leaves success
            // false, so every failure looks the same to the caller.
            if (Response.getStatusLine().getStatusCode() == 201) {
                success = true;
            }
        } catch (Exception ex) {

        }
        return success;
    }

    /**
     * 获取对应问题的回复列表
     *
     * @return 解析出错时为null
     */
    public static List getProblemReplies(String problemId) {
        HttpRequest httpRequest = new HttpRequest();
        String url = AppConfig2.baseUrl + "api/apiproblemreply/getproblemreplies?userid=" + UserSession.userId
                + "&problemid=" + problemId;
        String jsonResult = "";

        httpRequest.url = url;
        // This request runs outside the try block, and only JSONException is caught below, so
        // other exceptions reach the caller.
        HttpResponse Response = HttpHelper.get(httpRequest);
        List<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
        try {
            jsonResult = HttpHelper.readResponseBody(Response);


            if (jsonResult != null && !jsonResult.equals("") && !jsonResult.equals("{}") && !jsonResult.equals("[]")) {
                JSONArray jsonArray = new JSONArray(jsonResult);

                //json解析成回复列表
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        // Server keys are renamed for the caller: replyTime becomes repliedDate,
                        // replier becomes repliedUser and imageURL becomes userPhoto.
                        HashMap<String, String> map = new HashMap<String, String>();

                        map.put("id", jsonObject.getString("ID"));
                        map.put("content", jsonObject.getString("content"));
                        map.put("problemId", jsonObject.getString("problemID"));
                        map.put("repliedDate", jsonObject.getString("replyTime"));
                        map.put("repliedUser", jsonObject.getString("replier"));
                        map.put("userPhoto", jsonObject.getString("imageURL"));
                        items.add(map);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Null here, unlike the other readers, tells the caller the reply could not be parsed,
            // while an empty list means no replies.
            items = null;
        }
        return items;
    }

    /**
     * 获取事故处理中的问题反馈列表
     */
    public static List getProblems(String problemId, String isLatest, String limitSize) {
        HttpRequest httpRequest = new HttpRequest();
        // Same id rule as getManagedProblems: problemId "0" forces islatest=1, and problemId must
        // be non-null.
        String url = AppConfig2.baseUrl + "api/apiproblem/getproblems?userid=" + UserSession.userId
                + "&problemid=" + problemId + "&islatest=" + (problemId.equals("0") ? "1" : isLatest)
                + "&limitsize=" + limitSize;
        String jsonResult = "";

        httpRequest.url = url;
        HttpResponse httpResponse = null;
        List<Problem> problems = new ArrayList<Problem>();
        try {
            httpResponse = HttpHelper.get(httpRequest);//获取返回数据

            jsonResult = HttpHelper.readResponseBody(httpResponse);

            if (jsonResult != null && !jsonResult.equals("") && !jsonResult.equals("{}") && !jsonResult.equals("[]")) {
                JSONArray jsonArray = new JSONArray(jsonResult);

                //返回json解析成实体  事故处理
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                        Problem problem = new Problem();
                        problem.id = jsonObject.getString("ID");
                        problem.content = jsonObject.getString("content");
                        problem.typeId = jsonObject.getString("typeID");
                        problem.createTime = jsonObject.getString("createTime");
                        problem.statusFlag = "0";
                        problem.listType = "1";
                        problem.typeName = jsonObject.getString("typeName");
                        problem.resolved = jsonObject.getString("resolved");
                        // creatorId and creator are taken from UserSession rather than the reply,
                        // so every item shows the current user as its creator.
                        problem.creatorId = UserSession.userId;
                        problem.creator = UserSession.userName;
                        problem.imageUrl = jsonObject.getString("imageURL");

                        if (jsonObject.has("read")) {
                            problem.isRead = jsonObject.getString("read");
                        } else {
                            problem.isRead = "0";
                        }


                        problems.add(problem);
                    }
                }
            }
        } catch (JSONException e) { //json发生异常
            Log.d("事故处理列表-Get", e.toString());

        } catch (Exception ex) { //网络等其他异常
            Log.d("事故处理列表-Get", ex.toString());
        }

        return problems;
    }

    /**
     * 关闭事故处理，即标示事故已被处理
     *
     * @return 服务器返回201时为true
     */
    public static boolean markProblemDone(String problemId) {
        boolean success = false;

        HttpRequest httpRequest = new HttpRequest();
        // The problem id is carried in the query string, and no form params are assigned to this
        // request.
        String url = AppConfig2.baseUrl + "api/apiproblem/done?problemid=" + problemId;

        httpRequest.url = url;

        try {
            HttpResponse Response = HttpHelper.postForm(httpRequest);
            // Success means exactly status 201; a null response or any exception leaves the result
            // false.
            if (Response.getStatusLine().getStatusCode() == 201) {
                success = true;
            }
        } catch (Exception ex) {

        }
        return success;
    }
}
