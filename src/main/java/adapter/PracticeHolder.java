/*
 * Caches the five text views of one practice row so PracticeAdapter can refill recycled rows
 * without lookups.
 */
package adapter;

import android.widget.TextView;

public class PracticeHolder {
	public TextView companyView;
	public TextView positionView;
	public TextView beginTimeView;
	public TextView endTimeView;
	public TextView descriptionView;
	final PracticeAdapter owner;

	public PracticeHolder(PracticeAdapter owner) {
		this.owner = owner;
	}
}
