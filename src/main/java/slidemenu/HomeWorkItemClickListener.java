/*
 * Opens the homework detail screen for a tapped row and asks for a result with code 1.
 */
package slidemenu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norretix.resume.MyClassCourseHWDetailActivity;

class HomeWorkItemClickListener implements AdapterView.OnItemClickListener
{

	final FragmentMCCHomeWork work;
	HomeWorkItemClickListener(FragmentMCCHomeWork work)
	{
		this.work = work;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) 
	{
		// Row 0 is skipped, so row n passes index n-1; taps on null or empty homework lists are
		// ignored.
		if (position < 1 || work.homeWorks == null || work.homeWorks.size() == 0)
			return;
		Intent intent = new Intent();
	    intent.setClass(work.context, MyClassCourseHWDetailActivity.class);
	    intent.putExtra("position", position - 1);
	    work.startActivityForResult(intent, 1);
	}
}
