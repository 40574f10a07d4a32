/*
 * Starts the app on the replacement backend and keeps following screens until it settles, then
 * dumps the settled screen's visible texts. The main looper is idled in 50 ms steps, and each
 * activity the app starts is taken from the shadow application and set up in its place. A 3 s
 * quiet timer restarts with every new screen. The final screen's view tree is walked recursively,
 * printing each visible TextView that has text.
 */
package com.selnovia.qmwldelivery;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.MyApplication;

import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.ui.activity.Loading;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts the replacement backend and the launcher activity Loading, follows the
 * screens the app opens, and prints the one it reaches with the texts on it. -Dlogin=phone:password saves a
 * profile first, as an earlier login would have. Not part of the test run.
 */
public class RunApp extends AppTestBase {

    @Test
    public void start() {
        // A profile is saved only when the property holds a colon. It splits at the first colon,
        // so "138:ab:c" gives phone "138" and password "ab:c".
        String login = System.getProperty("login", "");
        if (login.contains(":")) {
            Order user = new Order();
            user.setPhone(login.substring(0, login.indexOf(':')));
            user.setPassword(login.substring(login.indexOf(':') + 1));
            // Saved under the Order class name, the same key StartScreensTest removes to force the
            // Login screen.
            MyApplication.getInstance().putData(Order.class.getName(), user);
        }
        System.out.println("backend: " + System.getProperty("server.url"));
        Activity screen = open(Loading.class, new Intent());
        long quietSince = System.currentTimeMillis();
        // Ends only after 3000 ms without a new screen and while the current one is not finishing,
        // so a finishing screen keeps the loop alive until its successor is caught.
        while (System.currentTimeMillis() - quietSince < 3000 || screen.isFinishing()) {
            // Moves the looper clock 50 ms so delayed posts come due; the sleep gives background
            // threads time to answer.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the run without printing anything.
                return;
            }
            // getNextStartedActivity consumes the intent, so each started screen is built once.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    // The intent is passed on so the new screen sees its extras; setup takes it
                    // through create, start and resume.
                    screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                // Restarts the quiet timer for the new screen.
                quietSince = System.currentTimeMillis();
            }
        }
        System.out.println("screen: " + screen.getClass().getName() + " \"" + screen.getTitle() + "\"");
        print(screen.getWindow().getDecorView(), "  ");
    }

    private void print(View view, String indent) {
        // An invisible view is skipped with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
    }
}
