// Stands in for AMap's LocationManagerProxy (the location device): reports the position set in latitude/longitude to its listeners, at once and then every minTime ms.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.core.AMapLocException;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
	// the device's position; null = no fix yet (set by tests / the start command)
	public static Double latitude;
	public static Double longitude;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<AMapLocationListener, Runnable> requests = new HashMap<AMapLocationListener, Runnable>();
	private boolean gpsEnabled;

	private LocationManagerProxy() {
	}

	public static LocationManagerProxy getInstance(Context context) {
		return new LocationManagerProxy();
	}

	public void requestLocationData(final String provider, final long minTime, float minDistance,
			final AMapLocationListener listener) {
		removeUpdates(listener);
		Runnable report = new Runnable() {
			public void run() {
				if (latitude != null && longitude != null) {
					listener.onLocationChanged(new AMapLocation(provider, latitude, longitude, new AMapLocException(0)));
				}
				handler.postDelayed(this, minTime);
			}
		};
		requests.put(listener, report);
		handler.post(report);
	}

	public void removeUpdates(AMapLocationListener listener) {
		Runnable report = requests.remove(listener);
		if (report != null) {
			handler.removeCallbacks(report);
		}
	}

	public void setGpsEnable(boolean enabled) {
		gpsEnabled = enabled;
	}

	public void destroy() {
		for (Runnable report : requests.values()) {
			handler.removeCallbacks(report);
		}
		requests.clear();
	}
}
