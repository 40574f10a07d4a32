/*
 * Tests the start of the app and its account screens against the replacement backend. start opens
 * Loading and waits for it to finish, after which tests follow either Login or Main. The flows
 * covered are: the upgrade dialog (optional and forced), the missing network, login by password or
 * SMS code, registration, password reset, the home shortcuts, and an expired session. Server data
 * such as upgrade offers, session timeouts and SMS codes is set or read through server.store and
 * smsCode. Toasts and dialogs are awaited with idleUntil, because they follow server answers.
 */
package com.selnovia.qmwldelivery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.Button;

import app.MyApplication;
import app.toast.AppConfig;

import com.daimajia.slider.library.SliderLayout;
import com.selnovia.qmwldelivery.model.Order;
import com.selnovia.qmwldelivery.ui.activity.*;
import com.selnovia.qmwldelivery.ui.activity.ExpressDeliversite.ExpressDeliverSite;
import com.selnovia.qmwldelivery.ui.activity.localdelivery.DeliverSite;
import com.selnovia.qmwldelivery.ui.activity.order.Search;
import com.selnovia.qmwldelivery.ui.activity.station.MyStation;
import com.selnovia.qmwldelivery.ui.activity.wallet.Wallet;
import com.selnovia.qmwldelivery.ui.fragment.Me;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class StartScreensTest extends AppTestBase {

    /** Starts the app at Loading and waits until it moves on. */
    Loading start() {
        // Loading moves on only after its checks answer, so the wait is needed before following
        // the next screen.
        Loading loading = open(Loading.class, new Intent());
        idleUntil(loading::isFinishing);
        return loading;
    }

    AlertDialog dialog() {
        // Returns the most recent alert dialog once one exists.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    String newer() {
        // Appends ".1" to the current client version, so "2.3" becomes "2.3.1" and is offered as
        // newer.
        return com.selnovia.qmwldelivery.config.AppConfig.getInstance().getClientVersion() + ".1";
    }

    String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    @Test
    public void splashLogsInWithSavedProfileElseOpensLogin() {
        assertNotNull(startLoggedIn("13800000001", "123456"));
        // Removing the saved profile makes the next start lead to Login.
        MyApplication.getInstance().removeData(Order.class.getName());
        start();
        follow(Login.class);
    }

    @Test
    public void optionalUpdateRefusedGoesOn() {
        server.store.setUpgrade(newer(), false, "新版本&&&更快");
        Loading loading = open(Loading.class, new Intent());
        // The "&&&" in the stored notes shows as a line break in the dialog.
        assertEquals("新版本\n更快", shadowOf(dialog()).getMessage().toString());
        // Declining an optional update lets Loading go on.
        click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        idleUntil(loading::isFinishing);
        follow(Login.class);
    }

    @Test
    public void forcedUpdateDownloadsAndInstalls() {
        server.store.setUpgrade(newer(), true, "必须更新");
        open(Loading.class, new Intent());
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Accepting the forced update starts an install intent with the APK MIME type. Note that
        // apkPath comes from app.toast.AppConfig, a different class from the one newer() uses.
        assertEquals("application/vnd.android.package-archive", nextStarted().getType());
        assertTrue(new File(AppConfig.apkPath).length() > 0);
    }

    @Test
    public void noInternetShowsDialogAndLeaves() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Loading loading = open(Loading.class, new Intent());
        AlertDialog d = dialog();
        assertEquals(text(R.string.no_internet), shadowOf(d).getMessage().toString());
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        // The dialog's positive button closes Loading at once, so no wait is needed.
        assertTrue(loading.isFinishing());
    }

    @Test
    public void loginWithPasswordIsKeptForNextStart() {
        start();
        Login login = follow(Login.class);
        click(login.findViewById(R.id.button1));
        // An empty phone number is refused by toast, before any request.
        assertEquals(text(R.string.PHONE_IS_NULL), toast());
        type(login, R.id.editText1, "13800000001");
        type(login, R.id.editText2, "bad");
        click(login.findViewById(R.id.button1));
        // The wrong-password text comes from the server's answer, so the test waits for it.
        idleUntil(() -> "密码错误".equals(toast()));
        type(login, R.id.editText2, "123456");
        click(login.findViewById(R.id.button1));
        idleUntil(login::isFinishing);
        follow(Main.class);
        // The saved login takes a second start straight to Main.
        start();
        follow(Main.class);
    }

    @Test
    public void loginWithSmsCode() throws Exception {
        start();
        click(follow(Login.class).findViewById(R.id.button3));
        LoginWithCode screen = follow(LoginWithCode.class);
        // Five digits are rejected on the screen before any code is sent.
        type(screen, R.id.editText1, "12345");
        Button send = (Button) screen.findViewById(R.id.button2);
        click(send);
        assertEquals(text(R.string.PHONE_IS_NOT_RIGHT), toast());
        type(screen, R.id.editText1, "13800000002");
        click(send);
        idleUntil(() -> !send.isEnabled());
        // Once the code is sent, the button is disabled and shows a countdown of digits followed
        // by the text.
        assertTrue(send.getText().toString().matches("\\d+秒后重新获取"));
        // smsCode reads the code the backend issued for this number.
        type(screen, R.id.editText2, smsCode("13800000002"));
        click(screen.findViewById(R.id.button1));
        idleUntil(screen::isFinishing);
        follow(Main.class);
    }

    @Test
    public void registerNewAccount() throws Exception {
        start();
        // Menu item 0 on Login opens Register.
        shadowOf(follow(Login.class)).clickMenuItem(0);
        Register screen = follow(Register.class);
        type(screen, R.id.editText1, "13900000009");
        click(screen.findViewById(R.id.button2));
        idleUntil(() -> text(R.string.CODE_SEND_U_PHONE).equals(toast()));
        type(screen, R.id.editText2, smsCode("13900000009"));
        type(screen, R.id.editText3, "abc123");
        click(screen.findViewById(R.id.textView1));
        // textView1 opens a dialog, which is accepted before submitting.
        click(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
        click(screen.findViewById(R.id.button1));
        idleUntil(screen::isFinishing);
        follow(Main.class);
        assertNotNull(server.store.userByTel("13900000009"));
        // The new account exists on the server, and its password is kept in the saved profile.
        assertEquals("abc123", ((Order) MyApplication.getInstance().getData(Order.class.getName())).getPassword());
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        start();
        Login login = follow(Login.class);
        click(login.findViewById(R.id.button2));
        ForgetPassword screen = follow(ForgetPassword.class);
        type(screen, R.id.editText1, "13800000001");
        click(screen.findViewById(R.id.button2));
        idleUntil(() -> !screen.findViewById(R.id.button2).isEnabled());
        type(screen, R.id.editText2, smsCode("13800000001"));
        type(screen, R.id.editText3, "654321");
        click(screen.findViewById(R.id.button1));
        idleUntil(screen::isFinishing);
        // ForgetPassword finishes back to the same Login instance, where the new password works.
        type(login, R.id.editText1, "13800000001");
        type(login, R.id.editText2, "654321");
        click(login.findViewById(R.id.button1));
        idleUntil(login::isFinishing);
        follow(Main.class);
    }

    @Test
    public void homeShowsBannersShortcutsMeAndBackTwiceExits() {
        Main main = startLoggedIn("13800000001", "123456");
        SliderLayout slider = (SliderLayout) main.findViewById(R.id.slider);
        idleUntil(() -> slider.getCurrentSlider() != null);
        // The first slide shows the store's first banner.
        assertTrue(slider.getCurrentSlider().getUrl().endsWith(server.store.banners.get(0)));
        int[] ids = {R.id.ll_search, R.id.imagebutton1_1, R.id.imagebutton1_2, R.id.imagebutton1_3, R.id.imagebutton1_4,
                R.id.imagebutton2_1, R.id.imagebutton2_2, R.id.start};
        Class<?>[] screens = {Search.class, ExpressOrders.class, ExpressOrders.class, MyStation.class, Wallet.class,
                DeliverSite.class, ExpressDeliverSite.class, Me.class};
        // Each shortcut at index i must start the screen at the same index.
        for (int i = 0; i < ids.length; i++) {
            click(main.findViewById(ids[i]));
            follow(screens[i].asSubclass(android.app.Activity.class));
        }
        main.onBackPressed();
        // The first back press only warns with a toast; the second finishes Main.
        assertEquals(text(R.string.click_again_exit), toast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void expiredSessionLeadsToLogin() {
        Main main = startLoggedIn("13800000001", "123456");
        // A negative timeout makes the backend treat the session as expired on the next request.
        server.store.sessionTimeoutMs = -1;
        click(main.findViewById(R.id.imagebutton1_4));
        follow(Wallet.class);
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        // The second child inside the dialog's content layout is the button that starts the login
        // intent.
        click(((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1));
        Intent relogin = nextStarted();
        assertEquals(Login.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(relogin, 0).activityInfo.name);
        assertFalse(d.isShowing());
    }
}
