/*
 * Loads the info with argument 0, then posts an empty message so the fragment's handler displays
 * it.
 */
package slidemenu;

class SendInfoLoadRunnable implements Runnable {
	final FragmentJYSendInfo info;																// 宿主碎片
	
	SendInfoLoadRunnable(FragmentJYSendInfo info) {
		this.info = info;
	}
	
	@Override
	public void run() {
		info.loadInfo(0);
		info.handler.obtainMessage().sendToTarget();
	}
}
