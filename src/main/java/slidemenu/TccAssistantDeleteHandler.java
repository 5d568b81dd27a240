/*
 * Runs on the handler's thread after a delete result is posted, with arg1 holding the server
 * result code and arg2 the item's list position. A code of 1 shows a success toast, removes the
 * local record for that item and redraws the list; any other code shows a failure alert instead.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norretix.resume.R;

import app.db.RecordDao;
import utility.DialogUtils;

/**
 * 删除处理回调
 */
class TccAssistantDeleteHandler extends Handler {
    final FragmentTCCAssistant owner;

    TccAssistantDeleteHandler(FragmentTCCAssistant owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        if (msg.arg1 == 1) {
            Toast.makeText(owner.context, "删除成功", Toast.LENGTH_LONG).show();

            try {
                RecordDao.deleteEntry(owner.context, owner.courseId, owner.items.get(msg.arg2).id);
            } catch (Exception e) {
                e.printStackTrace();
            }

            owner.displayAssistants();
        } else {
            DialogUtils.showAlertDialog(owner.context, "提示信息", "删除失败！", R.drawable.logo);
        }
    }
}
