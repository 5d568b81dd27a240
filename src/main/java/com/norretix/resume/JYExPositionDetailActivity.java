/*
 * Shows one external job posting picked by index from FragmentJYExternalPosition.instance.items.
 * onCreate closes the screen when either the index or the list is missing. Otherwise it shows a
 * progress dialog and starts a DetailLoadTask3. bindData fills the title, date, company name and
 * HTML description, blanking them all when no posting is set.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import app.model.DetailInfo;
import slidemenu.FragmentJYExternalPosition;
import utility.DateUtils;
import utility.DialogUtils;
import utility.Validator;

public class JYExPositionDetailActivity extends BaseActivity implements OnClickListener {
	
	TextView titleView, contactView, companyView;
	WebView descWebView;
	ProgressDialog progressDialog;
	Button returnButton;
	DetailInfo position;
	
	private void restartApp() {
		titleView = (TextView)findViewById(R.id.tvJYExPoTitle);
		returnButton = (Button) findViewById(R.id.btnJYExPoReturn);
		returnButton.setOnClickListener(this);
		contactView = (TextView)findViewById(R.id.tvJYExPoCT);
		companyView = (TextView)findViewById(R.id.tvJYExPoCompany);
		descWebView = (WebView)findViewById(R.id.wvJYExPoDesc);
		// Overview mode plus single-column layout fit the HTML content to the screen width.
		descWebView.getSettings().setLoadWithOverviewMode(true);
		descWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
	}
	
	final void bindData() {
		// Without a posting, every field is blanked and the WebView still loads the output of
		// fixImageSrc for an empty string.
		if (this.position == null) {
			this.titleView.setText("");
			this.contactView.setText("");
			this.companyView.setText("");
			this.descWebView.loadDataWithBaseURL(null, Validator
					.fixImageSrc(""), "text/html", "utf-8", null);
		} else {
			this.titleView.setText(this.position.title);
			
			// The contact view shows the posting's createTime reformatted as year-month-day.
			this.contactView.setText(DateUtils.convertDateFormat("yyyy-MM-dd", this.position.createTime));
			
			this.companyView.setText(this.position.companyName);
			// The description is loaded as UTF-8 HTML with no base URL, after fixImageSrc has
			// processed it.
			this.descWebView.loadDataWithBaseURL(null, Validator
					.fixImageSrc(this.position.content), "text/html", "utf-8",
					null);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.btnJYExPoReturn:
			finish();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jy_external_position_detail);
		// -1 marks a missing extra; the index is then used directly on items, so it must lie
		// within that list.
		int index = this.getIntent().getIntExtra("position", -1);
		if ((index != -1) && (FragmentJYExternalPosition.instance != null))
		{
			this.restartApp();
			this.position = FragmentJYExternalPosition.instance.items.get(index);
			this.progressDialog = DialogUtils.showProgressDialog(this, "请稍后", "正在读取数据中...");
			new DetailLoadTask3(this).execute(new Void[0]);
		} else {
			finish();
		}
	}
}
