/*
 * Drives the screens reached from the Me tab under Robolectric, against a test server whose store
 * each test can read and change directly. Each test logs in through me(), taps into a screen with
 * entry() or answer(), and waits with idleUntil for asynchronous replies. It then checks screen
 * text, toasts, the saved profile and the server-side store. The helpers depend on the latest
 * dialog and started activity that Robolectric and the base class track, so a tap must come before
 * reading what it opened. back() and pull() reproduce returning to a screen and a pull-down
 * gesture.
 */
package com.selnovia.qmwldelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import app.MyApplication;

import backend.Store;

import com.igexin.sdk.PushManager;
import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.db.NoticeDb;
import com.selnovia.qmwldelivery.model.Wrapper;
import com.selnovia.qmwldelivery.ui.activity.DeliveryTypeActivity;
import com.selnovia.qmwldelivery.ui.activity.IBrower;
import com.selnovia.qmwldelivery.ui.activity.Loading;
import com.selnovia.qmwldelivery.ui.activity.Login;
import com.selnovia.qmwldelivery.ui.activity.Main;
import com.selnovia.qmwldelivery.ui.activity.SiteTypeActivity;
import com.selnovia.qmwldelivery.ui.activity.me.AboutSystem;
import com.selnovia.qmwldelivery.ui.activity.me.AssureOther;
import com.selnovia.qmwldelivery.ui.activity.me.AuthEditFragment;
import com.selnovia.qmwldelivery.ui.activity.me.AuthInfo;
import com.selnovia.qmwldelivery.ui.activity.me.AuthInfoFragment;
import com.selnovia.qmwldelivery.ui.activity.me.BassureStatus;
import com.selnovia.qmwldelivery.ui.activity.me.ChangeCar;
import com.selnovia.qmwldelivery.ui.activity.me.ChangeNick;
import com.selnovia.qmwldelivery.ui.activity.me.Feedback;
import com.selnovia.qmwldelivery.ui.activity.me.SuretyListActivity;
import com.selnovia.qmwldelivery.ui.activity.me.UsrInfo;
import com.selnovia.qmwldelivery.ui.activity.set.About;
import com.selnovia.qmwldelivery.ui.activity.set.ChangePassword;
import com.selnovia.qmwldelivery.ui.activity.set.ChangePhone;
import com.selnovia.qmwldelivery.ui.activity.set.SystemSet;
import com.selnovia.qmwldelivery.ui.activity.station.MyStation;
import com.selnovia.qmwldelivery.ui.activity.station.SiteManage;
import com.selnovia.qmwldelivery.ui.activity.station.SiteSearchGoods;
import com.selnovia.qmwldelivery.ui.activity.wallet.Wallet;
import com.selnovia.qmwldelivery.ui.fragment.Me;

import java.nio.charset.StandardCharsets;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Me hub, profile, account, settings, real-name verification, feedback, guarantees, web pages. */
public class MeScreensTest extends AppTestBase {

    /** Main's toolbar → Me. */
    Me me(String tel) {
        // Logs in with the fixed password "123456" and passes the resulting screen to the other me
        // overload, which yields the Me fragment; the password test types this same value as the
        // old password.
        return me(startLoggedIn(tel, "123456"));
    }

    <T extends Activity> T entry(Activity from, int id, Class<T> screen) {
        // The click must come first, because follow picks up the activity that this tap started; T
        // is only as right as the class the caller names.
        click(from.findViewById(id));
        return follow(screen);
    }

    /** Comes back to a screen, as when the one on top of it closes. */
    static void back(Activity a) {
        // A fresh Instrumentation calls onResume directly, so screens that reload on resume (the
        // profile after ChangeNick, the surety list after AssureOther) refresh without anything
        // being finished; idle then runs the work that onResume posted.
        new android.app.Instrumentation().callActivityOnResume(a);
        idle();
    }

    /** Taps the view, waits for a new plain dialog, returns its message and presses the button. */
    String answer(View tap, int button) {
        // Remembering the dialog from before the tap keeps an older dialog still held by the
        // shadow from being taken as the new one.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(tap);
        // ProgressDialog is an AlertDialog subclass, so without this check a progress dialog shown
        // while a request runs would be returned before the real question appears; null is
        // excluded for the case with no dialog yet.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before && ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The message is read before the button is pressed, since pressing it may dismiss the
        // dialog.
        String m = shadowOf(d).getMessage().toString();
        click(d.getButton(button));
        return m;
    }

    @Test
    public void meHubShowsMeOpensEachEntryAndLogsOut() {
        Me me = me("13800000001");
        // The expected line is built from the same string resource and passed through
        // Html.fromHtml, so only the visible text is compared, not the markup.
        assertEquals(Html.fromHtml(me.getString(R.string.name, "张师傅", "13800000001")).toString(), text(me, R.id.textView));
        // the label of the dispersed-site row is my dispersed-site state, not my real-name state
        assertEquals("未认证", text(me, R.id.textView2));
        // Each row pairs a view id with the activity its tap must start; the Object array holds
        // boxed values, hence the casts in the loop.
        Object[][] entries = {{R.id.textView, UsrInfo.class}, {R.id.button1, MyStation.class}, {R.id.button2, SiteTypeActivity.class},
                {R.id.button3, SiteSearchGoods.class}, {R.id.button4, SiteManage.class}, {R.id.button5, Wallet.class},
                {R.id.button6, ChangeNick.class}, {R.id.button7, ChangePassword.class}, {R.id.button8, AboutSystem.class},
                {R.id.button9, ChangePhone.class}, {R.id.me_set, SystemSet.class}, {R.id.me_about, About.class},
                {R.id.me_feedback, Feedback.class}, {R.id.me_bassure, BassureStatus.class}, {R.id.me_surety, SuretyListActivity.class}};
        for (Object[] e : entries) {
            click(me.findViewById((Integer) e[0]));
            // Only the started intent's component name is compared, so no target screen is created
            // and the hub stays in front for the next tap.
            assertEquals(((Class<?>) e[1]).getName(), nextStarted().getComponent().getClassName());
        }
        // A type-1 notice is stored before logout; the last assertion expects clearNotices to
        // report nothing left, which shows logout removed it.
        Wrapper notice = new Wrapper();
        notice.setType(1);
        notice.setValue("1");
        NoticeDb.insertNotice(me, notice);
        assertEquals("是否要退出登录？", answer(me.findViewById(R.id.exit_bt), DialogInterface.BUTTON_POSITIVE));
        follow(Login.class);
        // Logout leaves the profile but sets its saved password to the empty string.
        assertEquals("", profile().getPassword());
        // PushManager keeps its calls in records; the last entry must be stopService, so turning
        // push off is the final push call of the logout.
        assertEquals("stopService", PushManager.getInstance().records.get(PushManager.getInstance().records.size() - 1));
        assertEquals(0, NoticeDb.clearNotices(me));
    }

    @Test
    public void profileShowsMeAndUploadsAvatar() throws Exception {
        UsrInfo info = entry(me("13800000001"), R.id.textView, UsrInfo.class);
        // Nick, phone and user id sit in three views and are joined with spaces so one assertion
        // covers all three.
        assertEquals("张师傅 13800000001 100001", text(info, R.id.textView1) + " " + text(info, R.id.textView4) + " " + text(info, R.id.textView5));
        // Runs twice, camera first and then gallery, reading the stored icon fresh each round so
        // that the second upload must change it again.
        for (boolean camera : new boolean[]{true, false}) {
            String before = server.store.userByTel("13800000001").icon;
            click(info.findViewById(R.id.button1));
            photo(info, camera);
            // the app keeps the URL of the new avatar that the server answers with
            idleUntil(() -> !before.equals(profile().getIcon()) && server.store.userByTel("13800000001").icon.equals(profile().getIcon()));
        }
    }

    @Test
    public void avatarFromTheCameraAfterTheProfileWasRecreated() throws Exception {
        click(me("13800000001").findViewById(R.id.textView));
        // The profile is built from the started intent with its controller kept, so
        // photoAfterRecreation can recreate the activity while the photo is being taken.
        ActivityController<UsrInfo> screen = Robolectric.buildActivity(UsrInfo.class, nextStarted()).setup();
        String before = server.store.userByTel("13800000001").icon;
        click(screen.get().findViewById(R.id.button1));
        photoAfterRecreation(screen);
        // Passes only once the saved icon differs from the old one and equals what the store now
        // holds, i.e. the URL the server answered with.
        idleUntil(() -> !before.equals(profile().getIcon()) && server.store.userByTel("13800000001").icon.equals(profile().getIcon()));
    }

    @Test
    public void changeNickAndCar() throws Exception {
        UsrInfo info = entry(me("13800000001"), R.id.textView, UsrInfo.class);
        ChangeNick nick = entry(info, R.id.button2, ChangeNick.class);
        assertEquals("张师傅", text(nick, R.id.editText1));
        type(nick, R.id.editText1, "老张");
        click(nick.findViewById(R.id.button1));
        // The nick screen closes itself once the save succeeds; back(info) then makes the profile
        // reload the new nick.
        idleUntil(nick::isFinishing);
        back(info);
        assertEquals("老张", text(info, R.id.textView1));
        ChangeCar car = entry(info, R.id.button5, ChangeCar.class);
        type(car, R.id.editText1, "依维柯");
        type(car, R.id.editText2, "鲁A12345");
        type(car, R.id.editText3, "2吨");
        click(car.findViewById(R.id.button1));
        idleUntil(car::isFinishing);
        click(info.findViewById(R.id.button6));
        Store.User u = server.store.userByTel("13800000001");
        // button6 opens a web page whose number page() reads, 7 here as in
        // profilePagesAndPullToRefresh; the three stored car fields and that page are joined into
        // one string.
        assertEquals("依维柯 鲁A12345 2吨 7", String.join(" ", u.carModels, u.carPlate, u.carTonnage, page(follow(IBrower.class))));
        assertEquals("老张", server.store.userByTel("13800000001").nick);
    }

    @Test
    public void changePhoneWithCode() {
        ChangePhone c = entry(me("13800000002"), R.id.button9, ChangePhone.class);
        type(c, R.id.editText1, "13800000002");
        click(c.findViewById(R.id.button2));
        // The toast is read without waiting, so entering the current number is refused on the tap
        // itself.
        assertEquals(c.getString(R.string.PHONE_CAN_NOT_SAME), toast());
        type(c, R.id.editText1, "13900000002");
        click(c.findViewById(R.id.button2));
        // Waits until the server has issued a code for the new number; smsCode then reads that
        // code back so it can be typed.
        idleUntil(() -> codes().containsKey("13900000002"));
        type(c, R.id.editText2, smsCode("13900000002"));
        type(c, R.id.editText3, "123456");
        click(c.findViewById(R.id.button1));
        idleUntil(c::isFinishing);
        // The store now finds the user under the new number, and the saved profile carries it too.
        assertEquals("13900000002", server.store.userByTel("13900000002").tel);
        assertEquals("13900000002", profile().getPhone());
    }

    @Test
    public void changePasswordRefusesMismatchAndWrongOldThenLogsInWithTheNew() {
        ChangePassword c = entry(me("13800000001"), R.id.button7, ChangePassword.class);
        type(c, R.id.editText1, "123456");
        type(c, R.id.editText2, "654321");
        type(c, R.id.editText3, "654320");
        click(c.findViewById(R.id.button1));
        // The confirmation 654320 differs from the new 654321, so the form is refused on the tap,
        // with no wait.
        assertEquals(c.getString(R.string.PASSWORD_SURE_IS_NOT_SAMEE), toast());
        type(c, R.id.editText1, "111111");
        type(c, R.id.editText3, "654321");
        click(c.findViewById(R.id.button1));
        // A wrong old password with a matching confirmation passes the screen's own check; only
        // the server refuses it, hence the wait for its message.
        idleUntil(() -> "原密码错误".equals(toast()));
        type(c, R.id.editText1, "123456");
        click(c.findViewById(R.id.button1));
        idleUntil(c::isFinishing);
        // the next start logs in with the saved password
        MyApplication.getInstance().finishAllActivities();
        Loading loading = open(Loading.class, new Intent());
        idleUntil(loading::isFinishing);
        follow(Main.class);
    }

    @Test
    public void settingsCheckUpdateAndLogOut() {
        Me me = me("13800000001");
        // 设置 tapped three times opens three screens; the first is closed again
        SystemSet first = entry(me, R.id.me_set, SystemSet.class), second = entry(me, R.id.me_set, SystemSet.class);
        SystemSet s = entry(me, R.id.me_set, SystemSet.class);
        // Destroying the oldest copy must not disturb the rest; the logout below must still finish
        // the hub and both remaining copies.
        new android.app.Instrumentation().callActivityOnDestroy(first);
        assertEquals("当前版本：" + AppConfig.getInstance().getClientVersion(), text(s, R.id.button5));
        click(s.findViewById(R.id.button3));
        // The update check answers that there is no newer version than the one shown from
        // AppConfig.
        idleUntil(() -> s.getString(R.string.NO_UPGRADE).equals(toast()));
        // This logout button goes straight to Login with no confirmation to answer.
        click(s.findViewById(R.id.button4));
        follow(Login.class);
        assertEquals("", profile().getPassword());
        assertTrue(me.isFinishing() && second.isFinishing() && s.isFinishing());
    }

    @Test
    public void aboutOpensSitePagesAndVerifiedOnlyPage() throws Exception {
        Me me = me("13800000001");
        About a = entry(me, R.id.me_about, About.class);
        click(a.findViewById(R.id.button0));
        IBrower site = follow(IBrower.class);
        // idle lets the WebView load before its last loaded URL is read.
        idle();
        assertEquals("https://www.delivery.example/", shadowOf((WebView) site.findViewById(R.id.webview)).getLastLoadedUrl());
        click(a.findViewById(R.id.button3));
        assertEquals("12", page(follow(IBrower.class)));
        entry(a, R.id.button2, AboutSystem.class);
        // Before verification, button1 only shows the NEED_AUTH question instead of a page.
        assertEquals(a.getString(R.string.NEED_AUTH), answer(a.findViewById(R.id.button1), DialogInterface.BUTTON_POSITIVE));
        // the back office's approval arrives by push
        PushManager.getInstance().deliver(a, "{\"type\":\"3\",\"title\":\"实名认证\",\"content\":\"已通过\",\"data\":\"20240101120000\",\"ext\":{\"status\":\"3\"}}"
                .getBytes(StandardCharsets.UTF_8));
        // idle lets the pushed status change, whose ext carries status 3, be handled; afterwards
        // the same button opens page 2.
        idle();
        click(a.findViewById(R.id.button1));
        assertEquals("2", page(follow(IBrower.class)));
    }

    /** Me → delivery type → (not verified) → verification. */
    AuthInfo authInfo(DeliveryTypeActivity d) {
        // The to_auth view exists only once the delivery-type screen has loaded the user's state,
        // so the test waits for it.
        idleUntil(() -> d.findViewById(R.id.to_auth) != null);
        AuthInfo a = entry(d, R.id.to_auth, AuthInfo.class);
        // AuthInfo places its fragment after loading, so the test waits until the container holds
        // one.
        idleUntil(() -> a.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        return a;
    }

    @Test
    public void verifyRealNameThenReverifyAfterRejection() throws Exception {
        DeliveryTypeActivity d = entry(me("13800000002"), R.id.me_delivery_type, DeliveryTypeActivity.class);
        AuthInfo a = authInfo(d);
        // Unverified user 2 gets the edit form.
        assertTrue(a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AuthEditFragment);
        View submit = a.findViewById(R.id.button1);
        click(submit);
        // An empty name is refused first, before the other fields are checked.
        assertEquals(a.getString(R.string.NAME_NOT_NULL), toast());
        type(a, R.id.editText1, "李四");
        type(a, R.id.editText2, "370103199202021234");
        click(submit);
        // An ID number that fails the form's check is refused on the tap.
        assertEquals(a.getString(R.string.IDCARD_NOT_RIGHT), toast());
        type(a, R.id.editText2, "370102199001011231");
        type(a, R.id.editText3, "济南市市中区经七路1号");
        click(a.findViewById(R.id.options1));
        // County and street are chosen by their labels from the two pickers, in that order, county
        // first.
        pick("市中区");
        click(a.findViewById(R.id.options2));
        pick("大观园街道");
        // Three photos: the first two from the camera, the third from the gallery, because only
        // imageView3 passes false.
        for (int id : new int[]{R.id.imageView1, R.id.imageView2, R.id.imageView3}) {
            click(a.findViewById(id));
            photo(a, id != R.id.imageView3);
        }
        click(submit);
        idleUntil(() -> a.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AuthInfoFragment);
        assertEquals(a.getString(R.string.auth_hint1), text(a, R.id.textView));
        Store.User u = server.store.userByTel("13800000002");
        // The store records status 2, the name, and the ids for the chosen county and street.
        assertEquals("2 李四 370103 370103001", u.authStatus + " " + u.authName + " " + u.countyId + " " + u.areaId);
        server.store.rejectAuth(u, "照片不清晰");
        // The first AuthInfo is finished, so opening it again from d loads the rejection freshly.
        a.finish();
        AuthInfo again = authInfo(d);
        assertEquals(again.getString(R.string.reject, "照片不清晰"), text(again, R.id.textView));
        // The first menu item returns to the edit form, which keeps the earlier address.
        menu(again, 0);
        assertTrue(again.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AuthEditFragment);
        assertEquals("济南市市中区经七路1号", text(again, R.id.editText3));
        // Resubmitting without retyping works because the form was refilled, and the status goes
        // back to 2.
        click(again.findViewById(R.id.button1));
        idleUntil(() -> again.getSupportFragmentManager().findFragmentById(R.id.container) instanceof AuthInfoFragment);
        assertEquals(2, u.authStatus);
    }

    @Test
    public void verificationWithNoCountiesSaysSoAndAsksOnce() {
        // A one-element array lets the route lambda count the county-list requests it receives.
        int[] asked = {0};
        server.route("country_list_1_0", c -> asked[0]++);
        AuthInfo a = authInfo(entry(me("13800000002"), R.id.me_delivery_type, DeliveryTypeActivity.class));
        click(a.findViewById(R.id.options1));
        idleUntil(() -> a.getString(R.string.NO_COUNTIES).equals(toast()));
        // Opening verification and tapping the picker led to just one county-list request.
        assertEquals(1, asked[0]);
    }

    @Test
    public void feedbackWithCategoryTextAndPhoto() throws Exception {
        Feedback f = entry(me("13800000001"), R.id.me_feedback, Feedback.class);
        WalletScreensTest.tap(f.findViewById(R.id.spinner));
        android.widget.Spinner spinner = f.findViewById(R.id.spinner);
        idleUntil(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 4);
        // Position 1 of the four categories is stored as 2 in fb[1], so the value sent is not the
        // list index.
        spinner.setSelection(1);
        click(f.findViewById(R.id.button1));
        assertEquals("请填写反馈内容", toast());
        type(f, R.id.editText1, "希望增加夜间模式");
        click(f.findViewById(R.id.imageView));
        photo(f, true);
        click(f.findViewById(R.id.button1));
        idleUntil(f::isFinishing);
        String[] fb = server.store.feedbacks.get(0);
        assertEquals("2 希望增加夜间模式", fb[1] + " " + fb[2]);
        // fb[3] must hold a non-empty value for the attached photo.
        assertTrue(fb[3].length() > 0);
    }

    @Test
    public void guaranteeOthersWithinQuotaAndAskForMine() {
        Store.User me = server.store.userByTel("13800000001");
        // The quota is set on the store's user before the hub opens, so the list header shows "共
        // 2".
        me.suretyQuota = 2;
        Me hub = me("13800000001");
        SuretyListActivity list = entry(hub, R.id.me_surety, SuretyListActivity.class);
        idleUntil(() -> text(list, R.id.textView1).contains("共 2"));
        AssureOther other = entry(list, R.id.button1, AssureOther.class);
        type(other, R.id.editText1, "1380000000");
        click(other.findViewById(R.id.button1));
        ListView found = other.findViewById(R.id.listView);
        idleUntil(() -> found.getAdapter().getCount() == 2);
        // The ten-digit search finds two members; the button on the second row guarantees user 3.
        click(found.getAdapter().getView(1, null, found).findViewById(R.id.button));
        idleUntil(other::isFinishing);
        assertEquals(java.util.Arrays.asList(server.store.userByTel("13800000003").id), me.guarantees);
        // guaranteeing the same member again is refused
        AssureOther twice = entry(list, R.id.button1, AssureOther.class);
        type(twice, R.id.editText1, "13800000003");
        click(twice.findViewById(R.id.button1));
        ListView found2 = twice.findViewById(R.id.listView);
        // The full number finds only user 3, already guaranteed, so tapping the row is refused
        // with a toast.
        idleUntil(() -> found2.getAdapter().getCount() == 1);
        click(found2.getAdapter().getView(0, null, found2).findViewById(R.id.button));
        idleUntil(() -> "已担保该用户".equals(toast()));
        twice.finish();
        back(list);
        ListView rows = list.findViewById(R.id.listView);
        // After back, the list reloads and shows the one guarantee.
        idleUntil(() -> rows.getAdapter().getCount() == 1);
        // A quota of 1 with one already used leaves none; after reloading, the header shows "共 1"
        // and the add button is refused on the tap.
        me.suretyQuota = 1;
        back(list);
        idleUntil(() -> text(list, R.id.textView1).contains("共 1"));
        click(list.findViewById(R.id.button1));
        assertEquals("抱歉，您的担保名额已经用完！", toast());
        // my own guarantee: none yet for user 2, who asks for one
        BassureStatus mine = entry(me("13800000002"), R.id.me_bassure, BassureStatus.class);
        // User 2 starts with no guarantee; asking for one moves the status text to the pending
        // state.
        idleUntil(() -> text(mine, R.id.textView1).equals("未担保"));
        click(mine.findViewById(R.id.button1));
        idleUntil(() -> text(mine, R.id.textView1).equals("担保申请中"));
        BassureStatus guaranteed = entry(me("13800000003"), R.id.me_bassure, BassureStatus.class);
        idleUntil(() -> text(guaranteed, R.id.textView1).equals("已担保"));
        // User 3, guaranteed above, sees the guarantor's name and phone as the store holds them.
        assertEquals("张三 13800000001", text(guaranteed, R.id.textView2) + " " + text(guaranteed, R.id.textView3));
    }

    /** Drags the page down and lets go. */
    static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 0, 0));
        // All events share the down time t; twelve moves at y = 50, 100 … 600 come 50 ms apart,
        // and the release follows at 700 ms.
        for (int y = 50; y <= 600; y += 50) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 10, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 10, 600, 0));
        // idle lets the refresh listener run after the release.
        idle();
    }

    @Test
    public void profilePagesAndPullToRefresh() {
        UsrInfo info = entry(me("13800000001"), R.id.textView, UsrInfo.class);
        IBrower b = null;
        // Each pair is a view id and the page it must open: button3 → 6, button6 → 7, button7 →
        // 11; b keeps the last browser for the pull.
        for (int[] p : new int[][]{{R.id.button3, 6}, {R.id.button6, 7}, {R.id.button7, 11}}) {
            click(info.findViewById(p[0]));
            assertEquals("" + p[1], page(b = follow(IBrower.class)));
        }
        pull(b.findViewById(R.id.refresh_layout));
        // One pull on the refresh layout causes exactly one WebView reload.
        assertEquals(1, shadowOf((WebView) b.findViewById(R.id.webview)).getReloadInvocations());
    }
}
