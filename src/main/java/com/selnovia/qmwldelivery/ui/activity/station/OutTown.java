/*
 * Map screen that looks up a place from typed text, centres on it, plots destination sites as
 * markers and opens a delivery order when a site marker is tapped. Text changes are debounced
 * through handler and run, which passes the text to DataPresenter.loadSites. A picked location
 * comes back in onLocationPicked, and showLocation marks it and sends a DestinationSitesRequest.
 * onSuccess hands the returned sites to refreshMarkers, which syncs markerMap with them. initMap
 * must run first: it reads the intent extras that later requests and clicks use, and it creates
 * the map, search field, geocoder and presenter that the callbacks rely on.
 */
package com.selnovia.qmwldelivery.ui.activity.station;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Location;
import com.selnovia.qmwldelivery.model.PageQuery;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.net.request.DestinationSitesRequest;
import com.selnovia.qmwldelivery.offlinemap.OfflineMapActivity;
import com.selnovia.qmwldelivery.ui.activity.BaseActivity;
import com.selnovia.qmwldelivery.ui.activity.order.DeliveryOrder;
import com.selnovia.qmwldelivery.utils.map.DataPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import framework.http.request.Request;

public class OutTown extends BaseActivity implements TextWatcher, AMapLocationListener, AMap.InfoWindowAdapter, AMap.OnCameraChangeListener, AMap.OnMarkerClickListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener, DataPresenter.DataCallback, Runnable {

    private AMap aMap;
    /**
     * Set by activate. onLocationChanged forwards fixes only while this is non-null.
     */
    private OnLocationChangedListener locationListener;
    private GeocodeSearch geocodeSearch;
    MapView mapView;
    /**
     * Last fix with error code 0, updated in onLocationChanged.
     */
    LatLng currentLatLng;
    /**
     * Last settled camera, stored by onCameraChangeFinish.
     */
    CameraPosition cameraPosition;
    /**
     * The one marker for the picked location. showLocation replaces it and clearSelectedMarker
     * removes it, so at most one exists at a time.
     */
    Marker selectedMarker;
    DataPresenter dataPresenter;
    /**
     * Holds the search text in its city field, plus the coordinates of the last picked location.
     */
    Location searchParams;
    EditText searchEdit;
    String keyword = "";
    /**
     * Sites from the latest DestinationSitesRequest response, read by refreshMarkers.
     */
    List<Waybill> siteList = new ArrayList<Waybill>();
    /**
     * Site id to marker, so repeated responses reuse markers instead of stacking duplicates.
     */
    Map<String, Marker> markerMap = new HashMap<String, Marker>();
    /**
     * Posts this activity's run() for the delayed, debounced search.
     */
    Handler handler = new Handler();
    String agentId = "";
    /**
     * Kept as the intent's strings and sent unchanged in DestinationSitesRequest when latitude is
     * non-empty.
     */
    String latitude = "";
    String longitude = "";
    String faSiteName;
    String faId;
    /**
     * Shared by every DestinationSitesRequest, so its type is set again before each request.
     */
    PageQuery pageQuery = new PageQuery();

    @Override
    public int getTitleResId() {
        return R.string.outtown;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_site;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        initMap(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // One menu item whose attached intent opens OfflineMapActivity. Returning true shows the
        // menu.
        menu.add(0, 0, 1, "离线地图").setIntent(new Intent(this, OfflineMapActivity.class)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;

    }
    /**
     * Intent extras may be absent. When "latitude" is present, requests carry the intent's
     * coordinates and orders open with activityType 13. Otherwise the type is 2 and the coordinates
     * are empty.
     */
    void initMap(Bundle savedInstanceState) {
        agentId = getIntent().getStringExtra("agentId");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        faSiteName = getIntent().getStringExtra("faSite_name");
        faId = getIntent().getStringExtra("fa_id");
        if(!TextUtils.isEmpty(latitude)){
            pageQuery.setType(1);
        }else{
            pageQuery.setType(2);
        }
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs onCreate with the saved state before getMap. onResume, onPause and
        // onDestroy below forward the rest of the lifecycle.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        searchEdit = (EditText) findViewById(R.id.tv_search);
        // The listener is added before the setText at the end of this method, so that setText also
        // goes through onTextChanged.
        searchEdit.addTextChangedListener(this);
        aMap.setLocationSource(this);
        // The location source is set first, so enabling my-location lets the map hand its listener
        // to activate.
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));// 设置小蓝点的图标
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        // Starts at zoom 16. showLocation later animates to 14.
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .zoomTo(16);
        aMap.moveCamera(cameraUpdate);
        searchParams = new Location();
        // The starting search text comes from the extra keyed by Location's class name.
        keyword = getIntent().getStringExtra(Location.class.getName());
        searchParams.setCity(keyword);
        // The first search is scheduled one second out. When the setText below gives the field
        // text, onTextChanged drops this post and schedules a fresh one.
        handler.postDelayed(OutTown.this, 1000);
        // Created after the post above but before it fires a second later on the same thread, so
        // run finds it set.
        dataPresenter = new DataPresenter();
        dataPresenter.setCallback(this);
        searchEdit.setText(keyword);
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

    /** A search still waiting to run is dropped with the screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(this);
        mapView.onDestroy();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are dropped until activate has handed over a listener, and failed ones (error
        // code not 0) always.
        if (locationListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            // Stored before forwarding, so currentLatLng matches the last fix the map was given.
            currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            locationListener.onLocationChanged(aMapLocation);
        }
    }

    @Override
    public void onSuccess(Request request) {
        super.onSuccess(request);
        if (request instanceof DestinationSitesRequest) {
            // The old list is emptied and then replaced by the response's sites. refreshMarkers
            // then diffs markerMap against the new list.
            siteList.clear();
            aMap.getMapScreenMarkers().clear();
            siteList = ((DestinationSitesRequest) request).getSites();
            refreshMarkers();
        }
    }

    /**
     * Markers are keyed by site id. A known id keeps its marker and only gets a fresh icon and
     * object. A new id gets a new marker, and an id the response no longer has loses its marker.
     */
    void refreshMarkers() {
        for (Waybill site : siteList) {
            // A fresh view is inflated for each site, so each icon is drawn from its own view.
            LayoutInflater inflater = LayoutInflater.from(this);
            View convertView = inflater.inflate(R.layout.zong_site_blue, null);
            // The type is compared with literals, so a null type throws
            // here.
            if(site.getType().equals("1")){
                ((TextView) convertView.findViewById(R.id.textView1)).setText("总");
            }else if(site.getType().equals("2")){
                ((TextView) convertView.findViewById(R.id.textView1)).setText("总");
            }
            // The view is turned into a bitmap, so later changes to convertView do not reach the
            // marker.
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(convertView);
            Marker marker;
            // A site seen before keeps its marker. Because the position is set only at creation,
            // it also keeps its old position even if the response moves it.
            if (markerMap.containsKey(site.getId())) {
                marker = markerMap.get(site.getId());
            } else {
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(site.getLatitude(), site.getLongitude()));
                marker = aMap.addMarker(markerOptions);
                markerMap.put(site.getId(), marker);
            }
            marker.setIcon(descriptor);
            // The Waybill rides on the marker, and onMarkerClick reads it back.
            marker.setObject(site);
        }
        // Iterates over a copy of the keys because entries are removed inside the loop. Removing
        // while iterating the live key set would throw ConcurrentModificationException.
        for (String siteId : new ArrayList<String>(markerMap.keySet())) {
            boolean exist = false;
            // Linear scan per marker, so the check costs markers times sites. For example, 50 of
            // each means 2500 id comparisons.
            for (Waybill site : siteList) {
                if (site.getId().equals(siteId)) {
                    exist = true;
                    break;
                }
            }
            if (!exist) {
                // remove returns the marker just checked, and destroy frees it. Ids of sites still
                // present are untouched.
                markerMap.remove(siteId).destroy();
            }
        }
    }

    /**
     * With null from both methods, the map draws its default info window, which shows the title
     * and snippet set in showLocation.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Runs whenever the camera settles, including after the animateCamera in showLocation.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
        reverseGeocode(cameraPosition);
    }

    private void reverseGeocode(CameraPosition cameraPosition) {
        // Queries around the camera's centre, not around the user's fix.
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆编码请求
    }

    /**
     * Only markers carrying a Waybill open an order; the marker from showLocation carries none.
     * The site's origin id and name are overwritten with the intent's id and name first. Returning
     * true consumes the click.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getObject() instanceof Waybill) {
            Waybill site = (Waybill) marker.getObject();
            // The Waybill is changed in place, so the origin stays set on the object the marker
            // holds for later clicks.
            site.setOriginId(faId);
            site.setOriginName(faSiteName);
            if(!TextUtils.isEmpty(latitude)){
                startActivity(new Intent(this, DeliveryOrder.class).putExtra("activityType",13).putExtra(Waybill.class.getName(), site));
            }else{
                startActivity(new Intent(this, DeliveryOrder.class).putExtra(Waybill.class.getName(), site));
            }
        }
        return true;
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Keeps the map's listener. onLocationChanged forwards fixes to it.
        locationListener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    void clearSelectedMarker() {
        // Does nothing when no marker is shown. Nulling the field keeps a second call from
        // touching a destroyed marker.
        if (selectedMarker != null) {
            selectedMarker.remove();
            selectedMarker.destroy();
            selectedMarker = null;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The city parameter follows the field on every keystroke, so run uses the text as it
        // stands when it fires.
        searchParams.setCity(searchEdit.getText().toString());
        // Each change cancels the pending search. Typing three characters 300 ms apart runs one
        // search, one second after the last character.
        handler.removeCallbacks(this);
        if (TextUtils.isEmpty(s)) {
            // Clearing the field removes the picked-location marker and schedules no search. Site
            // markers stay.
            clearSelectedMarker();
        } else {
            handler.postDelayed(OutTown.this, 1000);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void run() {
        // Sends the current search text. This activity is the presenter's callback, and a picked
        // result enters through onLocationPicked.
        dataPresenter.loadSites(this, searchParams.getCity(), "");
    }

    @Override
    public void onLocationPicked(Location location) {
        // Stores the picked coordinates before drawing, so searchParams reflects the last pick.
        searchParams.setLatitude(location.getLatitude());
        searchParams.setLongitude(location.getLongitude());
        showLocation(location);
    }

    @Override
    public void onEmpty() {

    }

    void showLocation(Location location) {
        // A location without a city is ignored entirely: no marker, no camera move and no site
        // request.
        if (!TextUtils.isEmpty(location.getCity())) {
            clearSelectedMarker();
            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_marker));
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            options.position(latLng);
            // The city as snippet and the name as title give the default info window its text.
            options.snippet(location.getCity());
            options.title(location.getName());
            selectedMarker = aMap.addMarker(options);
            selectedMarker.showInfoWindow();
            // Animates to zoom 14 over 700 ms with no completion callback.
            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng, 14);
            aMap.animateCamera(update, 700, null);
            // Fills the field only when it is empty, so the user's text is never overwritten. This
            // setText runs onTextChanged and schedules one more search.
            if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                searchEdit.setText(location.getCity());
            }
            // Same type rule as initMap, applied again before each request because pageQuery is
            // shared. Responses land in onSuccess.
            if(!TextUtils.isEmpty(latitude)){
                pageQuery.setType(1);
                startRequest(new DestinationSitesRequest(pageQuery, agentId, latitude, longitude), null, -1);
            }else{
                pageQuery.setType(2);
                startRequest(new DestinationSitesRequest(pageQuery, agentId, "", ""), null, -1);
            }

        }
    }
}
