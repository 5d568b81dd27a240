/*
 * Shows the organisation list after loading. A null orgs list means the fetch failed, and a toast
 * is shown. enterSelectedOrg is called instead when the level is empty inside a drilled-down org,
 * or when currentOrgList yields nothing. Otherwise the list, adapter and header title are
 * refreshed.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.List;

import app.model.Contact;

class OrgResultHandler extends Handler {
	final ClassSignControlOrgActivity activity;

	OrgResultHandler(ClassSignControlOrgActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		this.activity.progressDialog.dismiss();

		if (this.activity.orgs == null) {
			Toast.makeText(this.activity,
					"获取通讯录出错,请检查网络设置!", Toast.LENGTH_SHORT).show();

			this.activity.pullDownList.onRefreshComplete();
			return;
		}

		if ((this.activity.orgs.size() == 0) && (this.activity.orgStack.size() > 0)) {
			this.activity.enterSelectedOrg();
			return;
		}

		if (this.activity.orgs.size() > 0) {
			List<Contact> selected = this.activity.currentOrgList();

			if (selected.size() == 0) {
				this.activity.enterSelectedOrg();
				return;
			}

			this.activity.selectedItems = selected;
		}

		this.activity.orgAdapter = new OrgListAdapter(
				this.activity, this.activity);
		this.activity.orgList.setAdapter(this.activity.orgAdapter);

		this.activity.pullDownList.onRefreshComplete();

		if (this.activity.orgStack.size() == 0) {
			this.activity.headInfoView.setText("选择统计组织");
		} else {
			// Drops the first character of the stored name, as the adapter does for names in the
			// "#" group.
			this.activity.headInfoView.setText(this.activity.currentOrgName
					.substring(1));
		}
	}
}
