package com.norretix.resume;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import app.model.AppConfig2;

public class SetQRCodeActivity extends BaseActivity {
	private Button returnButton;
	private WebView webView;
	private TextView headerText;
	
	private void initViews() {
		this.returnButton = ((Button) findViewById(R.id.btnSetAboutReturn));
		this.webView = ((WebView) findViewById(R.id.wvAbout));
		this.headerText = ((TextView) findViewById(R.id.tvSetAboutHeaderInfo));
		this.headerText.setText("二维码");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_about);
		initViews();
		this.returnButton.setOnClickListener(new SetQRCodeCloseListener(this));
		webView.loadUrl(AppConfig2.baseUrl + "Public/About/TwoDimensionalCode");
		 WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setJavaScriptEnabled(true); 
	}
}
