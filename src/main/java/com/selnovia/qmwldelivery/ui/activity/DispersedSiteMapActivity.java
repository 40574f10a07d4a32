/*
 * Lets the user pick a location on a map and returns it as a Contact. A location search runs with
 * the "address" extra and the city of the Order held by the application, and each map tap is
 * reverse-geocoded. Both results are copied into selectedAddress and drawn as the single selected
 * marker. Tapping a marker copies its title and position instead. The confirm menu item returns
 * selectedAddress with result code 11, or shows a prompt when address or latitude is empty. One
 * location fix per activation centres the camera.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.MyApplication;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.model.Contact;
import com.selnovia.qmwldelivery.model.Location;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.utils.map.DataPresenter;
import com.selnovia.qmwldelivery.utils.map.GeocodeHelper;
import com.selnovia.qmwldelivery.utils.map.PoiOverlay;

import java.util.HashMap;
import java.util.List;

/**
 * 选择地点 地图
 */
public class DispersedSiteMapActivity extends BaseActivity implements AMapLocationListener,
        AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener,
        AMap.OnMarkerClickListener, LocationSource, PoiSearch.OnPoiSearchListener,
        DataPresenter.DataCallback, GeocodeHelper.GeocodeCallback {
    private MapView mapView;
    private AMap aMap;
    private String address, city;
    private Order order;
    private HashMap<String, Integer> markerIds = new HashMap<String, Integer>();
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Holds the most recent callback value, including a null or failed fix.
     */
    private AMapLocation lastLocation;
    private PoiSearch.Query poiQuery;// Poi查询条件类
    private PoiResult poiResult;// poi返回的结果
    Marker selectedMarker;
    /**
     * The one object every callback writes into and the one returned; it starts empty, so
     * confirming is refused until something fills it.
     */
    private Contact selectedAddress = new Contact();
    BitmapDescriptor markerIcon;
    GeocodeHelper geocodeHelper;
    DataPresenter dataPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dispersed_site_map;
    }

    @Override
    public int getTitleResId() {
        return R.string.select_location;
    }

    @Override
    public void initViews(Bundle state) {
        super.initViews(state);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        // The Order must already be stored in MyApplication under its class name; its city goes
        // into the location search.
        order = (Order) MyApplication.getInstance().getData(Order.class.getName());
        address = (getIntent().getStringExtra("address"));
        city = order.getCity();
        mapView = (MapView) findViewById(R.id.mapview);
        mapView.onCreate(state);
        if (aMap == null) {
            aMap = mapView.getMap();

        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        geocodeHelper = new GeocodeHelper(this);
        dataPresenter = new DataPresenter();
        dataPresenter.setCallback(this);
        markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
        aMap.setOnMapClickListener(this);// 对amap添加单击地图事件监听器
        geocodeHelper.setCallback(this);
        // With the empty initial Contact this only clears and returns, because the empty address
        // stops the check before any number is parsed.
        showSelectedAddress(selectedAddress);
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
        aMap.setInfoWindowAdapter(this);
        // A hit arrives in onLocationFound; a miss in onSearchFailed.
        dataPresenter.searchLocation(this, address, city);
    }

    /* 显示选择地址 */
    private void showSelectedAddress(Contact contact) {
        // The previous marker is removed first, so at most one selected marker is on the map.
        if (selectedMarker != null) {
            selectedMarker.remove();
            selectedMarker.destroy();
            selectedMarker = null;
        }
        // Rejects a null contact, an empty address, or a latitude or longitude of zero. The order
        // of the checks means the Float parse runs only when the address is non-empty. Example:
        // address "A" with latitude "0" returns with no marker; a null latitude string makes
        // Float.valueOf throw.
        if (contact == null || TextUtils.isEmpty(contact.getAddress()) || Float.valueOf(contact.getLatitude()) == 0.0f || Float.valueOf(contact.getLongitude()) == 0.0f) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
        markerOptions.icon(markerIcon);
        LatLng latLng = new LatLng(Double.valueOf(contact.getLatitude()), Double.valueOf(contact.getLongitude()));
        markerOptions.position(latLng);
        markerOptions.snippet(contact.getAddress());
        markerOptions.title(contact.getName());
        selectedMarker = aMap.addMarker(markerOptions);
        selectedMarker.showInfoWindow();
        // Animates over 700 ms to zoom 14 on the selected point.
        CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(latLng, 14.0f);
        aMap.animateCamera(cu, 700L, null);
    }

    // / 生命周期方法////
    @Override
    protected void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // lastLocation is stored even when the fix is null. The camera moves only for a real fix
        // (error code 0) while the layer is active.
        lastLocation = location;
        if (locationChangedListener != null && location != null && location.getErrorCode() == 0) {
            locationChangedListener.onLocationChanged(location);
            // Zoom 12 on the fix; because the client is one-shot, this happens once per
            // activation.
            CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 12.0f);
            aMap.moveCamera(cu);
        }
    }

    // /infowindow///
    @Override
    public View getInfoWindow(Marker marker) {
        // A new view is inflated for every info window, showing the marker's title and snippet.
        View view = getLayoutInflater().inflate(R.layout.poikeywordsearch_uri, null);
        TextView title = (TextView) view.findViewById(R.id.title);
        title.setText(marker.getTitle());

        TextView snippet = (TextView) view.findViewById(R.id.snippet);
        snippet.setText(marker.getSnippet());
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        LatLng latLng = marker.getPosition();
        // The marker title is stored as the address, and name keeps whatever the previous
        // selection set.
        selectedAddress.setAddress(marker.getTitle());
        selectedAddress.setLatitude(String.valueOf(latLng.latitude));
        selectedAddress.setLongitude(String.valueOf(latLng.longitude));
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 1, "确定").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only address and latitude are checked; longitude is not.
        if (TextUtils.isEmpty(selectedAddress.getAddress()) || TextUtils.isEmpty(selectedAddress.getLatitude())) {
            showMessageWithFlag(getString(R.string.please_select_address), false);
        } else {
            Intent data = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("address", selectedAddress);
            data.putExtras(bundle);
            // Result code 11 with the Contact under "address" in the extras.
            setResult(11, data);
            finish();
            return super.onOptionsItemSelected(item);
        }
        // Reached only when validation fails; the prompt was already shown.
        return false;
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(20000L);
            // One-shot mode gives a single fix per activate, so the 20000 ms interval has no
            // repeat effect.
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        marker.getPosition();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mapView)
            mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mapView)
            mapView.onPause();
        // Stops and destroys the location client while paused.
        deactivate();
    }

    // ======poi检索
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // 1000 is the AMap services success code; any other code is dropped.
        if (rcode != 1000) {
            return;
        }
        if (result.getPois().size() <= 0) {
            return;
        }
        // Results whose query differs from poiQuery are ignored.
        if (!result.getQuery().equals(poiQuery)) {
            return;
        }
        poiResult = result;
        List<PoiItem> poiItems = poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
        // 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
        poiResult.getSearchSuggestionCitys();

        if (poiItems != null && poiItems.size() > 0) {
            // clear() removes every overlay, including the selected marker, before the POI markers
            // are drawn and the camera fits them.
            aMap.clear();// 清理之前的图标
            PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
            poiOverlay.removeFromMap(); // 删除之前标记
            poiOverlay.addToMap(); // 重新添加上新标记
            poiOverlay.zoomToSpan();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rcode) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        //根据坐标查地址
        geocodeHelper.searchAddress(latLng.latitude,
                latLng.longitude);
    }

    @Override
    public void onLocationFound(Location location) {
        // Copies address, coordinates as strings and name, then redraws the marker; if the check
        // in showSelectedAddress fails, no marker shows but the values stay stored.
        selectedAddress.setAddress(location.getAddress());
        selectedAddress.setLatitude(String.valueOf(location.getLatitude()));
        selectedAddress.setLongitude(String.valueOf(location.getLongitude()));
        selectedAddress.setName(location.getName());
        showSelectedAddress(selectedAddress);
    }

    @Override
    public void onAddressFound(Location location) {
        // Same copy as onLocationFound, for the reverse-geocode result of a map tap.
        selectedAddress.setAddress(location.getAddress());
        selectedAddress.setLatitude(String.valueOf(location.getLatitude()));
        selectedAddress.setLongitude(String.valueOf(location.getLongitude()));
        selectedAddress.setName(location.getName());
        showSelectedAddress(selectedAddress);
    }

    @Override
    public void onSearchFailed() {

    }
}
