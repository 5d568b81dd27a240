/*
 * Asks for confirmation before submitting the send info, attaching the confirm and cancel
 * listeners to the dialog.
 */
package slidemenu;

import android.app.AlertDialog;
import android.view.View;

import com.norretix.resume.R;

class SendInfoClickListener implements View.OnClickListener {
	final FragmentJYSendInfo info;																// 宿主碎片
	
	SendInfoClickListener(FragmentJYSendInfo info) {
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		// The dialog is offered only when checkState is "0"; in any other state the click is
		// ignored.
		if (info.dispatchInfo.checkState.equals("0")){
			AlertDialog.Builder builder = new AlertDialog.Builder(info.activity);
			builder.setIcon(R.drawable.logo);
	        builder.setMessage("信息确定无误，是否提交?");
	        builder.setTitle("消息");
	        builder.setPositiveButton("确认", new SendInfoConfirmListener(this));
	        builder.setNegativeButton("取消", new SendInfoCancelListener(this));
	        builder.create().show();
		}
	}
}
