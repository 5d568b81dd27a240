/*
 * Shows FragmentJYRecruitPositionDetail for one position, finding the position id in one of two
 * places chosen by the "flag" extra. Flag 2, the default, reads it from
 * JYRecruitCompanyPositionActivity.instance.positions. Any other value reads it from
 * FragmentJYApplyPosition.instance.items. The same flag is passed on to the fragment. The layout
 * is shared with the company detail screen, so the title is overwritten.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import app.model.RecruitPosition;
import slidemenu.FragmentJYApplyPosition;
import slidemenu.FragmentJYRecruitPositionDetail;

public class JYRecruitPositionDetailActivity extends BaseFragmentActivity implements OnClickListener{

	
	public static JYRecruitPositionDetailActivity instance;
	
	TextView tvTitle;
	
	/**
	 * Set only on the flag-2 path; on the other path it stays null.
	 */
	public RecruitPosition position;
	
	Button btnReturn;

	/**
	 * Stays empty when the chosen source instance is null, and the fragment is still shown with
	 * "".
	 */
	String positionId = "";
	int flag;
	
	private Fragment fragment;
	
	
	//初始化控件
	private void restartApp() {	
		
		btnReturn = (Button) findViewById(R.id.btnJYRPDReturn);	
		btnReturn.setOnClickListener(this);
		
		tvTitle = (TextView) findViewById(R.id.tvJYRPDTitle);
		// The title is set in code because the layout is shared with the company detail screen.
		tvTitle.setText("职位详细信息");	
		
	}
	
	
	//显示页面 
	private void showFragment() {
		
		Fragment newFragment = new FragmentJYRecruitPositionDetail();				
		Bundle args = new Bundle();
		args.putString("positionid",positionId);
		args.putInt("flag",flag);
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
			
			int index = this.getIntent().getIntExtra("position", 0);
			// For example, an intent without "flag" gives 2 and the position is taken from the
			// company-position list.
			flag = this.getIntent().getIntExtra("flag", 2);
			
			if(flag==2){
				if(JYRecruitCompanyPositionActivity.instance!=null){
					position = JYRecruitCompanyPositionActivity.instance.positions.get(index) ;
					positionId = position.id;
				}
			}else{
				if(FragmentJYApplyPosition.instance!=null){
					positionId = FragmentJYApplyPosition.instance.items.get(index).positionId;
				}
			}
			
			
			restartApp();
				
			// Unlike the company detail activity, this runs even when no position id was found.
			showFragment();
										
		}
	
	
	
}
