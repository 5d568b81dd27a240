/*
 * Handles the outcome message of a group delete on the thread whose Looper it was created on. arg1
 * is 1 for success, 0 for missing permission, and anything else for a general failure. arg2 is the
 * index of the group in owner.classes.
 */
package slidemenu;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.norretix.resume.R;

import app.db.RecordDao;
import utility.DialogUtils;

/**
 * 删除完成处理回调
 */
class TccGroupDeleteHandler extends Handler {
    final FragmentTCCGroup owner;

    TccGroupDeleteHandler(FragmentTCCGroup owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        // On success the local record is deleted using classes.get(arg2) before that entry is
        // removed. Removing it first would shift the indices and target the wrong group.
        if (msg.arg1 == 1) {
            Toast.makeText(owner.context, "删除成功", Toast.LENGTH_LONG).show();

            try {
                // A failure here is only printed, and the group is still removed from the list and
                // the adapter.
                RecordDao.deleteGroup(owner.context, owner.courseId, owner.selectedClass.classId, owner.classes.get(msg.arg2).id);
            } catch (Exception e) {
                e.printStackTrace();
            }

            owner.classes.remove(msg.arg2);
            owner.refreshGroupAdapter();
        } else if (msg.arg1 == 0) {
            // arg1 equal to 0 reports missing permission for this group.
            DialogUtils.showAlertDialog(owner.context, "提示信息", "删除失败.没有删除该分组的权限！", R.drawable.logo);
        } else {
            DialogUtils.showAlertDialog(owner.context, "提示信息", "删除失败！", R.drawable.logo);
        }
    }
}
