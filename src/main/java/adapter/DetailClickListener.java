/*
 * Handles taps on a recruitment row's detail icon by opening a detail screen for result, with the
 * row index passed as the "position" extra. It reads the owning adapter's mode and host to decide
 * which screen to start and from where.
 */
package adapter;

import android.content.Intent;
import android.view.View;

import com.norretix.resume.JYRecruitDetailActivity;
import com.norretix.resume.JYRecruitPositionDetailActivity;

class DetailClickListener implements View.OnClickListener{
	private final int position;
	final RecruitPositionAdapter adapter;
	DetailClickListener(RecruitPositionAdapter adapter,int position) {
		this.adapter = adapter;
		this.position = position;
	}		

	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// Mode 0 starts the recruit detail screen from the fragment, and mode 1 starts the
		// position detail screen from the activity. If the host for the current mode is null, the
		// tap does nothing.
		if(adapter.mode == 0 && adapter.fragment != null) {
			intent.setClass(adapter.fragment.getActivity(), JYRecruitDetailActivity.class);
			intent.putExtra("position", position);
			adapter.fragment.startActivityForResult(intent, 0);
		}else if(adapter.mode == 1 && adapter.activity != null) {
			intent.setClass(adapter.activity, JYRecruitPositionDetailActivity.class);
			intent.putExtra("position", position);
			adapter.activity.startActivityForResult(intent, 0);
		}
	
	}
}
