/*
 * Shows sign-in statistics for one task in three tabs: unsigned users, signed users and a map of
 * located sign-ins. The task id, date, time range and title arrive as Intent extras. The first
 * load shows a progress dialog and submits a CachedUsersLoader to the four-thread pool created in
 * initViews. A pull-down refresh, or a successful remark result, instead clears the user lists and
 * runs a DetailLoadTask. loadCachedUsers and fetchAndCacheUsers fill signedUsers or unsignUsers
 * from the ScheduleStore cache, and the fetch path refreshes that cache from the network first.
 * drawMarkers turns markerItems into map markers whose attached Bundle carries the data that
 * onMarkerClick passes on to CommonCallActivity.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.api.SignInApi;
import app.db.ScheduleStore;
import app.model.HttpRequest;
import app.model.ScheduleFull;
import utility.DialogUtils;
import widget.refresh.PullDownListView;
import widget.refresh.PullDownListener;

/**
 * 签到详细统计
 * 
 */
public class SignManageDetailStaActivity extends BaseActivity implements OnMarkerClickListener,PullDownListener {
	
	private static int poolSize = 4;
	public static int defaultTab=2;	
	private TextView titleView;
	private TextView signTimeView;
	LinearLayout mapLayout;
	// 进度布局
	private View progressView;
	// 进度条
	LinearLayout progressLayout;
	TextView unsignTab;
	TextView signTab;
	TextView mapTab;
	Handler handler;
	Handler statHandler;
	private ExecutorService executor;

	// 接收从网络上下载签到未签到用户描述
	ArrayList unsignUsers = new ArrayList();
	ArrayList signedUsers = new ArrayList();
	
	// 签到地图
	BitmapDescriptor signIcon;
	/**
	 * Static, so one MapView reference is shared by every instance of this activity and is
	 * replaced each time onCreate runs.
	 */
	static MapView mapView = null;
	AMap map;
	// 用于标识哪些用户获得定位信息
	List markerItems = new ArrayList();
	/**
	 * Map center that drawMarkers uses when there is no usable marker position.
	 */
	double defaultLat=30.702111;
	double defaultLng=104.189143;
	int defaultZoom=5;
	double[] coordinates;
	
	HttpRequest statData = new HttpRequest();
	int loadCount = 0;
	List userBeans=new ArrayList();
	
	private String beginTime="";
	private String endTime="";
	String signDate;
	private String title="";
	int unsignPage=1;
	int signPage=1;
	String taskId;
	// 签到列表
	LinearLayout listLayout;
	ListView statListView;
	SignStatUAdapter detailAdapter;
	SignStatSAdapter adapter;
	PullDownListView pullDownList;
	ProgressDialog progressDialog;

	// 地图标签被选中的次数
	int mapClickCount = 0;

	int stateFlag = 0;
	Button returnButton;

	/**
	 * tab标签切换
	 * 
	 */
	final void selectTab(int tabIndex) {
		// 标签
		unsignTab.setTextColor(Color.BLACK);
		signTab.setTextColor(Color.BLACK);
		mapTab.setTextColor(Color.BLACK);
		// 字体
		unsignTab.setTypeface(Typeface.DEFAULT);
		signTab.setTypeface(Typeface.DEFAULT);
		mapTab.setTypeface(Typeface.DEFAULT);
		// 隐藏两个部分
		mapLayout.setVisibility(View.GONE);
		listLayout.setVisibility(View.GONE);

		// 标识选中项
		switch (tabIndex) {
		// Tabs 0 and 1 share the list area and differ only in which label is highlighted. Any
		// index other than 0, 1 or 2 leaves every label in its reset style and both areas hidden.
		case 0:
			unsignTab.setTextColor(Color.RED);
			unsignTab.setTypeface(Typeface.DEFAULT_BOLD);
			listLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			signTab.setTextColor(Color.RED);
			signTab.setTypeface(Typeface.DEFAULT_BOLD);
			listLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			// Counts every selection of the map tab, including repeated ones.
			mapClickCount++;
			mapTab.setTextColor(Color.RED);
			mapTab.setTypeface(Typeface.DEFAULT_BOLD);
			mapLayout.setVisibility(View.VISIBLE);
			break;
		}
	}


	@Override
	public void onRefresh() {
		// All three lists are emptied before the reload, so no users from the previous load remain
		// while the task runs.
		unsignUsers.clear();
		signedUsers.clear();
		userBeans.clear();

		// 异步加载任务
		new DetailLoadTask(this).execute();
	}

	@Override
	public void onLoadMore() {

	}
	
	// 当创建标记被点击时的回调
	@Override
	public boolean onMarkerClick(Marker marker) {
		
		// The object is the Bundle attached in drawMarkers; its four smtd keys are copied into the
		// extras for CommonCallActivity.
		Object obj=marker.getObject();
		
		Bundle bundle=(Bundle)obj;
		
		Intent intent = new Intent();
		intent.setClass(
				SignManageDetailStaActivity.this,
				CommonCallActivity.class);
		
		intent.putExtra("userID", bundle.getString("smtdUserId"));
		intent.putExtra("userName", bundle.getString("smtdUserName"));
		intent.putExtra("phone", bundle.getString("smtdPhone"));
		intent.putExtra("signDate", bundle.getString("smtdSigninDate"));
		// Marker clicks always send isSign "1" and userType "0", whichever user the marker holds.
		intent.putExtra("isSign", "1"); 
		intent.putExtra("userType", "0");
		 
		startActivity(intent);
		// Returning false does not report the click to the map as consumed.
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (requestCode == 0) {
			if (resultCode == RESULT_OK) {
				// A reload happens only for a request 0 result with RESULT_OK and isSuccess "1" in
				// the SignManageRemark preferences. Any other result leaves the lists as they are.
				SharedPreferences settings = getSharedPreferences(
						"SignManageRemark", Context.MODE_PRIVATE);
				String success = settings.getString("isSuccess", null);
				if (success.equals("1")) {
					unsignUsers.clear();
					signedUsers.clear();
					userBeans.clear();
					// 异步加载任务
					new DetailLoadTask(this).execute();
				}
			}
		}

	}

	// 从数据库缓存中加载用户数据
	final void loadCachedUsers(int userType) {
		// The cache is keyed by taskId and the user type as a string, e.g. userType 1 becomes "1".
		// Type 0 fills signedUsers and any other value fills unsignUsers, replacing the list
		// object rather than adding to it.
		ArrayList cacheUsers = ScheduleStore.getScheduleFulls(getApplicationContext(), taskId, userType+"");
		if (userType == 0) {
			signedUsers = cacheUsers;
		} else {
			unsignUsers = cacheUsers;
		}
	}

	// 获取用户详情数据，更新缓存
	final void fetchAndCacheUsers(int userType) {
		// 获取数据
		List users = SignInApi.getClassSignInDetails(taskId);
		// 更新缓存
		if (users != null) {
			// One network call returns details for the whole task regardless of userType. They are
			// saved first, then the requested type is read back through loadCachedUsers. A null
			// result leaves both the cache and the lists untouched.
			ScheduleStore.saveScheduleSummaries(getApplicationContext(), users, taskId);
			loadCachedUsers(userType);
		}
	}

	final void bindMarkerListener() {
		// Routes marker clicks on the map to onMarkerClick. It needs map to be set, which onCreate
		// does just before calling it.
		map.setOnMarkerClickListener(this);
	}

	private void initViews() {
		signIcon = BitmapDescriptorFactory
				.fromResource(R.drawable.qiandao_sign);
		returnButton = (Button) findViewById(R.id.btnSignMngDetStaReturn);
		unsignTab = (TextView) findViewById(R.id.tvSignMngDetStaUnSign);
		signTab = (TextView) findViewById(R.id.tvSignMngDetStaSign);
		mapTab = (TextView) findViewById(R.id.tvSignMngDetStaSignMap);
		mapLayout = (LinearLayout) findViewById(R.id.llSignMngDetStaMap);
		listLayout = (LinearLayout) findViewById(R.id.llSignMngDetStaList);
		progressLayout = (LinearLayout) findViewById(R.id.llSignMngDetStaProgress);
		signTimeView=(TextView)findViewById(R.id.tvSignMngDetStaSignTime);
		titleView=(TextView)findViewById(R.id.tvSignMngDetStaTitle);
		pullDownList = (PullDownListView) findViewById(R.id.lpSignManageDetailStastic);
		pullDownList.setOnRefreshListener(this);
		pullDownList.setFooterVisible(false);
		// The shared progress view is inflated without a parent and then added to progressLayout,
		// so it appears inside that area.
		progressView = LayoutInflater.from(this).inflate(
				R.layout.common_progress, null);
		progressLayout.addView(progressView);
		statListView = (ListView) findViewById(R.id.lvSignMngDetStaList);
		// The pool lives as long as the activity and is shut down in onDestroy.
		executor = Executors.newFixedThreadPool(poolSize);
	}

	// 绑定点击事件(包括按钮和列表子项)
	private void bindListeners() {
		statListView.setOnItemClickListener(new StaItemClickListener(this));
		unsignTab.setOnClickListener(new StaAllClickListener(this));
		signTab.setOnClickListener(new StaUnsignClickListener(this));
		mapTab.setOnClickListener(new StaRefreshClickListener(this));
		returnButton.setOnClickListener(new StaFinishClickListener(this));
	}

	final void drawMarkers() {
		// Existing markers are cleared first, so repeated calls do not stack duplicate markers on
		// the map.
		map.clear();
		
		LatLng center = null;
		Double latSum=0.0;
		Double lngSum=0.0;
		
		// 循环遍历定位到的用户,并初始化地图标记
		for (Iterator it = markerItems.iterator(); it.hasNext();) {
			 // 设置标识
			MapMarker markerItem = (MapMarker) it.next();
			MarkerOptions options = new MarkerOptions();
			options.position(markerItem.position);
			// 覆盖物是否可拖拽
			options.draggable(true);
			// 设置标记的图标
			options.icon(signIcon);
			// The marker is added before its user data is attached; the Bundle set below is what
			// onMarkerClick reads back.
			Marker personMarker = map.addMarker(options);
			
			// 通过这些变量确定地图的中心
			latSum+=markerItem.position.latitude;
			lngSum+=markerItem.position.longitude;
			
			int userIndex = markerItem.index;
			
			// markerItem.index must be a valid position in userBeans. The user data comes from
			// that list, not from the signed or unsigned lists.
			ScheduleFull userBean=(ScheduleFull)userBeans.get(userIndex);
			Bundle bundle=new Bundle();
			
			bundle.putString("smtdUserId", userBean.userId);
			bundle.putString("smtdUserName", userBean.userName);
			bundle.putString("smtdPhone", userBean.phone);
			bundle.putString("smtdSigninDate", userBean.signinDate);
			personMarker.setObject(bundle);
		}
		
		// 如果位置信息为空,则显示默认的位置
		if(latSum==0||lngSum==0){
			// When either coordinate sum is zero, which includes an empty markerItems, the default
			// center is used and no division by the list size takes place.
			center = new LatLng(defaultLat, defaultLng);
		}else{
			// Otherwise the center is the plain average, e.g. markers at latitudes 30.0 and 32.0
			// give 31.0. Only the camera position changes; the zoom level stays as it was.
			center = new LatLng(latSum/ markerItems.size(), lngSum/ markerItems.size());
		}
		map.moveCamera(CameraUpdateFactory.changeLatLng(center));
	}

	// 绑定数据并显示
	private void loadStatistics() {
		// 消息处理
		handler = new StaLoadHandler(this);
		// 显示进度条
		progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在加载签到统计数据...");
		// 创建异步线程加载数据
		executor.submit(new CachedUsersLoader(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_manage_detail_stastic);
		stateFlag = 1;		
		// 获得Intent对象
		Intent it = getIntent();
		// 获取签到的任务ID用于获取签到统计信息
		taskId = it.getStringExtra("taskId");
		// 获取签到后的时间
		signDate = it.getStringExtra("signDate");
		// 获取签到起始时间
		beginTime = it.getStringExtra("beginTime");
		// 获取签到结束时间
		endTime = it.getStringExtra("endTime");
		//获取签到内容
		title=it.getStringExtra("title");	

		// 初始化控件
		initViews();
		// 获得地图组件的引用,并初始化
		mapView = (MapView) findViewById(R.id.imgSignMngDetMapView);
		// The MapView must receive onCreate with the saved state before getMap is used. The
		// onPause, onResume, onSaveInstanceState and onDestroy overrides below pass the rest of
		// the lifecycle on to it.
		mapView.onCreate(savedInstanceState);
		// map is obtained, and the marker listener bound, only while map is still unset.
		if (map == null) {
			map = mapView.getMap();
			// 绑定地图的点击事件,签到的标记响应点击事件
			bindMarkerListener();
		}	
		// 初始化签到内容
		titleView.setText(title);
		// 加载签到时间
		signTimeView.setText("日期:"+signDate+"    时间:"+beginTime+" 到 "+endTime);
		// 加载统计信息
		loadStatistics();	
		// 点击列表按钮填充信息
		bindListeners();
	}
	
	@Override
	protected void onDestroy() {
		// shutdown stops new submissions but lets loads already queued run to completion.
		executor.shutdown();
		super.onDestroy();
		// 注销地图,销毁地图清除所有缓存
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// 保存地图当前的状态
		mapView.onSaveInstanceState(outState);
	}

}
