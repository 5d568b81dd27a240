/*
 * Fetches the members of the activity's existing group on a background thread. On the UI thread it
 * stores them on both the group and the activity, preselects the first member flagged as leader,
 * and binds a new GroupMemberAdapter to the member list. The progress dialog is dismissed once the
 * fetch ends, whatever it returned.
 */
package com.norretix.resume;

import android.os.AsyncTask;

import app.api.CourseApi3;
import app.model.GroupMember;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class GroupAddLoadTask extends AsyncTask<Void, String, Void>
{
	final TCCGroupAddActivity activity;
	List members = null;

	GroupAddLoadTask(TCCGroupAddActivity tccgroupaddactivity) { 
		activity = tccgroupaddactivity;
	}
    protected Void loadData(Void avoid[])
    {
        // Requires activity.group to be set; this task only reloads a group that already exists.
        members = CourseApi3.getTeacherClassGroupMembers(activity.group.id);
        return null;
    }
    protected void applyResult(Void avoid)
    {
        super.onPostExecute(avoid);
        if(members != null)
        {
            activity.group.members = members;
            // The cast requires the API to return an ArrayList; after it, group.members and
            // activity.members are the same list.
            activity.members = (ArrayList) activity.group.members;
            GroupMember groupmember;
            for(Iterator iterator = members.iterator(); iterator.hasNext();)
            {
                groupmember = (GroupMember)iterator.next();
                // Stops at the first member whose isLeader is "1"; if none is flagged, selectedId
                // keeps its previous value.
                if(groupmember.isLeader.equals("1"))
                {
                    activity.selectedId = groupmember.id;
                    break;
                }
            }

            // A new adapter is built on each load rather than reused.
            activity.adapter = new GroupMemberAdapter(activity, activity.getApplicationContext());
            activity.memberListView.setAdapter(activity.adapter);
            activity.adapter.refresh();
        }
        activity.progressDialog.dismiss();
    }
    protected void updateProgress(String as[])
    {
    }
    
    @Override
    protected Void doInBackground(Void... params)
    {
        return loadData(params);
    }

    @Override
    protected void onPostExecute(Void result)
    {
        applyResult(result);
    }

    @Override
    protected void onProgressUpdate(String... values)
    {
        updateProgress(values);
    }
}
