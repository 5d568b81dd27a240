package slidemenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 资料下载完成后刷新列表，使下载按钮变为播放
class FileDownloadReceiver extends BroadcastReceiver {
	final FragmentTCCFileManage owner;

	FileDownloadReceiver(FragmentTCCFileManage owner) {
		this.owner = owner;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (owner.adapter != null)
			owner.adapter.notifyDataSetChanged();
	}
}
