/*
 * Shows one delivery order, taken from the intent as a serialized DeliveryDetail, as text rows
 * above an AMap map with start, end and optional sender markers. The map uses this activity as its
 * location source: when it calls activate(), a location client reports fixes every 5 s. Each
 * successful fix is stored as currentLocation and, until a route is drawn, starts a driving-route
 * search from start site to end site, whose first path onDriveRouteResult draws. The menu item
 * opens a navigation chooser dialog once a fix exists. MapView lifecycle calls are forwarded, and
 * onPause tears the location client down so the next activate() builds a new one.
 */
package com.selnovia.qmwldelivery.ui.activity.order;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.LocationSource.OnLocationChangedListener;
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
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.request.PositionUploadRequest;
import com.selnovia.qmwldelivery.ui.view.NaviChooserDialog;
import com.selnovia.qmwldelivery.utils.RouteSearcher;
import com.selnovia.qmwldelivery.utils.overlay.DriveRouteOverlay;

import m.event.message.PushMessage;
import framework.http.request.Request;

/**
 * 配送订单详情的界面
 *
 */
public class OrderDetail extends com.selnovia.qmwldelivery.ui.activity.BaseActivity
		implements AMapLocationListener, InfoWindowAdapter,
		OnMapLoadedListener, OnMarkerClickListener, LocationSource,  RouteSearcher.DriveRouteCallback {
	/**
	 * Row views that refreshOrderInfo fills from the order in the intent.
	 */
	TextView tvOrderId, tvOrderName, tvOrderSpec, tvStartSite, tvEndSite;// 表格控件
	MapView mapView;// 地图控件
	Button navButton;// 开始导航按钮
	private AMap aMap;
	/**
	 * Set from the intent extra keyed by the DeliveryDetail class name; every label, marker, route
	 * search and phone call reads from it, so the extra has to be present when the screen opens.
	 */
	DeliveryDetail order;
	boolean naviStarted = false;

	@Override
	public int getTitleResId() {
		return R.string.order_detail;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_order_detail;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		// Read before anything else here, since refreshOrderInfo and initNavDialog at the end of
		// this method both dereference it.
		order = (DeliveryDetail) getIntent().getSerializableExtra(DeliveryDetail.class.getName());
		super.initViews(savedInstanceState);
		setToolbarIconAndTitle(R.mipmap.back_nor, -1);

		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);// 此方法必须重写，否则地图不初始化
		aMap = mapView.getMap();
		aMap.getUiSettings().setZoomControlsEnabled(false);// 隐藏缩放按钮
		aMap.setMyLocationEnabled(true);
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

		tvOrderId = (TextView) findViewById(R.id.textView1);
		tvOrderName = (TextView) findViewById(R.id.textView2);
		tvOrderSpec = (TextView) findViewById(R.id.textView3);
		tvStartSite = (TextView) findViewById(R.id.textView4);
		tvEndSite = (TextView) findViewById(R.id.textView5);

		CameraUpdate zoom = CameraUpdateFactory.zoomTo(12);// 设置缩放级别
		aMap.moveCamera(zoom);

		aMap.setOnMapLoadedListener(this);// 设置amap加载成功事件监听器
		aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
		aMap.setInfoWindowAdapter(this);// 设置自定义InfoWindow样式

		navButton = (Button) findViewById(R.id.button1);

		// Registering this activity as the location source makes the map call activate() with its
		// listener once the location layer is enabled, and deactivate() later; those two methods
		// create and tear down the location client.
		aMap.setLocationSource(this);// 设置定位监听
		aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
		aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
		aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位的类型为定位模式 ，可以由定位、跟随或地图根据面向方向旋转

		// Both calls need the text views and the map found above; refreshOrderInfo may add the
		// sender marker at once, while the start and end markers wait for onMapLoaded.
		refreshOrderInfo();
		initNavDialog();
	}
	/**
	 * 更新订单信息
	 */
	void refreshOrderInfo() {
		//订单号不为空时显示
		if(TextUtils.isEmpty(order.getOrderNo())) {
			tvOrderId.setVisibility(View.GONE);
		}

		tvOrderId.setText(getString(R.string.order_id, order.getOrderNo()));
		// 更新第一排信息
		tvOrderName.setText(getString(R.string.order_name,
				order.getName()));
		// 更新第二排信息
		tvOrderSpec.setText(getString(R.string.order_gg,
				order.getSpec()));
		// 更新第三排信息
		tvStartSite.setText(getString(R.string.start_site)
				+ order.getStartSite().getAddress());
		if(!TextUtils.isEmpty(order.getType())) {
			// A type of "2" switches the end label to the express-site wording. Any other
			// value, including an empty one, uses the plain end-site label.
			if (order.getType().equals("2")) {
				tvEndSite.setText(getString(R.string.end_express_site)
						+ order.getEndSite().getAddress());
			} else {
				tvEndSite.setText(getString(R.string.end_site)
						+ order.getEndSite().getAddress());
			}
		}else {
			tvEndSite.setText(getString(R.string.end_site)
					+ order.getEndSite().getAddress());
		}

		// 添加寄件人位置的marker
		if (!order.getOwnerName().equals("2")) {
			// onCreateOptionsMenu applies the same owner-name test to the navigation item, so an
			// owner name of "2" gives neither a sender marker nor navigation.
			addSenderMarker();
		}
	}

	/** 方法必须重写 */
	@Override
	protected void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	/** 方法必须重写 */
	@Override
	protected void onPause() {
		// deactivate() below destroys and nulls the location client, so after a pause
		// onOptionsItemSelected cannot restart location until activate() runs again.
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
		// 停止定位
		deactivate();
	}

	/** 方法必须重写 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
		}
		// 销毁定位客户端，并且销毁之后，本地定位服务中止
		if (locationClient != null) {
			locationClient.onDestroy();
		}
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item is added only when the owner name is not "2"; a selected item goes to
		// onOptionsItemSelected, which does not look at its id.
		if (!order.getOwnerName().equals("2")) {
			menu.add(0, 0, 1, getString(R.string.navi))
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The dialog only opens after at least one successful fix has set currentLocation; before
		// that a tap restarts the existing client, and does nothing while the client is null after
		// deactivate().
		if (currentLocation != null) {
			navDialog.show();
		} else if (locationClient != null)
			locationClient.startLocation();
		return super.onOptionsItemSelected(item);
	}

	/**
	 * amap加载回调函数
	 */
	@Override
	public void onMapLoaded() {
		// 往amap添加项目起点的marker
		addStartMarker();
		// 往amap添加项目终点的marker
		addEndMarker();
	}

	/**
	 * 往amap添加项目起点的marker
	 */
	void addStartMarker() {
		// The null check keeps a repeated onMapLoaded from adding a second start marker;
		// addEndMarker does the same for the end marker.
		if (startMarker == null) {
			MarkerOptions options = new MarkerOptions();
			options.snippet(order.getStartSite().getAddress());
			options.title(order.getStartSite().getName());
			options.setInfoWindowOffset(0, 5);
			// Start and end coordinates come from the sites as numbers, unlike the sender
			// position, which addSenderMarker parses from strings.
			options.position(new LatLng(order.getStartSite().getLatitude(),
					order.getStartSite().getLongitude()));
			options.icon(BitmapDescriptorFactory
					.fromResource(R.mipmap.start));
			startMarker = aMap.addMarker(options);
		}
	}

	/**
	 * 往amap添加项目终点的marker
	 */
	void addEndMarker() {
		if (endMarker == null) {
			MarkerOptions options = new MarkerOptions();
			options.setInfoWindowOffset(0, 5);
			options.title(order.getEndSite().getName());
			options.snippet(order.getEndSite().getAddress());
			options.position(new LatLng(order.getEndSite()
					.getLatitude(), order.getEndSite().getLongitude()));
			options.icon(BitmapDescriptorFactory
					.fromResource(R.mipmap.end));
			endMarker = aMap.addMarker(options);
		}
	}

	/**
	 * 添加寄件人位置的marker
	 */
	private void addSenderMarker() {


		// The sender position is held as two strings; the marker is added only when both are
		// non-empty, and Double.parseDouble throws NumberFormatException for non-empty text that
		// is not a number.
		if (!TextUtils.isEmpty(order.getContactInfo().getLatitude())
				&& !TextUtils
				.isEmpty(order.getContactInfo().getLongitude())) {
			MarkerOptions options = new MarkerOptions();
			options.icon(BitmapDescriptorFactory
					.fromResource(R.mipmap.sender));
			options.position(new LatLng(Double.parseDouble(order.getContactInfo().getLatitude()),
					Double.parseDouble(order.getContactInfo().getLongitude())));
			aMap.addMarker(options);
		}
	}

	/**
	 * amap自定义infowindow的变换回调函数
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		// Returning null here and from getInfoContents leaves the map's default info window, which
		// shows the title and snippet set on the start and end markers.
		switch (String.valueOf(marker.getObject())) {
		default:
			return null;
		}
	}

	/**
	 * 自定义infowinfow内容
	 */
	@Override
	public View getInfoContents(Marker marker) {

		return null;
	}

	/***************** 地图定位实时监听部分 **************/
	private OnLocationChangedListener locationListener;
	/**
	 * Created in activate() and set back to null in deactivate(), so a non-null value means a
	 * client exists that can be restarted.
	 */
	private AMapLocationClient locationClient;
	private AMapLocationClientOption locationOption;
	/**
	 * Null until the first successful fix; it decides whether the menu opens the navigation
	 * dialog.
	 */
	Cargo currentLocation;
	/**
	 * Set true only in onDriveRouteResult after a path is drawn, and never set back to false in
	 * this class.
	 */
	boolean routeDrawn=false;
	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		// locationListener is null between deactivate() and the next activate(), so fixes arriving
		// then are ignored, as are failed fixes (error code not 0).
		if (locationListener != null && aMapLocation != null && aMapLocation.getErrorCode() == 0) {
			locationListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
			currentLocation=new Cargo();
			currentLocation.setLatitude(aMapLocation.getLatitude());
			currentLocation.setLongitude(aMapLocation.getLongitude());
			currentLocation.setAddress(aMapLocation.getAddress());
			// routeDrawn only becomes true after a route with at least one path is drawn. Until
			// then a new search starts on every fix, about every 5 s. The route always runs from
			// the start site to the end site, not from the current position.
			if(routeDrawn==false){
				RouteSearcher.getInstance(this).calculateRoute(
						new LatLng(order.getStartSite().getLatitude(), order
								.getStartSite().getLongitude()),
						new LatLng(order.getEndSite()
								.getLatitude(), order.getEndSite().getLongitude())
						, null, this);
			}
		}
		switch (order.getStatus()) {
		default:
			break;
		}
	}

	@Override
	public void onPushMessage(PushMessage message) {
		super.onPushMessage(message);
	}

	@Override
	public void onSuccess(Request req) {
		// Copies the status carried by a finished position upload onto the order when it differs,
		// so later reads of order.getStatus() see the request's value.
		if (req instanceof PositionUploadRequest) {
			PositionUploadRequest request = (PositionUploadRequest) req;

			if (order.getStatus() != request.getStatus()) {
				order.setStatus(request.getStatus());
			}
		}
	}



	@Override
	public void onRequestError(Request req, Throwable e) {
	}

	Marker startMarker, endMarker;

	@Override
	public void activate(OnLocationChangedListener onLocationChangedListener) {
		locationListener = onLocationChangedListener;
		// The client and its options are built only when none exists; an activate() with a client
		// already present just swaps in the new listener. Fixes are requested in high-accuracy
		// mode every 5000 ms and arrive in onLocationChanged.
		if (locationClient == null) {
			locationClient = new AMapLocationClient(this);
			locationOption = new AMapLocationClientOption();
			// 设置定位监听
			locationClient.setLocationListener(this);
			// 设置为高精度定位模式
			locationOption
					.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
			// 设置定位时间间隔
			locationOption.setInterval(5000);
			// 设置定位参数
			locationClient.setLocationOption(locationOption);

			locationClient.startLocation();

		}
	}

	@Override
	public void deactivate() {
		// Clearing the listener first makes onLocationChanged drop any fix delivered afterwards;
		// the client is stopped, destroyed and nulled so activate() creates a fresh one.
		locationListener = null;
		if (locationClient != null) {
			locationClient.stopLocation();
			locationClient.onDestroy();
		}
		locationClient = null;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.showInfoWindow();
		// Returning false lets the map run its own click handling after the info window is shown.
		return false;
	}

	/**
	 * 点击控件中的各个按钮触发的事件
	 * @param v
	 */
	public void Click(View v) {
		// ACTION_CALL places the call directly and needs the CALL_PHONE permission; the numbers
		// come from the start site and the end site.
		switch (v.getId()) {
		case R.id.imageView1:// 取货人电话
			startActivity(new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + order.getStartSite().getPhone())));
			break;
		case R.id.imageView2:// 送货人电话
			startActivity(new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + order.getEndSite().getPhone())));
			break;
		default:
			break;
		}
	}

	NaviChooserDialog navDialog;

	/**
	 * The dialog holds three buttons: the first two are labelled with the start and end site names
	 * and get listeners holding this activity, the third gets a cancel listener. The dialog spans
	 * the screen width reported by AppConfig.
	 */
	void initNavDialog() {
		navDialog = new NaviChooserDialog(this);
		View view = getLayoutInflater().inflate(R.layout.view_img_set, null);
		((Button) view.findViewById(R.id.button1_1)).setText(getString(
				R.string.navi_to, order.getStartSite().getName()));
		((Button) view.findViewById(R.id.button2_1)).setText(getString(
				R.string.navi_to, order.getEndSite().getName()));
		view.findViewById(R.id.button1_1).setOnClickListener(
				new NavigateToStartListener(this));
		view.findViewById(R.id.button2_1).setOnClickListener(
				new NavigateToEndListener(this));
		view.findViewById(R.id.button3_1).setOnClickListener(
				new CancelDialogListener(this));
		navDialog.setCanceledOnTouchOutside(true);
		navDialog.setContentView(view, new LayoutParams(AppConfig
				.getInstance().getScreenWidth(), LayoutParams.WRAP_CONTENT));
	}

	public boolean isAmapInstalled() {
		PackageInfo packageInfo = null;
		try {
			// getPackageInfo throws NameNotFoundException when the package is not installed,
			// leaving packageInfo null so the method returns false.
			packageInfo = getPackageManager().getPackageInfo("com.autonavi.minimap", 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo != null) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onDriveRouteResult(DriveRouteResult result, int rCode) {
		// Only the first path of a result with at least one path is drawn; on a null or empty
		// result routeDrawn stays false and the next fix searches again. zoomToSpan fits the
		// camera to the drawn route.
		if (result != null && result.getPaths() != null) {
			if (result.getPaths().size() > 0) {
				final DrivePath drivePath = result.getPaths().get(0);
				DriveRouteOverlay drivingRouteOverlay = new RouteMarkerOverlay(this,this,
						aMap, drivePath, result.getStartPos(),
						result.getTargetPos(), null);
				drivingRouteOverlay.setNodeIconVisible(false);//是否用默认图标
				drivingRouteOverlay.addToMap();
				drivingRouteOverlay.setThroughPointIconVisible(true);
				drivingRouteOverlay.zoomToSpan();//调整缩放级别
				drivingRouteOverlay.refreshDisplay();
				routeDrawn=true;
			}
		}
	}
}
