/*
 * On a submit click, asks the user to confirm through an alert dialog whose confirm and cancel
 * buttons get their own listeners, each holding this listener to reach the fragment.
 */
package slidemenu;

import android.app.AlertDialog;
import android.view.View;

import com.norretix.resume.R;

class PersonalSubmitClickListener implements View.OnClickListener {
	final FragmentJYPersonalBase outer;

	PersonalSubmitClickListener(FragmentJYPersonalBase outer) {
		this.outer = outer;
	}

	@Override
	public void onClick(View v) {
		// The dialog is shown only while checkState is "0"; in any other state the click does
		// nothing.
		if (outer.personalInfo.checkState.equals("0")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(outer.context);
			builder.setIcon(R.drawable.logo);
			builder.setMessage("信息确定无误，是否提交?");
			builder.setTitle("消息");
			builder.setPositiveButton("确认",
					new PersonalSubmitConfirmListener(this));
			builder.setNegativeButton("取消",
					new PersonalSubmitCancelListener(this));
			AlertDialog d = builder.create();
			d.show();
		}
	}
}
