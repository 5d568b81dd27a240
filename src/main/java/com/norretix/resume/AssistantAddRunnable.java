/*
 * Builds comma-separated id lists from the activity's chosen classes and function entries, then on
 * a worker thread either adds a new class assistant or changes the existing one through the course
 * API. Whether it adds or changes depends on whether activity.assistant is null. The outcome
 * reaches the activity's handler as a status code in arg1 and, on success, the resulting assistant
 * in obj.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.CourseApi3;
import app.model.AssistantInfo;
import app.model.OptionItem;

import java.util.Iterator;

class AssistantAddRunnable implements Runnable
{
	final TCCAssistantAddActivity activity;
	AssistantAddRunnable(TCCAssistantAddActivity tccassistantaddactivity) { activity = tccassistantaddactivity; }
    public void run()
    {
        Message message = activity.handler.obtainMessage();
        String s = "";
        // Appends each class id with a trailing comma, so ids 3 and 7 give "3,7," before trimming.
        Iterator iterator = activity.classes.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            OptionItem optionitem = (OptionItem)iterator.next();
            s = (new StringBuilder(String.valueOf(s))).append(optionitem.id).append(",").toString();
        } while(true);
        // Drops the final comma; an empty class list stays "".
        if(s.length() > 0)
            s = s.substring(0, s.length() - 1);
        // function entries are stored as "id#name"; only the id is sent
        String s1 = "";
        String s2;
        // For example "12#Quiz" contributes "12,", and an entry with no "#" contributes whole.
        for(Iterator iterator1 = activity.functionList.iterator(); iterator1.hasNext(); s1 = (new StringBuilder(String.valueOf(s1))).append(s2.split("#")[0]).append(",").toString())
            s2 = (String)iterator1.next();

        if(s1.length() > 0)
            s1 = s1.substring(0, s1.length() - 1);
        // The status stays -1 unless a branch below sets it.
        int i = -1;
        if(activity.assistant == null)
        {
            String s3 = CourseApi3.addCourseClassAssistant(activity.courseId, activity.selectedUser.id, s, s1);
            // Replies "0", "-1" and "-2" pass through as status codes; any other reply is taken as
            // the new assistant's id and gives status 1.
            if(s3.equals("0"))
                i = 0;
            else
            if(s3.equals("-1"))
                i = -1;
            else
            if(s3.equals("-2"))
            {
                i = -2;
            } else
            {
                AssistantInfo assistantinfo = new AssistantInfo();
                assistantinfo.id = s3;
                assistantinfo.classes = activity.classes;
                assistantinfo.userId = activity.selectedUser.id;
                assistantinfo.name = activity.selectedUser.name;
                assistantinfo.studentNo = activity.selectedUser.studentNo;
                assistantinfo.phone = activity.selectedUser.phone;
                assistantinfo.sex = activity.selectedUser.sex;
                message.obj = assistantinfo;
                i = 1;
            }
        } else
        {
            String s4 = CourseApi3.modifyCourseClassAssistant(activity.courseId, activity.assistant.id, s, s1);
            // On change only "1" is success; "-1" maps to -1 and any other reply to -2.
            if(s4.equals("1"))
            {
                i = 1;
                // Keeps the in-memory assistant's classes in step with what was sent.
                activity.assistant.classes = activity.classes;
                message.obj = activity.assistant;
            } else
            if(s4.equals("-1"))
                i = -1;
            else
                i = -2;
        }
        message.arg1 = i;
        // Sent on every path, so the handler always gets a status.
        message.sendToTarget();
    }
}
