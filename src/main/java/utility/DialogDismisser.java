/*
 * Shows an AlertDialog and dismisses it after a delay in milliseconds. The dismissal runs on this
 * instance's own scheduler thread, not on the UI thread.
 */
package utility;

import android.app.AlertDialog;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DialogDismisser{
	private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(); //定时器
	AlertDialog dialog;

	public DialogDismisser(AlertDialog dialog){
		this.dialog = dialog;
	}

	public void showAndDismissAfter(long delay){
		DismissTask dTask = new DismissTask(this);
		scheduler.schedule(dTask, delay,TimeUnit.MILLISECONDS);
		dialog.show();
	}
}
