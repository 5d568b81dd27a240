/*
 * Background step that deletes the selected file on the server, stores the boolean result in the
 * fragment's busy flag, and then always signals the refreshHandler.
 */
package slidemenu;

import android.os.Message;

import app.api.CourseApi3;

/**
 * 删除任务处理
 */
class TccFileManageDeleteTask implements Runnable {
    final FragmentTCCFileManage owner;

    TccFileManageDeleteTask(FragmentTCCFileManage owner) {
        this.owner = owner;
    }

    public void run() {
        //删除文件
        if (owner.selectedFile != null) {
            owner.busy = CourseApi3.deleteCourseFile(owner.selectedFile.id);
        }

        Message msg = owner.refreshHandler.obtainMessage();
        msg.sendToTarget();
    }
}
