package com.selnovia.qmwldelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.MyApplication;

import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.ui.activity.Loading;
import com.selnovia.qmwldelivery.ui.activity.Main;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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
        user.setDescription(tel);
        user.setTitle(password);
        MyApplication.getInstance().putData(Order.class.getName(), user);
        Loading loading = open(Loading.class, new Intent());
        idleUntil(loading::isFinishing);
        return follow(Main.class);
    }

    protected void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    protected void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The text of the last toast, the app's own (a custom view) or a plain one. */
    protected String toast() {
        android.widget.Toast last = ShadowToast.getLatestToast();
        if (last == null || last.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) last.getView().findViewById(org.cj.R.id.progress_message)).getText().toString();
    }
}
