/*
 * Rebuilds a download list fragment's screen whenever a message arrives, whatever it holds. It
 * copies the fragment's loaded files into the shown list, swaps in a new adapter, and ends the
 * pull-to-refresh and progress dialog. For a first page that returned files, it then starts a
 * FileDownloadTask.
 */
package slidemenu;

import adapter.CourseFileAdapter;
import android.os.Handler;
import android.os.Message;

import app.model.CourseFile;

class FileDownloadHandler extends Handler {
	final FragmentMCCFileDownLoad load;																// 下载列表宿主
	
	FileDownloadHandler(FragmentMCCFileDownLoad load) {
		this.load = load;
	}

	@Override
	public void handleMessage(Message msg) {
		load.allFiles.clear();
		for (CourseFile f : load.loadedFiles) {
			load.allFiles.add(f);
		}
		load.stopPlayer();
		load.fileAdapter = new CourseFileAdapter(load.activity, load.allFiles, load.player);
		// A short page, such as 7 files with a pageSize of 10, means no further page exists.
		if (load.allFiles.size() < load.pageSize) {															// 已添加全部加载数据
			load.pullList.setHasMore(false);											// 把上拉列表文字变更为无更多信息
		} else {																				// 否则
			load.pullList.setHasMore(true);											// 把上拉列表文字变更为上拉加载更多
		}
		load.listView.setAdapter(load.fileAdapter);
        load.pullList.onRefreshComplete();
        load.progressDialog.dismiss();
        // Only a non-empty first page (pageStart 0) starts the follow-up task.
        if (load.loadedFiles.size() > 0 && load.pageStart == 0) {
        	load.pageMode = 2;
        	FileDownloadTask task = new FileDownloadTask(load);
        	task.execute(new Void[0]);
        }
	}
}
