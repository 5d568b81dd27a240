package com.norretix.resume;

import android.os.AsyncTask;

import app.api.CourseApi3;
import app.model.CourseNode;

import java.util.Iterator;
import java.util.List;

/**
 * 修改助教时读取其已有的管理权限
 */
class TccAssistantSaveTask extends AsyncTask<Void, String, Void>
{
	final TCCAssistantAddActivity activity;
	List functions = null;

	TccAssistantSaveTask(TCCAssistantAddActivity tccassistantaddactivity) { 
		activity = tccassistantaddactivity;
	}

    @Override
    protected Void doInBackground(Void... aparams)
    {
        functions = CourseApi3.getCourseFunctionsByRole(activity.assistant.id);
        return null;
    }

    @Override
    protected void onPostExecute(Void result)
    {
        super.onPostExecute(result);
        if(functions != null)
        {
            activity.assistant.functions = functions;
            for(Iterator iterator = functions.iterator(); iterator.hasNext();)
            {
                CourseNode coursenode = (CourseNode)iterator.next();
                activity.functionList.add(coursenode.getId() + "#" + coursenode.getName());
            }
            activity.showFunctions();
        }
        activity.progressDialog.dismiss();
    }
}
