/*
 * Shows one express delivery on a map and follows its progress from the device position. The order
 * arrives as a serialized DeliveryDetail extra, and its fields fill the text views and the
 * navigation chooser. The activity is the map's LocationSource: activate starts a location client,
 * and each fix goes through onLocationChanged. That method forwards the fix to the map, keeps it
 * as currentLocation, asks for the route until one is drawn, then uploads the position or shows
 * the finish dialog, depending on the order status. onSuccess copies the status returned by each
 * upload back into the order, so a later fix can take the finish branch.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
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
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.route.DriveRouteResult;
import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Cargo;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.request.PositionUploadRequest;
import com.selnovia.qmwldelivery.ui.view.NaviChooserDialog;
import com.selnovia.qmwldelivery.utils.RouteSearcher;
import com.selnovia.qmwldelivery.utils.overlay.DriveRouteOverlay;

import app.toast.ConfirmDialogs;
import framework.http.request.Request;

/**
 * 快递 订单配送
 * An express order (extra DeliveryDetail) on the map with its route from the first to the second
 * target. While in delivery (status 2, 3) every fix is uploaded; status 4 shows the finish dialog.
 * The menu navigates to either target.
 */
public class ExpressOrderDetail extends BaseActivity implements AMapLocationListener, LocationSource,
        RouteSearcher.DriveRouteCallback {
    /**
     * The activity's onCreate (through initViews), onResume, onPause, onDestroy and
     * onSaveInstanceState are each passed on to this view.
     */
    MapView mapView;
    AMap aMap;
    /**
     * Read first in initViews. Every line after that, and each location callback, dereferences it
     * without a null check.
     */
    DeliveryDetail order;
    /**
     * The latest successful fix, or null until the first one arrives; the menu checks it before
     * showing the navigation chooser.
     */
    Cargo currentLocation;
    NaviChooserDialog naviDialog;
    /**
     * The map's callback, set by activate and cleared by deactivate; a fix that arrives while it
     * is null is dropped.
     */
    OnLocationChangedListener locationListener;
    AMapLocationClient locationClient;
    /**
     * routeDrawn stays false until a route with at least one path has been drawn, so each fix
     * until then searches again. finishDialogShown limits the finish dialog to one showing per
     * activity instance.
     */
    boolean routeDrawn, finishDialogShown;

    @Override
    public int getTitleResId() {
        return R.string.order_detail;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initViews(Bundle state) {
        order = (DeliveryDetail) getIntent().getSerializableExtra(DeliveryDetail.class.getName());
        super.initViews(state);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        mapView = (MapView) findViewById(R.id.map);
        // The saved state is passed to the MapView here, before getMap is called.
        mapView.onCreate(state);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Zoom 12 holds only until the route overlay zooms to fit its own span.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
        // With this activity as source, the map calls activate once the my-location layer is
        // turned on below.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        ((TextView) findViewById(R.id.textView1)).setText(getString(R.string.order_id, order.getOrderNo()));
        ((TextView) findViewById(R.id.textView2)).setText(getString(R.string.order_name, order.getName()));
        ((TextView) findViewById(R.id.textView3)).setText(getString(R.string.order_gg, order.getSpec()));
        ((TextView) findViewById(R.id.textView4)).setText(getString(R.string.start_site) + order.getFirstTarget().getAddress());
        ((TextView) findViewById(R.id.textView5)).setText(getString(R.string.end_express_site) + order.getSecondTarget().getAddress());
        // Built once here; each menu press only shows it.
        naviDialog = new NaviChooserDialog(this);
        // Inflated with no parent, so its size comes from the layout params given to
        // setContentView below: full screen width and the content's height.
        View view = getLayoutInflater().inflate(R.layout.view_img_set, null);
        ((Button) view.findViewById(R.id.button1_1)).setText(getString(R.string.navi_to, order.getFirstTarget().getName()));
        ((Button) view.findViewById(R.id.button2_1)).setText(getString(R.string.navi_to, order.getSecondTarget().getName()));
        view.findViewById(R.id.button1_1).setOnClickListener(new ExpressNavigateRouteOneListener(this));
        view.findViewById(R.id.button2_1).setOnClickListener(new ExpressNavigateRouteTwoListener(this));
        view.findViewById(R.id.button3_1).setOnClickListener(new ExpressCancelDetailListener(this));
        naviDialog.setCanceledOnTouchOutside(true);
        naviDialog.setContentView(view, new ViewGroup.LayoutParams(AppConfig.getInstance().getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A single item with id 0; onOptionsItemSelected acts on any item without checking the id.
        menu.add(0, 0, 1, getString(R.string.navi)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /**
     * Navigation starts from the current position; without a fix yet, one is asked for.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Without a fix, a press only restarts the client if one exists. The user has to press
        // again after a fix has arrived.
        if (currentLocation != null)
            naviDialog.show();
        else if (locationClient != null)
            locationClient.startLocation();
        return true;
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
        // Stops and destroys the location client and drops the map listener, so no fixes and no
        // uploads happen while the screen is paused.
        deactivate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // A failed fix (error code not 0) has no coordinates.
        if (locationListener == null || location == null || location.getErrorCode() != 0)
            return;
        // The map's location layer gets the raw fix before the order logic runs.
        locationListener.onLocationChanged(location);
        // A new Cargo for each fix, holding only the coordinates and the address.
        currentLocation = new Cargo();
        currentLocation.setLatitude(location.getLatitude());
        currentLocation.setLongitude(location.getLongitude());
        currentLocation.setAddress(location.getAddress());
        // The route runs from the first target to the second, not from the device; the fix only
        // triggers the search. Until routeDrawn turns true, each fix starts another search.
        if (!routeDrawn)
            RouteSearcher.getInstance(this).calculateRoute(
                    new LatLng(order.getFirstTarget().getLatitude(), order.getFirstTarget().getLongitude()),
                    new LatLng(order.getSecondTarget().getLatitude(), order.getSecondTarget().getLongitude()), null, this);
        // Status 2 or 3 uploads this fix, and 4 shows the finish dialog once. Any other status
        // gets only the map update and the route search.
        switch (order.getStatus()) {
            case 2:
            case 3:
                // The reply's status is copied into the order by onSuccess.
                startRequest(new PositionUploadRequest(order.getId(), new LatLng(location.getLatitude(), location.getLongitude())), null, -1);
                break;
            case 4:
                if (!finishDialogShown) {
                    // Set before the dialog shows, so a fix arriving while it is open does not add
                    // a second one.
                    finishDialogShown = true;
                    ConfirmDialogs.show(this, R.string.ORDER_FINISH, new ExpressOrderFinishListener(this));
                }
                break;
        }
    }

    @Override
    public void onSuccess(Request request) {
        // For example, an upload answered with status 4 sends the next fix into the finish branch
        // instead of uploading again.
        if (request instanceof PositionUploadRequest)
            order.setStatus(((PositionUploadRequest) request).getStatus());
    }

    /**
     * Uploads repeat every fix, so a failed one is not reported.
     */
    @Override
    public void onRequestError(Request request, Throwable e) {
    }

    @Override
    public void onDriveRouteResult(DriveRouteResult result, int rCode) {
        // A null result, null paths or an empty path list leave routeDrawn false, so the next fix
        // retries. rCode is not checked.
        if (result != null && result.getPaths() != null && result.getPaths().size() > 0) {
            // Only the first path is drawn.
            DriveRouteOverlay overlay = new ExpressRouteOverlay(this, this, aMap, result.getPaths().get(0),
                    result.getStartPos(), result.getTargetPos(), null);
            overlay.setNodeIconVisible(false);
            overlay.addToMap();
            // Replaces the zoom-12 camera with one that fits the whole route.
            overlay.zoomToSpan();
            routeDrawn = true;
        }
    }

    /**
     * A fix every 5 s while the map shows the location layer.
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationListener = listener;
        // The client is built only when the field is null. deactivate sets it back to null, so the
        // next activate builds a fresh one.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // One fix every 5000 ms, each delivered to onLocationChanged.
            option.setInterval(5000);
            locationClient.setLocationListener(this);
            locationClient.setLocationOption(option);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            // onDestroy after stopLocation releases the client; the field is cleared below so it
            // is not reused.
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Wired from the layout. imageView1 calls the first target and any other view calls the
     * second; ACTION_CALL dials directly instead of opening the dialer.
     */
    public void Click(View v) {
        Cargo target = v.getId() == R.id.imageView1 ? order.getFirstTarget() : order.getSecondTarget();
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + target.getPhone())));
    }

    /**
     * NameNotFoundException from the package manager means the named package is not installed.
     */
    public boolean isAmapInstalled() {
        try {
            getPackageManager().getPackageInfo("com.autonavi.minimap", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
