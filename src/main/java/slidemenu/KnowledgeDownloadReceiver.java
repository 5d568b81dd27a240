package slidemenu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// 资料下载完成后刷新列表，使下载按钮变为播放
class KnowledgeDownloadReceiver extends BroadcastReceiver {
	final FragmentTCCKnowledge knowledge;

	KnowledgeDownloadReceiver(FragmentTCCKnowledge knowledge) {
		this.knowledge = knowledge;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (knowledge.listView != null)
			knowledge.listView.invalidateViews();
	}
}
