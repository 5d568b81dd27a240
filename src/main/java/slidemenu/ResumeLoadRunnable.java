/*
 * Loads resumes with mode 0, then posts an empty message to the fragment's handler to update the
 * UI.
 */
package slidemenu;

class ResumeLoadRunnable implements Runnable {
	final FragmentJYMyResume outer;

	ResumeLoadRunnable(FragmentJYMyResume outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.loadResumes(0);
		outer.handler.obtainMessage().sendToTarget();
	}
}
