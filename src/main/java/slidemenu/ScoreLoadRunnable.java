/*
 * Background job that loads scores, then sends an empty message to the fragment's handler.
 */
package slidemenu;

class ScoreLoadRunnable implements Runnable
{
	final FragmentMCCScore score;
	ScoreLoadRunnable(FragmentMCCScore score)
	{
		this.score = score;
	}
	
	@Override
	public void run()
	{
		score.loadScores();
        score.handler.obtainMessage().sendToTarget();
	}
}
