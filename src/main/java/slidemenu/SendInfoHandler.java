/*
 * After the first load, shows the info and closes the progress dialog. It then starts
 * SendInfoReloadTask, which loads with argument 1 and shows the info again.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

class SendInfoHandler extends Handler {
	final FragmentJYSendInfo info;																// 宿主碎片
	
	SendInfoHandler(FragmentJYSendInfo info) {
		this.info = info;
	}

	@Override
	public void handleMessage(Message msg) {
		info.showInfo();
		info.progressDialog.dismiss();
		SendInfoReloadTask task = new SendInfoReloadTask(info);
    	task.execute(new Void[0]);
	}
	
}
