/*
 * A confirmation dialog with cancel, ok and a third button, laid out by the intent's integer type
 * extra.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class CommonConfirmActivity extends BaseActivity {
	
	Button cancelButton, okButton, bigButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		setContentView(R.layout.common_confirm);
		
		cancelButton = (Button) findViewById(R.id.btnConfirmCancel);
		okButton = (Button) findViewById(R.id.btnConfirmOk);
		bigButton = (Button) findViewById(R.id.btnConfirmBig);
		
		int type = getIntent().getIntExtra("type", 0);
		// Type 1 hides the third button, and type 2 labels ok as delete and shows it; any other
		// value, including the default 0, leaves the inflated layout as is.
		switch(type)
		{
			case 1:
				bigButton.setVisibility(View.GONE);
				break;
			case 2:
				okButton.setText("删除");
				bigButton.setVisibility(View.VISIBLE);
				break;
		}
		
		cancelButton.setOnClickListener(new ConfirmCancelClickListener(this));
		okButton.setOnClickListener(new ConfirmOkClickListener(this));
		bigButton.setOnClickListener(new ConfirmBigClickListener(this));
	
	}
}
