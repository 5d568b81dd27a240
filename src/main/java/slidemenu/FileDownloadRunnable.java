/*
 * Loads the file list, then posts an empty message to the fragment's handler so it can display the
 * result.
 */
package slidemenu;

class FileDownloadRunnable implements Runnable {
	final FragmentMCCFileDownLoad load;
	
	FileDownloadRunnable(FragmentMCCFileDownLoad load) {
		this.load = load;
	}

	@Override
	public void run() {
		load.loadFiles();
        load.handler.obtainMessage().sendToTarget();
	}
	
}
