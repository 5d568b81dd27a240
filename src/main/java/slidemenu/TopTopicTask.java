/*
 * Sends a thread's top-state change to ForumApi in the background, then shows the status string in
 * a toast and reloads threads on success.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.ForumApi;

class TopTopicTask extends AsyncTask<String,String,String>
{

	final FragmentMCCForum forum;
	
	TopTopicTask(FragmentMCCForum forum)
	{
		this.forum = forum;
	}
	
	@Override
	protected void onProgressUpdate(String... progress)
	{

	}
	@Override
	protected String doInBackground(String...params) 
	{
		// params[0] is the thread id and params[1] the code chosen in ForumTopStateListener.
		return ForumApi.topThread(forum.forumId, params[0], params[1]);
	}
	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);
		// "0" means success and reloads; "-1" means failure; any other string is shown to the user
		// as it stands.
		if (result.equals("0"))
		{
			Toast.makeText(forum.context, "主题置顶成功", Toast.LENGTH_LONG).show();
			forum.reloadThreads();
		}
		else 
			if (result.equals("-1"))
			Toast.makeText(forum.context, "主题置顶失败", Toast.LENGTH_LONG).show();
		else
			Toast.makeText(forum.context, result, Toast.LENGTH_LONG).show();
		
	}
}
