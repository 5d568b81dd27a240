/*
 * Refreshes download counts for a list of course files. The background step joins their ids into
 * one string and asks CourseApi for the counts. The UI step writes each returned count to the
 * database and to the matching loaded file. It then rebuilds the filtered list when the filter is
 * not "0" and refreshes the fragment's list.
 */
package slidemenu;

import android.os.AsyncTask;

import app.api.CourseApi;
import app.db.DatabaseOps;
import app.model.CourseFile;

import java.util.ArrayList;
import java.util.List;

class ForumTopicStateLoader extends AsyncTask<List<CourseFile>,String,Void>
{

	/**
	 * Starts empty, so onPostExecute does nothing when no ids were sent.
	 */
	private List<CourseFile>topics = new ArrayList<CourseFile>();
	final FragmentMCCFileDownLoad forum;
	
	ForumTopicStateLoader(FragmentMCCFileDownLoad forum)
	{
		super();
		this.forum = forum;
	}
	
	@Override
	protected void onProgressUpdate(String... progress)
	{

	}

	@Override
	protected Void doInBackground(List<CourseFile>...params) 
	{
		String categoryIds = "";
		for (CourseFile t : params[0])
		{
			// Example: ids 7 and 9 give "7,9,"; the substring below spans the whole string, so the
			// trailing comma stays.
			categoryIds = categoryIds + t.id + ",";
		}
		
		if (categoryIds.length() > 0)
			topics = CourseApi.getFileDownloadCounts(categoryIds.substring(0,categoryIds.length()));
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result)
	{
		super.onPostExecute(result);
		if (topics.size() > 0)
		{
			try
			{
				// Pauses the UI thread for 500 ms before the counts are applied.
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			// For each returned file, the first loaded file with the same id gets its count; break
			// stops the scan at that match.
			for (int i = 0 ; i < topics.size();i++)
				for (int j = 0; j < forum.loadedFiles.size(); j++)
					if (topics.get(i).id.equals(forum.loadedFiles.get(j).id))
					{
						DatabaseOps.updateFileDownloadTimes(forum.activity,
								forum.courseId, topics.get(i).id, topics
										.get(i).downloadTimes);
						forum.loadedFiles.get(j).downloadTimes = topics.get(i).downloadTimes;
						break;
					}			
			// Filter "0" leaves filteredFiles as is; any other id rebuilds it with the files of
			// that type.
			if (!forum.filterId.equals("0"))
			{
				forum.filteredFiles.clear();
				for (CourseFile t : forum.loadedFiles)
					if (t.type.equals(forum.filterId))
						forum.filteredFiles.add(t);
			}
			forum.refreshList();			
		}
	}
	
	

}
