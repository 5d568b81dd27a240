/*
 * Shows today's sign-in schedules beside an AMap map that follows the device location, and sends a
 * sign-in for the chosen schedule over UDP. onCreate binds the views, creates a four-thread pool
 * and calls loadTasks, which opens a progress dialog and submits LoadRunnable. loadSchedules syncs
 * schedules from SignInApi into ScheduleStore and reloads today's rows, and showSelectedSchedule
 * picks one and shows its status. Location callbacks keep the latest coordinates as strings;
 * submitSign copies them into the selected item and starts RefreshRunnable on its own thread.
 * Replies come back as broadcasts, which MessageConfirmReceiver turns into messages for
 * resultHandler, the handler submitSign creates.
 */
package com.norretix.resume;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

import adapter.SignMainAdapter;
import app.api.SignInApi;
import app.db.ScheduleStore;
import app.model.Constants;
import app.model.HttpRequest;
import app.model.ScheduleItem;
import app.model.UserSession;
import socket.udp.MessageType;
import socket.udp.UdpSender;
import utility.DateUtils;
import utility.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SignMainActivity extends BaseActivity implements
		AMapLocationListener, AMap.CancelableCallback, LocationSource {
	/**
	 * Schedules for the current date, rebuilt by loadSchedules in reverse store order; the index
	 * used by showSelectedSchedule points into this list.
	 */
	List items = new ArrayList();
	LinearLayout signPlanLayout;
	SignMainAdapter adapter;
	HttpRequest httpRequest = new HttpRequest();
	ListView listView;
	/**
	 * Both coordinates stay empty until a successful location fix, and refreshLocation empties
	 * them again.
	 */
	String longitude = new String("");
	String latitude = new String("");
	/**
	 * Computed once when the activity is built, so the auto-selection keeps using this date even
	 * if the screen stays open past midnight.
	 */
	private String today = DateUtils.getCurrentDate("yyyy-MM-dd");
	boolean locating = true;
	Handler loadHandler;
	EditText editText = null;
	int selectedIndex = 0;
	int pendingCount = 0;
	/**
	 * refreshLocation sets this to 2 before reloading.
	 */
	int loadMode = 0;
	String deviceId;

	private AMap aMap;
	private MapView mapView;
	LinearLayout taskLayout;
	TextView noPlanText;
	Button signButton;

	public static int signType = 2;
	private LocationSource.OnLocationChangedListener locationChangedListener;
	private LocationManagerProxy locationProxy;
	TextView titleText, dateTimeText, descText;
	ScheduleItem selectedItem;
	private MessageConfirmReceiver receiver;
	Handler resultHandler;
	ProgressDialog progressDialog;
	Thread thread;
	String signInfo = "";
	LinearLayout mainLayout;
	Button returnButton, refreshButton, historyButton;
	LocationManager locationManager;

	ExecutorService executor;
	/**
	 * Size of the fixed pool that initViews creates.
	 */
	private static int threadPoolSize = 4;

	public Handler retryHandler = new SignMainRetryHandler(this);

	private void initMap() {
		// 设置定位监听
		this.aMap.setLocationSource(this);

		// setLocationSource(this) makes the map call activate and deactivate, and enabling
		// my-location below is what starts those calls.
		UiSettings settings = aMap.getUiSettings();
		// 不显示定位按钮
		settings.setMyLocationButtonEnabled(false);
		this.aMap.setMyLocationEnabled(true);
		// 设置定位的类型为定位模式
		this.aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
		// Starts at zoom level 19 before any fix; the first fix moves the camera to zoom 18.
		aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
	}

	/**
	 * A scheduleId of 1 fetches everything from id "0", 2 fetches only past the largest stored id,
	 * and any other value skips the network and just reloads from the store. When a fetch returns
	 * null, a toast is posted and the method returns with items unchanged. Toasts go through
	 * runOnUiThread so the method can run on a worker thread.
	 */
	final void loadSchedules(int scheduleId) {
		try {
			List schedules;
			// 加载新的schduleItems
			if (scheduleId == 1) {
				schedules = SignInApi.getSignTasks("0");
				if (schedules == null) {
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(SignMainActivity.this, "获取签到列表失败", Toast.LENGTH_SHORT).show();
						}
					});
					return;
				}
				// 插入到数据库
				ScheduleStore.saveScheduleItems(this.getApplicationContext(),
						schedules, "0");
			} else {
				if (scheduleId == 2) {
					// 获取已有的最大scheduleId
					String maxSchedule = ScheduleStore
							.getMaxScheduleId(this.getApplicationContext());

					schedules = SignInApi.getSignTasks(maxSchedule);
					if (schedules == null) {
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(SignMainActivity.this, "获取签到列表失败", Toast.LENGTH_SHORT).show();
							}
						});
						return;
					}
					// 插入到数据库
					ScheduleStore.saveScheduleItems(
							this.getApplicationContext(), schedules,
							maxSchedule);
				}
			}

			// 加载数据库中的schduleItems至Items
			this.items.clear();
			// Inserting each row at index 0 reverses the order: rows A, B, C from the store become
			// C, B, A in items.
			List tempItems = ScheduleStore.getScheduleItems(
					this.getApplicationContext(),
					DateUtils.getCurrentDate("yyyy-MM-dd"));
			if (this.items != null)
				for (Object obj : tempItems) {
					ScheduleItem ci = (ScheduleItem) obj;
					this.items.add(0, ci);
				}
		} catch (Exception ex) {
			// Any exception, including one from the store after items was cleared, only shows the
			// failure toast, so the list can be left empty.
			runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(SignMainActivity.this, "获取签到列表失败", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	private void animateCamera(CameraUpdate update, AMap.CancelableCallback callback) {
		// Animates for 1000 ms; onFinish and onCancel, the callbacks usually passed here, do
		// nothing.
		this.aMap.animateCamera(update, 1000, callback);
	}

	@Override
	public void onCancel() {

	}

	final void loadTasks() {
		this.progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
				"正在加载签到任务...");
		// A new handler replaces the old one on every load.
		loadHandler = new LoadHandler(this);
		this.executor.submit(new LoadRunnable(this));
	}

	/**
	 * The parameter shadows the field. -1 asks for an automatic pick among today's items; any
	 * other value is used directly as an index into items.
	 */
	final void showSelectedSchedule(int selectedIndex) {
		if (items != null) {

			this.signPlanLayout.setVisibility(View.VISIBLE);
			// 如果没有默认选中项，则查找当天的签到
			if (selectedIndex == -1) {
				// For a today item that has another today item after it, the item is chosen unless
				// both time checks are false, i.e. unless it has ended. Example at 10:00 with
				// today's A 08:00-09:00 and B 14:00-15:00: A has ended and B follows, so A is
				// skipped; B is the last item for today, so it is chosen. If no item has today's
				// date, the index stays -1 and the no-plan text is shown.
				for (int i = 0; i < items.size(); i++) {
					ScheduleItem temp = (ScheduleItem) items.get(i);
					if (temp.date.equals(this.today)) {

						// 当天的最后一项直接选中
						if (items.size() <= i + 1
								|| !((ScheduleItem) items.get(i + 1)).date
										.equals(this.today)) {
							selectedIndex = i;
							break;
						}
						boolean inProgress = DateUtils
								.isNotExpired(temp.date + " " + temp.beginTime);
						boolean endProgress = DateUtils
								.isNotExpired(temp.date + " " + temp.endTime);
						// 选中进行中或还未开始的签到
						if (!inProgress && endProgress || inProgress) {
							selectedIndex = i;
							break;
						}
					}
				}
			}

			if (selectedIndex != -1) {
				listView.setSelection(selectedIndex);
				this.noPlanText.setVisibility(View.GONE);
				this.taskLayout.setVisibility(View.VISIBLE);
				ScheduleItem selected = (ScheduleItem) items.get(selectedIndex);
				this.selectedItem = new ScheduleItem();
				this.selectedItem = selected;
				this.titleText.setText(selected.name);
				// Times longer than five characters are cut to HH:mm, so "08:30:00" shows as
				// "08:30".
				String dateTime = "日期："
						+ selected.date
						+ " "
						+ DateUtils.getWeekdayName(DateUtils.parseDate(
								"yyyy-MM-dd", selected.date)) + "  时间："
						+ (selected.beginTime.length() > 5 ? selected.beginTime.substring(0, 5)

						: selected.beginTime) + " 到 "
						+ (selected.endTime.length() > 5 ? selected.endTime.substring(0, 5)

						: selected.endTime);
				this.dateTimeText.setText(dateTime);

				String startString = selected.date + " " + selected.beginTime;
				String endString = selected.date + " " + selected.endTime;

				boolean inProgress = DateUtils.isNotExpired(startString);
				boolean endProgress = DateUtils.isNotExpired(endString);
				String text = "";
				// 签到进行中
				if (!inProgress && endProgress) {
					this.signButton.setEnabled(true);
					if (null != selected.way && !selected.way.equals(""))
						text = selected.signedDate + " " + selected.way + " " + selected.location;
					// 还未签到
					else
						text = "签到正在进行中，您还未签到";
				} else {
					// 已经结束
					if (!inProgress) {
						this.signButton.setEnabled(false);
						text = "签到已经结束";
					}
					// 还未开始
					else {
						this.signButton.setEnabled(false);
						text = "签到还未开始......";
					}
				}
				this.descText.setText(text);
			} else {
				// 设置没有签到提示
				this.noPlanText.setVisibility(View.VISIBLE);
				this.taskLayout.setVisibility(View.GONE);
			}

		}
	}

	/**
	 * The coordinates copied here are whatever the last fix left, which is empty when no fix has
	 * arrived yet. The progress dialog and resultHandler are created before the sign thread
	 * starts, so a result message has a handler to go to.
	 */
	final void submitSign() {
		if (this.selectedItem != null) {
			this.selectedItem.way = Constants.signedStatus;

			this.selectedItem.longitude = this.longitude;
			this.selectedItem.latitude = latitude;
			this.selectedItem.signNote = "";

			this.progressDialog = DialogUtils.showProgressDialog(this, "请稍后",
					"正在签到...");

			this.resultHandler = new SignResultHandler(this);

			startSignThread();
		} else
			Toast.makeText(this, "没有签到任务!", Toast.LENGTH_SHORT).show();
	}

	private void initViews() {
		this.listView = (ListView) findViewById(R.id.lvSignMain);
		this.executor = Executors.newFixedThreadPool(threadPoolSize);
	}

	/**
	 * 签到线程
	 * */
	private void startSignThread() {
		this.thread = new Thread(new RefreshRunnable(this));
		this.thread.start();
	}

	/**
	 * Argument order is id, way, longitude, latitude, signInfo and an empty field. Both the user
	 * id and the schedule id are parsed as int, so a non-numeric value throws
	 * NumberFormatException.
	 */
	final void sendSignMessage() {
		List args = new ArrayList();
		args.add(this.selectedItem.id);
		args.add(this.selectedItem.way);
		args.add(this.selectedItem.longitude);
		args.add(this.selectedItem.latitude);
		args.add(this.signInfo);
		args.add("");

		// 发送签到消息
		boolean sent = UdpSender.send(
				Integer.parseInt(UserSession.userId),
				MessageType.SI, args, Integer
						.parseInt(this.selectedItem.id));

		// 发送失败
		if (!sent) {
			Message msg = new Message();
			msg.what = 0;
			this.resultHandler.sendMessage(msg);
		}
	}

	/**
	 * Clears the coordinates first, so a sign-in after this carries only a fix that arrives later.
	 */
	final void refreshLocation() {
		this.longitude = "";
		this.latitude = "";
		this.loadMode = 2;
		loadTasks();
	}

	/**
	 * Only the first call sets up requests; while a proxy exists, later minTime values are
	 * ignored.
	 */
	public void startLocating(long minTime) {
		if (this.locationProxy == null) {
			this.locationProxy = LocationManagerProxy.getInstance(this);
			// 此方法为每隔固定时间会发起一次定位请求
			this.locationProxy.requestLocationData("lbs", minTime, 10, this);
		}
	}

	/**
	 * 激活定位
	 */
	@Override
	public void activate(LocationSource.OnLocationChangedListener listener) {
		// Polls every 20000 ms with GPS enabled. A proxy already created by startLocating is
		// reused, and in that case the GPS call is skipped.
		this.locationChangedListener = listener;
		if (this.locationProxy == null) {
			this.locationProxy = LocationManagerProxy.getInstance(this);
			// 此方法为每隔固定时间会发起一次定位请求
			this.locationProxy.requestLocationData("lbs", 20000, 10, this);
			this.locationProxy.setGpsEnable(true);
		}
	}

	/**
	 * 停止定位
	 */
	@Override
	public void deactivate() {
		// Setting the proxy to null after destroying it lets the next activate build a fresh one.
		// onPause also calls this, so updates stop while the screen is hidden.
		this.locationChangedListener = null;
		if (this.locationProxy != null) {
			this.locationProxy.removeUpdates(this);
			this.locationProxy.destroy();
		}
		this.locationProxy = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sign_main);
		this.mainLayout = (LinearLayout) findViewById(R.id.llSignMain);
		this.taskLayout = (LinearLayout) findViewById(R.id.llSignMainTask);
		this.noPlanText = (TextView) findViewById(R.id.tvSignMainNoPlan);
		this.signButton = ((Button) findViewById(R.id.btnSignMainSign));
		this.titleText = (TextView) findViewById(R.id.tvSignMainTitle);
		this.dateTimeText = (TextView) findViewById(R.id.tvSignDateTime);
		this.descText = (TextView) findViewById(R.id.tvSignDesc);
		this.signPlanLayout = (LinearLayout) findViewById(R.id.llSignMainSignPlan);
		this.returnButton = ((Button) findViewById(R.id.btnSignMainReturn));
		this.refreshButton = ((Button) findViewById(R.id.btnSignMainRefresh));
		this.historyButton = ((Button) findViewById(R.id.btnSignMainHistory));

		initViews();
		loadTasks();

		this.receiver = new MessageConfirmReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.norretix.tft.UDP.SignMainActivity");
		// From API 33, a receiver registered at runtime must declare whether it is exported, so
		// the not-exported flag is passed there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(this.receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(this.receiver, filter);
		}

		this.historyButton
				.setOnClickListener(new SignMainStudentListener(this));
		this.refreshButton.setOnClickListener(new SignMainCheckInListener(this));
		this.signButton.setOnClickListener(new SignMainLocateListener(this));

		// 返回按钮
		this.returnButton.setOnClickListener(new SignMainBackListener(this));

		// 选中事件
		this.listView.setOnItemClickListener(new StudentItemClickListener(this));

		this.mapView = ((MapView) findViewById(R.id.imgSignMainMapView));
		// The MapView has to get onCreate with the saved state before getMap, and its onResume,
		// onPause, onSaveInstanceState and onDestroy are forwarded below.
		this.mapView.onCreate(savedInstanceState);
		if (this.aMap == null) {
			this.aMap = this.mapView.getMap();
			initMap();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		this.mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mapView.onPause();
		deactivate();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.mapView.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		if (this.mapView != null) {
			this.mapView.onDestroy();
			this.mapView = null;
		}
		// Pairs with the registration in onCreate.
		unregisterReceiver(this.receiver);
		super.onDestroy();
	}

	@Override
	// 定位回调
	public void onLocationChanged(AMapLocation location) {
		if (locationChangedListener == null || location == null) {
			return;
		}
		if (location != null) {
			// Error code 0 is the successful fix; on a failed fix the stored coordinates and the
			// camera stay as they were.
			if (location.getAMapException().getErrorCode() == 0) {
				Double geoLat = location.getLatitude();
				Double geoLng = location.getLongitude();
				this.latitude = String.valueOf(geoLat);
				this.longitude = String.valueOf(geoLng);
				// Passing the fix to the map's listener is what draws the my-location marker.
				locationChangedListener.onLocationChanged(location);
				// CameraPosition takes target, zoom, tilt and bearing, so this is zoom 18, no tilt
				// and bearing 30.
				CameraPosition position = new CameraPosition(new LatLng(geoLat,
						geoLng), 18, 0, 30);

				animateCamera(CameraUpdateFactory.newCameraPosition(position),
						this);
				this.aMap.setMapType(AMap.MAP_TYPE_NORMAL);
			}
		}
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onLocationChanged(Location location) {

	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	public class MessageConfirmReceiver extends BroadcastReceiver {
		final SignMainActivity activity;

		public MessageConfirmReceiver(SignMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// The payload is comma-separated, and the first field is the status only when there
			// are exactly three fields; otherwise the status stays "0". Splitting with -1 keeps
			// trailing empty fields, so "1,ok," counts as three. Example: "1,a,b" posts what 1,
			// and "1,a" posts what 0. A status other than 1, 0 or -1 posts nothing, and -1 posts
			// no payload.
			String signinReturn = bundle.getString("SigninReturn");

			String[] values = signinReturn.split(",", -1);
			String status = "0";
			if (values.length == 3)
				status = values[0];
			if (status.equals("1")) {
				Message message = new Message();
				message.what = 1;
				message.obj = signinReturn;
				this.activity.resultHandler.sendMessage(message);
			}
			if (status.equals("0")) {
				Message message = new Message();
				message.what = 0;
				message.obj = signinReturn;
				this.activity.resultHandler.sendMessage(message);
			}
			if (status.equals("-1")) {
				Message message = new Message();
				message.what = -1;
				this.activity.resultHandler.sendMessage(message);
			}
		}
	}
}
