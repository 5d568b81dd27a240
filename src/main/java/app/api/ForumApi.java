/*
 * Wraps the forum endpoints of a web service as static calls that build a URL from
 * AppConfig2.baseUrl, the logged-in UserSession.userId and the caller's arguments, send it through
 * HttpHelper, and turn the JSON reply into model objects or status strings. Read calls walk a JSON
 * array or object and copy each key with getString, so every value lands in the models as a
 * String. Nested JSON carried as strings, such as polls, attachments, best answers and knowledge
 * points, is handed to the parse helpers further down. Write calls report their outcome from the
 * HTTP status, either as a boolean or as a string code where "-1" marks an exception.
 * UserSession.userId must be set before any call that places it in a URL or form.
 */
package app.api;

import android.util.Log;

import app.model.AppConfig2;
import app.model.BestAnswer;
import app.model.ForumBoard;
import app.model.ForumPost;
import app.model.ForumThread;
import app.model.GroupMember;
import app.model.HttpRequest;
import app.model.IndexItem;
import app.model.KnowledgePoint;
import app.model.PollInfo;
import app.model.PollOption;
import app.model.ThreadAttachment;
import app.model.UserScore;
import app.model.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method is static and creates its own HttpRequest, so no request data is shared between
 * calls.
 */
public class ForumApi {

    /**
     * Fetches the boards of one course for the current user. It returns one ForumBoard per array
     * element in server order and an empty list for "[]". It returns null if any element lacks one
     * of the six keys, if the body is not a JSON array, or if the request itself throws.
     */
    public static List getForumList(String courseId)
    {
        List boards=new ArrayList();
        HttpResponse response=null;
        HttpRequest request=new HttpRequest();
        String resultStr="";
        try
        {
            // Arguments are joined into the query string without URL encoding, so they are
            // expected to be plain ids.
            request.url=AppConfig2.baseUrl+"Api/ApiForum/GetForum?userId="+UserSession.userId+"&courseId="+courseId;
            response=HttpHelper.get(request);
            resultStr=HttpHelper.readResponseBody(response);
            JSONArray jsonArray=new JSONArray(resultStr);

            for(int i=0;i<jsonArray.length();++i)
            {
                // The cast assumes each element is an object. A ClassCastException here falls to
                // the generic catch below and also yields null.
                JSONObject jsonObject=(JSONObject)jsonArray.get(i);
                ForumBoard model=new ForumBoard();
                model.id=jsonObject.getString("Id");
                model.parentId=jsonObject.getString("ParentId");
                model.name=jsonObject.getString("Name");
                model.threads=jsonObject.getString("Threads");
                model.posts=jsonObject.getString("Posts");
                model.state=jsonObject.getString("State");
                boards.add(model);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // The list built so far is discarded, so one malformed board makes the whole result
            // null rather than a shorter list.
            boards=null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            boards=null;
        }
        return boards;
    }

    /**
     * 获取主题列表
     * @param id 起始主题编号，为"0"时获取最新
     * @param lSize 获取条数
     * @param isL 是否获取最新
     */
    public static List getThreadList(String forumId,String type,String id,String lSize,String isL)
    {
        // Pages through a board's threads: id is the anchor thread and lSize the page size. The
        // anchor "0" overrides isL, so the first page always asks for the newest threads.
        List threads=new ArrayList();
        HttpResponse response=null;
        HttpRequest request=new HttpRequest();
        String resultStr="";
        try
        {
            // Worked case: id "0" with isL "0" still sends isLatest=1&id=0, while id "57" with isL
            // "0" sends isLatest=0&id=57.
            request.url=AppConfig2.baseUrl+"Api/ApiForum/GetThreadList?userId="+UserSession.userId+"&forumId="+forumId+"&type="+type+"&isLatest="+(id.equals("0")?"1":isL)+"&id="+id+"&limitSize="+lSize;
            response=HttpHelper.get(request);
            resultStr=HttpHelper.readResponseBody(response);
            JSONArray jsonArray=new JSONArray(resultStr);
            for(int i=0;i<jsonArray.length();++i)
            {
                JSONObject jsonObject=(JSONObject)jsonArray.get(i);
                ForumThread model=new ForumThread();
                model.id=jsonObject.getString("Id");
                model.subject=jsonObject.getString("Subject");
                model.creatorId=jsonObject.getString("CreatorId");
                model.creatorName=jsonObject.getString("CreatorName");
                model.createTime=jsonObject.getString("CreateTime");
                model.type=jsonObject.getString("Type");
                model.lastPostId=jsonObject.getString("LastPostId");
                model.lastPostUserId=jsonObject.getString("LastPostUserId");
                model.lastPostUserName=jsonObject.getString("LastPostUserName");
                model.lastPostTime=jsonObject.getString("LastPostTime");
                model.replies=jsonObject.getString("Replies");
                model.isDigest=jsonObject.getString("IsDigest");
                model.stickType=jsonObject.getString("StickType");
                model.state=jsonObject.getString("State");
                model.teacherState=jsonObject.getString("TeacherState");
                // forumId is copied from the argument, not read from the reply, so each thread
                // reports the board it was requested from.
                model.forumId=forumId;
                // The key is optional. A missing key becomes "", which parseKnowledgePoints turns
                // into an empty list, so model.knowledgePoints is not left null by this path.
                String knowledgePoints=jsonObject.has("ForumThreadKnowledgepoints")?jsonObject.getString("ForumThreadKnowledgepoints"):"";
                model.knowledgePoints=parseKnowledgePoints(knowledgePoints);

                threads.add(model);
            }
        }
        catch (JSONException e)
        {
            // Only JSONException is caught here. An exception of another type, raised by
            // HttpHelper or by the cast, reaches the caller instead of turning into null.
            threads=null;
        }
        return threads;
    }


    /**
     * 获取我的主题列表
     * @param lSize 获取条数
     * @param isL 是否获取最新
     * @param id 起始主题编号，为"0"时获取最新
     */
    public static List getMyThreadList(String forumId,String lSize,String isL,String id)
    {
        // Follows the same paging rule as getThreadList, but the anchor is sent as threadId to
        // GetMyThreadList for the current user. Parsing matches getThreadList key for key,
        // including the optional knowledge points.
        List threads=new ArrayList();
        HttpResponse response = null;
        HttpRequest request = new HttpRequest();
        String resultStr = "";
        try
        {
            // Worked case: id "0" always sends isLatest=1&threadId=0, whatever isL holds.
            request.url = AppConfig2.baseUrl + "Api/ApiForum/GetMyThreadList?userId="+UserSession.userId+"&forumId=" + forumId + "&isLatest="+(id.equals("0")?"1":isL)+"&threadId="+id+"&limitSize="+lSize;
            response = HttpHelper.get(request);
            resultStr = HttpHelper.readResponseBody(response);

            JSONArray jsonArray = new JSONArray(resultStr);
            for (int i = 0; i < jsonArray.length(); ++i)
            {
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                ForumThread model = new ForumThread();
                model.id = jsonObject.getString("Id");
                model.subject = jsonObject.getString("Subject");
                model.creatorId = jsonObject.getString("CreatorId");
                model.creatorName = jsonObject.getString("CreatorName");
                model.createTime = jsonObject.getString("CreateTime");
                model.type = jsonObject.getString("Type");
                model.lastPostId = jsonObject.getString("LastPostId");
                model.lastPostUserId = jsonObject.getString("LastPostUserId");
                model.lastPostUserName = jsonObject.getString("LastPostUserName");
                model.lastPostTime = jsonObject.getString("LastPostTime");
                model.replies = jsonObject.getString("Replies");
                model.isDigest = jsonObject.getString("IsDigest");
                model.stickType = jsonObject.getString("StickType");
                model.state = jsonObject.getString("State");
                model.teacherState = jsonObject.getString("TeacherState");
                model.forumId = forumId;
                String knowledgePoints = jsonObject.has("ForumThreadKnowledgepoints") ? jsonObject.getString("ForumThreadKnowledgepoints") : "";
                model.knowledgePoints = parseKnowledgePoints(knowledgePoints);
                threads.add(model);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            threads= null;
        }
        return threads;
    }

    /**
     * Loads one page of a thread's posts, starting at position and taking lSize of them. Each post
     * also carries its poll, attachments and best answer, parsed from nested JSON by the helpers
     * below.
     */
    public static List getPostList(String position,String lSize,String threadId,String courseId)
    {
        List posts=new ArrayList();
        HttpResponse response=null;
        HttpRequest request=new HttpRequest();
        String resultStr="";
        try
        {
            // curUserId and courseId go with the query, while threadId is also copied into every
            // returned post.
            request.url=AppConfig2.baseUrl+"Api/ApiForum/GetPostList?threadId="+ threadId +"&position="+position+"&limitSize="+lSize+"&curUserId="+UserSession.userId+"&courseId="+courseId;

            response=HttpHelper.get(request);
            resultStr=HttpHelper.readResponseBody(response);
            JSONArray jsonArray=new JSONArray(resultStr);
            for(int i=0;i<jsonArray.length();++i)
            {
                JSONObject jsonObject=(JSONObject)jsonArray.get(i);
                ForumPost model=new ForumPost();
                model.id=jsonObject.getString("Id");
                model.isFirstPost=jsonObject.getString("IsFirstPost");
                model.parentId=jsonObject.getString("ParentId");
                model.postTitle=jsonObject.getString("PostTitle");
                model.creatorId=jsonObject.getString("CreatorId");
                model.creatorName=jsonObject.getString("CreatorName");
                model.threadId=threadId;
                // ReplyCount and Supports are optional and default to "0" when the key is absent.
                model.replyCount=jsonObject.has("ReplyCount")?jsonObject.getString("ReplyCount"):"0";
                model.position=jsonObject.getString("Position");
                model.isBestAnswer=jsonObject.getString("IsBestAnswer");
                model.isContainAttachment=jsonObject.getString("IsContainAttachment");

                model.content=jsonObject.getString("Content");
                model.createTime=jsonObject.getString("CreateTime");
                model.state=jsonObject.getString("State");
                model.supports=jsonObject.has("Supports")?jsonObject.getString("Supports"):"0";
                // isNull is true both for a missing key and for JSON null. Either case passes "",
                // and parsePollInfo then returns null for a post without a poll.
                String pollInfoStr=jsonObject.isNull("Poll")?"":jsonObject.getString("Poll");
                String pollOptionStr=jsonObject.isNull("PollOptions")?"":jsonObject.getString("PollOptions");
                model.pollInfo=parsePollInfo(threadId,pollInfoStr,pollOptionStr);
                // Attachments and BestAnswers are read with getString and no has check, so a post
                // missing either key raises JSONException and the whole page becomes null.
                String attachments=jsonObject.getString("Attachments");
                model.attachments=parseAttachments(attachments);
                String rate=jsonObject.getString("BestAnswers");
                model.bestAnswer=parseBestAnswer(rate);
                posts.add(model);
            }
        }
        catch (JSONException e)
        {
            // A single malformed post makes the method return null for the entire page, not the
            // posts read before it.
            posts=null;
        }
        return posts;
    }

    /**
     * Lists the users who supported a post as GroupMember objects, filling only userId and name.
     * It returns null on malformed JSON and an empty list for "[]".
     */
    public static List getSupportsList(String postId)
    {
        List users=new ArrayList();
        HttpResponse response=null;
        HttpRequest request=new HttpRequest();
        String resultStr="";
        try
        {
            request.url=AppConfig2.baseUrl+"Api/ApiForum/GetSupportsList?postId="+postId;
            response=HttpHelper.get(request);
            resultStr=HttpHelper.readResponseBody(response);
            JSONArray jsonArray=new JSONArray(resultStr);

            for(int i=0;i<jsonArray.length();++i)
            {
                JSONObject jsonObject=(JSONObject)jsonArray.get(i);
                GroupMember model=new GroupMember();
                model.userId=jsonObject.getString("UserId");
                model.name=jsonObject.getString("Name");
                users.add(model);
            }
        }
        catch (JSONException e)
        {
            users=null;
        }
        return users;
    }

    /**
     * This method has no try block. A null response returns null at once; otherwise the body goes
     * to parsePollVoters, which also returns null on malformed JSON.
     */
    public static List getPollUserList(String threadId)
    {
        HttpResponse response=null;
        HttpRequest request=new HttpRequest();
        String resultStr="";
        request.url=AppConfig2.baseUrl+"Api/ApiForum/GetPollUserList?threadId="+threadId;
        response=HttpHelper.get(request);
        if(response==null) return null;
        resultStr=HttpHelper.readResponseBody(response);
        // The element type is IndexItem, which is what parsePollVoters builds for each voter.
        List <IndexItem> users=parsePollVoters(resultStr);
        return users;
    }

    /**
     * Returns a two-element list read by index: element 0 is the reply count and element 1 the
     * support count. A count the reply omits or sets to JSON null comes back as "-1".
     */
    public static List getReplyAndSupportCount(String postId)
    {
        HttpResponse response=null;
        HttpRequest request=new HttpRequest();
        String resultStr="";
        request.url=AppConfig2.baseUrl+"Api/ApiForum/GetReplyAndSupportCount?postId="+postId;

        response=HttpHelper.get(request);
        resultStr=HttpHelper.readResponseBody(response);
        List data=new ArrayList();
        try
        {
            // Empty, "{}" and "[]" bodies return null before parsing. A parse failure in the catch
            // also yields null, so callers cannot tell no data from bad data.
            if(resultStr==null || resultStr.equals("") || resultStr.equals("{}") || resultStr.equals("[]"))
            {
                return null;
            }
            else
            {
                JSONObject jsonObject=new JSONObject(resultStr);
                // Worked case: the body {"ReplyCount":3,"Supports":null} gives ["3","-1"], because
                // getString turns the number into text and the null Supports falls to the default.
                String replyCount=jsonObject.has("ReplyCount")&&!jsonObject.isNull("ReplyCount")?jsonObject.getString("ReplyCount"):"-1";
                String supportCount=jsonObject.has("Supports")&&!jsonObject.isNull("Supports")?jsonObject.getString("Supports"):"-1";
                data.add(replyCount);
                data.add(supportCount);
            }
        }
        catch(Exception e)
        {
            data=null;
            e.printStackTrace();
        }
        return data;
    }
    /**
     * Pages through the replies under the parent post pid. As elsewhere, an anchor lPostId of "0"
     * forces isLatest to "1".
     */
    public static List getSubPostList(String pid,String lValue,String lPostId,String lSize)
    {
        List posts=null;
        HttpResponse response=null;
        HttpRequest request=new HttpRequest();
        String resultStr="";
        request.url=AppConfig2.baseUrl+"Api/ApiForum/GetSubPostList?parentPostId="+pid+"&isLatest="+(lPostId.equals("0")?"1":lValue)+"&postId="+lPostId+"&limitSize="+lSize;
        response=HttpHelper.get(request);
        // A null response gives null. A malformed body gives whatever parsePostList built before
        // failing, which may be an empty list, so null here means only that no response came back.
        if(response!=null)
        {
            resultStr=HttpHelper.readResponseBody(response);
            List thisPostList=parsePostList(resultStr);
            posts=thisPostList;
        }
        else
        {
            posts=null;
        }
        return posts;
    }

    /**
     * Lists the current user's posts in one board. Each post also carries the ForumId, Name and
     * Subject of the thread it belongs to, so the list can span threads.
     */
    public static List getMyPostList(String forumId,String postId,String lSize,String isLatest)
    {
        List posts=new ArrayList();
        HttpResponse response=null;
        HttpRequest request=new HttpRequest();
        String resultStr="";
        try
        {
            // Worked case: postId "0" with isLatest "0" still sends isLatest=1, which starts from
            // the newest post.
            request.url=AppConfig2.baseUrl+"Api/ApiForum/GetMyPostList?userId="+UserSession.userId+"&forumId="+forumId+"&postId="+postId+"&isLatest="+(postId.equals("0")?"1":isLatest)+"&limitSize="+lSize;
            response=HttpHelper.get(request);
            resultStr=HttpHelper.readResponseBody(response);
            JSONArray jsonArray=new JSONArray(resultStr);
            for(int i=0;i<jsonArray.length();++i)
            {
                JSONObject jsonObject=(JSONObject)jsonArray.get(i);
                ForumPost model=new ForumPost();
                model.id=jsonObject.getString("Id");
                model.forumId=jsonObject.getString("ForumId");
                model.forumName=jsonObject.getString("Name");
                model.threadId=jsonObject.getString("ThreadId");
                model.subject=jsonObject.getString("Subject");
                model.isFirstPost=jsonObject.getString("IsFirstPost");
                model.postType=model.isFirstPost.equals("1")?"0":"1"; // PostListAdapter: 0 a thread's opening post, else a reply
                model.parentId=jsonObject.getString("ParentId");
                model.postTitle=jsonObject.getString("PostTitle");
                model.replyCount=jsonObject.has("ReplyCount")?jsonObject.getString("ReplyCount"):"0";
                model.position=jsonObject.getString("Position");
                // Here Supports is required, unlike getPostList where it defaults to "0". A post
                // without it makes the whole list null.
                model.supports=jsonObject.getString("Supports");
                model.isBestAnswer=jsonObject.getString("IsBestAnswer");
                model.content=jsonObject.getString("Content");
                model.createTime=jsonObject.getString("CreateTime");
                model.state=jsonObject.getString("State");
                posts.add(model);
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            posts=null;
        }
        return posts;
    }

    /**
     * Parses an array of posts with a smaller key set than getPostList: there is no poll,
     * attachment or best answer, and the creator keys default to "". It never returns null; on a
     * parse error it returns the posts read before the failure.
     */
    public static List parsePostList(String jsonStr)
    {
        List posts=new ArrayList();
        try
        {
            // jsonStr must not be null, because length() is called first. The strings "", "{}" and
            // "[]" all give an empty list without parsing.
            if(jsonStr.length()>0&&(!jsonStr.equals(""))&&(!jsonStr.equals("{}"))&&(!jsonStr.equals("[]")))
            {
                JSONArray jsonArray=new JSONArray(jsonStr);
                for(int i=0;i<jsonArray.length();++i)
                {
                    JSONObject jsonObject=(JSONObject)jsonArray.get(i);
                    ForumPost model=new ForumPost();
                    model.id=jsonObject.getString("Id");
                    // ThreadId comes from each element, unlike getPostList, which stamps the
                    // requested thread id, so sub-posts keep the id the server reports.
                    model.threadId=jsonObject.getString("ThreadId");
                    model.postTitle=jsonObject.getString("PostTitle");
                    model.parentId=jsonObject.getString("ParentId");
                    model.position=jsonObject.getString("Position");
                    model.supports=jsonObject.getString("Supports");
                    model.content=jsonObject.getString("Content");
                    model.createTime=jsonObject.getString("CreateTime");
                    model.state=jsonObject.getString("State");
                    model.creatorId=jsonObject.has("CreatorId")?jsonObject.getString("CreatorId"):"";
                    model.creatorName=jsonObject.has("CreatorName")?jsonObject.getString("CreatorName"):"";
                    posts.add(model);
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return posts;
    }
    /**
     * Builds a PollInfo from the poll object and attaches its options from a separate array. It
     * returns null when pollInfoStr is empty, "{}" or "[]", or when the object fails to parse
     * before PollInfo is created. pollInfoStr and pollOptionStr must be non-null, as getPostList
     * ensures by passing "".
     */
    public static PollInfo parsePollInfo(String threadId,String pollInfoStr,String pollOptionStr)
    {
        PollInfo pollInfo=null;
        try
        {
            if(pollInfoStr.length()>0&&(!pollInfoStr.equals(""))&&(!pollInfoStr.equals("{}"))&&(!pollInfoStr.equals("[]")))
            {
                JSONObject jsonObject=new JSONObject(pollInfoStr);
                // Once created, pollInfo is returned even if a later key throws. For example, a
                // missing Voters key keeps the fields set before it and leaves isPoll and options
                // unset.
                pollInfo=new PollInfo();
                pollInfo.threadId=threadId;
                pollInfo.isOvert=jsonObject.getString("IsOvert");
                pollInfo.isMultiple=jsonObject.getString("IsMultiple");
                pollInfo.maxChoice=jsonObject.getString("MaxChoice");
                pollInfo.expirationTime=jsonObject.getString("ExpirationTime");
                // IsExpirate defaults to "1" and IsPoll to "0" when the key is absent.
                pollInfo.isExpirate=jsonObject.has("IsExpirate")?jsonObject.getString("IsExpirate"):"1";
                pollInfo.voters=jsonObject.getString("Voters");
                pollInfo.isPoll=jsonObject.has("IsPoll")?jsonObject.getString("IsPoll"):"0";
                // options is assigned only when the options string holds a non-empty array, so a
                // poll without options leaves the field as PollInfo declares it.
                if(pollOptionStr.length()>0&&(!pollOptionStr.equals(""))&&(!pollOptionStr.equals("{}"))&&(!pollOptionStr.equals("[]")))
                {
                    List pollOptions=new ArrayList();
                    JSONArray jsonArray=new JSONArray(pollOptionStr);
                    for(int i=0;i<jsonArray.length();++i)
                    {
                        JSONObject jsonObject1=(JSONObject)jsonArray.get(i);
                        PollOption model=new PollOption();
                        model.id=jsonObject1.getString("Id");
                        model.pollId=jsonObject1.getString("PollId");
                        model.name=jsonObject1.getString("Name");
                        model.votes=jsonObject1.getString("Votes");
                        model.displayOrder=jsonObject1.getString("DisplayOrder");
                        model.isPoll=jsonObject1.has("IsPoll")?jsonObject1.getString("IsPoll"):"0";
                        pollOptions.add(model);
                    }
                    // The options list is attached only after every option parsed. One bad option
                    // leaves options unassigned, while the other poll fields stay filled.
                    pollInfo.options=pollOptions;
                }
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return pollInfo;
    }
    /**
     * Fetches one thread as a single JSON object and maps it key for key like an element of
     * getThreadList. forumId is not sent and is only copied into the model.
     */
    public static ForumThread getThreadDetail(String forumId,String threadId)
    {
        HttpResponse response=null;
        ForumThread model=null;
        HttpRequest request=new HttpRequest();
        String resultStr="";
        try
        {
            request.url=AppConfig2.baseUrl+"api/apiForum/GetThreadDetail?threadId="+threadId;
            response=HttpHelper.get(request);
            resultStr=HttpHelper.readResponseBody(response);
            JSONObject jsonObject=new JSONObject(resultStr);
            model=new ForumThread();
            model.id=jsonObject.getString("Id");
            model.subject=jsonObject.getString("Subject");
            model.creatorId=jsonObject.getString("CreatorId");
            model.creatorName=jsonObject.getString("CreatorName");
            model.createTime=jsonObject.getString("CreateTime");
            model.type=jsonObject.getString("Type");
            model.lastPostId=jsonObject.getString("LastPostId");
            model.lastPostUserId=jsonObject.getString("LastPostUserId");
            model.lastPostUserName=jsonObject.getString("LastPostUserName");
            model.lastPostTime=jsonObject.getString("LastPostTime");
            model.replies=jsonObject.getString("Replies");
            model.isDigest=jsonObject.getString("IsDigest");
            model.stickType=jsonObject.getString("StickType");
            model.state=jsonObject.getString("State");
            model.teacherState=jsonObject.getString("TeacherState");
            model.forumId=forumId;
            model.knowledgePoints=parseKnowledgePoints(jsonObject.has("ForumThreadKnowledgepoints")?jsonObject.getString("ForumThreadKnowledgepoints"):"");
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // Only JSONException resets the result to null. Other exceptions from the request
            // propagate to the caller.
            model=null;
        }
        return model;
    }

    /**
     * Sends a reply as form fields. On HTTP 200 it overwrites post with the server's copy, so the
     * caller's object gains the new Id, Position and CreateTime. Any other status returns false
     * and leaves post untouched.
     */
    public static boolean replyPost(ForumPost post,String forumId)
    {
        boolean success=false;
        HttpResponse response=null;
        HttpRequest request=new HttpRequest();
        String resultStr="";
        try
        {
            List nameValuePairs=new ArrayList();
            nameValuePairs.add(new BasicNameValuePair("CreatorId",UserSession.userId));
            nameValuePairs.add(new BasicNameValuePair("PostId", post.id));
            nameValuePairs.add(new BasicNameValuePair("ParentId", post.parentId));
            nameValuePairs.add(new BasicNameValuePair("ForumId", forumId));
            nameValuePairs.add(new BasicNameValuePair("ThreadId",post.threadId));
            // The IsSubPost field takes its value from post.isFirstPost, so that field must be set
            // on post before calling.
            nameValuePairs.add(new BasicNameValuePair("IsSubPost",post.isFirstPost));
            nameValuePairs.add(new BasicNameValuePair("Content",post.content));
            request.params=nameValuePairs;
            request.url= AppConfig2.baseUrl+"Api/ApiForum/NewPost";
            response=HttpHelper.postForm(request);
            // If postForm returns null, getStatusLine throws, and the catch below turns that into
            // false.
            if(response.getStatusLine().getStatusCode()==200)
            {
                resultStr=HttpHelper.readResponseBody(response);
                JSONObject jsonObject = new JSONObject(resultStr);
                post.id=jsonObject.getString("Id");
                post.threadId=jsonObject.getString("ThreadId");
                post.postTitle=jsonObject.getString("PostTitle");
                post.parentId=jsonObject.getString("ParentId");
                post.position= jsonObject.getString("Position");
                post.supports=jsonObject.getString("Supports");
                post.content=jsonObject.getString("Content");
                post.createTime=jsonObject.getString("CreateTime");
                post.state=jsonObject.getString("State");
                // The reply does not carry these two counts, so a new post starts with both at
                // "0".
                post.replyCount="0";
                post.isBestAnswer="0";
                success=true;
            }
        }
        catch(Exception e)
        {
            // An exception while copying fields still returns false, but the fields already
            // assigned to post stay overwritten.
            e.printStackTrace();
        }
        return success;
    }
    /**
     * Success means HTTP 200 and nothing else. The body is never read, so any error text from the
     * server is dropped.
     */
    public static boolean deletePost(String forumId,String postId)
    {
        boolean success=false;
        HttpResponse response=null;
        HttpRequest request=new HttpRequest();
        try
        {
            request.url= AppConfig2.baseUrl+"Api/ApiForum/DeletePost?operateUserId="+UserSession.userId+"&forumId="+forumId+"&postId="+postId;
            response= HttpHelper.delete(request);
            if(response.getStatusLine().getStatusCode()==200) success=true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return success;
    }

    /**
     * threadId is placed in the threadIds query parameter as given.
     */
    public static boolean deleteThread(String forumId,String threadId)
    {
        boolean success=false;
        HttpResponse response=null;
        HttpRequest request=new HttpRequest();
        String resultStr="";
        try
        {
            request.url= AppConfig2.baseUrl+"Api/ApiForum/DeleteThread?operateUserId="+UserSession.userId+"&forumId="+forumId+"&threadIds="+threadId;
            response= HttpHelper.delete(request);
            // The body is read before the status is checked, so a failure while reading it returns
            // false even when the status was 200.
            resultStr=HttpHelper.readResponseBody(response);
            if(response.getStatusLine().getStatusCode()==200) success=true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return success;
    }
    /**
     * Returns "0" on HTTP 200, the raw response body for any other status, and "-1" if the request
     * or the body read throws.
     */
    public static String supportPost(String forumId,String postId)
    {
        String resultStr="-1";
        HttpResponse response=null;
        HttpRequest request=new HttpRequest();
        try
        {
            request.url= AppConfig2.baseUrl+"Api/ApiForum/Supports?operateUserId="+UserSession.userId+"&forumId="+forumId+"&postId="+postId;
            // No params are assigned on the request, so every input travels in the query string of
            // the POST.
            response= HttpHelper.postForm(request);
            if(response.getStatusLine().getStatusCode()==200) resultStr="0";
            else resultStr=HttpHelper.readResponseBody(response);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return resultStr;
    }
    /**
     * Sends optionId unchanged as pollOptionIds. It returns "0" on HTTP 200, otherwise the raw
     * body, and "-1" on any exception.
     */
    public static String votePoll(String threadId,String optionId)
    {
        String resultStr="-1";
        HttpResponse response=null;
        HttpRequest request=new HttpRequest();
        try
        {
            request.url= AppConfig2.baseUrl+"Api/ApiForum/Poll?operateUserId="+ UserSession.userId+"&threadId="+threadId+"&pollOptionIds="+optionId;
            response= HttpHelper.postForm(request);
            // The body is read before the status check, so a body read failure yields "-1" even
            // when the vote succeeded with 200.
            resultStr=HttpHelper.readResponseBody(response);
            if(response.getStatusLine().getStatusCode()==200) resultStr="0";
        }
        catch(Exception e)
        {
            e.printStackTrace();
            resultStr="-1";
        }
        return resultStr;
    }
    /**
     * Creates a thread from form fields, with knowledgepoints sent as one string. It returns "1"
     * only for HTTP 201, "0" for any other status, and "-1" on an exception.
     */
    public static String newThread(String forumId,String subject,String content,String type,String knowledgepoints)
    {
        String resultStr="-1";
        HttpResponse response=null;
        HttpRequest request=new HttpRequest();
        try
        {
            List nameValuePairs=new ArrayList();
            nameValuePairs.add(new BasicNameValuePair("CreatorId", UserSession.userId));
            nameValuePairs.add(new BasicNameValuePair("ForumId",forumId));
            nameValuePairs.add(new BasicNameValuePair("Title",subject));
            nameValuePairs.add(new BasicNameValuePair("Content",content));
            nameValuePairs.add(new BasicNameValuePair("Type",type));
            nameValuePairs.add(new BasicNameValuePair("KnowledgePoints",knowledgepoints));
            request.params=nameValuePairs;
            request.url= AppConfig2.baseUrl+"Api/ApiForum/NewThread";
            response= HttpHelper.postForm(request);
            // The body is read and then replaced by the status code, so its content never reaches
            // the caller. For example, a 200 reply returns "0", not success.
            resultStr=HttpHelper.readResponseBody(response);
            int status=response.getStatusLine().getStatusCode();
            if(status==201) resultStr="1";
            else resultStr="0";
        }
        catch(Exception e)
        {
            e.printStackTrace();
            resultStr="-1";
        }
        return resultStr;
    }

    /**
     * 获取论坛管理权限
     * @param forumId
     * @return
     */
    public static List getAuthority(String forumId)
    {
        // Returns the elements of the authority array as strings through toString, so a body of
        // [1,3] gives ["1","3"].
        HttpResponse response = null;
        HttpRequest request = new HttpRequest();
        String resultStr = "";
        List data = new ArrayList();
        try
        {
            request.url = AppConfig2.baseUrl + "Api/ApiForum/GetAuthority?userId=" + UserSession.userId + "&forumId=" + forumId;
            response = HttpHelper.get(request);
            resultStr = HttpHelper.readResponseBody(response);

            // A body of exactly "[]" skips parsing and reaches the final return with the empty
            // list. Any other non-array body throws and becomes null.
            if (!resultStr.equals("[]"))
            {
                JSONArray jsonArray = new JSONArray(resultStr);
                for (int i = 0; i < jsonArray.length(); i++)
                {

                    data.add(jsonArray.get(i).toString());
                }
                return data;
            }
        } catch (Exception e)
        {
            // null here marks a failed request or parse, whereas an empty list means the server
            // sent "[]".
            data = null;
            e.printStackTrace();
        }
        return data;
    }


    /**
     * 加精
     * @param forumId 论坛编号
     * @param threadId 主题编号
     * @return 返回结果 -1为请求异常
     */
    public static String digestThreads(String forumId,String threadId){
        // Follows the same result convention as topThread and setBestAnswer: "0" on HTTP 200, the
        // raw body for other statuses, and "-1" on any exception. Because the body is read first,
        // a body read failure returns "-1" even on 200.
        HttpResponse response = null;
        HttpRequest request = new HttpRequest();
        String resultStr = "-1";
        try
        {
            request.url = AppConfig2.baseUrl + "Api/ApiForum/Digest?operateUserId=" + UserSession.userId + "&forumId=" + forumId + "&threadIds=" + threadId;
            response = HttpHelper.postForm(request);
            resultStr = HttpHelper.readResponseBody(response);
            if(response.getStatusLine().getStatusCode() == 200) resultStr = "0";

        }catch (Exception e)
        {
            e.printStackTrace();
            resultStr = "-1";
        }

        return resultStr;
    }

    /**
     * 顶贴
     * @param forumId 论坛编号
     * @param threadId 主题编号
     * @param type 顶贴类型
     * @return 返回结果 -1为请求异常
     */
    public static String topThread(String forumId,String threadId, String type){
        HttpResponse response = null;
        HttpRequest request = new HttpRequest();
        String resultStr = "-1";
        try
        {
            // type is passed through unchecked as the type query parameter, next to threadId sent
            // as threadIds.
            request.url = AppConfig2.baseUrl + "Api/ApiForum/Top?operateUserId=" + UserSession.userId + "&forumId=" + forumId + "&threadIds=" + threadId + "&type=" + type;
            response = HttpHelper.postForm(request);
            resultStr = HttpHelper.readResponseBody(response);
            if(response.getStatusLine().getStatusCode() == 200) resultStr = "0";

        }catch (Exception e)
        {
            e.printStackTrace();
            resultStr = "-1";
        }

        return resultStr;
    }

    /**
     * 设置最佳回答
     * @param forumId 论坛编号
     * @param postId 回复编号
     * @return 返回结果 -1为请求异常
     */
    public static String setBestAnswer(String forumId,String postId){
        HttpResponse response = null;
        HttpRequest request = new HttpRequest();
        String resultStr = "-1";
        try
        {
            request.url = AppConfig2.baseUrl + "Api/ApiForum/SetBestAnswer?operateUserId=" + UserSession.userId + "&forumId=" + forumId + "&postId=" + postId;
            response = HttpHelper.postForm(request);
            resultStr = HttpHelper.readResponseBody(response);
            int code = response.getStatusLine().getStatusCode();
            // Logs the body and status under the tag "test" before the status is mapped, so the
            // log shows the server's text even when the call succeeds.
            Log.i("test","postBestAnswer:"+resultStr+";"+code);
            if(code == 200) resultStr = "0";

        }catch (Exception e)
        {
            e.printStackTrace();
            resultStr = "-1";
        }

        return resultStr;
    }

    //解析附件
    public static List parseAttachments(String attachments){
        // Never returns null. An empty, "{}" or "[]" string gives an empty list, and a parse error
        // keeps the attachments read before it. The input must be non-null, because length() is
        // called before any check.
        List data = new ArrayList();

        if( attachments.length() > 0 && (!attachments.equals("")) && (!attachments.equals("{}")) && (!attachments.equals("[]")) ){
            try{
                // A new ThreadAttachment is made for each element, so entries in the list never
                // share an object.
                ThreadAttachment attachment = null;
                JSONArray jsonArray = new JSONArray(attachments);
                for( int i = 0; i < jsonArray.length(); i++ ){
                    JSONObject jsonObject = (JSONObject)jsonArray.get(i);
                    attachment = new ThreadAttachment();
                    attachment.id = jsonObject.getString("Id");
                    attachment.threadId = jsonObject.getString("ThreadId");
                    attachment.postId = jsonObject.getString("PostId");
                    attachment.creatorId = jsonObject.getString("CreatorId");
                    attachment.creatorName = jsonObject.getString("CreatorName");
                    attachment.creatorPhoto = jsonObject.getString("CreatorPhoto");
                    attachment.createTime = jsonObject.getString("CreateTime");
                    attachment.fileName = jsonObject.getString("FileName");
                    attachment.fileSize = jsonObject.getString("FileSize");
                    attachment.url = jsonObject.getString("Url");
                    data.add(attachment);
                }

            }catch (JSONException e){
                e.printStackTrace();
            }

        }
        return data;
    }
    //解析最佳回答
    public static BestAnswer parseBestAnswer(String bestAnswers){
        // Expects a single JSON object, not an array. Empty, "{}" and "[]" return null, and a
        // non-empty array string fails to parse as an object and also returns null.
        BestAnswer bestAnswer = null;
        if( bestAnswers.length() > 0 && (!bestAnswers.equals("")) && (!bestAnswers.equals("{}")) && (!bestAnswers.equals("[]")) ){
            try{
                JSONObject jsonObject = new JSONObject(bestAnswers);
                bestAnswer = new BestAnswer();
                bestAnswer.postId = jsonObject.getString("PostId");
                bestAnswer.userId = jsonObject.getString("UserId");
                bestAnswer.userName = jsonObject.getString("UserName");
                bestAnswer.createTime = jsonObject.getString("CreateTime");
            }catch (Exception e){
                // A key missing after construction leaves bestAnswer partly filled and still
                // returned, because the catch does not reset it.
                e.printStackTrace();
            }

        }

        return bestAnswer;
    }
    //解析知识点
    public static List parseKnowledgePoints(String knowledgePoints){
        // Maps each element's KnowledgePointId and KnowledgePointName into a KnowledgePoint. Like
        // parseAttachments, it returns an empty or partial list, never null.
        List data = new ArrayList();

        if( knowledgePoints.length() > 0 && (!knowledgePoints.equals("")) && (!knowledgePoints.equals("{}")) && (!knowledgePoints.equals("[]")) ){
            try{
                KnowledgePoint kp = null;
                JSONArray jsonArray = new JSONArray(knowledgePoints);
                for( int i = 0; i < jsonArray.length(); i++ ){
                    JSONObject jsonObject = (JSONObject)jsonArray.get(i);
                    kp = new KnowledgePoint();
                    // Worked case: [{"KnowledgePointId":"5","KnowledgePointName":"Limits"}] gives
                    // one point with id "5" and name "Limits".
                    kp.id = jsonObject.getString("KnowledgePointId");
                    kp.name = jsonObject.getString("KnowledgePointName");
                    data.add(kp);
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

        }

        return data;
    }
    //获取用户分数
    public static UserScore getUserScore(String forumId){
        // Returns null if the request or the object parse throws before the UserScore is created.
        // A key missing after that returns the object with the later fields unset.
        HttpResponse response = null;
        UserScore model = null;
        HttpRequest request = new HttpRequest();
        String resultStr = "";
        try
        {
            // The score belongs to the current session user in the given forum, not to any user
            // passed in.
            request.url = AppConfig2.baseUrl + "Api/ApiForum/GetUserScore?userId=" + UserSession.userId + "&forumId=" + forumId;
            response = HttpHelper.get(request);
            resultStr = HttpHelper.readResponseBody(response);
            JSONObject jsonObject = new JSONObject(resultStr);
            model = new UserScore();
            model.userId = jsonObject.getString("UserId");
            model.userName = jsonObject.getString("UserName");
            model.credits = jsonObject.getString("Credits");
            model.bestAnswers = jsonObject.getString("BestAnswers");
            model.digests = jsonObject.getString("Digests");
            model.posts = jsonObject.getString("Posts");
            model.supports = jsonObject.getString("Supports");
            model.threads = jsonObject.getString("Threads");
            model.tops = jsonObject.getString("Tops");
        } catch (Exception e) {

            e.printStackTrace();
        }
        return model;
    }

    //解析投票用户
    private static List parsePollVoters(String jsonStr){
        // Returns null rather than an empty list on malformed JSON. An empty array yields an empty
        // list, so getPollUserList can tell no voters apart from a bad body.
        List data = new ArrayList();
        try{
            JSONArray jsonArray = new JSONArray(jsonStr);
            for( int i = 0; i < jsonArray.length(); i++ ){
                JSONObject jsonObject = (JSONObject)jsonArray.get(i);
                IndexItem voter = new IndexItem();
                voter.userId = jsonObject.getString("UserId");
                voter.name = jsonObject.getString("Name");
                voter.pollOptionId = jsonObject.getString("PollOptionId");
                voter.pollOptionName = jsonObject.getString("PollOptionName");
                voter.createTime = jsonObject.getString("CreateTime");
                data.add(voter);
            }
        }catch (JSONException e){
            // Any partial list is dropped, so one voter missing a key voids the whole result.
            data = null;
        }
        return data;
    }

}
