package slidemenu;

class ResumeLoadRunnable implements Runnable {
	final FragmentJYMyResume outer;

	ResumeLoadRunnable(FragmentJYMyResume outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.fetchPage(0);
		outer.handler.obtainMessage().sendToTarget();
	}
}
