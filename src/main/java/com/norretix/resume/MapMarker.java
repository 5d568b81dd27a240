/*
 * Holds a map position and its sequence number, tied to the owning sign-in statistics activity.
 */
package com.norretix.resume;

import com.amap.api.maps.model.LatLng;

/**
 * @describe 地图标记点类
 */

public class MapMarker {
	final SignManageDetailStaActivity activity;
	public MapMarker(SignManageDetailStaActivity sta) {
		activity = sta;
	}	
	/**
	 * 标记位置
	 */
	public LatLng position;
	/**
	 * 标记序号
	 */
	public int index;
}
