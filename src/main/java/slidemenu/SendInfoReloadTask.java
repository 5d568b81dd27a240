/*
 * Loads the info with argument 1 in the background and redisplays it on the UI thread when done.
 * SendInfoHandler starts this task after the first display.
 */
package slidemenu;

import android.os.AsyncTask;

class SendInfoReloadTask extends AsyncTask<Void, String, Void> {
	final FragmentJYSendInfo info;																// 宿主碎片
	
	SendInfoReloadTask(FragmentJYSendInfo info) {
		this.info = info;
	}

	@Override
	protected Void doInBackground(Void... params) {
		info.loadInfo(1);
		return null;
	}
	
	@Override
	protected void onProgressUpdate(String... values) {
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		info.showInfo();
	}	
}
