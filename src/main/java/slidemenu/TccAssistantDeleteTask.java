/*
 * Background step of an assistant delete: calls the server delete for the item at the stored
 * position, then sends the result code to the fragment's refreshHandler.
 */
package slidemenu;

import android.os.Message;

import app.api.CourseApi3;

/**
 * 删除处理任务
 */
class TccAssistantDeleteTask implements Runnable {
    final FragmentTCCAssistant owner;

    int position;

    public TccAssistantDeleteTask(FragmentTCCAssistant owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void run() {
        int resultCode = -1;

        Message msg = owner.refreshHandler.obtainMessage();
        // An out-of-range position skips the server call, so the message goes out with arg1 = -1
        // and arg2 left unset.
        if (position > -1 && position < owner.items.size()) {
            resultCode = CourseApi3.deleteCourseClassAssistant(owner.items.get(position).id);
            msg.arg2 = position;
        }

        msg.arg1 = resultCode;
        msg.sendToTarget();
    }
}
