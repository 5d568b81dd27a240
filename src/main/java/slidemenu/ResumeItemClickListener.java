/*
 * Opens options for a tapped resume row, only when the adapter has items; position 0 is ignored
 * and position 3 maps to item index 2.
 */
package slidemenu;

import android.view.View;
import android.widget.AdapterView;

class ResumeItemClickListener implements AdapterView.OnItemClickListener {
	final FragmentJYMyResume outer;

	ResumeItemClickListener(FragmentJYMyResume outer) {
		this.outer = outer;
	}

	@Override
	public void onItemClick(AdapterView parent, View v, int position, long id) {
		if (outer.adapter.items != null && outer.adapter.items.size() != 0 && position > 0) {
			outer.showOptions(position - 1);
		}
	}
}
