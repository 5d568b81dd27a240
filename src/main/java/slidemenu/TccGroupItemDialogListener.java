/*
 * Handles a choice in a group item's popup menu. Choice 0 opens the group add/edit screen with the
 * course, the selected class and the item position, for a result with request code 1; choice 1
 * asks for confirmation before deleting.
 */
package slidemenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.norretix.resume.R;
import com.norretix.resume.TCCGroupAddActivity;

/**
 * 分组项弹出菜单选择事件
 */
class TccGroupItemDialogListener implements DialogInterface.OnClickListener {
    final FragmentTCCGroup owner;

    private final int position;

    TccGroupItemDialogListener(FragmentTCCGroup owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // 修改
            Intent intent = new Intent();
            intent.setClass(owner.context, TCCGroupAddActivity.class);
            intent.putExtra("courseid", owner.courseId);
            // Reads selectedClass directly, so a class must already be selected when this choice
            // is made.
            intent.putExtra("classid", owner.selectedClass.classId);
            intent.putExtra("position", this.position);
            intent.putExtra("classname", owner.selectedClass.className);

            owner.startActivityForResult(intent, 1);
        } else if (which == 1) {
            // 删除
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
            builder.setIcon(R.drawable.logo);
            builder.setMessage("确定删除该分组?删除后不可恢复!");
            builder.setTitle("消息");
            // The confirm listener gets this listener and the same position, so the delete acts on
            // the item the menu was opened for.
            builder.setPositiveButton("确认", new TccGroupDeleteConfirmListener(this, this.position));
            builder.setNegativeButton("取消", new TccGroupDeleteCancelListener(this));
            builder.create().show();
        }
    }
}
