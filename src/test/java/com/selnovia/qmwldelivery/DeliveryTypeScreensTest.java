/*
 * Robolectric tests that drive the delivery-type screens from Me and Home against the test
 * backend. They change backend records directly to move applications between review, approval and
 * rejection, then check what each screen shows. Helpers find views and dialog buttons, read the
 * selected-area grid, count map markers and pick popup rows. Each test logs in afresh through
 * startLoggedIn, follows started intents screen by screen, and idles the main looper until
 * asynchronous loads arrive.
 */
package com.selnovia.qmwldelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.selnovia.qmwldelivery.StationScreensTest.row;
import static com.selnovia.qmwldelivery.StationScreensTest.tab;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Orders;
import backend.Sites;
import backend.Store;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.selnovia.qmwldelivery.ui.activity.ApplyLineDelivery;
import com.selnovia.qmwldelivery.ui.activity.ApplySiteDelivery;
import com.selnovia.qmwldelivery.ui.activity.DeliveryTypeActivity;
import com.selnovia.qmwldelivery.ui.activity.DispersedOrderDetail;
import com.selnovia.qmwldelivery.ui.activity.DispersedOrders;
import com.selnovia.qmwldelivery.ui.activity.DispersedSiteMapActivity;
import com.selnovia.qmwldelivery.ui.activity.IBrower;
import com.selnovia.qmwldelivery.ui.activity.Main;
import com.selnovia.qmwldelivery.ui.activity.SelectAreaActivity;
import com.selnovia.qmwldelivery.ui.activity.SiteTypeActivity;
import com.selnovia.qmwldelivery.ui.activity.labourmarket.LabourMarketActivity;
import com.selnovia.qmwldelivery.ui.activity.me.AuthInfo;
import com.selnovia.qmwldelivery.ui.activity.me.PublishGoodsActivity;
import com.selnovia.qmwldelivery.ui.activity.me.UploadFenSitePicActivity;
import com.selnovia.qmwldelivery.ui.fragment.Me;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Delivery type and its applications, my dispersed site, dispersed orders, going online. */
public class DeliveryTypeScreensTest extends AppTestBase {

    /**
     * isShown also requires every ancestor to be visible, so a view inside a hidden panel counts
     * as not shown; a missing id gives false.
     */
    static boolean shown(Activity a, int id) {
        View v = a.findViewById(id);
        return v != null && v.isShown();
    }

    /** Taps a button of the latest dialog (framework or support AlertDialog). */
    void button(int which) {
        // The latest dialog may be either AlertDialog class, and the two share no button accessor,
        // so the cast follows the dialog's class.
        Dialog d = ShadowDialog.getLatestDialog();
        click(d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which));
    }

    static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    /** Me → 配送类型, with its panel loaded. */
    DeliveryTypeActivity deliveryType(Me me) {
        click(me.findViewById(R.id.me_delivery_type));
        DeliveryTypeActivity t = follow(DeliveryTypeActivity.class);
        // The panel fragment is attached after the screen opens, so callers wait until the
        // container holds it.
        idleUntil(() -> t.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        return t;
    }


    static int markers(MapView map) {
        // Reads the map's private marker list by reflection and counts markers of every kind.
        return ReflectionHelpers.<java.util.List<?>>getField(map.getMap(), "markers").size();
    }

    static String grid(Activity a) {
        GridView g = a.findViewById(R.id.selected_result_gv);
        StringBuilder b = new StringBuilder();
        // Each item is followed by a semicolon, so an empty grid gives an empty string and two
        // areas give "A;B;".
        for (int i = 0; i < g.getAdapter().getCount(); i++) b.append(g.getAdapter().getItem(i)).append(';');
        return b.toString();
    }

    /** Picks row n of a popup list the screen shows below a field. */
    static void popup(Object screen, String field, int n) {
        // The field holds a PopupWindow whose content view is a ListView. getView builds row n, so
        // performItemClick fires the screen's own item listener for that row.
        ListView l = (ListView) ((PopupWindow) ReflectionHelpers.getField(screen, field)).getContentView();
        l.performItemClick(l.getAdapter().getView(n, null, l), n, n);
        idle();
    }

    @Test
    public void deliveryTypePanelsFromUnverifiedToRegularLineAndSite() {
        // The record is kept so the test can change its fields directly between screen visits.
        Store.User u = server.store.userByTel("13800000002");
        Me me = me(startLoggedIn("13800000002", "123456"));
        DeliveryTypeActivity t = deliveryType(me);
        click(t.findViewById(R.id.to_auth));
        // An unverified user is first offered the link to verification.
        assertEquals(AuthInfo.class.getName(), nextStarted().getComponent().getClassName());
        server.store.approveAuth(u);
        // The screen is reopened after each backend change so that it loads the new status.
        t = deliveryType(me);
        click(t.findViewById(R.id.register_explain));
        // The explanation link opens the browser with page code 9 in its extras.
        assertEquals(9, nextStarted().getIntExtra(IBrower.class.getSimpleName(), 0));
        assertTrue(shown(t, R.id.apply_regularSite_delivery) && shown(t, R.id.apply_regularLine_delivery));
        // A line application in review, approved, then rejected with a reason; re-apply leads back to the common panel.
        u.psType = 2;
        u.lineStatus = "2";
        assertTrue(shown(deliveryType(me), R.id.checking_layout));
        server.store.approveLine(u);
        assertTrue(shown(deliveryType(me), R.id.success_layout));
        server.store.rejectLine(u, "照片不清晰");
        t = deliveryType(me);
        assertEquals("照片不清晰", text(t, R.id.reject_reason));
        // Re-apply stays on this screen and switches back to the panel that offers both
        // applications.
        click(t.findViewById(R.id.re_auth));
        assertTrue(shown(t, R.id.apply_regularSite_delivery));
        // The same for regular sites.
        u.psType = 3;
        server.store.rejectSiteDelivery(u, "站点不在服务范围");
        t = deliveryType(me);
        assertEquals("站点不在服务范围", text(t, R.id.reject_reason));
        click(t.findViewById(R.id.re_auth));
        assertTrue(shown(t, R.id.apply_regularLine_delivery) && shown(t, R.id.apply_regularSite_delivery));
        server.store.approveSiteDelivery(u);
        t = deliveryType(me);
        assertTrue(shown(t, R.id.success_layout));
        // After approval, the line application can still be started from the success panel.
        click(t.findViewById(R.id.apply_regularLine_delivery));
        assertEquals(ApplyLineDelivery.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void regularLineApplicationWithAreasAndFourPhotos() throws Exception {
        // Granted up front because the photo slots write camera and crop files to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Me me = me(startLoggedIn("13800000001", "123456"));
        click(deliveryType(me).findViewById(R.id.apply_regularLine_delivery));
        ApplyLineDelivery a = follow(ApplyLineDelivery.class);
        // Menu item 0 submits. Each early submit is refused with a toast naming the first missing
        // part, areas before photos.
        menu(a, 0);
        assertEquals(a.getString(R.string.please_select_area), toast());
        click(a.findViewById(R.id.all_rb));
        // Choosing all areas fills the grid from the backend's county list.
        idleUntil(() -> grid(a).equals("历下区;市中区;槐荫区;历城区;"));
        click(a.findViewById(R.id.part_rb));
        // Switching to part empties the grid until areas are chosen.
        assertEquals("", grid(a));
        click(a.findViewById(R.id.add_tv));
        SelectAreaActivity s = follow(SelectAreaActivity.class);
        ListView areas = s.findViewById(R.id.listView);
        idleUntil(() -> areas.getAdapter().getCount() == 4);
        // Rows 1 and 3 are ticked, so the grid later holds the second and fourth areas.
        click(areas.getAdapter().getView(1, null, areas).findViewById(R.id.item_checkBox));
        click(areas.getAdapter().getView(3, null, areas).findViewById(R.id.item_checkBox));
        menu(s, 0);
        // The area screen's result is passed back by hand, since the test drives both activities
        // itself.
        shadowOf(a).receiveResult(new Intent(a, SelectAreaActivity.class), shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertEquals("市中区;历城区;", grid(a));
        menu(a, 0);
        assertEquals(a.getString(R.string.upload_image1), toast());
        int[] slots = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
        // Three slots are filled, alternating camera, gallery, camera, so the next submit still
        // lacks the fourth photo.
        for (int i = 0; i < 3; i++) {
            click(a.findViewById(slots[i]));
            photo(a, i % 2 == 0);
        }
        menu(a, 0);
        assertEquals(a.getString(R.string.upload_image4), toast());
        click(a.findViewById(slots[3]));
        photo(a, false);
        menu(a, 0);
        idleUntil(a::isFinishing);
        Store.User u = server.store.userByTel("13800000001");
        // The backend stores the chosen county codes and status 2, which the delivery-type screen
        // then shows as in review.
        assertEquals("[370103, 370112] 2", u.appliedQx + " " + u.lineStatus);
        DeliveryTypeActivity t = follow(DeliveryTypeActivity.class);
        idleUntil(() -> shown(t, R.id.checking_layout));
    }

    @Test
    public void regularLinePhotoFromTheCameraAfterTheFormWasRecreated() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(deliveryType(me(startLoggedIn("13800000001", "123456"))).findViewById(R.id.apply_regularLine_delivery));
        // The controller is kept so photoAfterRecreation can recreate the form while the camera is
        // open.
        ActivityController<ApplyLineDelivery> form = Robolectric.buildActivity(ApplyLineDelivery.class, nextStarted()).setup();
        click(form.get().findViewById(R.id.imageView1));
        ApplyLineDelivery a = photoAfterRecreation(form);
        click(a.findViewById(R.id.all_rb));
        idleUntil(() -> !grid(a).isEmpty());
        menu(a, 0);
        // The toast asks for the second photo, which shows that the first photo survived the
        // recreation.
        assertEquals(a.getString(R.string.upload_image2), toast());
    }

    @Test
    public void regularSitesPickedOnTheMapAndByName() {
        Me me = me(startLoggedIn("13800000001", "123456"));
        click(deliveryType(me).findViewById(R.id.apply_regularSite_delivery));
        ApplySiteDelivery a = follow(ApplySiteDelivery.class);
        MapView map = a.findViewById(R.id.mapview);
        // The two existing sites are shown as markers before anything is selected.
        idleUntil(() -> markers(map) == 2);
        menu(a, 0);
        assertEquals("未选中站点，无需提交！", toast());
        Store.Site z = server.store.sites.get(0), f = server.store.sites.get(1);
        // Tapping a site toggles it: the first tap selects it, the second deselects it, and the
        // third selects it again.
        tap(map, new LatLng(z.lat, z.lng));
        assertEquals("总:泉城路总站;", grid(a));
        tap(map, new LatLng(z.lat, z.lng));
        assertEquals("", grid(a));
        tap(map, new LatLng(z.lat, z.lng));
        EditText search = a.findViewById(R.id.search_edittext);
        search.setText("解放");
        // Starts the search as the keyboard's search key would.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // The results popup exists only after the search answer arrives, so the test waits for the
        // field to be set.
        idleUntil(() -> ReflectionHelpers.getField(a, "resultPopup") != null);
        popup(a, "resultPopup", 0);
        // Picking the result adds a third marker for the site that was found.
        assertEquals(3, markers(map));
        tap(map, new LatLng(f.lat, f.lng));
        assertEquals("总:泉城路总站;解放路分站;", grid(a));
        menu(a, 0);
        idleUntil(a::isFinishing);
        Store.User u = server.store.userByTel("13800000001");
        // Sites are stored in the order they were tapped, with site status 2.
        assertEquals(z.id + "," + f.id + " 2", u.appliedSites.get(0) + "," + u.appliedSites.get(1) + " " + u.siteStatus);
        DeliveryTypeActivity t = follow(DeliveryTypeActivity.class);
        idleUntil(() -> shown(t, R.id.checking_layout));
    }

    /** Fills the dispersed-site form of SiteTypeActivity and submits it. */
    void applyDispersed(SiteTypeActivity s) throws Exception {
        // The form fragment loads asynchronously, and its submit button shows that it is ready.
        idleUntil(() -> s.findViewById(R.id.commit_button) != null);
        click(s.findViewById(R.id.province_city_tv));
        // Province and city come from one picker with two wheels; county and town each come from a
        // single wheel.
        pick("山东省", "济南市");
        click(s.findViewById(R.id.county_tv));
        pick("历下区");
        click(s.findViewById(R.id.townList_tv));
        pick("泉城路街道");
        click(s.findViewById(R.id.sum_site_et));
        Object form = s.getSupportFragmentManager().findFragmentById(R.id.container);
        // The site-count field opens a popup of choices held in the fragment's popupWindow field.
        idleUntil(() -> ReflectionHelpers.getField(form, "popupWindow") != null);
        popup(form, "popupWindow", 0);
        type(s, R.id.site_name_et, "芙蓉街便民点");
        type(s, R.id.site_address_et, "趵突泉");
        click(s.findViewById(R.id.map_image));
        DispersedSiteMapActivity map = follow(DispersedSiteMapActivity.class);
        // Waits until the map shows its info window for the located point before confirming it.
        idleUntil(() -> !SitePickScreensTest.infoWindow(map.findViewById(R.id.mapview)).isEmpty());
        menu(map, 0);
        // The map's result is passed back by hand to the form that started it.
        shadowOf(s).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        click(s.findViewById(R.id.commit_button));
        // A first submit without a shop photo is refused with the upload reminder.
        assertEquals(s.getString(R.string.upload_image), toast());
        click(s.findViewById(R.id.shop_picture));
        photo(s, true);
        type(s, R.id.remark_et, "早八点到晚八点");
        click(s.findViewById(R.id.agree_state));
        click(s.findViewById(R.id.commit_button));
    }

    @Test
    public void dispersedSiteAppliedRejectedReappliedApprovedWithGoods() throws Exception {
        Me me = me(startLoggedIn("13800000001", "123456"));
        click(me.findViewById(R.id.button2));
        SiteTypeActivity s = follow(SiteTypeActivity.class);
        applyDispersed(s);
        // The form leaves the screen once the backend accepts it.
        idleUntil(() -> s.findViewById(R.id.commit_button) == null);
        Sites.Dispersed mine = Sites.of(server.store).dispersedOf(server.store.userByTel("13800000001"));
        // The stored fields are checked against what was typed and picked, with county and town
        // kept as codes.
        assertEquals("芙蓉街便民点 370102 370102002 趵突泉 早八点到晚八点 36", String.join(" ", mine.f("name"), mine.f("county"), mine.f("towns"),
                mine.f("address"), mine.f("bk"), mine.f("latitude").substring(0, 2)));
        // The rejection is made on the backend; the next visit shows its reason and a re-apply
        // button.
        Sites.of(server.store).rejectDispersed(String.valueOf(mine.id), "门店照片不清晰");
        click(me.findViewById(R.id.button2));
        SiteTypeActivity r = follow(SiteTypeActivity.class);
        idleUntil(() -> r.findViewById(R.id.reject_reason) != null);
        assertEquals("门店照片不清晰", text(r, R.id.reject_reason));
        click(r.findViewById(R.id.re_auth));
        applyDispersed(r);
        // Re-applying puts the same record back to status 2 before it is approved.
        idleUntil(() -> mine.status == 2);
        Sites.of(server.store).approveDispersed(String.valueOf(mine.id));
        click(me.findViewById(R.id.button2));
        SiteTypeActivity ok = follow(SiteTypeActivity.class);
        // An approved site opens on its status panel, starting with no goods.
        idleUntil(() -> ok.findViewById(R.id.goods_status_tv) != null && text(ok, R.id.goods_status_tv).equals("站点无货物"));
        assertEquals("山东省   济南市   历下区   泉城路街道", text(ok, R.id.location_tv));
        click(ok.findViewById(R.id.publish_status_bt));
        // Confirming the dialog publishes goods, and the backend's goods flag becomes 1.
        button(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> text(ok, R.id.goods_status_tv).equals("站点有货物"));
        assertEquals(1, mine.goods);
        click(ok.findViewById(R.id.upload_pic));
        follow(UploadFenSitePicActivity.class);
        // Goods can also be emptied from Me's publish screen, which sets the flag back to 0.
        click(me.findViewById(R.id.me_publish_goods));
        PublishGoodsActivity p = follow(PublishGoodsActivity.class);
        idleUntil(() -> text(p, R.id.publish_status_bt).equals("货物已被取空"));
        click(p.findViewById(R.id.publish_status_bt));
        button(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> text(p, R.id.goods_status_tv).equals("站点无货物"));
        assertEquals(0, mine.goods);
    }

    /** Home → 分散配送订单, the first tab loaded with n rows. */
    DispersedOrders dispersedOrders(Main main, int n) {
        // Opens the list and waits until the first tab's adapter holds n rows besides the header
        // and footer.
        click(main.findViewById(R.id.imagebutton3_1));
        DispersedOrders o = follow(DispersedOrders.class);
        ListView l = tab(o, 0);
        idleUntil(() -> l.getAdapter() != null && rows(l) == n);
        return o;
    }

    @Test
    public void dispersedOrdersExceptionAndDeliveredReloadTheTabs() {
        Store.User ps = server.store.userByTel("13800000003");
        // Both orders are assigned to this courier with status 2, so both appear in the first tab.
        Orders.Order taken = Orders.of(server.store).orders.get(0), other = Orders.of(server.store).orders.get(1);
        for (Orders.Order t : new Orders.Order[]{taken, other}) {
            t.courier = ps.id;
            t.status = 2;
        }
        DispersedOrders o = dispersedOrders(startLoggedIn("13800000003", "123456"), 2);
        ListView l = tab(o, 0);
        assertEquals("QD20240101002 已接单", StationScreensTest.text(row(l, 1), R.id.textView1_2) + " " + StationScreensTest.text(row(l, 1), R.id.textView1_3));
        click(row(l, 1).findViewById(R.id.button2));
        // Confirming with an empty reason is refused with a toast and leaves the order in place.
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals("请输入异常原因！", toast());
        click(row(l, 1).findViewById(R.id.button2));
        // The reason field is the first EditText in the dialog's view tree.
        views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class, new ArrayList<>()).get(0).setText("收件人电话打不通");
        button(DialogInterface.BUTTON_POSITIVE);
        // Reporting the problem moves the order out of the first tab, to status 5 with the reason
        // kept.
        idleUntil(() -> rows(l) == 1);
        assertEquals("5 收件人电话打不通", other.status + " " + other.reason);
        click(row(l, 1).findViewById(R.id.button1));
        // Confirming delivery gives the other order status 4 and empties the tab.
        button(DialogInterface.BUTTON_POSITIVE);
        idleUntil(() -> rows(l) == 0);
        assertEquals(4, taken.status);
        // Index 0 is a placeholder so that shown[i] lines up with tab i. Each later tab holds one
        // order, shown with the tab's title.
        String[] shown = {"", "进行中 QD20240101003", "异常单 QD20240101002", "已完成 QD20240101001"};
        ViewPager pager = o.findViewById(R.id.pager);
        for (int i = 1; i < 4; i++) {
            pager.setCurrentItem(i);
            ListView t = tab(o, i);
            // Each tab loads when it is first shown, so the wait follows the page switch.
            idleUntil(() -> t.getAdapter() != null && rows(t) == 1);
            assertEquals(shown[i], pager.getAdapter().getPageTitle(i) + " " + StationScreensTest.text(row(t, 1), R.id.textView1_2));
        }
    }

    @Test
    public void dispersedOrderDeliveredWithRoutePositionNavigationAndCalls() {
        // The third order is set to status 2 so that it alone fills the courier's first tab.
        Orders.Order o = Orders.of(server.store).orders.get(2);
        o.status = 2;
        // Gives the end site a contact number so its call button can be checked.
        server.store.sites.get(2).contactPhone = "13900000009";
        DispersedOrders list = dispersedOrders(startLoggedIn("13800000003", "123456"), 1);
        tab(list, 0).performItemClick(null, 1, 0);
        DispersedOrderDetail d = follow(DispersedOrderDetail.class);
        MapView map = d.findViewById(R.id.map);
        // start and end sites, the sender's last position; then mine is uploaded
        java.util.List<com.amap.api.maps.model.Marker> ms = ReflectionHelpers.getField(map.getMap(), "markers");
        Store.Site start = server.store.sites.get(0), end = server.store.sites.get(2);
        // Site markers are matched by title, and the sender's marker by exact coordinates.
        idleUntil(() -> ms.stream().anyMatch(m -> start.name.equals(m.getTitle())) && ms.stream().anyMatch(m -> end.name.equals(m.getTitle()))
                && ms.stream().anyMatch(m -> m.getPosition().latitude == 36.6590 && m.getPosition().longitude == 117.0100));
        idleUntil(() -> o.lat == 36.6512 && o.lng == 117.1201);
        // the route between the sites is drawn and shown
        idleUntil(() -> ReflectionHelpers.<java.util.List<com.amap.api.maps.model.Polyline>>getField(map.getMap(), "lines").stream()
                .anyMatch(l -> l.getOptions().isVisible()));
        tap(map, new LatLng(end.lat, end.lng));
        click(d.findViewById(R.id.imageView1));
        // The first call button dials the sender, and the second dials the end site's contact.
        assertEquals("tel:13800000001", nextStarted().getData().toString());
        click(d.findViewById(R.id.imageView2));
        assertEquals("tel:13900000009", nextStarted().getData().toString());
        // Installing a package under the map app's name makes that navigation choice available in
        // the dialog.
        shadowOf(d.getPackageManager()).installPackage(new android.content.pm.PackageInfo() {{
            packageName = "com.autonavi.minimap";
        }});
        menu(d, 0);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.button2_1));
        // The navigation URI carries the end site's coordinates.
        assertEquals("androidamap://navi?sourceApplication=物流配送&lat=" + end.lat + "&lon=" + end.lng + "&dev=1&style=8", nextStarted().getData().toString());
        // Once the backend reports status 4, the screen shows the order-finished dialog.
        o.status = 4;
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, new ArrayList<>()).stream()
                .anyMatch(v -> v.getText().toString().equals(d.getString(R.string.ORDER_FINISH))));
        button(DialogInterface.BUTTON_POSITIVE);
        // Confirming that dialog closes the detail screen.
        assertTrue(d.isFinishing());
    }

    @Test
    public void goingOnlineAndOfflineAfterTheTimeCheck() {
        Store.User u = server.store.userByTel("13800000001");
        click(startLoggedIn("13800000001", "123456").findViewById(R.id.imagebutton3_2));
        LabourMarketActivity l = follow(LabourMarketActivity.class);
        // The courier starts offline.
        assertEquals(l.getString(R.string.offline), text(l, R.id.online_status_bt));
        click(l.findViewById(R.id.online_status_bt));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv) != null);
        // Going online first asks the user to accept the protocol text.
        assertEquals(l.getString(R.string.are_you_sure_offline_protocol), dialogText(R.id.dialog_tv));
        button(DialogInterface.BUTTON_POSITIVE);
        // Confirming sets the backend's online flag and changes the button label.
        idleUntil(() -> u.online && text(l, R.id.online_status_bt).equals(l.getString(R.string.online)));
        assertEquals(l.getString(R.string.online_success) + " " + l.getString(R.string.online), toast() + " " + text(l, R.id.online_status_bt));
        click(l.findViewById(R.id.online_status_bt));
        // Going offline uses a different dialog with its own confirm button.
        assertEquals(l.getString(R.string.are_you_sure_offline), dialogText(R.id.message_tv));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_input_pwd_ok));
        idleUntil(() -> !u.online && text(l, R.id.online_status_bt).equals(l.getString(R.string.offline)));
        assertEquals(l.getString(R.string.offline_success), toast());
        // An end hour of 0 makes the time check fail, so the next attempt is refused with the
        // not-enough-time message.
        server.store.onlineUntilHour = 0;
        click(l.findViewById(R.id.online_status_bt));
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv) != null
                && dialogText(R.id.dialog_tv).equals(l.getString(R.string.time_not_enough_to_offline)));
        button(DialogInterface.BUTTON_POSITIVE);
        // Acknowledging the refusal leaves the user offline.
        assertFalse(u.online);
        assertEquals(l.getString(R.string.offline), text(l, R.id.online_status_bt));
    }
}
