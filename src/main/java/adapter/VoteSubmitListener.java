/*
 * Click handler on the poll's vote button. With no option selected it shows a short toast and
 * stops. Otherwise it joins the selected option ids with commas and hands them, together with the
 * count label, the button and the option list, to the activity's setTopStatus.
 */
package adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.model.PollOption;

import java.util.Iterator;
import java.util.List;

class VoteSubmitListener implements View.OnClickListener {
	final PostListAdapter2 adapter;
	private final TextView countView;
	private final Button submitButton;
	private final List options;

	VoteSubmitListener(final PostListAdapter2 adapter, final TextView tv, final Button btn, final List options) {
		this.adapter = adapter;
		this.countView = tv;
		this.submitButton = btn;
		this.options = options;
	}

	@Override
	public void onClick(final View v) {
		if(adapter.selectedOptions.size()==0){
			Toast.makeText(adapter.activity, "\u8bf7\u5148\u9009\u62e9\u6295\u7968\u7684\u9009\u9879!", Toast.LENGTH_SHORT).show();
			return;
		}
		PollOption option;
		// Ids are joined in selection order, e.g. ids 4 and 9 build "4,9,".
		String vtIDs = "";
		Iterator iter = adapter.selectedOptions.iterator();
		while(iter.hasNext()){
			option = (PollOption)iter.next();
			vtIDs+=option.id+",";
		}
		// The trailing comma is cut, so "4,9," becomes "4,9".
		if(vtIDs.length()>0) vtIDs = vtIDs.substring(0, vtIDs.length()-1);
		adapter.activity.setTopStatus(vtIDs, countView, submitButton, options);
	}
}
