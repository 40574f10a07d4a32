/*
 * Walks the order lists, search, order detail and the courier's nearby-orders flow through real
 * screens, checking both what is shown and the order records in the server's store. Lists hold a
 * header at position 0 and a trailing footer, so the helpers turn an order's index into an adapter
 * position. They also lay the list out at a fixed 1080×6000 size so rows exist as child views.
 * Several tests change a store order directly, then pull to refresh or wait for the screen's own
 * updates, to show the screen follows server changes. Dialog actions go through confirm, which
 * presses the positive button of the newest alert.
 */
package com.selnovia.qmwldelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import backend.Orders;
import backend.Store;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import com.selnovia.qmwldelivery.model.DeliveryDetail;
import com.selnovia.qmwldelivery.net.request.TownsOrderRequest;
import com.selnovia.qmwldelivery.ui.activity.ExpressOrderDetail;
import com.selnovia.qmwldelivery.ui.activity.ExpressOrders;
import com.selnovia.qmwldelivery.ui.activity.IBrower;
import com.selnovia.qmwldelivery.ui.activity.Main;
import com.selnovia.qmwldelivery.ui.activity.Scaner;
import com.selnovia.qmwldelivery.ui.activity.order.OrderDetail;
import com.selnovia.qmwldelivery.ui.activity.order.OrderList;
import com.selnovia.qmwldelivery.ui.activity.order.Search;
import com.selnovia.qmwldelivery.ui.activity.station.MyStation;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** My orders by tab, search, detail, nearby orders and delivering an express order, from the app's start. */
public class OrderListScreensTest extends AppTestBase {

    /** The list on the pager's page at tab. */
    private ListView page(FragmentActivity screen, int tab) {
        // Each pager page is a fragment whose "type" argument names its tab and whose root view is
        // the list; with no match the test fails with an AssertionError naming the tab.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f.getArguments().getInt("type") == tab) return (ListView) f.getView();
        throw new AssertionError("no page " + tab);
    }

    private static ListView laidOut(ListView list) {
        // Without a measure and layout pass the list creates no child views and getChildAt in row
        // would return null; 6000 px is tall enough for the rows these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** The row view of the i-th order (the header is position 0). */
    private static View row(ListView list, int i) {
        // Order i sits at adapter position i + 1 after the header, and children count from the
        // first visible position; for example, i = 0 is child 1 when the list is at the top.
        return laidOut(list).getChildAt(i + 1 - list.getFirstVisiblePosition());
    }

    /** Taps a row button and confirms the dialog it opens. */
    private void confirm(View row, int button) {
        click(row.findViewById(button));
        // Pressing the row button must have opened an alert; its positive button performs the
        // action.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A finger pulls the list down past the header's threshold and lets go. */
    private void pull(ListView list) {
        // A drag from y 10 to 800, with down, move and up all at time t, pulls past the header's
        // threshold and starts a refresh.
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 800, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 800, 0));
    }

    private boolean started() {
        // True once some activity start has been recorded; peeking leaves it queued for follow or
        // nextStarted.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** The menu of the detail's toolbar, then a button of the navigation chooser. */
    private void navigate(Activity detail, int button) {
        // Menu item 0 opens the navigation chooser dialog, and the button id picks which action
        // runs.
        shadowOf(detail).clickMenuItem(0);
        click(ShadowDialog.getLatestDialog().findViewById(button));
    }

    /** 13800000003, authenticated and online, owns the seeded site; from home: my sites, the site's page, its nearby orders. */
    private OrderList nearbyOrdersAsCourier(int site) {
        // Store changes made before login: approved authentication, online, and owner of the
        // chosen seeded site, so the site list shows that one site.
        Store.User courier = server.store.userByTel("13800000003");
        server.store.approveAuth(courier);
        courier.online = true;
        server.store.sites.get(site).ownerId = courier.id;
        click(startLoggedIn("13800000003", "123456").findViewById(R.id.imagebutton1_3));
        MyStation stations = follow(MyStation.class);
        idleUntil(() -> rows(page(stations, 0)) == 1);
        // Clicking adapter position 1 opens the site's page in IBrower, whose toolbar menu item 0
        // leads to the site's nearby orders.
        page(stations, 0).performItemClick(row(page(stations, 0), 0), 1, 0);
        ((Toolbar) follow(IBrower.class).findViewById(R.id.id_toolbar)).getMenu().performIdentifierAction(0, 0);
        return follow(OrderList.class);
    }

    /** The row of the order with this id, or null. */
    private static View rowOf(ListView list, int id) {
        // Positions 1 to count − 2 are orders, skipping the header at 0 and the footer at the end;
        // a match passes i − 1 to row to convert back to the order index.
        for (int i = 1; i < list.getCount() - 1; i++)
            if (((DeliveryDetail) list.getItemAtPosition(i)).getId().equals(String.valueOf(id))) return row(list, i - 1);
        return null;
    }

    @Test
    public void myOrdersByTabWithTheirActions() {
        Main main = startLoggedIn("13800000001", "123456");
        DeliveryDetail draft = new DeliveryDetail();
        draft.setType("1");
        draft.setStartSiteId(String.valueOf(server.store.sites.get(0).id));
        draft.setEndSiteId(String.valueOf(server.store.sites.get(2).id));
        draft.setOrderNo("QD1");
        draft.setLength("30");
        draft.setWidth("20");
        draft.setHeight("10");
        draft.setWeight("2");
        draft.setFee("50");
        draft.setGoodsClass("文件");
        // Sends 21 drafts through the app's own request, which pushes the drafts list past its
        // first page of 20 rows.
        for (int i = 0; i < 21; i++) send(new TownsOrderRequest(draft, null));
        java.util.List<Orders.Order> all = Orders.of(server.store).orders;
        // Seeded orders 0 and 2 and the last two new drafts; these are the store's objects, so
        // later status changes show on them.
        Orders.Order published = all.get(0), delivering = all.get(2), last = all.get(all.size() - 1), before = all.get(all.size() - 2);
        click(main.findViewById(R.id.imagebutton1_1));
        ExpressOrders screen = follow(ExpressOrders.class);
        idleUntil(() -> rows(page(screen, 0)) == 20);
        ListView drafts = page(screen, 0);
        // The first child of the footer row is the load-more control.
        View more = ((ViewGroup) drafts.getAdapter().getView(drafts.getCount() - 1, null, drafts)).getChildAt(0);
        click(more);
        idleUntil(() -> rows(drafts) == 21);

        click(rowOf(drafts, last.id).findViewById(R.id.button1));
        assertEquals(String.valueOf(last.id), nextStarted().getStringExtra("order_id"));
        // Returning must reload from page one, so the count falls back to 20 instead of the second
        // batch being added again.
        leaveAndReturn(screen); // the first page again, not the last batch added twice
        idleUntil(() -> rows(drafts) == 20);
        click(more);
        idleUntil(() -> rows(drafts) == 21);
        // button2 with confirmation deletes the draft: the list drops to 20 and the store no
        // longer holds it.
        confirm(rowOf(drafts, last.id), R.id.button2);
        idleUntil(() -> rows(drafts) == 20 && !all.contains(last));
        assertEquals("操作成功", toast());
        // button3 with confirmation publishes: the pager moves to tab 1, which now lists 3 orders,
        // and the order's status is 1.
        confirm(rowOf(drafts, before.id), R.id.button3);
        idleUntil(() -> ((ViewPager) screen.findViewById(R.id.pager)).getCurrentItem() == 1 && rows(page(screen, 1)) == 3);
        assertEquals("订单发布成功", toast());
        assertEquals(1, before.status);

        // The order is given status 2 and a courier only on the server; pulling to refresh must
        // bring that status to adapter position 3.
        published.status = 2;
        published.courier = server.store.userByTel("13800000003").id;
        ListView active = page(screen, 1);
        pull(active);
        idleUntil(() -> ((DeliveryDetail) active.getItemAtPosition(3)).getStatus() == 2);
        // button2 moves the order to status 3 on the server and in the list.
        confirm(rowOf(active, published.id), R.id.button2);
        idleUntil(() -> published.status == 3 && ((DeliveryDetail) active.getItemAtPosition(3)).getStatus() == 3);
        // button3 moves it to status 4, which removes it from this tab.
        confirm(rowOf(active, published.id), R.id.button3);
        idleUntil(() -> published.status == 4 && rows(active) == 2);
        // button1 on the delivering order moves it to status 5, leaving one row.
        confirm(rowOf(active, delivering.id), R.id.button1);
        idleUntil(() -> delivering.status == 5 && rows(active) == 1);
    }

    @Test
    public void searchMyOrdersByKeywordOrScannedCode() {
        Main main = startLoggedIn("13800000001", "123456");
        Orders.Order taken = Orders.of(server.store).orders.get(0);
        click(main.findViewById(R.id.ll_search));
        Search search = follow(Search.class);
        ListView results = (ListView) search.findViewById(R.id.pull);
        // Before any keyword, the search shows all three of the user's orders.
        idleUntil(() -> rows(results) == 3);
        type(search, R.id.textView8, "QD20240101002");
        ((TextView) search.findViewById(R.id.textView8)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idleUntil(() -> rows(results) == 1);
        assertEquals("QD20240101002", ((DeliveryDetail) results.getItemAtPosition(1)).getOrderNo());
        click(search.findViewById(R.id.clear));
        assertEquals("", ((TextView) search.findViewById(R.id.textView8)).getText().toString());

        click(search.findViewById(R.id.saoyisao));
        Intent scan = nextStarted();
        assertEquals(Scaner.class.getName(), scan.getComponent().getClassName());
        // The scanner's result uses its simple class name as the extra key, and the returned code
        // starts a search directly.
        shadowOf(search).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Scaner.class.getSimpleName(), "QD20240101001"));
        idleUntil(() -> rows(results) == 1 && ((DeliveryDetail) results.getItemAtPosition(1)).getOrderNo().equals("QD20240101001"));
        // Tapping the row opens OrderDetail with the order as a serializable extra keyed by the
        // DeliveryDetail class name.
        results.performItemClick(row(results, 0), 1, 0);
        assertEquals(String.valueOf(taken.id), ((DeliveryDetail) follow(OrderDetail.class).getIntent().getSerializableExtra(DeliveryDetail.class.getName())).getId());
        // button1 with confirmation deletes the order, leaving no rows and removing it from the
        // store.
        confirm(row(results, 0), R.id.button1);
        idleUntil(() -> rows(results) == 0);
        assertEquals("操作成功", toast());
        assertFalse(Orders.of(server.store).orders.contains(taken));
    }

    @Test
    public void anOrdersDetailWithItsRouteNavigationAndCalls() {
        Main main = startLoggedIn("13800000001", "123456");
        Orders.Order delivering = Orders.of(server.store).orders.get(2);
        click(main.findViewById(R.id.imagebutton1_1));
        ExpressOrders screen = follow(ExpressOrders.class);
        // Tab 1 holds two orders; button2 on the delivering one opens its detail.
        idleUntil(() -> rows(page(screen, 1)) == 2);
        click(rowOf(page(screen, 1), delivering.id).findViewById(R.id.button2));
        OrderDetail detail = follow(OrderDetail.class);
        assertEquals("订单号：QD20240101003", text(detail, R.id.textView1));
        assertEquals("货物名称：食品", text(detail, R.id.textView2));
        assertEquals("规格：25×25×25cm 2kg", text(detail, R.id.textView3));
        assertEquals("发货站点：泉城路188号", text(detail, R.id.textView4));
        assertEquals("目的站点：经四路20号", text(detail, R.id.textView5));
        AMap map = ((MapView) detail.findViewById(R.id.map)).getMap();
        // the sender, both sites, and the route's own ends
        idleUntil(() -> map.getMapScreenMarkers().size() == 5);
        assertTrue(map.getMapScreenMarkers().stream().anyMatch(m -> m.getPosition().latitude == 36.6590 && m.getPosition().longitude == 117.0100));
        Marker start = map.getMapScreenMarkers().stream().filter(m -> "泉城路188号".equals(m.getSnippet())).findFirst().get();
        // The camera is centred on the start site's marker, so a down/up pair at the view's
        // centre, 5 px higher, lands on it.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(start.getPosition(), 15));
        View mapView = detail.findViewById(R.id.map); // a tap on the marker
        float x = mapView.getWidth() / 2f, y = mapView.getHeight() / 2f - 5;
        long t = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));

        // Without the navigation app's package installed, the chooser's first button only shows a
        // toast.
        navigate(detail, R.id.button1_1);
        assertEquals("请安装高德地图后开启导航", toast());
        // After a package with that name is installed, the second button starts a navigation URI
        // with the coordinates 36.651 and 116.997.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(detail.getPackageManager()).installPackage(amap);
        navigate(detail, R.id.button2_1);
        assertEquals("androidamap://navi?sourceApplication=物流配送&lat=36.651&lon=116.997&dev=1&style=8", nextStarted().getData().toString());

        click(detail.findViewById(R.id.imageView1));
        // Both phone icons dial 13800000001 for this seeded order.
        assertEquals("tel:13800000001", nextStarted().getData().toString());
        click(detail.findViewById(R.id.imageView2));
        assertEquals("tel:13800000001", nextStarted().getData().toString());
    }

    @Test
    public void nearbyOrdersOfASiteAndGrabbingOne() {
        // Order 2 is made free (status 1, courier 0) so it is listed near site 0 next to order 0.
        Orders.Order taken = Orders.of(server.store).orders.get(0), free = Orders.of(server.store).orders.get(2);
        free.status = 1;
        free.courier = 0;
        OrderList nearby = nearbyOrdersAsCourier(0);
        assertEquals("泉城路总站附近的订单", text(nearby, R.id.title));
        ListView orders = (ListView) nearby.findViewById(R.id.pull);
        idleUntil(() -> rows(orders) == 2);
        click(nearby.findViewById(R.id.clear));

        // Order 0 is taken on the server after the list has loaded; long-pressing it shows an
        // alert instead of opening a detail.
        taken.status = 2;
        rowOf(orders, taken.id).performLongClick();
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("订单已被抢", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // Grabbing the free order gives it this courier and status 2 on the server, opens its
        // detail and removes it from the list.
        rowOf(orders, free.id).performLongClick();
        idleUntil(this::started);
        assertEquals(server.store.userByTel("13800000003").id, free.courier);
        assertEquals(2, free.status);
        DeliveryDetail opened = (DeliveryDetail) follow(OrderDetail.class).getIntent().getSerializableExtra(DeliveryDetail.class.getName());
        assertEquals(String.valueOf(free.id), opened.getId());
        assertEquals("抢单成功！", toast());
        assertEquals(1, rows(orders));
    }

    @Test
    public void deliveringAGrabbedExpressOrder() {
        // Seeded order 1 is set to status 1 so it is listed near site 1, which the courier now
        // owns.
        Orders.Order express = Orders.of(server.store).orders.get(1);
        express.status = 1;
        ListView orders = (ListView) nearbyOrdersAsCourier(1).findViewById(R.id.pull);
        idleUntil(() -> rows(orders) == 1);
        // The long press grabs the order, and express orders open in ExpressOrderDetail.
        row(orders, 0).performLongClick();
        idleUntil(this::started);

        ExpressOrderDetail detail = follow(ExpressOrderDetail.class);
        assertEquals("目的快递点：经四路大观园", text(detail, R.id.textView5));
        AMap map = ((MapView) detail.findViewById(R.id.map)).getMap();
        // the route's two ends, and my position on the server
        idleUntil(() -> map.getMapScreenMarkers().size() == 2 && express.lat == 36.6512 && express.lng == 117.1201);

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(detail.getPackageManager()).installPackage(amap);
        navigate(detail, R.id.button2_1);
        // The navigation target here is the express destination, at 36.656 and 116.992.
        assertEquals("androidamap://navi?sourceApplication=物流配送&lat=36.656&lon=116.992&dev=1&style=8", nextStarted().getData().toString());

        // Marking the order delivered only in the store is enough: the open detail notices by
        // itself, shows the done alert, and its positive button closes the screen.
        express.status = 4;
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("订单已配送完成", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(detail.isFinishing());
    }
}
