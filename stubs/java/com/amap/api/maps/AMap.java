// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.maps;

import android.graphics.Color;
import android.graphics.PointF;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of one MapView: keeps markers, polylines, the camera (Web Mercator, 256 dp tiles), the
 * my-location layer and the shown info window, and calls the listeners on the main thread.
 */
public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;
    final MapView view;
    final Handler main = new Handler(Looper.getMainLooper());
    final List<Marker> markers = new ArrayList<>();
    final List<Polyline> lines = new ArrayList<>();
    private final UiSettings uiSettings;
    CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
    Location myLocation;
    MyLocationStyle myLocationStyle;
    Marker infoMarker;
    View infoWindow;
    private LocationSource locationSource;
    private boolean myLocationEnabled, active, located;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMapLoadedListener mapLoadedListener;
    private OnCameraChangeListener cameraChangeListener;

    AMap(MapView view) {
        this.view = view;
        uiSettings = new UiSettings(view);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline line = new Polyline(this, options);
        lines.add(line);
        invalidate();
        return line;
    }

    /** A copy holding the markers inside the view. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> shown = new ArrayList<>();
        for (Marker m : markers) {
            PointF p = point(m.getPosition());
            if (p.x >= 0 && p.y >= 0 && p.x <= width() && p.y <= height()) {
                shown.add(m);
            }
        }
        return shown;
    }

    public void clear() {
        markers.clear();
        lines.clear();
        hideInfoWindow();
        invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        animateCamera(update, 0, null);
    }

    /** Moves at once; the camera listener and the callback hear of it through the main looper. */
    public void animateCamera(CameraUpdate update, long duration, CancelableCallback callback) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = Float.isNaN(update.zoom) ? camera.zoom : update.zoom;
        if (update.bounds != null) {
            double tile = 256 * view.getResources().getDisplayMetrics().density;
            double[] sw = world(update.bounds.southwest, tile), ne = world(update.bounds.northeast, tile);
            target = latLng((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2, tile);
            zoom = (float) (Math.log(Math.min(Math.max(1, width() - 2 * update.padding) / (ne[0] - sw[0]),
                    Math.max(1, height() - 2 * update.padding) / (sw[1] - ne[1]))) / Math.log(2));
        }
        camera = new CameraPosition(target, Math.max(3, Math.min(20, zoom)));
        invalidate();
        CameraPosition position = camera;
        // Listeners hear each update once, with a change and a finish together, and the callback
        // only ever gets onFinish. In the AMap SDK, an animation that is interrupted ends with
        // onCancel instead, which this stub never calls.
        main.post(() -> {
            if (cameraChangeListener != null) {
                cameraChangeListener.onCameraChange(position);
                cameraChangeListener.onCameraChangeFinish(position);
            }
            if (callback != null) {
                callback.onFinish();
            }
        });
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
        activate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (enabled) {
            activate();
        } else {
            deactivate();
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        invalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    /** Removes a marker or polyline. */
    public void remove(Object overlay) {
        markers.remove(overlay);
        lines.remove(overlay);
        if (overlay == infoMarker) {
            hideInfoWindow();
        }
        invalidate();
    }

    /** The adapter's window, else its contents in a plain frame, else title and snippet. */
    public void showInfoWindow(Marker marker) {
        View window = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            View contents = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoContents(marker);
            if (contents == null) {
                if (marker.getTitle() == null && marker.getSnippet() == null) {
                    return;
                }
                TextView text = new TextView(view.getContext());
                text.setText(marker.getTitle() == null ? marker.getSnippet()
                        : marker.getSnippet() == null ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
                contents = text;
            }
            FrameLayout frame = new FrameLayout(view.getContext());
            frame.setBackgroundColor(Color.WHITE);
            frame.setPadding(16, 8, 16, 8);
            frame.addView(contents);
            window = frame;
        }
        hideInfoWindow();
        infoMarker = marker;
        infoWindow = window;
        if (infoWindowClickListener != null) {
            window.setOnClickListener(v -> infoWindowClickListener.onInfoWindowClick(marker));
        }
        view.addView(window, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void invalidate() {
        view.invalidate();
        view.requestLayout();
    }

    void hideInfoWindow() {
        view.removeView(infoWindow);
        infoMarker = null;
        infoWindow = null;
    }

    /** A marker tap: its listener, then by default its info window. */
    void click(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
            showInfoWindow(marker);
        }
    }

    void click(float x, float y) {
        hideInfoWindow();
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng(x, y));
        }
    }

    /** A drag moved the camera by dx, dy; the finish comes with the end of the gesture. */
    void drag(float dx, float dy, boolean finished) {
        camera = new CameraPosition(latLng(width() / 2f - dx, height() / 2f - dy), camera.zoom);
        invalidate();
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            if (finished) {
                cameraChangeListener.onCameraChangeFinish(camera);
            }
        }
    }

    void loaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    /** Asks the source for locations once both it and the layer are on. */
    void activate() {
        main.post(() -> {
            if (locationSource != null && myLocationEnabled && !active) {
                active = true;
                located = false;
                locationSource.activate(this::located);
            }
        });
    }

    void deactivate() {
        if (active) {
            active = false;
            locationSource.deactivate();
        }
    }

    /** Draws the fix; in locate mode the camera goes to the first fix after each activation. */
    private void located(Location location) {
        myLocation = location;
        if (location != null && !(located && myLocationType == LOCATION_TYPE_LOCATE)) {
            located = true;
            moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), camera.zoom));
        }
        invalidate();
    }

    int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private double scale() {
        return 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom);
    }

    private static double[] world(LatLng p, double scale) {
        double sin = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * scale, (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale};
    }

    private static LatLng latLng(double x, double y, double scale) {
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale)))), x / scale * 360 - 180);
    }

    PointF point(LatLng p) {
        double[] w = world(p, scale()), c = world(camera.target, scale());
        return new PointF((float) (w[0] - c[0] + width() / 2f), (float) (w[1] - c[1] + height() / 2f));
    }

    LatLng latLng(float x, float y) {
        double[] c = world(camera.target, scale());
        return latLng(c[0] + x - width() / 2f, c[1] + y - height() / 2f, scale());
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
