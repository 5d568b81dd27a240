/*
 * Builds a three-tab side menu for JYPersonalMainActivity and turns taps into screen switches.
 * onCreateView inflates the layout, makes this fragment the click listener of each tab's TextView
 * and of the return row, then marks the first tab selected. onClick creates a content fragment for
 * the tapped tab, moves the selected state to that tab's LinearLayout and hands the title and
 * fragment to the host; the return row finishes the host instead.
 */
package slidemenu;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norretix.resume.JYPersonalMainActivity;
import com.norretix.resume.R;

public class JYPersonalLeftMenuFragment extends Fragment implements OnClickListener {

	private LinearLayout baseLayout;
	private LinearLayout managementLayout;
	private LinearLayout infoLayout;
	private LinearLayout returnLayout;
	private TextView baseTab;
	private TextView managementTab;
	private TextView infoTab;
	
	
	/**
	 * Leaves the base row as the only selected one of the three; it dereferences all three row
	 * fields, so it must run after onCreateView has looked them up.
	 */
	private void updateSelection(){
		baseLayout.setSelected(true);
		managementLayout.setSelected(false);
		infoLayout.setSelected(false);
	}
	
	/**
	 * Does nothing once the fragment is detached and getActivity() returns null; otherwise the
	 * host must be a JYPersonalMainActivity or the cast fails, and the title is set before the
	 * content is swapped.
	 */
	private void switchFragment(Fragment fragment,String title,View v){
		if(getActivity() != null){
			JYPersonalMainActivity fca = (JYPersonalMainActivity)getActivity();
			fca.setTitleText(title);
			fca.switchContent(fragment);
		}
	}
	
	
	@Override
	public void onClick(View v) {
		Fragment newContent = null;
		String title = "";
		// Each tab case selects its own row and clears the other two, so exactly one of the three
		// rows stays selected; tapping the current tab again still creates a new fragment.
		switch (v.getId()) {
		case R.id.tvJYPersonalBase:
			title = "基本信息";
			newContent = new FragmentJYPersonalBase();
			baseLayout.setSelected(true);
			managementLayout.setSelected(false);
		    infoLayout.setSelected(false);
			break;
		case R.id.tvJYPersonalManagement:
			title = "派遣证信息";
			newContent = new FragmentJYSendInfo();
			managementLayout.setSelected(true);
			baseLayout.setSelected(false);
		    infoLayout.setSelected(false);
			break;
		case R.id.tvJYPersonalInfo:
			title = "就业信息";
			newContent = new FragmentJYJobInfo();
			infoLayout.setSelected(true);
			baseLayout.setSelected(false);
		    managementLayout.setSelected(false);
		    break;
		case R.id.llJYPersonalMainReturn:
			JYPersonalMainActivity fca = (JYPersonalMainActivity)getActivity();
			fca.finish();
		default:
			break;
		}
		// Only tab taps set newContent, so the return row and any other id skip the switch.
		if (newContent != null)
			switchFragment(newContent,title,v);

	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jy_personal_left_menu,
				container, false);
		
		baseTab = (TextView)view.findViewById(R.id.tvJYPersonalBase);
		baseLayout = (LinearLayout)view.findViewById(R.id.llJYPersonalBase);
		baseTab.setOnClickListener(this);
		
		managementTab = (TextView)view.findViewById(R.id.tvJYPersonalManagement);
		managementLayout = (LinearLayout)view.findViewById(R.id.llJYPersonalManagement);
		managementTab.setOnClickListener(this);
		
		infoTab = (TextView)view.findViewById(R.id.tvJYPersonalInfo);
		infoLayout = (LinearLayout)view.findViewById(R.id.llJYPersonalInfo);
		infoTab.setOnClickListener(this);
		
		returnLayout = (LinearLayout)view.findViewById(R.id.llJYPersonalMainReturn);
		returnLayout.setOnClickListener(this);
		
		updateSelection();
		return view;
	}
}
