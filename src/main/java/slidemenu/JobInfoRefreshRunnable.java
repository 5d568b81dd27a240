/*
 * Loads job info with mode 0, then posts an empty message to the fragment's handler to update the
 * UI.
 */
package slidemenu;

class JobInfoRefreshRunnable implements Runnable {
	final FragmentJYJobInfo outer;

	JobInfoRefreshRunnable(FragmentJYJobInfo outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.loadJobInfo(0);
		outer.handler.obtainMessage().sendToTarget();
	}
}
