/*
 * Rebuilds the file display on the handler's thread by copying every file into the displayed list,
 * stopping playback, and attaching a new adapter that shares the fragment's media player. When
 * local files exist but none came from the server, it sets loadMode to 2 and starts a load task.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;

import adapter.CourseFileAdapter;
import app.model.CourseFile;

/**
 * 刷新文件界面回调
 */
class TccFileManageRefreshHandler extends Handler {
    final FragmentTCCFileManage owner;

    TccFileManageRefreshHandler(FragmentTCCFileManage owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        owner.displayedFiles.clear();
        for (CourseFile courseFile : owner.allFiles) {
            owner.displayedFiles.add(courseFile);
        }

        // Playback is stopped before the old adapter is replaced.
        owner.stopPlayback();
        owner.adapter = new CourseFileAdapter(owner.context, owner.displayedFiles, owner.mediaPlayer);

        // A short first page, such as 5 files with pageSize 10, hides load-more.
        if (owner.displayedFiles.size() < owner.pageSize) {
            owner.pullDownListView.setMore(false);
        } else {
            owner.pullDownListView.setMore(true);
        }

        owner.listView.setAdapter(owner.adapter);

        owner.pullDownListView.onRefreshComplete();
        owner.progressDialog.dismiss();


        if (owner.allFiles.size() > 0 && owner.loadedFromServer == 0) //本地有数据，append处理
        {
            owner.loadMode = 2;
            TccFileManageLoadTask task = new TccFileManageLoadTask(owner);
            task.execute(new Void[0]);
        }
    }
}
