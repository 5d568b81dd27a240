/*
 * Loads homework with argument 1, then posts an empty message so the fragment's handler binds the
 * list.
 */
package slidemenu;

class DefaultMainLoadRunnable implements Runnable {
	final FragmentMCCDefaultMain main;	// 宿主
	
	DefaultMainLoadRunnable(FragmentMCCDefaultMain main) {
		this.main = main;
	}

	@Override
	public void run() {
		main.loadHomework(1);
        main.handler.obtainMessage().sendToTarget();
	}
}
