/*
 * Runs the fragment's load with argument 0, then posts an empty message so the fragment's handler
 * updates the views.
 */
package slidemenu;

class AttendanceLoadRunnable implements Runnable {
	final FragmentMCCAttendance attendance;
	
	AttendanceLoadRunnable(FragmentMCCAttendance attendance) {
		this.attendance = attendance;
	}
	
	@Override
	public void run() {
		attendance.loadAttendance(0);
        attendance.handler.obtainMessage().sendToTarget();
	}
}
