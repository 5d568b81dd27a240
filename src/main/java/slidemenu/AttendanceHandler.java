/*
 * Handles the message posted after the first attendance load. It refreshes the summary counts,
 * rebinds the detail list, and closes the pull refresh and progress dialog. While on page 1 it
 * also chains an AttendanceTask load.
 */
package slidemenu;

import adapter.AttendanceDetailAdapter;
import android.os.Handler;
import android.os.Message;

class AttendanceHandler extends Handler {
	final FragmentMCCAttendance attendance;													// 考勤碎片
	
	AttendanceHandler(FragmentMCCAttendance attendance) {
		this.attendance = attendance;
	}

	@Override
	public void handleMessage(Message msg) {
		attendance.updateCounts();																// 更新统计数据显示
        attendance.adapter = new AttendanceDetailAdapter(attendance.context, attendance.attendances);					// 更新考勤详情数据列表
        attendance.listView.setAdapter(attendance.adapter);
        attendance.pullList.onRefreshComplete();
        attendance.progressDialog.dismiss();
        // Incrementing pageNo after starting the task stops a later message from chaining the load
        // again. refreshMode 1 tells the task to complete the pull refresh.
        if (attendance.pageNo == 1) {
        	attendance.refreshMode = 1;
        	AttendanceTask task = new AttendanceTask(attendance);
        	task.execute(new Void[0]);
        	attendance.pageNo++;
        }
	}
	
}
