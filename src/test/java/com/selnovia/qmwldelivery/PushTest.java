/*
 * Feeds push payloads to the app through PushManager.deliver and checks what each message type
 * does: notifications and their tap intents, rows in the notice database, a sound, profile fields
 * and the withdrawal screen. push builds a JSON envelope with the type, the title, a content
 * derived from the title, a compact timestamp and a type-specific ext object. It then idles the
 * main looper so the receiver's work is done before the assertions run. Other tests cover the
 * client id's storage and its registration with the server, including a second registration when
 * Main gets a new intent.
 */
package com.selnovia.qmwldelivery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import app.MyApplication;

import backend.Store;

import com.igexin.sdk.PushManager;
import com.selnovia.qmwldelivery.db.NoticeDb;
import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.model.Wrapper;
import com.selnovia.qmwldelivery.ui.activity.Main;
import com.selnovia.qmwldelivery.ui.activity.wallet.Tx;
import com.selnovia.qmwldelivery.ui.activity.wallet.TxInfoFragment;
import com.selnovia.qmwldelivery.ui.activity.wallet.WithdrawFragment;

import java.nio.charset.StandardCharsets;

import m.event.message.PushMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import util.SerializeUtil;

/** Push messages from the Getui stand-in, as Getui hands them to the app's receiver. */
public class PushTest extends AppTestBase {
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * A full order payload whose status String.format fills in; the start coordinates are numbers
     * and the end ones strings, and the stored copy still yields 36.7 as the end latitude.
     */
    static final String ORDER = "{\"id\":\"77\",\"date\":\"2024-01-01 12:00\",\"price\":\"12.50\",\"name\":\"文件\",\"gg\":\"轻放\",\"type\":\"1\","
            + "\"status\":\"%s\",\"start\":{\"address\":\"经十路1号\",\"site_tel\":\"1\",\"sender\":\"甲\",\"tel\":\"2\",\"start_name\":\"总站\","
            + "\"latitude\":36.6,\"longitude\":117.0},\"end\":{\"address\":\"经十路9号\",\"site_tel\":\"3\",\"sender\":\"乙\",\"tel\":\"4\","
            + "\"end_name\":\"分站\",\"latitude\":\"36.7\",\"longitude\":\"117.1\"}}";

    void push(String type, String title, String ext) {
        // ext is spliced in as raw JSON, so callers pass an object; content is always 内容 followed
        // by the title, which the stored notice echoes.
        PushManager.getInstance().deliver(app, ("{\"type\":\"" + type + "\",\"title\":\"" + title + "\",\"content\":\"内容" + title
                + "\",\"data\":\"20240101120000\",\"ext\":" + ext + "}").getBytes(StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The notification with the title, null when none was posted. */
    Notification notified(String title) {
        // Compares EXTRA_TITLE as a string across every posted notification.
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        return null;
    }

    /** The intent that tapping the notification starts. */
    Intent tap(Notification n) {
        // Returns the intent the notification's PendingIntent was built with.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void clientIdIsSavedAndRegistered() {
        startLoggedIn("13800000001", "123456");
        // The client id saved under the getui preferences must equal the app's CID value and must
        // reach the user's record on the server.
        String cid = app.getSharedPreferences("getui", Context.MODE_PRIVATE).getString("clientid", null);
        assertEquals(cid, MyApplication.getInstance().getData("CID"));
        idleUntil(() -> cid.equals(server.store.userByTel("13800000001").cid));
    }

    @Test
    public void aLoginFromMainRegistersTheClientIdOnceMore() {
        // a fresh process: no receivers left registered by the Main screens of earlier tests
        ReflectionHelpers.setStaticField(android.support.v4.content.LocalBroadcastManager.class, "mInstance", null);
        int[] registered = {0};
        // Counts every call to the registration route.
        server.route("public_fh_mobile_reg_1_0", c -> registered[0]++);
        Main main = startLoggedIn("13800000001", "123456");
        idleUntil(() -> registered[0] == 1);
        // A new intent with the Main extra set to true makes Main register again; waiting until
        // every request is answered then shows that no third call followed.
        new android.app.Instrumentation().callActivityOnNewIntent(main, new Intent(app, Main.class).putExtra(Main.class.getName(), true));
        idleUntil(() -> registered[0] >= 2);
        idleUntilAnswered();
        assertEquals(2, registered[0]);
    }

    @Test
    public void noticeAndNewOrderAreNotifiedStoredAndSounded() throws Exception {
        Main main = startLoggedIn("13800000001", "123456");
        // One type 1 notice and three type 2 orders with statuses 1, 2 and 3; only the notice and
        // the status 1 order are expected to post notifications.
        push("1", "公告", "{\"id\":\"9\"}");
        push("2", "新订单", String.format(ORDER, "1"));
        push("2", "已接单", String.format(ORDER, "2"));
        push("2", "已完成", String.format(ORDER, "3"));
        for (String t : new String[] {"公告", "新订单"}) {
            Intent open = tap(notified(t));
            assertEquals(Main.class.getName(), open.getComponent().getClassName());
            assertEquals(t, ((PushMessage) open.getSerializableExtra(PushMessage.class.getName())).getTitle());
        }
        assertNull(notified("已接单"));
        assertNull(notified("已完成"));
        try (Cursor c = NoticeDb.openDatabase(app).rawQuery("select type, title, content, date, ext from notice order by _id", null)) {
            // Two notice rows in insert order; the stored date is the compact timestamp
            // reformatted with separators, and the notice's ext column holds its content.
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("1 公告 内容公告 2024-01-01 12:00 内容公告", c.getInt(0) + " " + c.getString(1) + " " + c.getString(2) + " " + c.getString(3) + " " + c.getString(4));
            c.moveToNext();
            assertEquals(2, c.getInt(0));
            // The order row's ext is a serialized DeliveryDetail, read back with SerializeUtil.
            DeliveryDetail order = (DeliveryDetail) SerializeUtil.deserialize(c.getString(4));
            assertEquals("77 分站 36.7", order.getId() + " " + order.getEndSite().getName() + " " + order.getEndSite().getLatitude());
        }
        // The new-order sound is checked on the SoundPool held in Main's soundPool field.
        assertTrue(shadowOf((android.media.SoundPool) ReflectionHelpers.getField(main, "soundPool")).wasResourcePlayed(R.raw.new_order));
    }

    @Test
    public void verificationPriorityAndWithdrawalUpdateWhatIsShown() {
        Store.User u = server.store.userByTel("13800000001");
        // The user starts with authStatus 2 and txStatus 1 with 100 to withdraw; approval is done
        // on the server after login, so only the push brings it to the app.
        u.authStatus = 2;
        u.txStatus = 1;
        u.txAmount = new java.math.BigDecimal("100");
        Main main = startLoggedIn("13800000001", "123456");
        server.store.approveAuth(u);
        push("3", "实名认证", "{\"status\":\"" + u.authStatus + "\"}");
        // After the push carrying the new authStatus, the profile reports status 3.
        assertEquals(3, profile().getAuth().getStatus());
        push("6", "等级", "{\"name\":\"金牌\"}");
        // A level push sets the profile's private priority field to 2.
        assertEquals(2, (int) ReflectionHelpers.getField(profile(), "priority"));
        click(main.findViewById(R.id.imagebutton2_3));
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Tx tx = follow(Tx.class);
        // While the withdrawal is open, the Tx screen shows TxInfoFragment.
        idleUntil(() -> tx.getSupportFragmentManager().findFragmentById(R.id.container) instanceof TxInfoFragment);
        server.store.rejectWithdraw(u, "卡号有误");
        push("4", "提现", "{\"status\":\"" + u.txStatus + "\"}");
        // After the server rejects the withdrawal, the push with the new txStatus swaps the
        // container to WithdrawFragment; push has already idled the looper, so no wait is needed.
        assertTrue(tx.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WithdrawFragment);
    }

    @Test
    public void pushThatStartsTheAppIsMainsPendingMessage() {
        Main main = startLoggedIn("13800000001", "123456");
        main.finish();
        push("1", "公告", "{\"id\":\"9\"}");
        // With Main finished, a fresh Main is built from the notification's tap intent; it keeps
        // the message as pendingMessage, with type, title and the ext id as its value.
        Main started = Robolectric.buildActivity(Main.class, tap(notified("公告"))).setup().get();
        Wrapper pending = ReflectionHelpers.getField(started, "pendingMessage");
        assertEquals("1 公告 9", pending.getType() + " " + pending.getTitle() + " " + pending.getValue());
    }
}
