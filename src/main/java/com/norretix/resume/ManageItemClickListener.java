/*
 * Opens the detail screen for the organisation in a tapped row, passing its name and its id
 * converted to a string.
 */
package com.norretix.resume;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.OrgItem;

class ManageItemClickListener implements AdapterView.OnItemClickListener {

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 opens nothing, and row n maps to orgs index n-1, so position 1 reads the
		// first organisation.
		if (activity.orgs != null && activity.orgs.size() != 0 && position > 0) {
			Intent intent = new Intent();
			intent.setClass(activity, SignManageDetailActivity.class);
			intent.putExtra("orgName", ((OrgItem) activity.orgs
							.get(position - 1)).name);
			intent.putExtra("orgId",
					String.valueOf(((OrgItem) activity.orgs
							.get(position - 1)).id));

			activity.startActivity(intent);
		}
	
	}

	ManageItemClickListener(SignManageActivity activity){
		
		this.activity = activity;
	
	}
	final SignManageActivity activity;

}
