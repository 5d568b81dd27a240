/*
 * Handler that runs on the UI thread and turns unsignUsers into map markers. It keeps usable
 * entries in userBeans, centers the map on the midpoint of their coordinate range, derives a zoom
 * from each point's distance to that center, then binds the listeners and draws the markers. Once
 * mapClickCount is above 1 it only switches tabs, and failures show as toasts.
 */
package com.norretix.resume;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

import app.model.ScheduleFull;
import geo.GeoUtils;

import java.util.Arrays;

/**
 * @describe Handler中重写画地图标记，配置地图初始参数
 */
class MapDrawHandler extends Handler {
	final SignManageDetailStaActivity activity;
	MapDrawHandler(SignManageDetailStaActivity active) {
		super();
		activity = active;
	}
	
	@Override
	public void handleMessage(Message msg) {
		// When mapClickCount is above 1, the markers built earlier are reused and only tab 2 is
		// selected.
		if (activity.mapClickCount > 1) {
			try {
				activity.selectTab(2);
			} catch (Exception e) {
				Log.d("签到地图错误", e.toString());
				Toast.makeText(activity.getApplicationContext(), "加载地图出错",
						Toast.LENGTH_SHORT).show();
			}
		} else {
			try {
				if (activity.unsignUsers.size() != 0) {
					activity.selectTab(2);
					// Both lists are cleared before they are rebuilt, so a repeat pass does not
					// duplicate markers.
					activity.userBeans.clear();
					activity.markerItems.clear();
					for (int i = 0; i < activity.unsignUsers.size(); i++) {

						// An entry is kept only if signinWay is not "1" and neither y nor x parses
						// to 0. A non-numeric field throws, and the catch below turns that into a
						// failure toast.
						if (!((ScheduleFull) activity.unsignUsers.get(i)).signinWay
								.equals("1")
								&& Double
										.valueOf(((ScheduleFull) activity.unsignUsers.get(
												i)).y) != 0
								&& Double
										.valueOf(((ScheduleFull) activity.unsignUsers.get(
												i)).x) != 0) {
							activity.userBeans.add((ScheduleFull) activity.unsignUsers
									.get(i));
						}

					}
					if (activity.userBeans.size() > 0) {
						// 加入点
						if (activity.userBeans.size() != 1) {
							double[] latasc = new double[activity.userBeans
									.size()];
							double[] lngasc = new double[activity.userBeans
									.size()];
							for (int i = 0; i < activity.userBeans.size(); i++) {
								latasc[i] = Double
										.valueOf(((ScheduleFull) activity.userBeans.get(i))
												.y);
								lngasc[i] = Double
										.valueOf(((ScheduleFull) activity.userBeans.get(i))
												.x);
							}
							// Sorting each axis puts the minimum first and the maximum last, so
							// the center is the midpoint of the range. For example, latitudes
							// 30.1, 30.5 and 30.3 give (30.5 + 30.1) / 2 = 30.3.
							Arrays.sort(latasc);
							Arrays.sort(lngasc);
							activity.defaultLat = (latasc[latasc.length - 1] + latasc[0]) / 2;
							activity.defaultLng = (lngasc[lngasc.length - 1] + lngasc[0]) / 2;
							activity.coordinates = new double[activity.userBeans
									.size()];
							for (int i = 0; i < activity.userBeans.size(); i++) {
								// Each entry in coordinates is the point's GeoUtils.distance from
								// the center divided by 1000; GeoUtils.zoomLevel reads this array
								// later. The point uses y as latitude and x as longitude, and each
								// marker's index is its position in userBeans.
								activity.coordinates[i] = GeoUtils
										.distance(
												activity.defaultLat,
												activity.defaultLng,
												Double.valueOf(((ScheduleFull) activity.userBeans
														.get(i)).y),
												Double.valueOf(((ScheduleFull) activity.userBeans
														.get(i)).x)) / 1000;
								LatLng point = new LatLng(Double
										.valueOf(((ScheduleFull) activity.userBeans.get(i)).y),
										Double.valueOf(((ScheduleFull) activity.userBeans
												.get(i)).x));
								MapMarker mapMarker = new MapMarker(activity);
								mapMarker.index = i;
								mapMarker.position = point;
								activity.markerItems.add(mapMarker);
							}
						} else {
							activity.defaultLat = Double
									.valueOf(((ScheduleFull) activity.userBeans.get(0)).y);
							activity.defaultLng = Double
									.valueOf(((ScheduleFull) activity.userBeans.get(0)).x);
							// A single point has no spread, so the map centers on the point itself
							// and coordinates holds one fixed 0.1 entry.
							activity.coordinates = new double[1];
							activity.coordinates[0] = 0.1;
							LatLng point = new LatLng(activity.defaultLat,
									activity.defaultLng);
							MapMarker mapMarker = new MapMarker(activity);
							mapMarker.index = 0;
							mapMarker.position = point;
							activity.markerItems.add(mapMarker);
						}

						// The listeners are bound and the camera zoom is set before drawMarkers
						// renders markerItems.
						activity.bindMarkerListener();
						activity.map.moveCamera(CameraUpdateFactory
								.zoomTo(GeoUtils.zoomLevel(activity.coordinates)));
						activity.drawMarkers();
					} else {
						Toast.makeText(activity.getApplicationContext(),
								"无手机签到数据...", Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(activity.getApplicationContext(),
							"暂无签到数据...", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				Toast.makeText(activity.getApplicationContext(),
						"初始化地图失败,请稍后再试...", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
