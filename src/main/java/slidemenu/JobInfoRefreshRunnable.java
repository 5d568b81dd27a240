package slidemenu;

class JobInfoRefreshRunnable implements Runnable {
	final FragmentJYJobInfo outer;

	JobInfoRefreshRunnable(FragmentJYJobInfo outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.postLoad(0);
		outer.handler.obtainMessage().sendToTarget();
	}
}
