/*
 * Loads one page for FragmentJYApplyPosition off the UI thread through fetchPage, then, back on
 * the UI thread, ends the pull list's refresh or load-more state, sets the footer and calls
 * updateList, reading the fragment's loadMode, hasMore, resultCount and pageSize fields.
 */
package slidemenu;

import android.os.AsyncTask;
import android.widget.Toast;

class ApplyPositionTask extends AsyncTask<Void,String,Void> {

    final FragmentJYApplyPosition applyFragment;
    
    ApplyPositionTask(FragmentJYApplyPosition f){
    	this.applyFragment = f;
    }
    
    @Override
    protected Void doInBackground(Void... params) {
    	applyFragment.fetchPage();
    	return null;
    }

    @Override
    protected void onProgressUpdate(String... item) {
 
    }
    @Override
    protected void onPostExecute(Void result) {
	    super.onPostExecute(result);
	    // loadMode 1 is a pull-down refresh, anything else a load of the next page
	    if (applyFragment.loadMode == 1) {
	    	applyFragment.pullList.finishRefresh();
	    	// On a refresh with hasMore 0 the list and footer are left untouched, and the toast
	    	// shows only if hasLoaded is 1.
	    	if (applyFragment.hasMore == 0) {
	    		if (applyFragment.loadMode == 1 && applyFragment.hasLoaded == 1)
		    		Toast.makeText(applyFragment.context, "当前记录已是最新", Toast.LENGTH_SHORT).show();
	    		return;
	    	}
	    	// A short page ends paging: with pageSize 10, a resultCount of 7 hides the footer,
	    	// while 10 shows it.
	    	if (applyFragment.resultCount < applyFragment.pageSize)
	    		applyFragment.pullList.setFooterVisible(false);
	    	else 
	    		applyFragment.pullList.setFooterVisible(true);
	    	applyFragment.updateList();
	    } else {
	    	applyFragment.pullList.finishLoadMore();
	    	if (applyFragment.resultCount < applyFragment.pageSize)
	    		applyFragment.pullList.setFooterVisible(false);
	    	else 
	    		applyFragment.pullList.setFooterVisible(true);
	    	applyFragment.updateList();
	    }
	}
}
