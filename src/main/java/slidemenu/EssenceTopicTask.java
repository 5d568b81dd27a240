/*
 * Asks ForumApi to digest one forum thread in the background, then shows the status string in a
 * toast and reloads threads on success.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.ForumApi;

class EssenceTopicTask extends AsyncTask<String,String,String>
{

	final FragmentMCCForum forum;
	
	EssenceTopicTask(FragmentMCCForum forum)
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
		// params[0] is the thread id; the call returns a status string.
		return ForumApi.digestThreads(forum.forumId, params[0]);
	}
	
	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);
		// "0" means success and "-1" failure; any other string is shown to the user as it stands.
		if (result.equals("0"))
		{
			Toast.makeText(forum.context, "主题加精成功", Toast.LENGTH_LONG).show();
			forum.reloadThreads();
		}
		else if (result.equals("-1"))
			Toast.makeText(forum.context, "主题加精失败", Toast.LENGTH_LONG).show();
		else
			Toast.makeText(forum.context, result, Toast.LENGTH_LONG).show();
		
	}
}
