/*
 * Shows one news item picked by position from the news list screen: title, relative send time, a
 * source label and a WebView for the body. The rest is loaded off the UI thread by
 * NewsDetailLoader on a four-thread pool, reporting through NewsDetailHandler, and only starts
 * after a network check passes.
 */
package com.norretix.resume;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.model.NewsItem;
import utility.DateUtils;
import utility.NetworkUtils;

public class NewsDetailActivity extends BaseActivity {
	TextView titleView;
	private TextView timeView;
	WebView contentView;

	private Button returnButton;
	private int position=0;
	NewsItem news=new NewsItem();

	private static int threadPoolSize = 4;
	Handler handler;
	private ExecutorService executor; 

	private void initViews() {
		titleView=(TextView)findViewById(R.id.tvBroadDetailTitle);
		timeView=(TextView)findViewById(R.id.tvBroadDetailSendtime);    	
		contentView=(WebView)findViewById(R.id.wvBroadDetailContent);
		contentView.getSettings().setLoadWithOverviewMode(true);
		contentView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		returnButton=(Button)findViewById(R.id.btnBroadDetailReturn);  
		modelView = (TextView)findViewById(R.id.tvBroadDetaiModel);
		// initViews runs before onCreate assigns news, so this reads the default NewsItem, not the
		// chosen one.
		if (news != null && news.model != null)
		{
			modelView.setText(news.model.name);
		}
		sourceView=(TextView)findViewById(R.id.tvBroadDetaiFrom);
		executor = Executors.newFixedThreadPool(threadPoolSize);

	}

	private TextView modelView;
	TextView sourceView;
	private void loadData(){
		handler = new NewsDetailHandler(this);
		executor.submit(new NewsDetailLoader(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_detail);
		initViews();
		position=getIntent().getIntExtra("position", 0);
		// The size check keeps an out-of-range position from throwing; the default NewsItem is
		// kept instead.
		if (NewsMainActivity.instance!=null && NewsMainActivity.instance.displayedNews.size()>position){
			this.news=NewsMainActivity.instance.displayedNews.get(position);
		}
		if (news==null){
			finish();
			return;
		}
		titleView.setText(this.news.title);
		String time=this.news.createTime;
		// Pads a minute-precision time with seconds, e.g. a 16-character "yyyy-MM-dd HH:mm" value
		// gains ":00" and becomes 19 characters.
		if (time.length()<17){
			time=time+":00";
		}
		timeView.setText(DateUtils.formatRelativeTime(time)); 
		if (NetworkUtils.checkNetworkOrToast(this)){
			loadData();
		}
		returnButton.setOnClickListener(new FinishClickListener2(this));
	}

	@Override
	protected void onDestroy() {
		// initViews always runs before the early finish, so the executor exists here; shutdown
		// lets a submitted loader complete.
		executor.shutdown();
		super.onDestroy();
	}
}
