/*
 * Builds a list of candidate places from a typed keyword or from a starting coordinate, and
 * returns the one chosen. Typing schedules mSearchRunnable after a pause. search clears the list,
 * adds the typed text as the first entry, and runs the geocoder on a background thread; results
 * come back through deliver on the UI thread. mSearchSeq ties each result to the lookup that
 * started it, so only the latest lookup's finds are added. mSelected is read by both the adapter,
 * for highlighting, and confirm; choosing a city in CityListActivity reruns the current keyword.
 */
package com.ixralix.yizhipin.activity;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * 选择地址: a map, a city and a keyword box over a list of places. The places are the typed
 * address itself plus what the system geocoder finds for "city keyword" (or, on opening with a
 * "lat"/"long" pair, what lies at that point). A tap on a place marks it and centres the map on it;
 * 确定 returns RESULT_OK with "address" and, when known, "lat", "long" and "city".
 */
public class ChoosePositionActivity extends BaseNewActivity {

    /**
     * Keys shared by the incoming intent and the result; coordinates travel as strings both ways.
     */
    public static final String ADDRESS = "address";
    public static final String LAT = "lat";
    public static final String LONG = "long";
    public static final String CITY = "city";

    /**
     * Request code for CityListActivity; onActivityResult acts only on this code.
     */
    private static final int GO_CITY_LIST = 0x21;
    /**
     * Upper bound on results per geocoder call, used for both the name lookup and the point
     * lookup.
     */
    private static final int MAX_RESULTS = 10;
    /**
     * Milliseconds of quiet typing before a lookup runs; each keystroke pushes it back.
     */
    private static final long SEARCH_DELAY = 500;

    @BindView(R.id.status_bar_view)
    View status_bar_view;
    @BindView(R.id.base_title_view)
    TextView titleView;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.position_list_view)
    ListView listView;
    @BindView(R.id.keyWord)
    AutoCompleteTextView searchText;
    @BindView(R.id.right_jump_view)
    TextView confirmText;
    @BindView(R.id.city_name)
    TextView cityName;

    private AMap aMap;
    /**
     * From the incoming intent or the city list; when empty, lookups use the keyword alone and
     * typed addresses get no prefix.
     */
    private String mCity;
    /**
     * Backing list for PlaceAdapter, changed only on the main thread; background lookups hand
     * their results to deliver, which posts back to the UI thread before adding.
     */
    private final List<Place> mPlaces = new ArrayList<>();
    private PlaceAdapter mAdapter;
    /**
     * Each search resets this to null, and confirm then falls back to the typed text.
     */
    private Place mSelected;
    /**
     * Places that already have a marker, so a second tap does not add another.
     */
    private final Set<Place> mMarked = new HashSet<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Bumped by each lookup; a result that comes back after a newer lookup started is dropped.
     */
    private int mSearchSeq;

    /**
     * Reads the box when it runs, not when it was posted, so the lookup sees the text as it stands
     * after the pause.
     */
    private final Runnable mSearchRunnable = new Runnable() {
        @Override
        public void run() {
            search(searchText.getText().toString().trim());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_position);
        ButterKnife.bind(this);
        UIUtil.setLinearLayoutParams(status_bar_view, ViewGroup.LayoutParams.MATCH_PARENT, Utils.getStatusBarHeight(this));
        titleView.setText("选择地址");
        confirmText.setText("确定");
        confirmText.setVisibility(View.VISIBLE);

        // MapView needs the activity's lifecycle calls forwarded; onCreate runs before getMap
        // here, and onResume, onPause and onDestroy below forward the rest.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();

        mCity = getIntent().getStringExtra(CITY);
        showCity();

        mAdapter = new PlaceAdapter();
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match mPlaces directly, since the adapter's count and rows come from
                // that list.
                select(mPlaces.get(position));
            }
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // waits for a pause in typing before looking up
                mHandler.removeCallbacks(mSearchRunnable);
                // Typing "abc" quickly posts and cancels three times; only the last post runs, 500
                // ms after the "c".
                mHandler.postDelayed(mSearchRunnable, SEARCH_DELAY);
            }
        });

        // A valid incoming coordinate centres the map at zoom 16, marks it and lists addresses
        // near it; without one, the list stays empty until the user types.
        LatLng start = parseLatLng(getIntent().getStringExtra(LAT), getIntent().getStringExtra(LONG));
        if (start != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(start, 16));
            aMap.addMarker(new MarkerOptions().position(start).visible(true));
            searchAround(start);
        }
    }

    @OnClick({R.id.right_jump_view, R.id.city_name, R.id.base_back_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
            case R.id.city_name:
                startActivityForResult(new Intent(this, CityListActivity.class), GO_CITY_LIST);
                break;
            case R.id.right_jump_view:
                confirm();
                break;
        }
    }

    /**
     * With nothing tapped, the typed keyword becomes the result, with the city prefix but no
     * coordinates.
     */
    private void confirm() {
        Place place = mSelected;
        if (place == null) {
            String keyword = searchText.getText().toString().trim();
            if (TextUtils.isEmpty(keyword)) {
                T.showShort(this, "请输入或选择地址");
                return;
            }
            place = typedPlace(keyword);
        }
        Intent data = new Intent();
        data.putExtra(ADDRESS, place.address);
        // Only geocoder finds can carry coordinates; a typed place has none, so the result then
        // holds the address alone.
        if (place.latLng != null) {
            data.putExtra(LAT, String.valueOf(place.latLng.latitude));
            data.putExtra(LONG, String.valueOf(place.latLng.longitude));
        }
        // The city is returned whenever set, whether it came from the incoming intent or from the
        // city list.
        if (!TextUtils.isEmpty(mCity)) {
            data.putExtra(CITY, mCity);
        }
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled city list, or a result with no data or an empty name, leaves the city and
        // the list as they were.
        if (requestCode == GO_CITY_LIST && resultCode == RESULT_OK && data != null) {
            String city = data.getStringExtra(CityListActivity.CITY);
            if (!TextUtils.isEmpty(city)) {
                mCity = city;
                showCity();
                // the same keyword in the new city
                search(searchText.getText().toString().trim());
            }
        }
    }

    private void showCity() {
        cityName.setText(TextUtils.isEmpty(mCity) ? "选择城市" : mCity);
    }

    /**
     * The typed text as a place: the city is put in front unless the text already names it.
     */
    private Place typedPlace(String keyword) {
        String address = keyword;
        // With city 北京 and keyword 朝阳路 the address becomes 北京朝阳路, while keyword 北京朝阳路 stays as
        // typed; the shown name is always the raw keyword.
        if (!TextUtils.isEmpty(mCity) && !keyword.startsWith(mCity)) {
            address = mCity + keyword;
        }
        return new Place(keyword, address, null, true);
    }

    /**
     * Lists the typed text, then looks "city keyword" up off the main thread and adds the finds.
     */
    private void search(final String keyword) {
        // The counter goes up before the empty check, so even clearing the box makes answers from
        // earlier lookups stale.
        final int seq = ++mSearchSeq;
        mSelected = null;
        mPlaces.clear();
        if (TextUtils.isEmpty(keyword)) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        mPlaces.add(typedPlace(keyword));
        mAdapter.notifyDataSetChanged();
        // Without a geocoder the list holds only the typed entry.
        if (!Geocoder.isPresent()) {
            return;
        }
        // With city 上海 and keyword 人民广场 the query is "上海 人民广场"; with no city it is the keyword
        // alone.
        final String query = TextUtils.isEmpty(mCity) ? keyword : mCity + " " + keyword;
        final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        // Geocoder calls block, so each lookup gets its own thread; none is cancelled, and stale
        // answers are dropped in deliver instead.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found = null;
                // Any failure, such as an IOException when the service cannot be reached, leaves
                // found null, and deliver then adds nothing.
                try {
                    found = geocoder.getFromLocationName(query, MAX_RESULTS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deliver(seq, found);
            }
        }).start();
    }

    /**
     * Lists what lies at the given point (the address the caller passed in).
     */
    private void searchAround(final LatLng latLng) {
        // Unlike search, this clears neither mPlaces nor mSelected; its only caller is onCreate,
        // when both are still empty, and the counter is bumped only once a geocoder is present.
        if (!Geocoder.isPresent()) {
            return;
        }
        final int seq = ++mSearchSeq;
        final Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> found = null;
                try {
                    found = geocoder.getFromLocation(latLng.latitude, latLng.longitude, MAX_RESULTS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                deliver(seq, found);
            }
        }).start();
    }

    /**
     * Hops to the UI thread so mPlaces is changed only there. An answer is dropped when the screen
     * is finishing, when a newer lookup has bumped mSearchSeq, or when the call failed: typing "a"
     * then "ab" starts lookups 1 and 2, and if lookup 1 answers last it is ignored.
     */
    private void deliver(final int seq, final List<Address> found) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || seq != mSearchSeq || found == null) {
                    return;
                }
                // Finds follow the typed entry in the geocoder's order, with no removal of
                // repeats.
                for (Address address : found) {
                    Place place = placeOf(address);
                    if (place != null) {
                        mPlaces.add(place);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Lines ["A", "B"] with feature name "X" give name "X" and address "AB"; the lines are joined
     * with no separator. With no lines the feature name is used for both, with no feature name the
     * joined lines serve as the name, and an Address with neither gives null.
     */
    private static Place placeOf(Address address) {
        if (address == null) {
            return null;
        }
        StringBuilder line = new StringBuilder();
        // getMaxAddressLineIndex returns -1 when there are no lines, so the loop then does not
        // run.
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (!TextUtils.isEmpty(address.getAddressLine(i))) {
                line.append(address.getAddressLine(i));
            }
        }
        String name = address.getFeatureName();
        if (TextUtils.isEmpty(line)) {
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            line.append(name);
        }
        if (TextUtils.isEmpty(name)) {
            name = line.toString();
        }
        // Coordinates are kept only when both latitude and longitude are present.
        LatLng latLng = address.hasLatitude() && address.hasLongitude()
                ? new LatLng(address.getLatitude(), address.getLongitude()) : null;
        return new Place(name, line.toString(), latLng, false);
    }

    /**
     * The list refresh moves the highlight, which the adapter finds by comparing with mSelected; a
     * place without coordinates, such as the typed entry, is selected without touching the map.
     */
    private void select(Place place) {
        mSelected = place;
        mAdapter.notifyDataSetChanged();
        if (place.latLng != null) {
            // Place has no equals or hashCode, so the set works by identity: the same list entry
            // gets one marker however often it is tapped, but an equal find from a later search is
            // a new object and gets a marker of its own.
            if (mMarked.add(place)) {
                aMap.addMarker(new MarkerOptions().position(place.latLng).title(place.name).snippet(place.address).visible(true));
            }
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place.latLng, 16));
        }
    }

    /**
     * "lat"/"long" arrive as strings; missing, blank or non-numeric gives null.
     */
    private static LatLng parseLatLng(String lat, String lng) {
        if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
            return null;
        }
        try {
            double latitude = Double.parseDouble(lat.trim());
            double longitude = Double.parseDouble(lng.trim());
            // A 0,0 pair also counts as no position.
            if (latitude == 0 && longitude == 0) {
                return null;
            }
            return new LatLng(latitude, longitude);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
        // A debounced lookup still pending would otherwise run search after the screen is gone.
        mHandler.removeCallbacks(mSearchRunnable);
        // late geocoder answers are dropped
        mSearchSeq++;
    }

    /**
     * Compared by identity only, which both mMarked and the adapter's highlight depend on.
     */
    private static class Place {
        final String name;
        final String address;
        final LatLng latLng;
        /** The typed text rather than a geocoder find. */
        final boolean typed;

        Place(String name, String address, LatLng latLng, boolean typed) {
            this.name = name;
            this.address = address;
            this.latLng = latLng;
            this.typed = typed;
        }
    }

    /**
     * Rows are built in code: a vertical LinearLayout whose child 0 is the name and child 1 the
     * address, an order getView relies on when it reuses a row.
     */
    private class PlaceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPlaces.size();
        }

        @Override
        public Object getItem(int position) {
            return mPlaces.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LinearLayout row = (LinearLayout) convertView;
            if (row == null) {
                row = new LinearLayout(ChoosePositionActivity.this);
                row.setOrientation(LinearLayout.VERTICAL);
                row.setGravity(Gravity.CENTER_VERTICAL);
                int padding = ScreenUtil.dip2px(ChoosePositionActivity.this, 12);
                // The left side gets a third more: at 3x density 12dp is 36px, so the left padding
                // is 36 + 12 = 48px.
                row.setPadding(padding + padding / 3, padding, padding, padding);
                TextView name = new TextView(ChoosePositionActivity.this);
                name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                name.setSingleLine(true);
                TextView address = new TextView(ChoosePositionActivity.this);
                address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                address.setTextColor(getResources().getColor(R.color.tab_text_color_nor));
                address.setSingleLine(true);
                row.addView(name);
                row.addView(address);
            }
            Place place = mPlaces.get(position);
            TextView name = (TextView) row.getChildAt(0);
            TextView address = (TextView) row.getChildAt(1);
            name.setText(place.name);
            name.setTextColor(getResources().getColor(place == mSelected ? R.color.tab_text_color_pre : R.color.text_color_black));
            // The typed entry is labelled so it is not mistaken for a geocoder find.
            address.setText(place.typed ? "使用输入的地址：" + place.address : place.address);
            return row;
        }
    }
}
