/*
 * Handles the file item menu. Only choice 0 does anything: it opens a confirmation dialog whose
 * confirm button gets a listener built from this one and whose cancel button just closes the
 * dialog.
 */
package slidemenu;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.norretix.resume.R;

/**
 * 文件删除菜单选择事件
 */
class TccFileManageDeleteDialogListener implements DialogInterface.OnClickListener {
    final FragmentTCCFileManage owner;

    TccFileManageDeleteDialogListener(FragmentTCCFileManage owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);
            builder.setIcon(R.drawable.logo);
            builder.setMessage("确定要删除此资料?删除后不可恢复!");
            builder.setTitle("消息");
            builder.setPositiveButton("确认", new TccFileManageDeleteConfirmListener(this));
            builder.setNegativeButton("取消", new TccFileManageDeleteCancelListener(this));
            builder.create().show();
        }
    }
}
