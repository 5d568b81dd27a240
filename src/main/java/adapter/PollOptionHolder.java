/*
 * Holds the six views of one poll-option row; PollOptionAdapter stores it in the row's tag and
 * refills it for recycled rows.
 */
package adapter;

import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

final class PollOptionHolder {
	PollOptionHolder(PollOptionAdapter pollOptionAdapter) {
		adapter = pollOptionAdapter;
	}

	final PollOptionAdapter adapter;
    public CheckBox checkBox;
    public TextView votesView;
    public TextView contentView;
    public TextView isPollView;
    public ProgressBar progressBar;
    public TextView  progressText;
}
