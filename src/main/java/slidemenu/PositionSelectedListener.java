/*
 * Records which entry of the fragment's positions list is selected in the adapter view, for use
 * when the confirm listener submits.
 */
package slidemenu;

import android.view.View;
import android.widget.AdapterView;

import app.model.ResumeItem;

class PositionSelectedListener implements AdapterView.OnItemSelectedListener {
	final FragmentJYRecruitPositionDetail detail;	// 宿主碎片
	
	PositionSelectedListener(FragmentJYRecruitPositionDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view,
			int position, long id) {
		try {
			// If the index is out of range or the element has the wrong type, the exception is
			// printed and selectedItem keeps its previous value.
			detail.selectedItem = (ResumeItem) detail.positions.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
