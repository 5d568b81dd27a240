/*
 * Caches the five text views of one education row so EducationAdapter can refill recycled rows
 * directly.
 */
package adapter;

import android.widget.TextView;

public class EducationHolder {
	public TextView schoolView;
	public TextView levelView;
	public TextView beginTimeView;
	public TextView endTimeView;
	public TextView descriptionView;
	final EducationAdapter owner;

	public EducationHolder(EducationAdapter owner) {
		this.owner = owner;
	}
}
