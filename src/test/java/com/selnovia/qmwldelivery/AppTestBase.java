package com.selnovia.qmwldelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.MyApplication;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.ui.activity.IBrower;
import com.selnovia.qmwldelivery.ui.activity.Loading;
import com.selnovia.qmwldelivery.ui.activity.Main;
import com.selnovia.qmwldelivery.ui.fragment.Me;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Drives the app's screens the way a person would, against the replacement backend. */
public abstract class AppTestBase extends ServerTestBase {

    /** Stands in for the device's media scanner, which Android asks about a camera's output file. */
    @org.junit.Before
    public void mediaScanner() {
        android.content.ContentProvider scanner = new android.content.ContentProvider() {
            @Override
            public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
                android.os.Bundle out = new android.os.Bundle();
                out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(arg)));
                return out;
            }

            public boolean onCreate() {
                return true;
            }

            public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) {
                return null;
            }

            public String getType(android.net.Uri u) {
                return null;
            }

            public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) {
                return null;
            }

            public int delete(android.net.Uri u, String s, String[] a) {
                return 0;
            }

            public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) {
                return 0;
            }
        };
        android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
        info.authority = android.provider.MediaStore.AUTHORITY;
        scanner.attachInfo(RuntimeEnvironment.getApplication(), info);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(info.authority, scanner);
    }

    /** Creates, starts and resumes an activity with the intent, as the system would. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /** The next activity that any screen started; fails when none was. */
    protected Intent nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return next;
    }

    /** Opens the screen that was started next, with its intent, after checking which one it is. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T follow(Class<T> expected) {
        Intent next = nextStarted();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Saves the profile the way a successful login does, then starts the app at Loading and waits for Main. */
    protected Main startLoggedIn(String tel, String password) {
        Order user = new Order();
        user.setPhone(tel);
        user.setPassword(password);
        MyApplication.getInstance().putData(Order.class.getName(), user);
        Loading loading = open(Loading.class, new Intent());
        idleUntil(loading::isFinishing);
        return follow(Main.class);
    }

    static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Leaves the screen for another one and comes back to it. */
    static void leaveAndReturn(Activity screen) {
        android.app.Instrumentation i = new android.app.Instrumentation();
        i.callActivityOnPause(screen);
        i.callActivityOnResume(screen);
        idle();
    }

    /** The profile the app keeps for the logged-in user. */
    static Order profile() {
        return (Order) MyApplication.getInstance().getData(Order.class.getName());
    }

    /** Main's toolbar → Me. */
    Me me(Main main) {
        click(main.findViewById(R.id.start));
        return follow(Me.class);
    }

    /** Taps the map just above the point (marker icons stand on their point), after panning to it. */
    void tap(MapView map, LatLng at) {
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(at, 14));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f - 4;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    protected void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected void click(View view) {
        view.performClick();
        idle();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Rows of a pull list: its adapter less the header and the footer. */
    static int rows(android.widget.ListView list) {
        return list.getAdapter().getCount() - 2;
    }

    /** Taps the toolbar menu item with the id, as a person would. */
    void menu(Activity a, int id) {
        idle();
        ((android.support.v7.widget.Toolbar) a.findViewById(R.id.id_toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static <T extends View> java.util.List<T> views(View v, Class<T> type, java.util.List<T> found) {
        if (type.isInstance(v)) found.add(type.cast(v));
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) views(((android.view.ViewGroup) v).getChildAt(i), type, found);
        return found;
    }

    /** Turns the wheels of the latest picker dialog to the named entries, as a finger would, and confirms. */
    void pick(String... names) {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && !views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, new java.util.ArrayList<>()).isEmpty());
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        java.util.List<NumberPicker> wheels = views(d.getWindow().getDecorView(), NumberPicker.class, new java.util.ArrayList<>());
        for (int i = 0; i < names.length; i++) {
            NumberPicker w = wheels.get(i);
            ReflectionHelpers.callInstanceMethod(w, "setValueInternal", ClassParameter.from(int.class,
                    java.util.Arrays.asList(w.getDisplayedValues()).indexOf(names[i])), ClassParameter.from(boolean.class, true));
        }
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The page the browser loaded with the session: its code, with "&id=<site id>" for a site's page. */
    String page(IBrower b) {
        idle();
        String url = shadowOf((WebView) b.findViewById(R.id.webview)).getLastLoadedUrl(), at = System.getProperty("server.url") + "page/";
        assertTrue(url, url.startsWith(at));
        return url.substring(at.length()).replace("?sid=" + AppConfig.getInstance().getSid(), "");
    }

    java.util.Map<String, Object[]> codes() {
        return ReflectionHelpers.getField(server.store, "codes");
    }

    /** The code the server texted to the phone. */
    String smsCode(String tel) {
        return (String) codes().get(tel)[0];
    }

    /** In the photo dialog just shown: camera or gallery, then the crop. */
    void photo(Activity a, boolean camera) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(ShadowDialog.getLatestDialog().findViewById(camera ? R.id.button1_1 : R.id.button2_1));
        Intent ask = nextStarted();
        File f = camera ? output(ask) : File.createTempFile("gallery", ".jpg");
        jpg(f);
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(f)));
        Intent crop = nextStarted();
        jpg(output(crop));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
    }

    /** In the photo dialog just shown: the camera, while the system recreates the screen (the camera answers with no data), then the crop. */
    <T extends Activity> T photoAfterRecreation(org.robolectric.android.controller.ActivityController<T> screen) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button1_1));
        Intent camera = nextStarted();
        jpg(output(camera));
        T a = screen.recreate().get();
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        Intent crop = nextStarted();
        jpg(output(crop));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, null);
        return a;
    }

    static File output(Intent i) {
        return new File(((Uri) i.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
    }

    static void jpg(File f) throws Exception {
        f.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(6, 6, BufferedImage.TYPE_INT_RGB), "jpg", f);
    }

    /** The text of the last toast, the app's own (a custom view) or a plain one. */
    protected String toast() {
        android.widget.Toast last = ShadowToast.getLatestToast();
        if (last == null || last.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) last.getView().findViewById(org.cj.R.id.progress_message)).getText().toString();
    }
}
