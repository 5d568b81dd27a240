/*
 * Fetches a page of positions on the calling thread, then signals the fragment's handler with an
 * empty message so the list is rebuilt.
 */
package slidemenu;

class PositionRefreshRunnable2 implements Runnable {
	final FragmentJYExternalPosition outer;

	PositionRefreshRunnable2(FragmentJYExternalPosition outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.fetchPage();
		outer.handler.obtainMessage().sendToTarget();
	}
}
