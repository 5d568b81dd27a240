/*
 * Binds the homework list when a load message arrives. If no list is set it retries a load with
 * argument 0, then falls back to an empty list and shows the no-data view when there is nothing to
 * list.
 */
package slidemenu;

import adapter.HomeworkAdapter;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

class DefaultMainHandler extends Handler {
	final FragmentMCCDefaultMain main;																// 作业列表碎片
	
	DefaultMainHandler(FragmentMCCDefaultMain main) {
		this.main = main;
	}

	@Override
	public void handleMessage(Message msg) {
		if (main.homeworks == null) {
			main.loadHomework(0);
		}
		// This second null check covers a retry that still yields nothing, so the adapter and the
		// size check below never receive null.
		if (main.homeworks == null) {
			main.homeworks = new ArrayList<>();
		}
		main.homeworkAdapter = new HomeworkAdapter(main.activity, main.homeworks);
		if (main.homeworks.size() == 0) {
			main.noDataView.setVisibility(View.VISIBLE);
		} else {
			main.noDataView.setVisibility(View.GONE);
		}
		main.homeworkList.setAdapter(main.homeworkAdapter);
	}
	
}
