// Stand-in for the AMap SDK (map renderer, device location and online search can't be had here).
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ZoomControls;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

/**
 * A map without tiles: a plain background with the polylines, the markers (icons, or dots without
 * one) and the my-location dot drawn at their projected points. A drag pans, a tap hits a marker or
 * the map; the zoom buttons and the my-location button are children.
 */
public class MapView extends FrameLayout {
    private static final float DOT = 12;
    final ZoomControls zoom;
    final ImageButton locate;
    private final AMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;
    private boolean dragging, loaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        map = new AMap(this);
        zoom = new ZoomControls(context);
        zoom.setOnZoomInClickListener(v -> map.moveCamera(CameraUpdateFactory.zoomTo(map.camera.zoom + 1)));
        zoom.setOnZoomOutClickListener(v -> map.moveCamera(CameraUpdateFactory.zoomTo(map.camera.zoom - 1)));
        addView(zoom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        locate = new ImageButton(context);
        locate.setImageResource(android.R.drawable.ic_menu_mylocation);
        locate.setVisibility(GONE);
        locate.setOnClickListener(v -> {
            if (map.myLocation != null) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()), map.camera.zoom));
            }
            map.activate();
        });
        addView(locate, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public AMap getMap() {
        return map;
    }

    /** Takes back the camera saved by onSaveInstanceState. */
    public void onCreate(Bundle state) {
        double[] c = state == null ? null : state.getDoubleArray("amap.camera");
        if (c != null) {
            map.camera = new CameraPosition(new LatLng(c[0], c[1]), (float) c[2]);
        }
    }

    public void onResume() {
        map.activate();
    }

    public void onPause() {
        map.deactivate();
    }

    public void onDestroy() {
        map.deactivate();
        map.main.removeCallbacksAndMessages(null);
    }

    public void onSaveInstanceState(Bundle state) {
        state.putDoubleArray("amap.camera", new double[]{map.camera.target.latitude, map.camera.target.longitude, map.camera.zoom});
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xFFF1EEE8);
        paint.setStyle(Paint.Style.STROKE);
        for (Polyline line : map.lines) {
            if (line.getOptions().isVisible()) {
                Path path = new Path();
                for (LatLng p : line.getOptions().getPoints()) {
                    PointF s = map.point(p);
                    if (path.isEmpty()) {
                        path.moveTo(s.x, s.y);
                    } else {
                        path.lineTo(s.x, s.y);
                    }
                }
                paint.setColor(line.getOptions().getColor());
                paint.setStrokeWidth(line.getOptions().getWidth());
                canvas.drawPath(path, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker m : map.markers) {
            // A marker without an icon is drawn as a red dot of radius DOT, whereas the SDK shows
            // its own default marker image.
            draw(canvas, m.getPosition(), icon(m.getOptions().getIcon()), 1, Color.RED);
        }
        if (map.myLocation != null) {
            draw(canvas, new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()),
                    icon(map.myLocationStyle == null ? null : map.myLocationStyle.getMyLocationIcon()), 0.5f, Color.BLUE);
        }
    }

    private Bitmap icon(BitmapDescriptor d) {
        return d == null ? null : d.getBitmap(getResources());
    }

    /** An icon anchored at its centre (anchorY 0.5) or its bottom (1), else a dot. */
    private void draw(Canvas canvas, LatLng at, Bitmap icon, float anchorY, int color) {
        PointF p = map.point(at);
        if (icon != null) {
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() * anchorY, null);
        } else {
            paint.setColor(color);
            canvas.drawCircle(p.x, p.y, DOT, paint);
        }
    }

    /** Places the shown info window above its marker. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View window = map.infoWindow;
        if (window != null) {
            Marker m = map.infoMarker;
            Bitmap icon = icon(m.getOptions().getIcon());
            PointF p = map.point(m.getPosition());
            int x = (int) p.x - window.getMeasuredWidth() / 2 + m.getOptions().getInfoWindowOffsetX();
            int y = (int) (p.y - (icon == null ? DOT : icon.getHeight())) - window.getMeasuredHeight() + m.getOptions().getInfoWindowOffsetY();
            window.layout(x, y, x + window.getMeasuredWidth(), y + window.getMeasuredHeight());
        }
        if (!loaded) {
            loaded = true;
            map.main.post(map::loaded);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only a single pointer is followed here: a drag pans and a tap picks a marker or the map,
        // with no pinch zoom, which the SDK's MapView offers; any other action goes to
        // FrameLayout.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging || Math.hypot(e.getX() - lastX, e.getY() - lastY) > 16) {
                    dragging = true;
                    map.drag(e.getX() - lastX, e.getY() - lastY, false);
                    lastX = e.getX();
                    lastY = e.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.drag(0, 0, true);
                } else {
                    Marker m = hit(e.getX(), e.getY());
                    if (m != null) {
                        map.click(m);
                    } else {
                        map.click(e.getX(), e.getY());
                    }
                }
                return true;
            default:
                return super.onTouchEvent(e);
        }
    }

    /** The topmost marker whose icon (or dot) covers x, y. */
    private Marker hit(float x, float y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker m = map.markers.get(i);
            Bitmap icon = icon(m.getOptions().getIcon());
            PointF p = map.point(m.getPosition());
            float halfWidth = icon == null ? DOT : icon.getWidth() / 2f;
            if (Math.abs(x - p.x) <= halfWidth && y >= p.y - (icon == null ? DOT : icon.getHeight()) && y <= p.y + (icon == null ? DOT : 0)) {
                return m;
            }
        }
        return null;
    }
}
