/*
 * Opens JYPolicyDetailActivity for a tapped row of the policy list, and ignores taps while the
 * fragment's items are null or empty.
 */
package slidemenu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norretix.resume.JYPolicyDetailActivity;

class PolicyItemClickListener implements android.widget.AdapterView.OnItemClickListener{

	final FragmentJYPolicy policyFragment;
	PolicyItemClickListener(FragmentJYPolicy f){
		this.policyFragment = f;
	}
	
	@Override
	public void onItemClick(AdapterView view, View arg1, int position, long arg3) {
			if(policyFragment.items == null || policyFragment.items.size() == 0)
				return;
			Intent intent = new Intent();
			intent.setClass(policyFragment.context, JYPolicyDetailActivity.class);
			// The extra is the list position minus one: row 1 sends 0, row 4 sends 3, and row 0
			// would send -1.
			intent.putExtra("position", position - 1);
			policyFragment.startActivity(intent);
	}

}
