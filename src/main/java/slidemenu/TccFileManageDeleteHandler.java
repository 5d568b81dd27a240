/*
 * Runs after the file delete task finishes, reading the server result from the fragment's busy
 * flag. When the flag is true, it removes the local record, drops the selected file from both the
 * displayed and full lists, and tells the adapter to redraw.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import app.db.RecordDao;

/**
 * 删除后刷新界面处理
 */
class TccFileManageDeleteHandler extends Handler {
    final FragmentTCCFileManage owner;

    TccFileManageDeleteHandler(FragmentTCCFileManage owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        if (owner.busy) {
            RecordDao.deleteByKey(owner.context, owner.courseId, owner.selectedFile.id);
            Toast.makeText(owner.context, "删除成功", Toast.LENGTH_LONG).show();
            owner.displayedFiles.remove(owner.selectedFile);
            owner.allFiles.remove(owner.selectedFile);
            owner.adapter.notifyDataSetChanged();
            // Cleared last because each removal step above still reads it.
            owner.selectedFile = null;
        } else {
            Toast.makeText(owner.context, "删除失败", Toast.LENGTH_LONG).show();
        }
    }
}
