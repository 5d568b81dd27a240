/*
 * Edit screen for a single contact field of the personal base record. onCreate reads two string
 * extras: "title", which is shown as the current value, and "flag", which is parsed to an int. The
 * flag picks both the field label set in initViews and the StudentApi edit call that validateInput
 * makes. The save and return buttons get listener objects built around this activity. userInfo is
 * copied from FragmentJYPersonalBase.instance only when that instance exists.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.api.StudentApi;
import app.model.BaseInfo;
import slidemenu.FragmentJYPersonalBase;

public class JYPersonalBaseUpdateActivity extends BaseActivity {
	EditText newValueInput;
	private TextView oldValueView;
	private TextView newValueTitle, oldValueTitle;
	private Button saveButton, returnButton;
	/**
	 * Selects the field: 0 is QQ, 1 Email, 2 mobile phone, 3 family phone. Any other value leaves
	 * the labels without a name and makes validateInput return -1.
	 */
	int flag = 0;
	BaseInfo userInfo;
	private Animation shakeAnimation;
	private String title = "";
	Handler  handler;
	String fieldName= "";
	
	// Sends the new value to the API call that matches flag
	final int validateInput(String newValue)
	{
		// Stays -1 when flag is outside 0–3, because the default branch makes no API call.
		int result = -1;
		switch(flag)
		{
		case 0:
			result = StudentApi.editQq(newValue);
			break;
		case 1:
			result = StudentApi.editEmail(newValue);
			break;
		case 2:
			result = StudentApi.editPhone(newValue);
			break;
		case 3:
			result = StudentApi.editFamilyPhone(newValue);
			break;
		default:
			break;
		}
		return result;
	}
	
	String inputValue="";
	
	
	
	private void initViews()
	{
		saveButton    = (Button) findViewById(R.id.btnSetUpdateSave);
		newValueInput       = (EditText) findViewById(R.id.edtSetNewValue);

		returnButton          = (Button) findViewById(R.id.btnSetUpdateReturn);
		oldValueView  	    = (TextView) findViewById(R.id.tvSetOldValue);
		newValueTitle  	    = (TextView) findViewById(R.id.tvSetUpdateUserTitle);
		oldValueTitle    	= (TextView) findViewById(R.id.tvSetUpdateUserOldTitle);
			
	
		
		
		// The old-value view shows the intent's "title" extra, not a value read from userInfo.
		oldValueView.setText(title);
		
		
		// There is no default branch, so an unknown flag leaves fieldName "" and the titles read
		// just "(新):" and "(旧):".
		switch(flag)
		{
		case 0:
			fieldName="QQ号";
			break;
		case 1:
			fieldName="Email";
			break;
		case 2:
			fieldName="手机号";
			break;
		case 3:
			fieldName="家庭联系电话";
			break;
		}
		newValueTitle.setText(fieldName+"(新):");
		oldValueTitle.setText(fieldName+"(旧):");
	}
	
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_userinfo_update);
        //特效
        shakeAnimation = new TranslateAnimation(-3, 3, 0, 0);
        shakeAnimation.setDuration(100);
        shakeAnimation.setRepeatCount(1);
        title = this.getIntent().getStringExtra("title").toString();
        // The extra must be a decimal integer string such as "2". Any other text makes
        // Integer.parseInt throw NumberFormatException.
        flag = Integer.parseInt(this.getIntent().getStringExtra("flag").toString());
 
        // userInfo stays null when the base-info fragment has no live instance.
        if(FragmentJYPersonalBase.instance != null)
        userInfo = FragmentJYPersonalBase.instance.personalInfo;
        // initViews has to run after flag is parsed, because the labels it sets depend on flag.
        initViews();
        
        returnButton.setOnClickListener(new ReturnClickListener5(this));
        saveButton.setOnClickListener(new SaveClickListener2(this));
        
        

    }

}
