/*
 * Shows a work location on an AMap map, with a marker and the address text, and lets the user open
 * that address in an external map app. launch puts the address and the two coordinate strings into
 * the Intent, and onCreate reads them back under the same keys. onCreate builds the map and
 * centres it on the marker. Tapping the start view calls showMapDialog, which offers Baidu Maps or
 * Amap. Each app is opened with the address if it is installed, or its store page if not. The
 * MapView's lifecycle is forwarded from the activity's own callbacks.
 */
package com.ixralix.yizhipin.home.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;

public class MApNewActivity extends BaseNewActivity {
    /**
     * launch writes and onCreate reads the extras under these keys, so renaming one changes both
     * sides.
     */
    private static final String ADDRESS_KEY = "address";
    private static final String LATITUDE_KEY = "vv";
    private static final String LONGITUDE_KEY = "v1";

    private TextView address_tv;
    private TextView mi_tv, start;
    /**
     * Reassigned on every showMapDialog call; the dialog's listeners dismiss whichever dialog this
     * field holds at the time of the click.
     */
    private Dialog mapDialog;
    private View status_bar_view;
    /**
     * Kept as a field so that onResume, onPause, onSaveInstanceState and onDestroy can forward to
     * the same map view.
     */
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        status_bar_view = findViewById(R.id.status_bar_view);
        // The status bar placeholder view is sized to the full screen width and the status bar
        // height, so the title bar below it is not covered.
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(MApNewActivity.this), Utils.getStatusBarHeight(MApNewActivity.this));
        // The address may be absent. The latitude and longitude must both be present and numeric,
        // because they are parsed unconditionally below.
        final String address = getIntent().getStringExtra(ADDRESS_KEY);
        String latitude = getIntent().getStringExtra(LATITUDE_KEY);
        String longitude = getIntent().getStringExtra(LONGITUDE_KEY);

        LinearLayout base_back_layout = (LinearLayout) findViewById(R.id.base_back_layout);
        base_back_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView base_title_view = (TextView) findViewById(R.id.base_title_view);
        base_title_view.setText("工作地点");

        mapView = (MapView) this.findViewById(R.id.map_view);
        address_tv = (TextView) this.findViewById(R.id.address_tv);
        // A null address is shown as empty text.
        address_tv.setText(address != null ? address : "");
        mi_tv = (TextView) this.findViewById(R.id.mi_tv);
        start = (TextView) this.findViewById(R.id.start);
        //在activity执行onCreate时执行mapView.onCreate(savedInstanceState)，创建地图
        mapView.onCreate(savedInstanceState);
        //获取地图对象
        AMap aMap = mapView.getMap();

        //定义一个实际坐标的点
        LatLng latlng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        //设置标记Marker点的位置
        MarkerOptions option = new MarkerOptions();
        // The marker's snippet carries the address, which may be null when the extra was absent.
        option.position(latlng)
                .title("")
                .snippet(address)
                .visible(true);
        aMap.addMarker(option);
        //设置地图聚焦
        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latlng, 16);
        // moveCamera jumps straight to zoom level 16 centred on the marker, with no animation.
        aMap.moveCamera(update);

        // address is final, so the listener passes the same value read from the Intent to the
        // dialog.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showMapDialog(address);
            }
        });

    }

    private void showMapDialog(final String address) {
        // A new dialog is built on every tap. Touches outside it do not close it, so it closes
        // through the cancel row or after an option is chosen.
        mapDialog = new Dialog(MApNewActivity.this, R.style.custom_dialog);
        mapDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mapDialog.getWindow();
        // A fresh LayoutParams gives full width and content height; with bottom gravity, the
        // dialog shows as a sheet along the bottom edge.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        mapDialog.setContentView(R.layout.dialog_map);
        LinearLayout baidu = (LinearLayout) mapDialog.findViewById(R.id.dialog_map_baidu);
        ImageView baidu_checked = (ImageView) mapDialog.findViewById(R.id.dialog_map_baidu_checked);
        ImageView baidu_download = (ImageView) mapDialog.findViewById(R.id.dialog_map_baidu_download);
        ImageView amap__checked = (ImageView) mapDialog.findViewById(R.id.dialog_map_gaode_checked);
        ImageView amap_download = (ImageView) mapDialog.findViewById(R.id.dialog_map_gaode_download);
        LinearLayout amap = (LinearLayout) mapDialog.findViewById(R.id.dialog_map_amap);
        TextView cancel = (TextView) mapDialog.findViewById(R.id.dialog_map_cancel);
        // Install state is checked each time the dialog opens. An installed app shows its checked
        // icon; a missing app shows its download icon.
        final boolean baiduInstall = Utils.isInstallByread("com.baidu.BaiduMap");
        baidu_checked.setVisibility(baiduInstall ? View.VISIBLE : View.GONE);
        baidu_download.setVisibility(baiduInstall ? View.GONE : View.VISIBLE);
        final boolean gaodeInstall = Utils.isInstallByread("com.autonavi.minimap");
        amap__checked.setVisibility(gaodeInstall ? View.VISIBLE : View.GONE);
        amap_download.setVisibility(gaodeInstall ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mapDialog.dismiss();
            }
        });

        baidu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the app is installed it is opened with a geocoder query for the address
                // text; otherwise its store page is opened, if some app can show it.
                if (baiduInstall) {
                    Intent intent = null;
                    try {
                        intent = new Intent();
                        intent.setPackage("com.baidu.BaiduMap");
                        // The address is URL-encoded so that spaces and non-ASCII characters stay
                        // inside the address query parameter; src names this app to Baidu Maps.
                        intent.setData(Uri.parse("baidumap://map/geocoder?src=com.ixralix.yizhipin&address="+Uri.encode(address)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startActivity(intent);
                    mapDialog.dismiss();
                } else {
                    // The market scheme opens the store listing. The catch covers devices with no
                    // app for that scheme, and the dialog is dismissed either way.
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(it);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    mapDialog.dismiss();
                }
            }
        });

        amap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Amap intent is built before the install check but is only started when the
                // app is installed. A null address becomes empty keywords instead of being
                // encoded.
                Intent intent = new Intent();
                intent.setPackage("com.autonavi.minimap");
                intent.setData(Uri.parse("androidamap://poi?sourceApplication=com.ixralix.yizhipin&keywords=" + (address == null ? "" : Uri.encode(address))));
                if (gaodeInstall) {
                    startActivity(intent);
                    mapDialog.dismiss();
                } else {
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(it);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    mapDialog.dismiss();
                }
            }
        });
        // Shown only after every listener is attached.
        mapDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The AMap MapView needs each activity lifecycle event forwarded, so rendering resumes and
        // pauses together with the activity.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the map state here lets mapView.onCreate restore it from savedInstanceState when
        // the activity is recreated.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the map view's resources when the activity is destroyed.
        mapView.onDestroy();
    }

    /**
     * latitude and longitude are passed as strings and must parse as doubles.
     */
    public static void launch(Context context, String address, String latitude, String longitude) {
        // Latitude and longitude go in as strings under the vv and v1 keys and are only parsed as
        // doubles in onCreate.
        Intent intent = new Intent(context, MApNewActivity.class);
        intent.putExtra(ADDRESS_KEY, address);
        intent.putExtra(LATITUDE_KEY, latitude);
        intent.putExtra(LONGITUDE_KEY, longitude);
        context.startActivity(intent);
    }
}
