/*
 * Lists OrgItem classes with a checkbox that shows whether each class's id is in the list of
 * selected ids passed to the constructor. getView recycles rows through an OrgViewHolder tag,
 * writes the name, and checks the box only if a linear scan finds item.id in selectedIds. No click
 * handling is attached here, so the boxes follow the id list each time a row is bound.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import app.model.OrgItem;

import com.norretix.resume.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 教学班列表,用在添加签到计划选择教学班部分
 * 
 * 
 */
public class SignPlanOrgAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<OrgItem> items = new ArrayList<OrgItem>();
	private List<String> selectedIds = new ArrayList<String>();
	public SignPlanOrgAdapter(Context context, List<OrgItem> items, List<String> orgIds) {
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.selectedIds = orgIds;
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
		OrgViewHolder orgViewHolder = null;
		if (view == null) {
			orgViewHolder = new OrgViewHolder(this);
			view = inflater.inflate(R.layout.sign_plan_org_list, null);
			orgViewHolder.checkBox = (CheckBox) view
					.findViewById(R.id.chbSignPlanOrgItem);
			orgViewHolder.nameView = (TextView) view
					.findViewById(R.id.tvSignPlanOrgName);
			view.setTag(orgViewHolder);
		} else {
			orgViewHolder = (OrgViewHolder) view.getTag();
		}

		// The checked state is worked out again on every bind and always written, so a recycled
		// row does not keep the state of the item it showed before; with ids ["1","3"], item "3"
		// shows checked and item "2" does not.
		OrgItem item = items.get(position);
		orgViewHolder.nameView.setText(item.name);
		boolean isChecked = false;
		for(String id : this.selectedIds){
			if(item.id.equals(id)){
				isChecked = true;
				break;
			}
		}
		orgViewHolder.checkBox.setChecked(isChecked);
		return view;
	}
}
