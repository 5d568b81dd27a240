// Stands in for AMap's Marker: a marker on the map with the object the caller attaches to it.
package com.amap.api.maps.model;

public class Marker {
	private final MarkerOptions options;
	private Object object;

	public Marker(MarkerOptions options) {
		this.options = options;
	}

	public LatLng getPosition() {
		return options.position;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
