/*
 * Background job that reloads the host's scores, then posts an empty message to loadHandler so the
 * list is rebuilt.
 */
package slidemenu;

class ScoreRefreshRunnable implements Runnable {
    final FragmentTCCScore score;

    ScoreRefreshRunnable(FragmentTCCScore host) {
        this.score = host;
    }

    @Override
    public void run() {
        this.score.loadScores();
        this.score.loadHandler.obtainMessage().sendToTarget();
    }
}
