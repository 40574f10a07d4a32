/*
 * Drives the order form end to end against the test server, and the assertions read that server's
 * store. Each test reaches DeliveryOrder through its chain of screens (expressForm or cityForm),
 * fills fields with the base class's type, click and pick helpers, then publishes or saves. It
 * then checks both the next started screen and the newest order in Orders.of(server.store). Fee
 * fields are only reliable after the main looper has idled past the form's delay, so inputs that
 * trigger a fee request are followed by typeAndWait or waitText. Screens that return a result
 * (map, signature, scanner) are closed with back, which replays their result into the caller the
 * way the system would.
 */
package com.selnovia.qmwldelivery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import backend.Orders;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.selnovia.qmwldelivery.ui.activity.ExpressDeliversite.ExpressDeliverSite;
import com.selnovia.qmwldelivery.ui.activity.DispersedSiteMapActivity;
import com.selnovia.qmwldelivery.ui.activity.ExpressOrders;
import com.selnovia.qmwldelivery.ui.activity.Main;
import com.selnovia.qmwldelivery.ui.activity.Scaner;
import com.selnovia.qmwldelivery.ui.activity.localdelivery.DeliverSite;
import com.selnovia.qmwldelivery.ui.activity.localdelivery.GoalSite;
import com.selnovia.qmwldelivery.ui.activity.localdelivery.GodalSiteList;
import com.selnovia.qmwldelivery.ui.activity.order.DeliveryOrder;
import com.selnovia.qmwldelivery.ui.activity.order.SignReceipt;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** Create, scan into, sign and edit an order (DeliveryOrder). */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderCreateScreensTest extends AppTestBase {

    /** Picks the row at list position (1 = first row) once the list has it. */
    void row(Activity screen, int position) {
        ListView list = screen.findViewById(R.id.pull);
        // Waits until the adapter holds more than position + 1 entries (at least three for
        // position 1), so the click never lands on a list that is still loading.
        idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > position + 1);
        // Clicks with a null view, then idles so the started screen is recorded before follow
        // looks for it.
        list.performItemClick(null, position, 0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Main → express shortcut → my express site → destination site → the order form. */
    DeliveryOrder expressForm(Main main) {
        click(main.findViewById(R.id.imagebutton2_2));
        // Row 1 of the express sites and row 2 of the destination list give the two sites whose
        // names the first test checks.
        row(follow(ExpressDeliverSite.class), 1);
        row(follow(GodalSiteList.class), 2);
        return follow(DeliveryOrder.class);
    }

    /** Types, then lets the form's one-second wait and the fee request run. */
    void typeAndWait(Activity screen, int id, String value) {
        type(screen, id, value);
        // 1100 ms runs 100 ms past the form's one-second delay, so the delayed fee request has
        // been sent; waitText then polls for its answer.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    /** Hands the finished screen's result to the screen that started it, as the system does. */
    void back(Activity caller, Activity finished) {
        // Asserting isFinishing first catches a screen that never called finish. receiveResult
        // then hands the caller the finished screen's own intent, result code and data, and the
        // idle runs whatever the handler posts.
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** One finger stroke from (x0, y0) to (x1, y1). */
    static void stroke(View pad, float x0, float y0, float x1, float y1) {
        // All three events share down time t, with event times 10 ms apart; the move through the
        // midpoint gives the pad a path rather than just two points.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Waits for the field to show the value; a failure names the last toast (a request error shows there). */
    void waitText(Activity screen, int id, String value) {
        try {
            // Polls first; on timeout the same comparison is asserted again with the last toast as
            // the message, so a server error shown as a toast explains the mismatch.
            idleUntil(() -> text(screen, id).equals(value));
        } catch (AssertionError e) {
            assertEquals(toast(), value, text(screen, id));
        }
    }

    @Test
    public void expressOrderTakesFeesFromServerAndPublishes() {
        DeliveryOrder form = expressForm(startLoggedIn("13800000001", "123456"));
        assertEquals("发货站点：解放路分站", text(form, R.id.textView1));
        assertEquals("目的站点：大观园分站", text(form, R.id.textView2));
        // Publishing with nothing chosen stops at the first check, the missing courier company.
        click(form.findViewById(R.id.button2));
        assertEquals("请选择快递公司", toast());
        click(form.findViewById(R.id.hwType));
        pick("圆通速递");
        // A weight entered before any destination makes the fee step ask for a destination instead
        // of producing a fee.
        typeAndWait(form, R.id.et09, "2.5"); // the weight before the destination
        assertEquals("请选择目的地", toast());
        click(form.findViewById(R.id.hwType01));
        pick("北京市");
        // The fee depends on the destination: another province gives 20.00, the origin site's own
        // province 12.00.
        waitText(form, R.id.tv10, "20.00");
        click(form.findViewById(R.id.hwType01));
        pick("山东省"); // the destination's province is the origin site's
        waitText(form, R.id.tv10, "12.00");
        type(form, R.id.et_01, "YT-778");
        type(form, R.id.et02, "张三");
        type(form, R.id.et03, "13800000001");
        click(form.findViewById(R.id.hwType03));
        pick("山东省", "济南市", "历下区");
        type(form, R.id.et04, "解放路66号");
        type(form, R.id.et05, "赵六");
        type(form, R.id.et06, "13900000004");
        click(form.findViewById(R.id.hwType04));
        pick("山东省", "济南市", "市中区");
        assertEquals("山东省济南市市中区", text(form, R.id.text_hwtype04));
        type(form, R.id.et07, "经四路大观园");
        type(form, R.id.et08, "YT9000001");
        click(form.findViewById(R.id.hwType05));
        pick("电子产品");
        type(form, R.id.et_chang, "30");
        type(form, R.id.et_kuan, "20");
        type(form, R.id.et_gao, "10");
        // Dimensions and goods class leave the 12.00 fee as it was.
        waitText(form, R.id.tv10, "12.00");
        click(form.findViewById(R.id.checkBox1)); // 保价 ticked before the declared value is typed
        // With the checkbox ticked, a declared value of 1000 adds a 5.00 charge shown in tv012, so
        // the fee becomes 12.00 + 5.00 = 17.0.
        typeAndWait(form, R.id.et011, "1000");
        waitText(form, R.id.tv10, "17.0");
        assertEquals("5.00", text(form, R.id.tv012));
        type(form, R.id.et013, "易碎");
        click(form.findViewById(R.id.button2));
        // Publishing finishes the form and opens ExpressOrders on tab index 1.
        idleUntil(form::isFinishing);
        Intent list = nextStarted();
        assertEquals(ExpressOrders.class.getName(), list.getComponent().getClassName());
        assertEquals(1, list.getIntExtra("index", 0));
        // The newest store order is the one just published: kind 2 for this express order and
        // status 1 after publishing.
        Orders.Order o = Orders.of(server.store).orders.get(Orders.of(server.store).orders.size() - 1);
        assertEquals(2, o.kind);
        assertEquals(1, o.status);
        // Joined into one string so a mismatch shows every field at once. company is sent as 2 for
        // the picked company, proId as the destination province, and ji_county holds only the
        // district of the sender's pick.
        assertEquals("YT9000001 2 山东省 YT-778 电子产品 2.5 17.0 1000 5.00 1 张三 13800000001 历下区 赵六 经四路大观园",
                String.join(" ", o.f("order_num"), o.f("company"), o.f("proId"), o.f("order_code"), o.f("class"), o.f("weight"), o.f("fee"),
                        o.f("valuation"), o.f("baojia"), o.f("hedgecheckflag"), o.f("ji_name"), o.f("ji_tel"), o.f("ji_county"), o.f("sh_name"),
                        o.f("sh_address")));
    }

    /** Main → city shortcut → my first site → a place picked on the map → the second destination site → the order form. */
    DeliveryOrder cityForm(Main main) {
        click(main.findViewById(R.id.imagebutton2_1));
        row(follow(DeliverSite.class), 1);
        GoalSite goal = follow(GoalSite.class);
        type(goal, R.id.editText1, "泉城广场");
        // The map screen opens from GoalSite; menu item 0 picks the place, and back replays that
        // result into GoalSite before button1 moves on to the destination list.
        click(goal.findViewById(R.id.map_image));
        DispersedSiteMapActivity map = follow(DispersedSiteMapActivity.class);
        shadowOf(map).clickMenuItem(0);
        back(goal, map);
        click(goal.findViewById(R.id.button1));
        row(follow(GodalSiteList.class), 2);
        return follow(DeliveryOrder.class);
    }

    /** Fills a city form's goods (food, 30×20×10, 1.2 kg) and waits for the server's fee. */
    void cityGoods(DeliveryOrder form, String number) {
        type(form, R.id.et08, number);
        click(form.findViewById(R.id.hwType05));
        pick("食品");
        type(form, R.id.et_chang, "30");
        type(form, R.id.et_kuan, "20");
        type(form, R.id.et_gao, "10");
        typeAndWait(form, R.id.et09, "1.2");
        // 1.2 kg of food at 30×20×10 costs 12.00, the base fee that the urgent tests below
        // multiply.
        waitText(form, R.id.tv10, "12.00");
    }

    @Test
    public void cityOrderWithUrgentFeeAndSignatureSavedAsDraft() throws Exception {
        DeliveryOrder form = cityForm(startLoggedIn("13800000001", "123456"));
        assertEquals("发货站点：泉城路总站", text(form, R.id.textView1));
        assertEquals("目的站点：市中总站", text(form, R.id.textView2));
        cityGoods(form, "QD20990001");
        click(form.findViewById(R.id.checkBox2));
        // Ticking urgent doubles the base fee by default: 12 × 2 = 24.0.
        assertEquals("24.0", text(form, R.id.tv10));
        click(form.findViewById(R.id.hwType111));
        pick("3倍");
        // Choosing the 3× multiplier gives 12 × 3 = 36.0.
        assertEquals("36.0", text(form, R.id.tv10));
        type(form, R.id.tv10, "10");
        click(form.findViewById(R.id.button1));
        // A hand-typed fee below the calculated 36 is refused on save; typing 36 again then passes
        // the check.
        assertEquals("运费不能低于计算出的运费", toast());
        type(form, R.id.tv10, "36");

        click(form.findViewById(R.id.write_tv));
        SignReceipt sign = follow(SignReceipt.class);
        View pad = sign.findViewById(R.id.paintView);
        int w = pad.getWidth(), h = pad.getHeight();
        // The first stroke crosses at 20% of the height and button1 is pressed before the second
        // stroke, so the saved picture must no longer hold it.
        stroke(pad, w * 0.1f, h * 0.2f, w * 0.9f, h * 0.2f);
        click(sign.findViewById(R.id.button1));
        stroke(pad, w * 0.1f, h * 0.7f, w * 0.9f, h * 0.7f);
        click(sign.findViewById(R.id.button2));
        // button2 saves, and the positive button of the dialog it opens confirms the save.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        back(form, sign);
        // The result carries the path of the saved JPEG; its bytes are kept to compare with the
        // upload later.
        String path = shadowOf(sign).getResultIntent().getStringExtra("imagepath");
        byte[] jpeg = Files.readAllBytes(new File(path).toPath());
        android.graphics.Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // OR-ing 0x0f0f0f sets the low four bits of each channel, so the pixel equals white
        // whenever every channel is at least 0xF0. This tolerates JPEG noise on the line where the
        // erased first stroke was.
        assertEquals(Color.WHITE, saved.getPixel(w / 2, (int) (h * 0.2f)) | 0x0f0f0f);
        // The kept second stroke must be dark, with red below 80.
        assertTrue(Color.red(saved.getPixel(w / 2, (int) (h * 0.7f))) < 80);

        click(form.findViewById(R.id.button1));
        idleUntil(form::isFinishing);
        Intent list = nextStarted();
        // Saving a draft opens the list with type 13 on tab 0; the default of 1 given for "index"
        // differs from the expected 0, so a missing extra fails.
        assertEquals(13, list.getIntExtra("type", 0));
        assertEquals(0, list.getIntExtra("index", 1));
        Orders.Order o = Orders.of(server.store).orders.get(Orders.of(server.store).orders.size() - 1);
        // Kind 1 and status 0 for a saved city draft; fee is the typed 36, urgencyflag 2 for
        // urgent and urgen 3 for the chosen multiplier.
        assertEquals("1 0 QD20990001 食品 1.2 36 2 3", String.join(" ", "" + o.kind, "" + o.status, o.f("order_num"), o.f("class"),
                o.f("weight"), o.f("fee"), o.f("urgencyflag"), o.f("urgen")));
        assertTrue(o.f("img_bk").startsWith("http://"));
        // Fetching img_bk must return exactly the bytes written on the device, so the signature
        // was uploaded as saved.
        try (java.io.InputStream in = new java.net.URL(o.f("img_bk")).openStream()) {
            assertArrayEquals(jpeg, in.readAllBytes());
        }
    }

    @Test
    public void cityOrderPublishedWithDeclaredValueThenReeditedWithoutUrgency() {
        DeliveryOrder form = cityForm(startLoggedIn("13800000001", "123456"));
        cityGoods(form, "QD20990002");
        type(form, R.id.tv10, "");
        // An empty fee counts as below the calculated one and blocks publishing.
        click(form.findViewById(R.id.button2));
        assertEquals("运费不能低于计算出的运费", toast());
        click(form.findViewById(R.id.checkBox2));
        // Urgent is ticked with its default double fee, and the declared value goes into the
        // second value field, et011_2.
        type(form, R.id.et011_2, "500");
        click(form.findViewById(R.id.button2));
        idleUntil(form::isFinishing);
        Orders.Order o = Orders.of(server.store).orders.get(Orders.of(server.store).orders.size() - 1);
        // Published with status 1, the doubled fee 24.0 and the value 500.
        assertEquals("1 24.0 500 2 2", String.join(" ", "" + o.status, o.f("fee"), o.f("valuation"), o.f("urgencyflag"), o.f("urgen")));

        ExpressOrders published = follow(ExpressOrders.class);
        ViewPager pager = published.findViewById(R.id.pager);
        // Reads the list of pager page 1 from the publish result screen; button2 on adapter
        // position 1 reopens that order for editing.
        ListView list = (ListView) ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView();
        idleUntil(() -> list.getAdapter().getCount() > 2);
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.button2));
        DeliveryOrder edit = follow(DeliveryOrder.class);
        // The edit form loads the order from the server, so waiting for the value field ensures
        // loading finished before the checkbox is read.
        waitText(edit, R.id.et011_2, "500");
        assertTrue(((CheckBox) edit.findViewById(R.id.checkBox2)).isChecked());
        click(edit.findViewById(R.id.checkBox2));
        // With urgent unticked, the base 12 is no longer below the calculated fee and is accepted.
        type(edit, R.id.tv10, "12");
        click(edit.findViewById(R.id.button2));
        idleUntil(edit::isFinishing);
        assertEquals("订单已发布", toast());
        // o is the store object fetched before the edit, so the server updated it in place:
        // urgencyflag back to 1 and urgen empty, which leaves the trailing space.
        assertEquals("1 12 500 1 ", String.join(" ", "" + o.status, o.f("fee"), o.f("valuation"), o.f("urgencyflag"), o.f("urgen")));
    }

    @Test
    public void scannedCodeLandsInTrackingNumber() throws Exception {
        // The scanner screen is given storage write permission before it starts the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DeliveryOrder form = expressForm(startLoggedIn("13800000001", "123456"));
        click(form.findViewById(R.id.iv_sao));
        Scaner scaner = follow(Scaner.class);
        Intent camera = nextStarted();
        // Scaner starts a camera capture, and the test acts as the camera.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Draws a 240×240 QR code for the number, black for set modules and white otherwise.
        BitMatrix code = new QRCodeWriter().encode("SF1234567890", BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage photo = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) for (int y = 0; y < 240; y++) photo.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
        // Writes it as a JPEG to the file the camera intent named in EXTRA_OUTPUT.
        ImageIO.write(photo, "jpg", new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        // RESULT_OK with no data tells Scaner the photo is in that file; back then carries the
        // decoded text into the form.
        shadowOf(scaner).receiveResult(camera, Activity.RESULT_OK, null);
        back(form, scaner);
        assertEquals("SF1234567890", text(form, R.id.et08));
    }

    @Test
    public void draftReopenedFromListEditedAndPublished() {
        click(startLoggedIn("13800000001", "123456").findViewById(R.id.imagebutton1_2));
        ExpressOrders drafts = follow(ExpressOrders.class);
        // The first ListView found in the window is taken as the drafts list.
        ListView list = views(drafts.getWindow().getDecorView(), ListView.class, new ArrayList<>()).get(0);
        idleUntil(() -> list.getAdapter().getCount() > 2);
        // button1 on the row at adapter position 1 opens that draft in the form.
        click(list.getAdapter().getView(1, null, list).findViewById(R.id.button1));
        DeliveryOrder form = follow(DeliveryOrder.class);
        // Waiting for the stored weight 3 shows the draft has been loaded from the server.
        waitText(form, R.id.et09, "3");
        assertEquals("QD20240101002 顺丰速运 山东省 张三 山东省济南市市中区 日用品", String.join(" ", text(form, R.id.et08),
                text(form, R.id.text_hwtype), text(form, R.id.text_hwtype01), text(form, R.id.et02), text(form, R.id.text_hwtype04),
                text(form, R.id.text_hwtype05)));
        typeAndWait(form, R.id.et09, "4");
        // Weight 4 makes the server's fee 14.00.
        waitText(form, R.id.tv10, "14.00");
        click(form.findViewById(R.id.button2));
        idleUntil(form::isFinishing);
        assertEquals("订单已发布", toast());
        assertEquals(1, nextStarted().getIntExtra("index", 0));
        // The order is looked up by the id the form was started with, so the draft itself was
        // published rather than a new order created; sh_name keeps the stored receiver.
        Orders.Order o = Orders.of(server.store).order(form.getIntent().getStringExtra("order_id"));
        assertEquals("1 4 14.00 1 赵六", String.join(" ", "" + o.status, o.f("weight"), o.f("fee"), o.f("company"), o.f("sh_name")));
    }
}
