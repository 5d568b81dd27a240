/*
 * Binds recruitment positions to list rows for one of two hosts: a recruitment fragment or a
 * company position activity. The constructor chosen sets mode, and DetailClickListener later reads
 * mode, fragment and activity from here to start the right detail screen. Items are replaced
 * through setItems or emptied through clear, and both refresh the list.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norretix.resume.JYRecruitCompanyPositionActivity;
import com.norretix.resume.R;

import app.model.ApiConstants;
import app.model.LeaveTypeConst;
import app.model.RecruitPosition;
import utility.DateUtils;

import java.util.ArrayList;
import java.util.List;

import slidemenu.FragmentJYRecruit;

/*
 * 招聘信息适配器
 * */
public class RecruitPositionAdapter extends BaseAdapter {
	/**
	 * This field is public, so other code can replace it directly. getCount then needs it to be
	 * non-null.
	 */
	public List items = new ArrayList();
	FragmentJYRecruit fragment;
	JYRecruitCompanyPositionActivity activity;
	/**
	 * 0 means the fragment constructor was used and 1 the activity constructor. Only the field
	 * matching the mode is set; the other stays null.
	 */
	int mode = 0;
	private LayoutInflater inflater;
	public RecruitPositionAdapter(FragmentJYRecruit fragment) {
		inflater = LayoutInflater.from(fragment.getActivity());
		this.fragment = fragment;
		mode = 0;
	}	
	public RecruitPositionAdapter(JYRecruitCompanyPositionActivity activity) {
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		mode = 1;
	}
	/**
	 * The list is emptied in place, so a list shared with a caller is emptied too. Views are
	 * refreshed even when items is null.
	 */
	public void clear() {
		if(items != null)
		{
			items.clear();					
		}
		notifyDataSetChanged();
	}
	/**
	 * ArrayList.clone makes a shallow copy, so adding or removing entries in the caller's list
	 * later does not change the rows. A null argument changes nothing and triggers no refresh.
	 */
	public void setItems(ArrayList recruitPositions) {
		if(recruitPositions != null) {
			items = (ArrayList)recruitPositions.clone();
			this.notifyDataSetChanged();
		}
	}
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		RecruitPositionHolder holder;
		if(view == null) {
			holder = new RecruitPositionHolder(this);
			view = inflater.inflate(R.layout.jy_recruit_position_list, null);
			holder.name =(TextView) view.findViewById(R.id.tvJYRPName);
			holder.salary =(TextView) view.findViewById(R.id.tvJYRPSalary);
			holder.count =(TextView) view.findViewById(R.id.tvJYRPCount);
			holder.welfare =(TextView) view.findViewById(R.id.tvJYRPWelfare);
			holder.createTime =(TextView) view.findViewById(R.id.tvJYRPCreateTime);
			holder.place =(TextView) view.findViewById(R.id.tvJYRPPlace);
			holder.salaryTitle =(TextView) view.findViewById(R.id.tvJYRPSalaryT);
			holder.overdueDate =(TextView) view.findViewById(R.id.tvJYRPOverdueDate);
			holder.detailIcon = (ImageView)view.findViewById(R.id.ivJYRPDetail);
			holder.applyButton = (TextView)view.findViewById(R.id.tvJYRPApply);
			holder.companyName = (TextView)view.findViewById(R.id.tvJYRPCompanyName);
			view.setTag(holder);
		}else {
			holder = (RecruitPositionHolder)view.getTag();
		}
		RecruitPosition recruit = (RecruitPosition) items.get(i);
		holder.name.setText(recruit.name);	
		// Salary type CODE_1 is labelled as monthly salary, and every other type as yearly.
		// salaryType must not be null.
		String salaryStr = recruit.salaryType.equals(LeaveTypeConst.CODE_1)?ApiConstants.MONTHLY_SALARY:ApiConstants.YEARLY_SALARY;
		holder.salaryTitle.setText(salaryStr+"："); 
		// The range is shown raw as begin-end, for example "5000-8000".
		holder.salary.setText(recruit.salaryBegin+"-"+recruit.salaryEnd);
		holder.count.setText(recruit.amount);
		holder.welfare.setText(recruit.welfare);
		holder.place.setText(recruit.place);
		// Dates are turned into yyyy-MM-dd text by DateUtils.
		holder.createTime.setText(DateUtils.convertDateFormat("yyyy-MM-dd", recruit.createTime));
		holder.overdueDate.setText(DateUtils.convertDateFormat("yyyy-MM-dd", recruit.overdueDate));
		holder.companyName.setText(recruit.companyName);
		// The apply label is visible only when isPutResume is "1". Both branches run so recycled
		// rows stay correct.
		if(recruit.isPutResume.equals("1") ) {			
			holder.applyButton.setVisibility(View.VISIBLE);
		}else {
			holder.applyButton.setVisibility(View.GONE);
		}
		
		// A new listener is attached on every bind, so a recycled icon always opens the position
		// now shown rather than the one it was first built for.
		holder.detailIcon.setOnClickListener(new DetailClickListener(this,i));	
		return view;
	}
	
}
