/*
 * Builds a side menu whose six text entries each open a content fragment in the hosting
 * JYMainActivity, and whose return row closes that activity. onCreateView inflates the layout,
 * caches each entry's text view and its surrounding row layout, and registers this fragment as the
 * click listener for all of them before marking the resume row selected. onClick maps the clicked
 * view id to a title and a new fragment, marks exactly one row selected, and hands both to
 * showFragment, which forwards them to the activity. The host activity must be a JYMainActivity,
 * because both the switch and the return paths cast to it.
 */
package slidemenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.resume.JYMainActivity;
import com.norretix.resume.R;

public class JYLeftMenuFragment extends Fragment implements View.OnClickListener {
	/**
	 * Text views are the click targets for the six entries.
	 */
	private TextView myResumeView;
	private TextView positionDynamicView;
	private TextView positionInfoView;
	private TextView externalPositionView;
	private TextView positionRecordView;
	private TextView policyView;
	
	/**
	 * Row layouts hold the selected state used to highlight the current entry; they are not
	 * clicked except for returnLayout.
	 */
	private LinearLayout myResumeLayout;
	private LinearLayout externalPositionLayout;
	private LinearLayout positionDynamicLayout;
	private LinearLayout positionInfoLayout;
	private LinearLayout positionRecordLayout;
	private LinearLayout policyLayout;
	private LinearLayout returnLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.jy_left_menu, container, false);
		myResumeView = (TextView) view.findViewById(R.id.tvJYMyResume);
		myResumeLayout = (LinearLayout) view.findViewById(R.id.llJYMyResume);
		myResumeView.setOnClickListener(this);
		positionDynamicView = (TextView) view.findViewById(R.id.tvJYPositionDynamic);
		positionDynamicLayout = (LinearLayout) view.findViewById(R.id.llJYPositionDynamic);
		positionDynamicView.setOnClickListener(this);
		positionInfoView = (TextView) view.findViewById(R.id.tvJYPositionInfo);
		positionInfoLayout = (LinearLayout) view.findViewById(R.id.llJYPositionInfo);
		positionInfoView.setOnClickListener(this);
		externalPositionView = (TextView) view
				.findViewById(R.id.tvJYExternalPositionInfo);
		externalPositionLayout = (LinearLayout) view.findViewById(R.id.llJYExternalPositionInfo);
		externalPositionView.setOnClickListener(this);
		positionRecordView = (TextView) view.findViewById(R.id.tvJYPositionRecord);
		positionRecordLayout = (LinearLayout) view.findViewById(R.id.llJYPositionRecord);
		positionRecordView.setOnClickListener(this);
		policyView = (TextView) view.findViewById(R.id.tvJYPolicy);
		policyLayout = (LinearLayout) view.findViewById(R.id.llJYPolicy);
		policyView.setOnClickListener(this);

		// The return row listens on its layout rather than a text view, so onClick matches it by
		// the layout id.
		returnLayout = (LinearLayout) view.findViewById(R.id.llJYMainReturn);
		returnLayout.setOnClickListener(this);

		// Must run after every row layout is looked up, or the setSelected calls would hit null
		// fields.
		initSelection();
		return view;
	}

	private void showFragment(Fragment fragment, String title,
			View view) {
		// getActivity returns null while the fragment is detached; the click then does nothing.
		if (getActivity() != null) {
			JYMainActivity activity = (JYMainActivity) getActivity();
			activity.updateTitle(title);
			activity.switchFragment(fragment);
		}
	}
	
	// the resume entry is selected at start
	private void initSelection() {
		myResumeLayout.setSelected(true);
		externalPositionLayout.setSelected(false);
		positionDynamicLayout.setSelected(false);
		positionInfoLayout.setSelected(false);
		positionRecordLayout.setSelected(false);
		policyLayout.setSelected(false);
	}

	@Override
	public void onClick(View view) {
		// fragment stays null for the return row and for any unmatched id, which keeps
		// showFragment from running.
		Fragment fragment = null;
		String title = "";
		switch(view.getId()){
		case R.id.tvJYMyResume : 
			title = "\u6211\u7684\u7b80\u5386"; 
			fragment = new FragmentJYMyResume(); 
			// Each case selects its own row and clears the other five, so one row is highlighted
			// at a time; a new entry needs a line in every case and in initSelection.
			myResumeLayout.setSelected(true);
			externalPositionLayout.setSelected(false);
			positionDynamicLayout.setSelected(false);
			positionInfoLayout.setSelected(false);
			positionRecordLayout.setSelected(false);
			policyLayout.setSelected(false);
			break;
		case R.id.tvJYPositionDynamic:
			title = "\u804c\u4f4d\u52a8\u6001"; 
			fragment = new FragmentJYDynamicPosition();
			myResumeLayout.setSelected(false);
			externalPositionLayout.setSelected(false);
			positionDynamicLayout.setSelected(true);
			positionInfoLayout.setSelected(false);
			positionRecordLayout.setSelected(false);
			policyLayout.setSelected(false);
			break;
		case R.id.tvJYPositionInfo : 
			title = "\u62db\u8058\u4fe1\u606f"; 
			fragment = new FragmentJYRecruit(); 
			myResumeLayout.setSelected(false);
			externalPositionLayout.setSelected(false);
			positionDynamicLayout.setSelected(false);
			positionInfoLayout.setSelected(true);
			positionRecordLayout.setSelected(false);
			policyLayout.setSelected(false);
			break;
		case R.id.tvJYExternalPositionInfo : 
			title = "\u5916\u90e8\u804c\u4f4d"; 
			fragment = new FragmentJYExternalPosition(); 
			myResumeLayout.setSelected(false);
			externalPositionLayout.setSelected(true);
			positionDynamicLayout.setSelected(false);
			positionInfoLayout.setSelected(false);
			positionRecordLayout.setSelected(false);
			policyLayout.setSelected(false);
			break;
		case R.id.tvJYPositionRecord : 
			title = "\u804c\u4f4d\u7533\u8bf7\u8bb0\u5f55"; 
			fragment = new FragmentJYApplyPosition(); 
			myResumeLayout.setSelected(false);
			externalPositionLayout.setSelected(false);
			positionDynamicLayout.setSelected(false);
			positionInfoLayout.setSelected(false);
			positionRecordLayout.setSelected(true);
			policyLayout.setSelected(false);
			break;
		case R.id.tvJYPolicy:
			title = "\u653f\u7b56\u6cd5\u89c4"; 
			fragment = new FragmentJYPolicy();
			myResumeLayout.setSelected(false);
			externalPositionLayout.setSelected(false);
			positionDynamicLayout.setSelected(false);
			positionInfoLayout.setSelected(false);
			positionRecordLayout.setSelected(false);
			policyLayout.setSelected(true);
			break;
		// Closes the host activity; no fragment or title is produced, so nothing is switched
		// afterwards.
		case R.id.llJYMainReturn : 
			((JYMainActivity) getActivity()).finish();
			break;
		}
		if(fragment != null){
			showFragment(fragment,title,view);
		}
	}
}
