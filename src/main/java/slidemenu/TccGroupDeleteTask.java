/*
 * Background step of a group delete: removes the group at the stored position from the selected
 * class on the server, then sends the result code to the refreshHandler.
 */
package slidemenu;

import android.os.Message;

import app.api.CourseApi3;

/**
 * 删除处理异步任务
 */
class TccGroupDeleteTask implements Runnable {
    final FragmentTCCGroup owner;

    int position;

    public TccGroupDeleteTask(FragmentTCCGroup owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void run() {
        int resultCode = -1;

        Message msg = owner.refreshHandler.obtainMessage();
        // An out-of-range position skips the call and sends arg1 = -1.
        if (position > -1 && position < owner.classes.size()) {
            // With no selected class, the string "0" is sent as the class id.
            resultCode = CourseApi3.removeClassGroup(owner.courseId, owner.selectedClass == null ? "0" : owner.selectedClass.classId, owner.classes.get(position).id);
            msg.arg2 = position;
        }

        msg.arg1 = resultCode;
        msg.sendToTarget();
    }
}
