package com.norretix.resume;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import app.api.CalendarApi;
import app.db.CalendarStore;
import app.model.AnnualEntry;
import utility.DateUtils;
import utility.Validator;

import java.util.List;

/**
 * 文字版校历
 */
public class AppSchCalCharActivity extends BaseActivity {

	AnnualEntry detail;
	TextView emptyView;
	View loadingView;
	WebView webView;
	/** 0：尚未从服务器读取，1：已读取 */
	int loadState = 0;
	/** 0：本年校历，1：全部校历 */
	int viewMode = 0;
	Handler handler;
	private Button returnButton;
	private Button allButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_sch_cal_char);
		returnButton = (Button) findViewById(R.id.btnAppSchCalCharReturn);
		allButton = (Button) findViewById(R.id.btnAppSchCalCharAll);
		emptyView = (TextView) findViewById(R.id.tvAppSchCalCharEmpty);
		loadingView = findViewById(R.id.llAppSchCalCharProgress);
		webView = (WebView) findViewById(R.id.wvAppSchCalCharContent);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		returnButton.setOnClickListener(new CalCharBackListener(this));
		allButton.setOnClickListener(new CalendarClickListener(this));
		refreshChart();
	}

	/** 读取校历：1-本地缓存，2-从服务器读取增量后再读本地 */
	final void loadCharData(int type) {
		if (type == 2) {
			String maxId = CalendarStore.getMaxAnnualId(getApplicationContext());
			List entries = CalendarApi.getCalendars(maxId);
			if (entries != null) {
				CalendarStore.saveAnnualEntries(getApplicationContext(), entries, maxId);
				loadState = 1;
			}
		}
		detail = CalendarStore.getYearEntry(getApplicationContext(),
				viewMode == 0 ? DateUtils.getCurrentDate("yyyy") : "");
	}

	/** 按当前显示方式重新读取并显示 */
	final void refreshChart() {
		loadingView.setVisibility(View.VISIBLE);
		handler = new AppSchCalCharHandler(this);
		new Thread(new Runnable() {
			public void run() {
				loadCharData(1);
				handler.obtainMessage().sendToTarget();
			}
		}).start();
	}
}
