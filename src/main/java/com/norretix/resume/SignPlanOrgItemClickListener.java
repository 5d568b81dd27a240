/*
 * Toggles an organisation's id in selectedOrgs when its row is tapped, keeps the row's checkbox in
 * step, and refreshes the selection display.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;

import app.model.OrgItem;

import java.util.List;

class SignPlanOrgItemClickListener implements OnItemClickListener {
	final SignPlanCreateActivity activity;
	
	SignPlanOrgItemClickListener(SignPlanCreateActivity activity) {
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		OrgItem selectedItem = (OrgItem) activity.orgs.get(position);
		boolean existFlag = false;
		int index = -1;
		// index ends at the position of the matching code when one is found
		for(String code : (List<String>) activity.selectedOrgs) {
			index++;
			if(code.equals(selectedItem.id)) {
				existFlag = true;
				break;
			}
		}
		CheckBox chbOrgItem = (CheckBox)(view.findViewById(R.id.chbSignPlanOrgItem));
		// When the row has no checkbox, selectedOrgs is left unchanged, so the stored selection
		// never differs from what is shown.
		if(chbOrgItem != null) {
			// The checkbox takes the opposite of the current membership. A selected id is removed
			// at the index found by the loop; otherwise the id is appended.
			chbOrgItem.setChecked(!existFlag);
			if(existFlag) {
				if(index != -1) activity.selectedOrgs.remove(index);
			}else {
				activity.selectedOrgs.add(selectedItem.id);
			}
			activity.updateSelectedOrgs();
		}
	}
}
