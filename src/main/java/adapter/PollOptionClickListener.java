/*
 * Item click handler on the poll's option list. It toggles the tapped checkbox and keeps the
 * adapter's shared selectedOptions in step, capped at the poll's maxChoice. The constructor's
 * position picks the post row, while the callback's position picks the option.
 */
package adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import app.model.ForumPost;
import app.model.PollInfo;
import app.model.PollOption;

import com.norretix.resume.R;

import java.util.Iterator;
import java.util.List;

class PollOptionClickListener implements AdapterView.OnItemClickListener {
	final PostListAdapter2 adapter;
	private final int position;
	private final List options;

	PollOptionClickListener(final PostListAdapter2 adapter, final int position, final List options) {
		this.adapter = adapter;
		this.position = position;
		this.options = options;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		CheckBox rb = (CheckBox)view.findViewById(R.id.chbPollOption);
		Boolean checked = !rb.isChecked();
		rb.setChecked(checked);
		PollInfo poll = ((ForumPost) adapter.posts.get(this.position)).pollInfo;
		PollOption option;
		// Every entry with the tapped option's id is removed first, so re-checking never
		// duplicates it and unchecking leaves nothing behind.
		Iterator iter = adapter.selectedOptions.iterator();
		while(iter.hasNext()){
			option = (PollOption)iter.next();
			if(option.id.equals(((PollOption)options.get(position)).id)){
				iter.remove();
			}
		}
		if(checked){
			// When the selection is full, the oldest pick is dropped: with maxChoice "2" and A,B
			// chosen, checking C leaves B,C. parseInt throws if maxChoice is not numeric.
			if(Integer.parseInt(poll.maxChoice)==adapter.selectedOptions.size())
				adapter.selectedOptions.remove(0);
			adapter.selectedOptions.add((PollOption)options.get(position));
		}
		adapter.pollOptionAdapter.notifyDataSetChanged();
	}
}
