/*
 * Restyles the picked spinner item and, when the pick maps to a different category id, stores that
 * id on the activity, sets refreshMode to 0 and has the activity rebuild its list.
 */
package com.norretix.resume;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

class CategorySelectedListener implements AdapterView.OnItemSelectedListener  {
	final NewsMainActivity activity;
	CategorySelectedListener(NewsMainActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onItemSelected(AdapterView<?> parent, View itemView,
			int position, long arg3) {
		TextView spinnerText = (TextView) itemView;
		spinnerText.setTextColor(activity.getResources().getColor(
				R.color.common_black));
		spinnerText.setTextSize(19);
		if (position < NewsMainActivity.categoryNames.size()) {
			String broadStyle = "0";
			// Position 0 maps to id "0", and any later position n maps to categories entry n-1;
			// for example, position 3 uses categories.get(2).
			if (position == 0) {
				broadStyle = "0";
			} else {
				broadStyle = activity.categories
						.get(position - 1).id;
			}
			// Choosing the category that is already selected does nothing, so no reload starts.
			if (!broadStyle.equals(activity.selectedCategoryId)) {
				activity.selectedCategoryId = broadStyle;
				activity.refreshMode = 0;
				activity.updateList();
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	
	}
}
