/*
 * Runs after the score load finishes. It binds a new ScoreAdapter, sets whether more pages exist,
 * ends the refresh and closes the progress dialog. When scores exist and loadedFromNetwork is 0,
 * it starts a ScoreUpdateTask in mode 1.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

import adapter.ScoreAdapter;

class ScoreListHandler extends Handler
{
	final FragmentMCCScore score;
	ScoreListHandler(FragmentMCCScore score)
	{
		this.score = score;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		score.scoreAdapter = new ScoreAdapter(score.context,score.scores);
    	// Fewer scores than pageSize marks the end, e.g. 8 with pageSize 10 turns load-more off.
    	if (score.scores.size() < score.pageSize)
    		score.pullDownList.setHasMore(false);            	
       else
       		score.pullDownList.setHasMore(true);
        score.listView.setAdapter(score.scoreAdapter);
        score.pullDownList.onRefreshComplete();
        score.progressDialog.dismiss();
        
        if (score.scores.size() > 0 && score.loadedFromNetwork == 0)
        {
       		score.loadMode = 1;
       		new ScoreUpdateTask(score).execute();
       }    
	}

}
