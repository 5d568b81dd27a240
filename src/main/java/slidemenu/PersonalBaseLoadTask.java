/*
 * Runs loadProfile(1) on an AsyncTask worker thread and, once it returns, calls refreshViews in
 * onPostExecute on the UI thread, so view updates stay on that thread.
 */
package slidemenu;

import android.os.AsyncTask;

class PersonalBaseLoadTask extends AsyncTask<Void,String,Void> {

	final FragmentJYPersonalBase personalBaseFragment;
	PersonalBaseLoadTask(FragmentJYPersonalBase fragment){
		this.personalBaseFragment = fragment;
	}
	
	@Override
	protected Void doInBackground(Void... him) {
		personalBaseFragment.loadProfile(1);
		return null;
	}

	@Override
	protected void onProgressUpdate(String... message) {
 
	}
	   @Override
	   protected void onPostExecute(Void result) {
		    super.onPostExecute(result);
		    personalBaseFragment.refreshViews();
	   }


}
