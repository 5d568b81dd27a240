package com.norretix.resume;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import app.model.AppConfig2;

public class SetAboutActivity extends BaseActivity {
	private Button returnButton;
	private WebView webView;
	 
	@Override
	public void onCreate(Bundle bundle) {  
		super.onCreate(bundle);
		this.setContentView(R.layout.set_about);
		this.initViews();
		
		returnButton.setOnClickListener(new SetAboutCloseListener(this));
		webView.loadUrl(AppConfig2.baseUrl + "about/index");
		WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setJavaScriptEnabled(true); 
	}

	private void initViews() {
		returnButton = (Button) this.findViewById(R.id.btnSetAboutReturn);
		webView = (WebView) this.findViewById(R.id.wvAbout);
	}
}
