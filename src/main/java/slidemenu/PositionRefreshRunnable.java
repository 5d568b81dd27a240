/*
 * Background job that fetches a page of positions into the host, then posts an empty message to
 * its handler so the list is rebuilt.
 */
package slidemenu;

class PositionRefreshRunnable implements Runnable {
    final FragmentJYDynamicPosition position;

    PositionRefreshRunnable(FragmentJYDynamicPosition host) {
        this.position = host;
    }

    @Override
    public void run() {
        this.position.fetchPage();
        this.position.handler.obtainMessage().sendToTarget();
    }
}
