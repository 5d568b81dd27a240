/*
 * Shows poll options as rows with a checkbox, vote count, content, a poll marker and a bar that
 * scales the votes against maxVotes. The checkbox comes from matching each option's id against
 * selectedItems. That list and items are both held by reference from the caller, so changes to
 * either appear when the list redraws.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norretix.resume.MyClassCoursePostActivity;
import com.norretix.resume.R;

import app.model.PollOption;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PollOptionAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items = new ArrayList();
	private List selectedItems = new ArrayList();
	/**
	 * The denominator for every bar; 0 or a negative value leaves all bars at 0% and "0.00%".
	 */
	public int maxVotes = 0;
	
	public PollOptionAdapter(MyClassCoursePostActivity context,List items, List selectedItems, int maxVotes){
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.selectedItems = selectedItems;
		this.maxVotes = maxVotes;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PollOptionHolder holder;
		if(convertView == null){
			holder = new PollOptionHolder(this);
			convertView = inflater.inflate(R.layout.my_class_course_poll_options, null);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.chbPollOption);
            holder.votesView = (TextView)convertView.findViewById(R.id.tvPollVotes);
            holder.contentView = (TextView)convertView.findViewById(R.id.tvPollContent);
            holder.isPollView = (TextView)convertView.findViewById(R.id.tvIsPoll);
            holder.progressBar = (ProgressBar)convertView.findViewById(R.id.pbProgress);
            holder.progressText = (TextView)convertView.findViewById(R.id.tvProgress);
			convertView.setTag(holder);
		}else{
			holder = (PollOptionHolder)convertView.getTag();
		}
		
		PollOption item = (PollOption)this.items.get(position);
		holder.contentView.setText(item.name);
		// votes is a String, so it is shown as text and parsed as a number only for the bar below.
		holder.votesView.setText(item.votes);
		
		boolean isSelected = false;
		// Matching is by id, not by object, so a separate PollOption with the same id counts as
		// selected; each row scans the whole selection.
		for(Iterator it=this.selectedItems.iterator(); it.hasNext();){
			PollOption item1 = (PollOption)it.next();
			if(item.id.equals(item1.id)){
				isSelected = true;
				break;
			}
		}
		holder.checkBox.setChecked(isSelected);
		
		// Only the exact value "1" shows the marker; INVISIBLE keeps its space so the rows stay
		// aligned.
		if(item.isPoll.equals("1")){
			holder.isPollView.setVisibility(View.VISIBLE);
		}else{
			holder.isPollView.setVisibility(View.INVISIBLE);
		}
		
		// With votes "3" and maxVotes 4, percent is 0.75, the text reads "75.00%" and the bar gets
		// 75. Non-numeric votes leave 0.
		double percent = 0;
		try{
			if(this.maxVotes > 0){
				percent = Integer.parseInt(item.votes) * 1.0 / this.maxVotes;
			}
		}catch(Exception ex){
		}
		DecimalFormat df = new DecimalFormat("0.00%");
		holder.progressText.setText(df.format(percent));
		DecimalFormat df1 = new DecimalFormat("0");
		// The "0" pattern rounds to a whole number using DecimalFormat's default half-even rule,
		// so 0.125 gives 12.5 and then a progress of 12.
		holder.progressBar.setProgress(Integer.parseInt(df1.format(percent * 100)));
		
		return convertView;
	}
}
