/*
 * Acts on the choice made in an options dialog for the resume at position: choice 0 opens its
 * detail screen, choice 1 asks for delete confirmation in a second alert, and any other choice is
 * ignored.
 */
package slidemenu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.norretix.resume.JYMyResumeDetailActivity;
import com.norretix.resume.R;

class ResumeDeleteDialogListener implements DialogInterface.OnClickListener {
	final FragmentJYMyResume outer;
	/**
	 * Index into the fragment's items list, fixed when the dialog is built.
	 */
	private final int position;

	ResumeDeleteDialogListener(FragmentJYMyResume outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			Intent intent = new Intent();
			intent.setClass(outer.context, JYMyResumeDetailActivity.class);
			// Passes the resume id under the key "id"; position must still be valid in items, or
			// get throws.
			intent.putExtra("id", outer.items.get(position).id);
			outer.startActivity(intent);
		} else if (which == 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(outer.context);
			builder.setIcon(R.drawable.logo);
			builder.setMessage("确定删除此简历?删除后不可恢复!");
			builder.setTitle("消息");
			// The confirm listener gets the same position, so it deletes the item this dialog was
			// opened for.
			builder.setPositiveButton("确认",
					new ResumeDeleteConfirmListener(this,position));
			builder.setNegativeButton("取消",
					new ResumeDeleteCancelListener(this));
			AlertDialog d = builder.create();
			d.show();
		}
	}

}
