/*
 * Shows the status updates for one job application. The application is picked by its index in
 * FragmentJYApplyPosition.instance.items, and its id goes to FragmentJYDynamicPosition in the
 * content frame.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import app.model.ApplyPosition;
import slidemenu.FragmentJYApplyPosition;
import slidemenu.FragmentJYDynamicPosition;

public class JYDynamicPositionActivity extends BaseFragmentActivity implements OnClickListener{
	private Button returnButton;
	private ApplyPosition  applyPosition;
	private Fragment currentFragment;
	TextView titleView;

	/**
	 * Binds the return button and sets the header title; it must run before the fragment is shown.
	 */
	private void restartApp() {
		returnButton = (Button)findViewById(R.id.btnJYRPDReturn);
		returnButton.setOnClickListener(this);
		titleView = (TextView)findViewById(R.id.tvJYRPDTitle);
		titleView.setText("职位动态");
	}

   private void showDynamicFragment()
   {
	   Fragment newContent = new FragmentJYDynamicPosition();
       Bundle bundle = new Bundle();
       // The fragment reads the application id from its arguments under the "applyid" key.
       bundle.putString("applyid", this.applyPosition.id);
       newContent.setArguments(bundle);
	   currentFragment = newContent;
	   getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, currentFragment).commit();		
   }
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnJYRPDReturn:
			finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState1) 
	{
		super.onCreate(savedInstanceState1);
		setContentView(R.layout.jy_recruit_company_detail);
	    // A missing extra selects index 0, the first item.
	    int position = this.getIntent().getIntExtra("position", 0);
		restartApp();
		// With no list instance, only the header is shown and no fragment is added.
		if(FragmentJYApplyPosition.instance != null)
		{
			this.applyPosition = FragmentJYApplyPosition.instance.items.get(position);	
			this.showDynamicFragment();
		}
	}
}
