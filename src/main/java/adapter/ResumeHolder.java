/*
 * Caches one resume row's five text views so ResumeAdapter can refill recycled rows directly.
 */
package adapter;

import android.widget.TextView;

public class ResumeHolder {
	public TextView titleView;
	public TextView descriptionView;
	public TextView practiceTimeView;
	public TextView createTimeView;
	public TextView updateTimeView;
	final ResumeAdapter owner;

	public ResumeHolder(ResumeAdapter owner) {
		this.owner = owner;
	}
}
