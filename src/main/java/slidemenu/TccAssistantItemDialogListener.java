/*
 * Handles a choice in an assistant item's popup menu, keyed by the chosen index. Choice 0 opens
 * the detail screen, 1 opens the add/edit screen for a result with request code 1, and 2 asks for
 * confirmation before deleting. The item's position is passed along in every case.
 */
package slidemenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.norretix.resume.R;
import com.norretix.resume.TCCAssistantAddActivity;
import com.norretix.resume.TCCAssistantDetailActivity;

/**
 * 助理项弹出菜单点击事件处理
 */
class TccAssistantItemDialogListener implements DialogInterface.OnClickListener {
    final FragmentTCCAssistant owner;

    /**
     * Index into the fragment's assistant list, fixed when the menu is built.
     */
    private final int position;

    TccAssistantItemDialogListener(FragmentTCCAssistant owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            // 查看
            Intent intent = new Intent();
            intent.setClass(owner.context, TCCAssistantDetailActivity.class);
            intent.putExtra("position", this.position);

            owner.startActivity(intent);
        }

        // Not chained to the first check with else, but since which holds one value, at most one
        // branch runs.
        if (which == 1) {
            // 编辑
            Intent intent = new Intent();
            intent.setClass(owner.context, TCCAssistantAddActivity.class);
            intent.putExtra("courseid", owner.courseId);
            intent.putExtra("position", this.position);

            owner.startActivityForResult(intent, 1);
        } else if (which == 2) {
            // 删除
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
            builder.setIcon(R.drawable.logo);
            builder.setMessage("确定删除该助教?删除后不可恢复!");
            builder.setTitle("消息");
            // The confirm listener gets this listener and the same position, so the delete acts on
            // the item the menu was opened for.
            builder.setPositiveButton("确认", new TccAssistantDeleteConfirmListener(this, this.position));
            builder.setNegativeButton("取消", new TccAssistantDeleteCancelListener(this));
            builder.create().show();
        }
    }
}
