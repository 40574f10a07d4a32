/*
 * Shows one dispersed-delivery order on a map. The DeliveryDetail arrives as an Intent extra and
 * fills the text fields; the start and end markers go down once the map loads, and an
 * OrderDetailRequest reply adds a sender marker. Setting the activity as location source makes
 * activate() start a location client with a 5 s interval. Each fix updates currentLocation,
 * requests a drive route until one is drawn, and, by order status, uploads the position or opens
 * the finish dialog. A PositionUploadRequest reply can change order status, and the next fix acts
 * on the new status.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Cargo;
import com.selnovia.qmwldelivery.model.ContactInfo;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.request.OrderDetailRequest;
import com.selnovia.qmwldelivery.request.PositionUploadRequest;
import com.selnovia.qmwldelivery.ui.view.NaviChooserDialog;
import com.selnovia.qmwldelivery.utils.RouteSearcher;
import com.selnovia.qmwldelivery.utils.overlay.DriveRouteOverlay;
import app.toast.ConfirmDialogs;
import m.event.message.PushMessage;
import framework.http.request.Request;

/**
 * 分散送货 订单发货
 */
public class DispersedOrderDetail extends BaseActivity implements AMapLocationListener,
        AMap.InfoWindowAdapter, AMap.OnMapLoadedListener, AMap.OnMarkerClickListener,
        LocationSource, RouteSearcher.DriveRouteCallback {

    MapView mapView;
    Marker startMarker, endMarker;
    Button button;
    /**
     * Set from the launching Intent before anything else; later methods dereference it and its
     * start and end sites without null checks.
     */
    DeliveryDetail order;
    /**
     * Filled only by a successful OrderDetailRequest; addSenderMarker reads its string
     * coordinates.
     */
    ContactInfo sender;
    TextView orderIdText, orderNameText, specText, startSiteText, endSiteText;
    NaviChooserDialog naviDialog;
    Cargo currentLocation;//货物位置 用于导航
    private AMap aMap;
    /**
     * 定位成功后回调函数
     */
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * routeDrawn stops route searches once a path has been drawn; finishDialogShown keeps the
     * finish dialog to one showing per activity instance.
     */
    boolean routeDrawn = false, finishDialogShown = false;

    @Override
    public int getTitleResId() {
        return R.string.sending_order;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dispersed_order_detail;
    }

    @Override
    public void initViews(Bundle state) {
        // The Intent must carry a DeliveryDetail under its class name, otherwise the getId() call
        // below throws.
        order = (DeliveryDetail) getIntent().getSerializableExtra(DeliveryDetail.class.getName());
        super.initViews(state);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        // The reply is handled in onSuccess, which stores the sender and adds its marker.
        startRequest(new OrderDetailRequest(order.getId()), null, -1);
        mapView = (MapView) findViewById(R.id.map);
        // MapView needs its lifecycle forwarded, starting with onCreate here; onResume, onPause,
        // onDestroy and onSaveInstanceState are forwarded below.
        mapView.onCreate(state);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);


        orderIdText = (TextView) findViewById(R.id.textView1);
        orderNameText = (TextView) findViewById(R.id.textView2);
        specText = (TextView) findViewById(R.id.textView3);
        startSiteText = (TextView) findViewById(R.id.textView4);
        endSiteText = (TextView) findViewById(R.id.textView5);
        // Initial zoom only; a drawn route later refits the camera with zoomToSpan.
        CameraUpdate cu = CameraUpdateFactory.zoomTo(12);
        aMap.moveCamera(cu);
        aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式

        button = (Button) findViewById(R.id.button1);

        // With a location source set and the location layer enabled, AMap calls activate(), which
        // is where the location client is created.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);//打开定位
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        updateOrderInfo();

        initNaviDialog();
    }

    /**
     * Uses format strings for number, name and spec; the site labels are plain concatenation of a
     * label and the address.
     */
    void updateOrderInfo() {
        orderIdText.setText(getString(R.string.order_id, order.getOrderNo()));
        orderNameText.setText(getString(R.string.order_name, order.getName()));
        specText.setText(getString(R.string.order_gg, order.getSpec()));
        startSiteText.setText(getString(R.string.start_site) + order.getStartSite().getAddress());
        endSiteText.setText(getString(R.string.end_site) + order.getEndSite().getAddress());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // One always-visible item with id 0; onOptionsItemSelected does not check ids, so any
        // selected item runs the navigation logic.
        menu.add(0, 0, 1, getString(R.string.navi)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /**
     * Navigation needs a known current position in currentLocation. If there is none yet, a new fix is
     * requested instead of opening the dialog.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (currentLocation != null)
            naviDialog.show();
        else if (locationClient != null)
            locationClient.startLocation();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onMapLoaded() {
        // The add methods skip work when their marker exists, so a repeated map-load callback adds
        // no duplicates.
        addStartMarker();
        addEndMarker();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != mapView)
            mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mapView)
            mapView.onPause();
        // Stops and destroys the location client while paused, so no fixes, uploads or route
        // searches happen in the background.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mapView)
            mapView.onDestroy();
        // Usually already null after onPause's deactivate; the check covers the case where it is
        // not.
        if (null != locationClient)
            locationClient.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets mapView.onCreate(state) restore map state after recreation.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 添加起点Marker覆盖物
     */
    void addStartMarker() {
        // Null guard makes this safe to call more than once.
        if (startMarker == null) {
            MarkerOptions options = new MarkerOptions();
            options.snippet(order.getStartSite().getAddress());
            options.setInfoWindowOffset(0, 5);
            options.title(order.getStartSite().getName());
            options.position(new LatLng(order.getStartSite().getLatitude(), order
                    .getStartSite().getLongitude()));
            options.icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.start));
            startMarker = aMap.addMarker(options);
        }
    }

    /**
     * 添加终点Marker覆盖物
     */
    void addEndMarker() {

        if (endMarker == null) {
            MarkerOptions options = new MarkerOptions();
            options.setInfoWindowOffset(0, 5);
            options.title(order.getEndSite().getName());
            options.snippet(order.getEndSite().getAddress());
            options.position(new LatLng(order.getEndSite().getLatitude(), order.getEndSite().getLongitude()));
            options.icon(BitmapDescriptorFactory
                    .fromResource(R.mipmap.end));
            endMarker = aMap.addMarker(options);
        }
    }

    //	InfoWindowAdapter
    @Override
    public View getInfoWindow(Marker marker) {
        // The switch has only a default branch, so null is returned for every marker and, with
        // getInfoContents also null, the SDK's default window shows title and snippet.
        switch (String.valueOf(marker.getObject())) {
            default:
                return null;
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Each fix replaces currentLocation with the current position, which serves as the navigation origin.
     * The route is requested on every fix until a result with a path sets routeDrawn, so a failed
     * search is retried about 5 s later.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        // A failed fix (error code not 0) has no coordinates, so it counts as no fix.
        if (location != null && location.getErrorCode() != 0)
            location = null;
        // The listener is non-null only between activate and deactivate; the fix is forwarded so
        // the map's location layer moves.
        if (locationChangedListener != null && location != null) {
            locationChangedListener.onLocationChanged(location);
            currentLocation = new Cargo();
            currentLocation.setLatitude(location.getLatitude());
            currentLocation.setLongitude(location.getLongitude());
            currentLocation.setAddress(location.getAddress());
            if (!routeDrawn) {
                // The route runs from the start site to the end site, not from the current
                // position; the result comes back in onDriveRouteResult.
                RouteSearcher.getInstance(this).calculateRoute(
                        new LatLng(order.getStartSite().getLatitude(), order.getStartSite().getLongitude()),
                        new LatLng(order.getEndSite().getLatitude(), order.getEndSite().getLongitude()), null, this);
            }
        }
        // A null location maps to 0, which matches no case, so a missing fix neither uploads nor
        // dereferences null. Example: status 3 with a fix at 31.2, 121.4 uploads that point for
        // the order id; status 4 opens the finish dialog.
        switch (location == null ? 0 : order.getStatus()) {
            case 2:
            case 3:
                startRequest(new PositionUploadRequest(order.getId(), new LatLng(location.getLatitude(), location.getLongitude())), null, -1);
                break;
            case 4:
                showFinishDialog();
                break;
        }
    }

    @Override
    public void onPushMessage(PushMessage message) {
        // Only forwards to the base class.
        super.onPushMessage(message);
    }

    void showFinishDialog() {

        if (!finishDialogShown) {
            // Set before showing, so fixes every 5 s at status 4 cannot stack dialogs; nothing
            // resets it.
            finishDialogShown = true;
            ConfirmDialogs.show(this,
                    R.string.ORDER_FINISH, new DispersedOrderFinishListener(this));
        }
    }

    @Override
    public void onSuccess(Request request) {
        if (request instanceof PositionUploadRequest) {
            PositionUploadRequest positionUploadRequest = (PositionUploadRequest) request;
            // The server's status replaces the local one, so if an upload returns 4, the next fix
            // opens the finish dialog instead of uploading.
            if (order.getStatus() != positionUploadRequest.getStatus()) {
                order.setStatus(positionUploadRequest.getStatus());
            }

        }
        if (request instanceof OrderDetailRequest) {
            sender = ((OrderDetailRequest) request).getPsy();
            // Not guarded like the site markers; each successful detail reply adds another sender
            // marker.
            addSenderMarker();
        }
    }

    private void addSenderMarker() {
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.mipmap.sender));
        // Coordinates are strings; a null or non-numeric value makes Double.parseDouble throw.
        options.position(new LatLng(Double.parseDouble(sender.getLatitude()), Double
                .parseDouble(sender.getLongitude())));
        aMap.addMarker(options);
    }

    @Override
    public void onRequestError(Request request, Throwable e) {

    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is replaced on every call, but a client is built only when deactivate has
        // nulled the previous one.
        this.locationChangedListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();

            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Continuous fixes every 5000 ms drive both uploads and route retries.
            locationOption.setInterval(5000);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        this.locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Nulling the client lets the next activate build a fresh one.
        locationClient = null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // Returning false lets the map's default click handling run as well.
        return false;
    }

    public void Click(View v) {
        switch (v.getId()) {
            case R.id.imageView1:
                // ACTION_CALL places the call directly and needs the CALL_PHONE permission; the
                // site phone is appended to a tel: URI as is.
                startActivity(new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + order.getStartSite().getPhone())));
                break;
            case R.id.imageView2:
                startActivity(new Intent(Intent.ACTION_CALL,
                        Uri.parse("tel:" + order.getEndSite().getPhone())));
                break;
            default:
                break;
        }
    }

    void initNaviDialog() {
        // Built once with fixed button labels from the site names; the dialog spans the screen
        // width taken from AppConfig.
        naviDialog = new NaviChooserDialog(this);
        View view = getLayoutInflater().inflate(R.layout.view_img_set, null);
        ((Button) view.findViewById(R.id.button1_1)).setText(getString(R.string.navi_to, order.getStartSite().getName()));
        ((Button) view.findViewById(R.id.button2_1)).setText(getString(R.string.navi_to, order.getEndSite().getName()));
        view.findViewById(R.id.button1_1).setOnClickListener(new NavigateRouteOneListener(this));
        view.findViewById(R.id.button2_1).setOnClickListener(new NavigateRouteTwoListener(this));
        view.findViewById(R.id.button3_1).setOnClickListener(new CancelDetailListener(this));
        naviDialog.setCanceledOnTouchOutside(true);
        naviDialog.setContentView(view,
                new ViewGroup.LayoutParams(AppConfig.getInstance().getScreenWidth(),
                        ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    @Override
    public void onDriveRouteResult(DriveRouteResult result, int rCode) {

        if (null != result && result.getPaths() != null
                && result.getPaths().size() > 0) {
            // Only the first returned path is drawn; rCode is not checked, only whether a path
            // exists.
            DrivePath drivePath = result.getPaths().get(0);
            DriveRouteOverlay drivingRouteOverlay = new DispersedRouteOverlay(
                    this,
                    this,
                    aMap, drivePath,
                    result.getStartPos(),
                    result.getTargetPos(), null);
            // Node icons, the arrow and the route's own pins are turned off (the site markers mark
            // both ends), and zoomToSpan fits the camera to the path.
            drivingRouteOverlay.setNodeIconVisibility(false);
            drivingRouteOverlay.addToMap();
            drivingRouteOverlay.setArrowHidden(true);
            drivingRouteOverlay.hideRoute();
            drivingRouteOverlay.zoomToSpan();
            // Set only after drawing, so an empty result leaves the flag false and the next fix
            // searches again.
            routeDrawn = true;
        }
    }

    /**
     * Asks the package manager for the named package; NameNotFoundException is caught and reported
     * as false.
     */
    public boolean isAmapInstalled() {
        PackageInfo packageInfo;
        try {
            packageInfo = getPackageManager().getPackageInfo(
                    "com.autonavi.minimap", 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }

        if (packageInfo != null) {
            return true;
        } else {
            return false;
        }
    }
}
