/*
 * Fetches and dispatches knowledge data off the UI thread, then ends the refresh when loadMode is
 * 1 or the load-more otherwise, and updates the list.
 */
package slidemenu;

import android.os.AsyncTask;

class KnowledgeRefreshTask extends AsyncTask<Void,String,Void>{
	
	final FragmentMCCKnowledge knowledge;
	KnowledgeRefreshTask(FragmentMCCKnowledge knowledge)
		{
			this.knowledge=knowledge;
		}
		
		@Override
		protected void onProgressUpdate(String... progress)
		{
	
		}
		@Override
		protected Void doInBackground(Void...params)
		{
			// dispatchData runs on the worker thread here, unlike in KnowledgeHandler.
			knowledge.dispatchData(knowledge.fetchByType());
			return null;
		}
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			
			if (knowledge.loadMode == 1)
			{
				knowledge.pullDownList.onRefreshComplete();
			}
			else
			{
				knowledge.pullDownList.onLoadMoreComplete();
			}
			knowledge.updateList();
			// Passes 1, whereas the first-load handler passes 0.
			knowledge.updateLoadMore(1);
			
		}

	}
