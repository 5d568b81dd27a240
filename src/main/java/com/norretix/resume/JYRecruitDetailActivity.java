/*
 * Shows one recruitment entry with two header tabs that swap the content frame between a
 * position-detail fragment and a company-detail fragment. onCreate takes a list index from the
 * intent and reads the entry from FragmentJYRecruit's static instance. If that instance exists, it
 * opens on the position tab. Each tab tap checks the current fragment's class name, so it switches
 * only away from the other fragment. It then restyles both tabs and replaces the fragment through
 * switchFragment. When no entry was found, position stays null and neither tab does anything.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import app.model.PositionDetail;
import app.model.RecruitCompanyItem;
import app.model.RecruitPosition;
import slidemenu.FragmentJYRecruit;
import slidemenu.FragmentJYRecruitCompanyDetail;
import slidemenu.FragmentJYRecruitPositionDetail;

import utility.Validator;

public class JYRecruitDetailActivity extends BaseFragmentActivity implements OnClickListener{

	
	public static JYRecruitDetailActivity instance;
	
	public PositionDetail detailInfo = null;
	public RecruitCompanyItem company = null;
	public RecruitPosition position;
	
    private TextView tvPosition;
    private TextView tvCompany;
    private Button btnReturn;	
	private Fragment currentFragment;
	
	//初始化控件
	private void restartApp() {	

		tvPosition = (TextView)findViewById(R.id.tvJYRPDPosition);
		tvPosition.setOnClickListener(this);
		
		tvCompany = (TextView)findViewById(R.id.tvJYRPDCompany);
		tvCompany.setOnClickListener(this);
		
		btnReturn = (Button)findViewById(R.id.btnJYRPDReturn);		
		btnReturn.setOnClickListener(this);
		
	}
	
	
	
	//显示Fragment                   
	private void showPositionFragment(){
		
		// The position fragment gets only the position id, under the key "positionid".
		Fragment newFragment = new FragmentJYRecruitPositionDetail();				
		Bundle args = new Bundle();
		args.putString("positionid",position.id);
		newFragment.setArguments(args);		
		currentFragment = newFragment;		
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, currentFragment).commit();
		
	}
	
	
	
	//更换fragment
	public void switchFragment(Fragment fragment){
		currentFragment = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnJYRPDReturn:
			finish();
			break;
			
		case R.id.tvJYRPDPosition:
			
			// Acts only when the company fragment is showing; tapping the tab that is already
			// active does nothing.
			if(currentFragment != null && position != null && currentFragment.getClass().getSimpleName().equals(FragmentJYRecruitCompanyDetail.class.getSimpleName())){
				tvPosition.setBackgroundResource(R.drawable.header_btn_solid_select);
				tvPosition.setTextColor(getResources().getColor(R.color.common_white));
				tvCompany.setTextColor(getResources().getColor(R.color.header_text_select));
				tvCompany.setBackgroundResource(R.drawable.header_btn_solid);
				
				// Padding is set again after the background change, since a new background
				// drawable can replace the view's padding.
				tvCompany.setPadding(Validator.dpToPx(5), Validator.dpToPx(3), Validator.dpToPx(5),Validator.dpToPx(3));
				tvPosition.setPadding(Validator.dpToPx(5), Validator.dpToPx(3), Validator.dpToPx(5),Validator.dpToPx(3));
				
				Fragment newFragment = new FragmentJYRecruitPositionDetail();				
				Bundle args = new Bundle();
				args.putString("positionid",position.id);
				newFragment.setArguments(args);
							
				switchFragment(newFragment);									
			}
			
			break;
			
		case R.id.tvJYRPDCompany:
			
			if(currentFragment != null && position != null && currentFragment.getClass().getSimpleName().equals(FragmentJYRecruitPositionDetail.class.getSimpleName())){
				tvCompany.setBackgroundResource(R.drawable.header_btn_solid_select);
				tvCompany.setTextColor(getResources().getColor(R.color.common_white));
				tvPosition.setTextColor(getResources().getColor(R.color.header_text_select));
				tvPosition.setBackgroundResource(R.drawable.header_btn_solid);
				
				tvCompany.setPadding(Validator.dpToPx(5), Validator.dpToPx(3), Validator.dpToPx(5),Validator.dpToPx(3));
				tvPosition.setPadding(Validator.dpToPx(5), Validator.dpToPx(3), Validator.dpToPx(5),Validator.dpToPx(3));
				
				Fragment newFragment = new FragmentJYRecruitCompanyDetail();				
				Bundle args = new Bundle();
				// The company fragment is keyed by the entry's company id, with flag 0.
				args.putString("companyid",position.companyId);
				args.putInt("flag",0);
				newFragment.setArguments(args);
							
				switchFragment(newFragment);			
			}
			
			break;
			
		default:
			break;
		}
	}
	
	
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			instance = this;
			setContentView(R.layout.jy_recruit_detail);
			
			// Defaults to index 0 when the extra is missing.
			int index = this.getIntent().getIntExtra("position", 0);
						
			restartApp();
			
			// position and the first fragment are set only when the list fragment's static
			// instance exists.
			if(FragmentJYRecruit.instance!=null){
				position = FragmentJYRecruit.instance.positionItems.get(index) ;
				showPositionFragment();
			}
					
			
		}
}
