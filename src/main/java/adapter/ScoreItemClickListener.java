/*
 * Forwards a tap on a score gallery item to FragmentTCCScore.showItemMenu with the group position
 * fixed at bind time and the tapped item position.
 */
package adapter;

import android.view.View;
import android.widget.AdapterView;

class ScoreItemClickListener implements AdapterView.OnItemClickListener {
	final ScoreGroupAdapter owner;
	private final int position;

	ScoreItemClickListener(ScoreGroupAdapter adapter, int pos) {
		owner = adapter;
		position = pos;
	}

	@Override
	public void onItemClick(AdapterView adapter, View view, int pos, long id) {
		// position is the outer group row; pos is the tapped item inside that row's gallery.
		owner.fragment.showItemMenu(position, pos);
	}
}
