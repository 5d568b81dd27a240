/*
 * Lists sign-in sessions from ScheduleItem objects and shows for each whether signing in has not
 * started, is running, or is over, and whether the student has signed. getView reuses a recycled
 * row through its SignMainHolder tag, builds date-time strings from the item's date and begin or
 * end time, and asks DateUtils.isNotExpired about each of them to pick one of four statuses. The
 * status then chooses the button background, the result text, the signed icon and the title and
 * result colours.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.ScheduleItem;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

import utility.DateUtils;

/**
 * 学生签到信息列表适配器
 * 
 */
public class SignMainAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ScheduleItem> items = new ArrayList<ScheduleItem>();
	private Context context;
	public SignMainAdapter(Context context, List<ScheduleItem> items) {
		super();
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		SignMainHolder holder = null;
		// Views are looked up once per new row; a recycled row brings its holder back through the
		// tag.
		if (view == null) {
			holder = new SignMainHolder(this);
			view = inflater.inflate(R.layout.sign_main_list, null);
			holder.titleView = (TextView) view
					.findViewById(R.id.tvSignMainLstTitle);
			holder.dateView = (TextView) view
					.findViewById(R.id.tvSignMainLstDate);
			holder.timeView = (TextView) view
					.findViewById(R.id.tvSignMainLstTime);
			holder.resultView = (TextView) view
					.findViewById(R.id.tvSignMainLstResult);
			holder.signedIcon = (ImageView) view
					.findViewById(R.id.imgSignMainIsSign);
			holder.statusButton = (ImageButton) view
					.findViewById(R.id.ibSignMainLstStatus);
			view.setTag(holder);
		} else {
			holder = (SignMainHolder) view.getTag();
		}

		if(items.size()>position)	//防止越界
		{
			ScheduleItem item = items.get(position);
			holder.titleView.setText(item.name);
			holder.dateView.setText("签到日期：" + item.date);
			holder.timeView.setText("签到时间：" + item.beginTime + " 到 " + item.endTime);
	
			// For example, date "D" with beginTime "T" gives "D T"; the same format is used for
			// the end time so both can be checked by isNotExpired.
			String s1 = item.date +" " +  item.beginTime;
			String s2 = item.date +" " +  item.endTime;
			Boolean isNotBegin = DateUtils.isNotExpired(s1);	//是否尚未开始
			Boolean isNotOver = DateUtils.isNotExpired(s2);		//是否尚未结束
			String result = "";
	
			int status=0;	// 0:正在进行   1：已签到  -1：结束且未签到  2：尚未开始
			
			// Three cases: the start has passed and the end has not (running), the start has
			// passed and so has the end (over), or the start has not passed (not started, whatever
			// the end check says). A non-empty way marks the student as signed in both of the
			// first two cases.
			if(!isNotBegin &&isNotOver){
				holder.statusButton.setBackgroundResource(R.drawable.starting_icon);	//正在进行
				if (item.way==null||item.way.equals("")) {
					result = "签到正在进行...";
					status=0;
				} else {
					result = item.signedDate + " " + item.way + " " + item.location;
					status=1;
				}
			}else if(!isNotBegin){
				holder.statusButton.setBackgroundResource(R.drawable.over_icon);
				if (item.way==null||item.way.equals("")) {
					result = "签到已经结束，您未签到!";
					status=-1;
				} else {
					// In the over case only the part of signedDate from character 11 onward is
					// shown, so signedDate must have at least 11 characters here, while the
					// running case shows it whole.
					result = item.signedDate.substring(11) + " " + item.way + " " + item.location;
					status=1;
				}
			}else{
				holder.statusButton.setBackgroundResource(R.drawable.start_icon);
				result="签到尚未开始，请准时签到";
				status=2;
			}
	
			holder.resultView.setText("结果：" + result);
			// Every branch sets the icon and both colours, so a recycled row never keeps the look
			// of the item it showed before; status 1 is the only one that gets the signed icon and
			// colour.
			if(status==1)
			{
				holder.signedIcon.setImageResource(R.drawable.signed);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.signing_title));
				holder.resultView.setTextColor(context.getResources().getColor(R.color.signing_title));
			}else{
				holder.signedIcon.setImageResource(R.drawable.unsign);
				holder.titleView.setTextColor(context.getResources().getColor(R.color.sign_title));
				holder.resultView.setTextColor(context.getResources().getColor(R.color.sign_title));
			}
		}
		return view;
	}

}
