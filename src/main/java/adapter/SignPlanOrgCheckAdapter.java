/*
 * Lets the user pick classes from CourseInfo2 items, keeping the chosen classIds in selectedNames,
 * a list shared with the caller and changed by OrgCheckListener. updateItems supplies both the
 * courses and the selection list, and getView then binds each recycled row, checks it when its
 * classId is in selectedNames, and attaches a fresh listener for that course. No rows exist until
 * updateItems is called, because items starts empty.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import app.model.CourseInfo2;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到创建时，选择教学班的适配器
 * 
 * 
 */
public class SignPlanOrgCheckAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	public List selectedNames;	//选中的课程orgID
	private List items = new ArrayList();		//所有课程信息
	public SignPlanOrgCheckAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	/**
	 * selectedNames is replaced even when list is null; in that case the old items stay and no
	 * refresh is triggered. The clone is a shallow copy, so adding to or removing from the
	 * caller's list later does not change the rows, while the course objects stay shared.
	 */
	public void updateItems(ArrayList list, List selectedNames) {
		this.selectedNames = selectedNames;
		if (list != null) {
			items = (List) list.clone();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
		OrgCheckHolder orgCheckHolder = null;
		if (view == null) {
			orgCheckHolder = new OrgCheckHolder(this);
			view = inflater.inflate(R.layout.sign_plan_org_list, null);
			orgCheckHolder.checkBox = (CheckBox) view
					.findViewById(R.id.chbSignPlanOrgItem);
			orgCheckHolder.nameView = (TextView) view
					.findViewById(R.id.tvSignPlanOrgName);
			view.setTag(orgCheckHolder);
		} else {
			orgCheckHolder = (OrgCheckHolder) view.getTag();
		}

		CourseInfo2 org = (CourseInfo2) items.get(position);
		orgCheckHolder.checkBox.setVisibility(View.VISIBLE);
		orgCheckHolder.nameView.setText(org.className);
		orgCheckHolder.checkBox.setTag(org.classId);	//课程OrgID
		
		// The box is cleared before the search because a recycled row may still be checked from
		// another course; without this, rows would show as selected when they are not.
		orgCheckHolder.checkBox.setChecked(false);	//先赋初始值，否则会多选
		for (int i = 0; i < selectedNames.size(); i++) {
			if (((String) selectedNames.get(i)).equals(org.classId)) {
				orgCheckHolder.checkBox.setChecked(true);
				break;
			}
		}

		// A new listener is made on each bind so the click acts on the course now shown in this
		// row, not on the course the recycled row showed before.
		orgCheckHolder.checkBox.setOnClickListener(new OrgCheckListener(this,org));
		return view;
	}
}
