/*
 * Lets the user pick delivery sites on an AMap map and submit them. A single location fix, started
 * through the LocationSource callbacks, centres the camera and requests nearby sites. The reply
 * becomes markers, and tapping a marker toggles whether its site is selected. A name search from
 * the keyboard requests sites by name and shows them in a popup list. queryState's mode is set
 * just before each site-list request and tells onSuccess which kind of reply it is handling.
 * Chosen sites are kept in three position-matched lists. The menu action sends their ids and
 * types; a successful submit opens DeliveryTypeActivity with ps_type "3" and closes this screen.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.request.SiteDetailRequest;

import framework.http.request.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApplySiteDelivery extends BaseActivity implements AMapLocationListener, AMap.InfoWindowAdapter,
        AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMarkerClickListener, LocationSource {
    private MapView mapView;
    private AMap aMap;
    private OnLocationChangedListener locationListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    private BitmapDescriptor markerIcon;
    private FrameLayout markerLayout;
    private CheckBox siteCheckBox;
    private CheckBox imageCheckBox;
    private GridView selectedGridView;
    private ListView resultListView;

    AMapLocation location;
    /**
     * Used here only for its query mode: 1 marks a location-based site load and 2 a name search.
     * onSuccess reads whichever mode was set most recently.
     */
    com.selnovia.qmwldelivery.model.Shipment queryState = new com.selnovia.qmwldelivery.model.Shipment();
    /**
     * Maps a site id to its position in sites. addSiteMarkers fills it, and the search popup uses
     * it to find the map entry that a search result replaces.
     */
    private HashMap<String, Integer> siteIndexes = new HashMap<String, Integer>();
    /**
     * Sites of the latest mode-1 reply; each is drawn as a marker whose attached object is the
     * Shipment itself.
     */
    private List<com.selnovia.qmwldelivery.model.Shipment> sites = new ArrayList<com.selnovia.qmwldelivery.model.Shipment>();
    private List<com.selnovia.qmwldelivery.model.Shipment> searchResults = new ArrayList<com.selnovia.qmwldelivery.model.Shipment>();
    ArrayList<String> listItems = new ArrayList<String>();
    /**
     * selectedNames, selectedIds and selectedTypes hold one entry per chosen site at the same
     * position in each list; selectedNames also backs the grid through selectedAdapter.
     */
    ArrayList<String> selectedNames = new ArrayList<String>();
    List<String> selectedIds = new ArrayList<String>();
    List<String> selectedTypes = new ArrayList<String>();
    ArrayAdapter selectedAdapter;

    EditText searchEditText;
    PopupWindow resultPopup;
    private com.selnovia.qmwldelivery.model.Batch deliveryParam;
    /**
     * Shared Order from the application-wide store; its district id goes into every site-list
     * request, so initViews must have run before any request is made.
     */
    com.selnovia.qmwldelivery.model.Order userSession;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_site_delivery;
    }

    @Override
    public int getTitleResId() {
        return R.string.select_site;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        // 初始化搜索框
        searchEditText = (EditText) findViewById(R.id.search_edittext);
        // 初始化已选择站点的演示列表
        selectedGridView = (GridView) findViewById(R.id.selected_result_gv);
        // The list is created before the adapter is bound, so the adapter and every later add or
        // remove work on this same instance.
        selectedNames = new ArrayList<String>();
        selectedAdapter = new ArrayAdapter(ApplySiteDelivery.this, R.layout.gridview_item_layout, R.id.gridview_iten_tv,
                selectedNames);
        selectedGridView.setAdapter(selectedAdapter);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs the query and consumes the event; any
                // other action returns false and falls through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = searchEditText.getText().toString();
                    // The mode is set before sending so the reply is handled as a search. The name
                    // goes in the second argument with the coordinate arguments empty, the reverse
                    // of the location load.
                    queryState.setQueryMode(2);
                    startRequest(new com.selnovia.qmwldelivery.request.SiteListRequest(userSession.getDistrictId(), name, "", "", "", "1"), null, -1);
                    return true;
                }
                return false;
            }
        });

        // The Batch extra is read under its class name as key; userSession comes from the app-wide
        // store under Order's class name.
        deliveryParam = (com.selnovia.qmwldelivery.model.Batch) getIntent()
                .getSerializableExtra(com.selnovia.qmwldelivery.model.Batch.class.getName());
        userSession = (com.selnovia.qmwldelivery.model.Order) MyApplication.getInstance()
                .getData(com.selnovia.qmwldelivery.model.Order.class.getName());
        //地图和定位
        mapView = (MapView) findViewById(R.id.mapview);
        // MapView needs its lifecycle calls forwarded: onCreate here, and onResume, onPause and
        // onDestroy further down.
        mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        UiSettings uiSettings = aMap.getUiSettings();
        // 地图缩放工具
        uiSettings.setZoomControlsEnabled(false);
        //Marker的点击监听
        aMap.setOnMarkerClickListener(this);
        // 地图定位设置
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // With this class as the location source, enabling the my-location layer makes the map
        // call activate with its listener, which starts the fix.
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        aMap.setOnInfoWindowClickListener(this);// 设置点击infoWindow事件监听器
        aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式
        // 地图监听
        aMap.setOnMapClickListener(this);
    }

    //将站点的marker加到地图上
    private void addSiteMarkers() {
        // Builds one marker per site. The layout for type 1 or 2 is inflated, labelled and turned
        // into an icon, and the Shipment is attached so onMarkerClick can read it. siteIndexes
        // then records its position; for example, the third site maps to 2.
        for (int i = 0; i < sites.size(); i++) {
            //根据类型显示不同的站点
            if (sites.get(i).getType().equals("1")) {
                markerLayout = (FrameLayout) View.inflate(this, R.layout.map_marker, null);
            } else if (sites.get(i).getType().equals("2")) {
                markerLayout = (FrameLayout) View.inflate(this, R.layout.map_marker_fen, null);
            }
            siteCheckBox = (CheckBox) markerLayout.findViewById(R.id.site_checkbox);
            siteCheckBox.setText(sites.get(i).getName());
            // Every site starts unselected. Each tap in onMarkerClick flips it.
            sites.get(i).setUnselected(true);
            // fromView snapshots the view as it is now, so the icon has to be rebuilt whenever the
            // checkbox state should change.
            markerIcon = BitmapDescriptorFactory.fromView(markerLayout);
            // The latitude and longitude are decimal strings.
            // Non-numeric text throws NumberFormatException.
            LatLng latLng = new LatLng(Double.parseDouble(sites.get(i).getLatitude()), Double.parseDouble(sites.get(i).getLongitude()));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(latLng);
            Marker marker = aMap.addMarker(markerOptions);
            marker.setIcon(markerIcon);
            marker.setObject(sites.get(i));
            siteIndexes.put(sites.get(i).getId(), i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        location = amapLocation;
        // A null or failed fix (error code not 0, no coordinates) is stored but otherwise ignored.
        // After deactivate the listener is null, so a late fix neither moves the camera nor
        // reloads sites.
        if (locationListener != null && amapLocation != null && amapLocation.getErrorCode() == 0) {
            locationListener.onLocationChanged(amapLocation);
            // Moves the camera to zoom level 12 around the fix. The same coordinates, as decimal
            // strings, go into the mode-1 site request.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()), 12);
            aMap.moveCamera(cameraUpdate);
            queryState.setQueryMode(1);
            startRequest(new com.selnovia.qmwldelivery.request.SiteListRequest(userSession.getDistrictId(), "", String.valueOf(amapLocation.getLatitude()),
                    String.valueOf(amapLocation.getLongitude()), "", "1"), null, -1);
        }
    }

    //地图相关的监听
    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null from both adapter methods leaves the info window to the map's default
        // rendering.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    //MarkerClick 用户选择站点的listener
    @Override
    public boolean onMarkerClick(Marker marker) {
        LatLng point = marker.getPosition();
        // A new layout is inflated on every tap, chosen by the site's type, because the icon is
        // rebuilt from scratch rather than edited.
        if (((com.selnovia.qmwldelivery.model.Shipment) marker.getObject()).getType().equals("1")) {
            markerLayout = (FrameLayout) View.inflate(this, R.layout.map_marker, null);
        } else if (((com.selnovia.qmwldelivery.model.Shipment) marker.getObject()).getType().equals("2")) {
            markerLayout = (FrameLayout) View.inflate(this, R.layout.map_marker_fen, null);
        }
        imageCheckBox = (CheckBox) markerLayout.findViewById(R.id.image_checkbox);
        siteCheckBox = (CheckBox) markerLayout.findViewById(R.id.site_checkbox);
        //判断站点是否已选择
        if (((com.selnovia.qmwldelivery.model.Shipment) marker.getObject()).isUnselected()) {
            for (int i = 0; i < selectedIds.size(); i++) {
                if (((com.selnovia.qmwldelivery.model.Shipment) marker.getObject()).getId().equals(selectedIds.get(i))) {
                    showMessageWithFlag("已添加该站点，不能重复添加!", false);
                    return true;
                }
            }
            ((com.selnovia.qmwldelivery.model.Shipment) marker.getObject()).setUnselected(false);
            siteCheckBox.setChecked(true);
            imageCheckBox.setChecked(true);
            siteCheckBox.setTextColor(Color.WHITE);
            selectedNames.add(((com.selnovia.qmwldelivery.model.Shipment) marker.getObject()).getName());
            selectedIds.add(((com.selnovia.qmwldelivery.model.Shipment) marker.getObject()).getId());
            selectedTypes.add(((com.selnovia.qmwldelivery.model.Shipment) marker.getObject()).getType());
            selectedAdapter.notifyDataSetChanged();
        } else {
            ((com.selnovia.qmwldelivery.model.Shipment) marker.getObject()).setUnselected(true);
            siteCheckBox.setChecked(false);
            imageCheckBox.setChecked(false);
            siteCheckBox.setTextColor(Color.BLACK);
            // 类型列表与ID列表按位置对应，需按同一位置移除
            int selectedIndex = selectedIds.indexOf(((com.selnovia.qmwldelivery.model.Shipment) marker.getObject()).getId());
            if (selectedIndex >= 0) {
                selectedTypes.remove(selectedIndex);
            }
            selectedIds.remove(((com.selnovia.qmwldelivery.model.Shipment) marker.getObject()).getId());
            selectedNames.remove(((com.selnovia.qmwldelivery.model.Shipment) marker.getObject()).getName());
            selectedAdapter.notifyDataSetChanged();
        }
        // The label is set again because the layout was freshly inflated and starts without it.
        siteCheckBox.setText(((com.selnovia.qmwldelivery.model.Shipment) marker.getObject()).getName());
        markerIcon = BitmapDescriptorFactory.fromView(markerLayout);
        marker.setIcon(markerIcon);
        // Returning true consumes the tap, so the map skips its default marker handling.
        return true;
    }

    //从网络得到站点的list
    @Override
    public void onSuccess(Request request) {
        // The search results are cleared on every site-list reply, then refilled according to the mode in
        // queryState.
        if (request instanceof com.selnovia.qmwldelivery.request.SiteListRequest) {
            searchResults.clear();
            if (queryState.getQueryMode() == 1) {
                // The prefixes "总:" (type 1) and "分:" (type 2) are written into the shipment
                // names themselves, so marker labels and selectedNames carry them. Markers from
                // earlier replies stay on the map.
                sites = ((com.selnovia.qmwldelivery.request.SiteListRequest) request).getSites();
                for (int i = 0; i < sites.size(); i++) {
                    String siteName = sites.get(i).getName();
                    if (sites.get(i).getType().equals("1")) {
                        sites.get(i).setName("总:" + siteName);
                    } else if (sites.get(i).getType().equals("2")) {
                        sites.get(i).setName("分:" + siteName);
                    }
                }
                addSiteMarkers();
            }
            if (queryState.getQueryMode() == 2) {
                // In search mode the prefix is added only to the popup row text; the Shipment
                // names in searchResults stay as the server sent them.
                searchResults = ((com.selnovia.qmwldelivery.request.SiteListRequest) request).getSites();
                if (searchResults.size() > 0) {
                    showSearchResults(searchResults);
                } else {
                    showMessageWithFlag("未搜到该站点", false);
                }
            }

        }
        // After a successful submit, DeliveryTypeActivity opens with ps_type "3", which makes it
        // show RegularSiteFragment whatever type the server reports; this screen then finishes.
        if (request instanceof SiteDetailRequest) {
            startActivity(new Intent(ApplySiteDelivery.this, DeliveryTypeActivity.class).putExtra("ps_type", "3"));
            finish();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, Menu.NONE, 1, "")
                .setTitle("提交申请").setVisible(true)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    //向服务器提交申请
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With nothing chosen, a message is shown and false is returned without reaching the base
        // handling.
        if (selectedIds.size() == 0) {
            showMessageWithFlag("未选中站点，无需提交！", false);
            return false;
        }
        // Ids and types are joined in matching order, each followed by a comma: ids 7 and 9 with
        // types 1 and 2 give "7,9," and "1,2,".
        StringBuffer idBuffer = new StringBuffer();
        StringBuffer typeBuffer = new StringBuffer();
        for (String id : selectedIds) {
            idBuffer.append(id + ",");
        }
        for (String type : selectedTypes) {
            typeBuffer.append(type + ",");
        }
        startRequest(new SiteDetailRequest(idBuffer.toString(), typeBuffer.toString()), null, 0);
        return super.onOptionsItemSelected(item);
    }

    //显示搜索结果的popup list
    private void showSearchResults(List<com.selnovia.qmwldelivery.model.Shipment> searchResults) {
        // A fresh ListView and popup are built for each search; the shared listItems is cleared
        // first.
        resultListView = new ListView(this);
        resultListView.setBackgroundResource(R.drawable.listview_background);
        listItems.clear();

        for (int i = 0; i < searchResults.size(); i++) {
            // Each row is the type prefix followed by the name; for example, a type 2 site "East"
            // appears as "分:East".
            if (searchResults.get(i).getType().equals("1")) {
                listItems.add("总:" + searchResults.get(i).getName());
            } else if (searchResults.get(i).getType().equals("2")) {
                listItems.add("分:" + searchResults.get(i).getName());
            }
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.listview_item_layout, R.id.text_view, listItems);
        resultListView.setAdapter(adapter);

        // A popup still showing from an earlier search is dismissed before the field points to the
        // new one.
        if (null != resultPopup && resultPopup.isShowing()) {
            resultPopup.dismiss();
            resultPopup = null;
        }
        resultPopup = new PopupWindow(this);
        resultPopup.setWidth(searchEditText.getWidth());
        // The popup matches the search box's width, takes one third of the display height and is
        // anchored directly under the box.
        resultPopup.setHeight(getWindowManager().getDefaultDisplay().getHeight() / 3);
        resultPopup.setContentView(resultListView);
        resultPopup.setOutsideTouchable(true);
        resultPopup.showAsDropDown(searchEditText, 0, 0);

        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes searchResults, the list the rows were built from. An unselected
                // result whose id is already chosen is refused; otherwise it is flagged and the
                // popup closes.
                if (searchResults.get(position).isUnselected()) {
                    for (int j = 0; j < selectedIds.size(); j++) {
                        if (searchResults.get(position).getId().equals(selectedIds.get(j))) {
                            showMessageWithFlag("已添加该站点，不能重复添加!", false);
                            return;
                        }
                    }
                    searchResults.get(position).setUnselected(false);
                    resultPopup.dismiss();
                    // Only a result whose id already has a map entry goes further. Its Shipment
                    // replaces the old one at the same position in sites, and a new marker
                    // carrying it is drawn at its coordinates. The result is not added to the
                    // selected lists here.
                    if (siteIndexes.get(searchResults.get(position).getId()) != null) {
                        final int index = siteIndexes.get(searchResults.get(position).getId());
                        sites.get(index).setUnselected(false);
                        sites.remove(index);
                        sites.add(index, searchResults.get(position));
                        siteIndexes.put(sites.get(index).getId(), index);
                        //显示地图中的点
                        LatLng latLng = new LatLng(Double.parseDouble(searchResults.get(position).getLatitude()), Double.parseDouble(searchResults.get(position).getLongitude()));

                        if (searchResults.get(position).getType().equals("1")) {
                            markerLayout = (FrameLayout) View.inflate(ApplySiteDelivery.this, R.layout.map_marker, null);
                        } else if (searchResults.get(position).getType().equals("2")) {
                            markerLayout = (FrameLayout) View.inflate(ApplySiteDelivery.this, R.layout.map_marker_fen, null);
                        }
                        imageCheckBox = (CheckBox) markerLayout.findViewById(R.id.image_checkbox);
                        siteCheckBox = (CheckBox) markerLayout.findViewById(R.id.site_checkbox);
                        siteCheckBox.setText(searchResults.get(position).getName());
                        // The flag is set back to true, so the result counts as unselected again
                        // when its new marker is tapped.
                        searchResults.get(position).setUnselected(true);
                        markerIcon = BitmapDescriptorFactory.fromView(markerLayout);
                        MarkerOptions markerOptions = new MarkerOptions();

                        markerOptions.position(latLng)
                                .icon(markerIcon);
                        Marker marker = aMap.addMarker(markerOptions);
                        marker.setObject(searchResults.get(position));
                    }

                } else {
                    // A result that is already flagged as selected is cleared, and the first
                    // matching id is removed from all three lists at one index, which keeps them
                    // aligned.
                    searchResults.get(position).setUnselected(true);
                    for (int j = 0; j < selectedIds.size(); j++) {
                        if (searchResults.get(position).getId().equals(selectedIds.get(j))) {
                            selectedIds.remove(j);
                            selectedTypes.remove(j);
                            selectedNames.remove(j);
                            selectedAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    //地图的定位
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The listener is stored on every call so onLocationChanged can pass fixes to the map; the
        // client is built only when none exists.
        this.locationListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setInterval(20000);
            // Once-location mode delivers a single high-accuracy fix, which triggers one
            // nearby-site load.
            locationOption.setOnceLocation(true);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // Clearing the listener first turns any fix that still arrives into a no-op. The client is
        // then stopped, released and dropped, so the next activate builds a new one.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
        // Location updates stop whenever the screen pauses.
        deactivate();
    }

}
