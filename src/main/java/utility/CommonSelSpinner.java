/*
 * A Spinner whose click opens a PositionedDialog listing the items just below an anchor layout, in
 * place of the standard dropdown. The list's clicks come back to onItemClick, which sets the
 * selection and closes the dialog. setAnchorView and setItems must be called before the first
 * click, since performClick reads both.
 */
package utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.norretix.resume.R;

import java.util.ArrayList;

public class CommonSelSpinner extends Spinner implements AdapterView.OnItemClickListener{
	private ArrayList items;
	FrameLayout anchorView;
	/**
	 * Static, so all instances share one open dropdown; performClick sets it and a selection
	 * clears it.
	 */
	public static PositionedDialog dropdownDialog;

	public CommonSelSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ArrayList getItems() {
		return items;
	}

	public void setAnchorView(FrameLayout anchorView) {
		this.anchorView = anchorView;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	/**
	 * 选项卡点击事件
	 * */
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		setSelection(position);
		if(dropdownDialog != null){
			dropdownDialog.dismiss();
			dropdownDialog = null;
		}
	}

	/**
	 * 默认触发选项卡点击事件响应方法
	 * */
	@Override
	public boolean performClick() {
		Context context = getContext();
		int left = anchorView.getLeft();
		int right = anchorView.getRight();
		int bottom = anchorView.getBottom();
		// x is the anchor's horizontal middle and y is its bottom edge, both in its parent's
		// coordinates.
		int x = (left+right)/2;
		int y = bottom;
		dropdownDialog = new PositionedDialog(context,R.layout.com_sp_list,x,y,items);
		// The dialog has already shown itself in its constructor, so its layout views exist here.
		ListView listView = (ListView)dropdownDialog.getWindow().findViewById(R.id.formcustomspinner_list);
		LinearLayout ll = (LinearLayout) dropdownDialog.getWindow().findViewById(R.id.llComSpList);
		ll.setBackgroundResource(R.drawable.dialog_bg_click_left);
		listView.setAdapter(new SpinnerItemAdapter(context,getItems()));
		listView.setOnItemClickListener(this);
		return true;
	}
}
