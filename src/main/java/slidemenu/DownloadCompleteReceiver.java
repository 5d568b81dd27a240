package slidemenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 资料下载完成后刷新列表，使下载按钮变为播放
class DownloadCompleteReceiver extends BroadcastReceiver {
	final FragmentMCCKnowledge knowledge;

	DownloadCompleteReceiver(FragmentMCCKnowledge knowledge) {
		this.knowledge = knowledge;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (knowledge.fileAdapter != null)
			knowledge.fileAdapter.notifyDataSetChanged();
	}
}
