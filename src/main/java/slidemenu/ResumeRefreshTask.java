/*
 * Reloads resumes with mode 1 off the main thread, then on the main thread ends the
 * pull-to-refresh animation and redraws the list.
 */
package slidemenu;

import android.os.AsyncTask;

class ResumeRefreshTask extends AsyncTask<Void, String, Void>{
	final FragmentJYMyResume outer;
	
	ResumeRefreshTask(FragmentJYMyResume outer){
		this.outer=outer;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		outer.loadResumes(1);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		outer.pullList.finishRefresh();
		
		outer.updateList();
				
	}

	@Override
	protected void onProgressUpdate(String... values) {
		
	}
}
