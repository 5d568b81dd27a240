/*
 * Deletes one forum thread off the UI thread, then shows the outcome in a toast and reloads the
 * thread list when the delete succeeds.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

import app.api.ForumApi;

class DeleteTopicTask extends AsyncTask<String,String,Boolean>
{

	final FragmentMCCForum forum;
	
	DeleteTopicTask(FragmentMCCForum forum)
	{
		this.forum = forum;
	}
	@Override
	protected void onProgressUpdate(String... progress)
	{

	}

	@Override
	protected Boolean doInBackground(String...params)
	{
		// params[0] is the thread id; the boolean goes straight to onPostExecute.
		return ForumApi.deleteThread(forum.forumId, params[0]);
	}
	@Override
	protected void onPostExecute(Boolean result)
	{
		super.onPostExecute(result);
		// Runs on the UI thread; only a true result triggers a reload.
		if (result)
		{
			Toast.makeText(forum.context, "删除成功", Toast.LENGTH_LONG).show();
			forum.reloadThreads();
		}
		else
			Toast.makeText(forum.context, "删除失败", Toast.LENGTH_LONG).show();
		
	}
}
