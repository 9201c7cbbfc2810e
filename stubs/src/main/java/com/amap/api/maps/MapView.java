// Stand-in for AMap 3D SDK (com.amap.api.maps.MapView). No map tiles here: the view paints a plain
// background, a note that the map is a stand-in, and each visible marker as a dot with its title (or
// snippet) at its place relative to the camera (Web Mercator, 256 px tiles).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xE6));
        float density = context.getResources().getDisplayMetrics().density;
        dot.setColor(Color.rgb(0x2D, 0x8C, 0xF0));
        text.setColor(Color.DKGRAY);
        text.setTextSize(13 * density);
    }

    /**
     * These lifecycle calls are empty in this stub, whereas the AMap view needs each one forwarded
     * from the host to create, run, save and free its map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }

    public AMap getMap() {
        return map;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        canvas.drawText("map stand-in (no tiles)", 8 * density, getHeight() - 8 * density, text);
        double world = 256 * Math.pow(2, map.zoom()) * density;
        double cx = worldX(map.target(), world);
        double cy = worldY(map.target(), world);
        for (Marker marker : map.markers()) {
            if (!marker.isVisible() || marker.getPosition() == null) {
                continue;
            }
            float x = (float) (getWidth() / 2.0 + worldX(marker.getPosition(), world) - cx);
            float y = (float) (getHeight() / 2.0 + worldY(marker.getPosition(), world) - cy);
            canvas.drawCircle(x, y, 6 * density, dot);
            String label = marker.getTitle() != null && !marker.getTitle().isEmpty() ? marker.getTitle() : marker.getSnippet();
            if (label != null && !label.isEmpty()) {
                canvas.drawText(label, x + 9 * density, y + 4 * density, text);
            }
        }
    }

    private static double worldX(LatLng p, double world) {
        return (p.longitude + 180) / 360 * world;
    }

    private static double worldY(LatLng p, double world) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, p.latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }
}
