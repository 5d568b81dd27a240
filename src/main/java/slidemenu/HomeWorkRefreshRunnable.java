package slidemenu;

/**
 * Background job that reloads the host's homework list, then posts an empty message so loadHandler
 * updates the UI afterwards.
 */
class HomeWorkRefreshRunnable implements Runnable {
    final FragmentTCCHomeWork work;

    HomeWorkRefreshRunnable(FragmentTCCHomeWork host) {
        this.work = host;
    }

    @Override
    public void run() {
        this.work.loadHomeWorks();
        this.work.loadHandler.obtainMessage().sendToTarget();
    }
}
