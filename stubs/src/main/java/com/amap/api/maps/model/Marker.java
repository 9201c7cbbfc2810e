// Stand-in for AMap 3D SDK (com.amap.api.maps.model.Marker): a marker placed on the map.
package com.amap.api.maps.model;

public class Marker {
    /**
     * These are fixed at creation here, but an AMap marker can be changed later.
     */
    private final LatLng position;
    private final String title;
    private final String snippet;
    private final boolean visible;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public boolean isVisible() {
        return visible;
    }
}
