// Stand-in for AMap 3D SDK (com.amap.api.maps.AMap): the map of a MapView, keeping its markers and camera.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    // the camera starts over Beijing until moved
    private LatLng target = new LatLng(39.909187, 116.397451);
    private float zoom = 10;

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.postInvalidate();
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        zoom = update.zoom;
        view.postInvalidate();
    }

    List<Marker> markers() {
        return markers;
    }

    LatLng target() {
        return target;
    }

    float zoom() {
        return zoom;
    }
}
