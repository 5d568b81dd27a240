/*
 * Runs loadJobInfo with mode 1 off the main thread, then refreshes the fragment's view on the main
 * thread once loading finishes.
 */
package slidemenu;

import android.os.AsyncTask;

class JobInfoLoadTask extends AsyncTask<Void, String, Void>{
	final FragmentJYJobInfo outer;
	
	JobInfoLoadTask(FragmentJYJobInfo outer){
		this.outer=outer;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		outer.loadJobInfo(1);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		outer.refreshView();
				
	}

	@Override
	protected void onProgressUpdate(String... values) {
		
	}
}
