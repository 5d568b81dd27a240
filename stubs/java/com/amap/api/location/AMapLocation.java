// Stands in for AMap's AMapLocation: an android Location with the fix's error.
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
	private final AMapLocException exception;

	public AMapLocation(String provider, double latitude, double longitude, AMapLocException exception) {
		super(provider);
		setLatitude(latitude);
		setLongitude(longitude);
		setTime(System.currentTimeMillis());
		this.exception = exception;
	}

	public AMapLocException getAMapException() {
		return exception;
	}
}
