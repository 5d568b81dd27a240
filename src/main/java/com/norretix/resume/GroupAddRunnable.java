/*
 * Saves a class group on a worker thread: it creates one when the activity has no group yet,
 * otherwise updates the existing one, sending the description, the joined member ids and the
 * selected leader id. The outcome goes to the activity's handler as arg1, with the resulting
 * GroupInfo in obj on success.
 */
package com.norretix.resume;

import android.os.Message;

import app.api.CourseApi3;
import app.model.GroupInfo;
import app.model.UserSession;

import java.util.Map;

class GroupAddRunnable implements Runnable
{
	final TCCGroupAddActivity activity;
	private String description;

    public GroupAddRunnable(TCCGroupAddActivity tccgroupaddactivity, String s)
    {
    	activity = tccgroupaddactivity;
        description = "";
        description = s;
    }

    public void run()
    {
        Message message = activity.handler.obtainMessage();
        int i;
        if(activity.group == null)
        {
            @SuppressWarnings("rawtypes")
			Map resultMap = CourseApi3.addClassGroup(activity.courseId, activity.classId, description, activity.joinMemberIds(), activity.selectedId);
            // Success means a "flag" of "1"; any other flag value is reported as -1.
            if(((String)resultMap.get("flag")).equals("1"))
            {
            	GroupInfo groupinfo = new GroupInfo();
                groupinfo.id = (String)resultMap.get("groupId");
                groupinfo.classId = activity.classId;
                groupinfo.courseId = activity.courseId;
                groupinfo.createTime = (String)resultMap.get("createTime");
                // Fields the add call does not return are filled locally: the creator from the
                // session user name, empty strings for the rest.
                groupinfo.modifyTime = "";
                groupinfo.creator = UserSession.userName;
                groupinfo.name = description;
                groupinfo.headImg = "";
                groupinfo.remark = "";
                groupinfo.members = activity.members;
                message.obj = groupinfo;
                // Always 1 here, because the flag was just checked to equal "1".
                i = Integer.parseInt((String)resultMap.get("flag"));
            } else
            {
                i = -1;
            }
        } else
        {
            // The update call's return value is passed straight through as the status; the
            // in-memory group changes only when it is 1.
            i = CourseApi3.updateClassGroup(activity.courseId, activity.group.id, activity.classId, description, activity.joinMemberIds(), activity.selectedId);
            if(i == 1)
            {
                activity.group.name = description;
                activity.group.members = activity.members;
                message.obj = activity.group;
            }
        }
        message.arg1 = i;
        message.sendToTarget();
    }
}
