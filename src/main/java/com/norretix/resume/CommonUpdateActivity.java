/*
 * Asks whether to take a new version. The intent supplies the version name, size, notes and
 * download address, shown as labels, and yes and no buttons are handled by listeners that receive
 * this activity.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class CommonUpdateActivity extends BaseActivity {
	private Button yesButton, noButton;
	private TextView memoView, versionNameView, versionSizeView;
	private String versionName = "", versionSize = "", versionInfo = "";
	/**
	 * Package-private and only stored in this class.
	 */
	String downloadUrl = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_update);
		
		// All four extras must be present, since toString is called on each.
		versionName = getIntent().getStringExtra("versionName").toString();
		versionSize = getIntent().getStringExtra("versionSize").toString();
		versionInfo = getIntent().getStringExtra("versionInfo").toString();
        downloadUrl = getIntent().getStringExtra("downloadUrl").toString();

		yesButton = (Button) findViewById(R.id.btnCommonUpdateYes);
		noButton = (Button) findViewById(R.id.btnCommonUpdateNo);
		memoView = (TextView) findViewById(R.id.tvCommonUpdateMemo);
		versionNameView = (TextView) findViewById(R.id.tvVersionName);
		versionSizeView = (TextView) findViewById(R.id.tvVersionSize);
		// Notes are trimmed so leading or trailing blank lines do not show.
		memoView.setText(versionInfo.trim());		
		// Spaced label before the version name; the size gets an M suffix, so 3.2 reads 3.2M.
		versionNameView.setText("版 " + " 本 " + " 号：" + versionName);
		versionSizeView.setText("文件大小：" + versionSize + "M");
		noButton.setOnClickListener(new UpdateNoClickListener(this));
		yesButton.setOnClickListener(new UpdateYesClickListener(this));
	}
	
}
