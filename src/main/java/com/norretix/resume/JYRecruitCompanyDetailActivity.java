/*
 * Hosts FragmentJYRecruitCompanyDetail for the company picked in the recruit list. onCreate stores
 * itself in the static instance, reads the "position" extra, and takes that company from
 * FragmentJYRecruit.instance.companyItems. It then passes the company's id with flag 1 to the
 * fragment shown in content_frame. If the list fragment's instance is null, no fragment is shown
 * and only the return button works.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import app.model.RecruitCompanyItem;
import slidemenu.FragmentJYRecruit;
import slidemenu.FragmentJYRecruitCompanyDetail;

public class JYRecruitCompanyDetailActivity extends BaseFragmentActivity implements OnClickListener{

	
	/**
	 * Set in onCreate and never cleared here, so it points at the most recently created activity.
	 */
	public static JYRecruitCompanyDetailActivity instance;
 
	
	private RecruitCompanyItem company;
	private Button btnReturn;	
	private Fragment fragment;
	
	//初始化控件
	private void restartApp() {	

		btnReturn = (Button)findViewById(R.id.btnJYRPDReturn);		
		btnReturn.setOnClickListener(this);
		
	}
	
	
	
	//显示Fragment                   
	private void showDetailFragment(){
		
		// The fragment gets the company id under "companyid" and a fixed flag of 1; replace swaps
		// out any fragment already in content_frame.
		Fragment newFragment = new FragmentJYRecruitCompanyDetail();				
		Bundle args = new Bundle();
		args.putString("companyid",company.companyId);		
		args.putInt("flag",1);
		newFragment.setArguments(args);		
		fragment = newFragment;		
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		
	}
	
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnJYRPDReturn:
			finish();
			break;

		default:
			break;
		}
	}
	
	
	@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			instance = this;
			setContentView(R.layout.jy_recruit_company_detail);
			
			// A missing extra defaults to 0, which selects the first company.
			int index = this.getIntent().getIntExtra("position", 0);
			
			restartApp();
			
			if(FragmentJYRecruit.instance!=null){
				company = FragmentJYRecruit.instance.companyItems.get(index) ;
				showDetailFragment();
				
			}
					
			
		}
}
