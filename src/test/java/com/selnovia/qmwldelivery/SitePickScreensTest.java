/*
 * Drives the screens that choose origin and destination sites against the backend's store. The
 * store is seeded or changed directly through server.store, screens are reached by clicks from
 * Main and followed as they start, and each wait is an idleUntil on a row count, a marker count or
 * map info-window text. The helpers chain: deliverSite opens the origin list, goalSite picks its
 * first row and types an address, map opens the locator, and confirm hands its result back.
 * Expected waybills are checked against sites by their position in server.store.sites.
 */
package com.selnovia.qmwldelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.Sites;
import backend.Store;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.selnovia.qmwldelivery.model.Location;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.offlinemap.OfflineMapActivity;
import com.selnovia.qmwldelivery.ui.activity.DispersedSiteMapActivity;
import com.selnovia.qmwldelivery.ui.activity.ExpressDeliversite.ExpressDeliverSite;
import com.selnovia.qmwldelivery.ui.activity.Main;
import com.selnovia.qmwldelivery.ui.activity.SiteTypeActivity;
import com.selnovia.qmwldelivery.ui.activity.localdelivery.DeliverSite;
import com.selnovia.qmwldelivery.ui.activity.localdelivery.GoalSite;
import com.selnovia.qmwldelivery.ui.activity.localdelivery.GodalSiteList;
import com.selnovia.qmwldelivery.ui.activity.order.DeliveryOrder;
import com.selnovia.qmwldelivery.ui.activity.station.AddSite;
import com.selnovia.qmwldelivery.ui.activity.station.MyStation;
import com.selnovia.qmwldelivery.ui.activity.station.OutTown;
import com.selnovia.qmwldelivery.ui.fragment.Me;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import v.Widget.listview.PullListView;

public class SitePickScreensTest extends AppTestBase {

    /** Taps row n (1 = first site; 0 is the pull header). */
    static void pick(ListView list, int n) {
        // The row view is built fresh by the adapter and clicked with position and id both n, so
        // n=1 is the first site after the header row.
        list.performItemClick(list.getAdapter().getView(n, null, list), n, n);
    }

    /** The text of the info window shown on the map ("" when none). */
    static String infoWindow(MapView map) {
        // The info window is taken to be the map's last child. ZoomControls or a non-group view
        // there means no window, giving "".
        View w = map.getChildAt(map.getChildCount() - 1);
        if (!(w instanceof ViewGroup) || w instanceof android.widget.ZoomControls) return "";
        StringBuilder b = new StringBuilder();
        // Gathers all texts depth-first, each followed by a newline, so contains() checks match a
        // single line of the window.
        collect(w, b);
        return b.toString();
    }

    static void collect(View v, StringBuilder b) {
        // No visibility filter here, so hidden texts are included too.
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), b);
    }

    /** Main → city delivery → my origin sites, loaded. */
    DeliverSite deliverSite(Main main, int count) {
        // The city-delivery shortcut on the home screen.
        click(main.findViewById(R.id.imagebutton2_1));
        DeliverSite ds = follow(DeliverSite.class);
        PullListView list = ds.findViewById(R.id.pull);
        // A different final row count fails through idleUntil's timeout assertion.
        idleUntil(() -> rows(list) == count);
        return ds;
    }

    /** ... → the first origin site → GoalSite with the address typed. */
    GoalSite goalSite(Main main, String address) {
        // Assumes the user has exactly two origin sites, as seeded.
        DeliverSite ds = deliverSite(main, 2);
        pick(ds.findViewById(R.id.pull), 1);
        // Picking an origin closes DeliverSite before GoalSite is started.
        assertTrue(ds.isFinishing());
        GoalSite goal = follow(GoalSite.class);
        type(goal, R.id.editText1, address);
        return goal;
    }

    /** Opens the map from the screen's map button and waits for the typed address to be found. */
    DispersedSiteMapActivity map(View button) {
        click(button);
        DispersedSiteMapActivity map = follow(DispersedSiteMapActivity.class);
        // Waits for the located address to fill the map's info window.
        idleUntil(() -> !infoWindow(map.findViewById(R.id.mapview)).isEmpty());
        return map;
    }

    /** Confirms the map's choice and hands its result to the screen that opened it. */
    void confirm(DispersedSiteMapActivity map, Activity to) {
        // Menu item 0 confirms the chosen place.
        menu(map, 0);
        assertTrue(map.isFinishing());
        // Separately built activities do not exchange results, so the map's result code and intent
        // are delivered by hand to the opener, with the map's own intent as the request.
        shadowOf(to).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    @Test
    public void cityOriginSitesRefreshLoadMoreAndEmptyLeadsToAddSite() {
        // Adds 20 active sites (state 1) for this user under agent A1, on top of the two the user
        // already has.
        Store.User me = server.store.userByTel("13800000001");
        for (int i = 0; i < 20; i++) {
            Store.Site t = server.store.addSite();
            t.ownerId = me.id;
            t.state = 1;
            t.name = "站点" + i;
            t.agentId = "A1";
        }
        // The first load shows 20 of the 22 sites.
        DeliverSite ds = deliverSite(startLoggedIn("13800000001", "123456"), 20);
        PullListView list = ds.findViewById(R.id.pull);
        ((ViewGroup) list.getAdapter().getView(21, null, list)).getChildAt(0).performClick();
        // After load more, all 22 sites are shown.
        idleUntil(() -> rows(list) == 22);
        // A pull refresh goes back to the first page of 20.
        list.autoRefresh(1, null);
        idleUntil(() -> rows(list) == 20);
        // back from another screen after load more: the first page again, no rows twice
        ((ViewGroup) list.getAdapter().getView(21, null, list)).getChildAt(0).performClick();
        idleUntil(() -> rows(list) == 22);
        // Coming back must reload the first page instead of appending. Waiting for a count other
        // than 22 and then asserting 20 catches doubled rows.
        leaveAndReturn(ds);
        idleUntil(() -> rows(list) != 22);
        assertEquals(20, rows(list));
        // Revokes each of the user's kind-1 sites through the backend, so the next refresh finds
        // none.
        for (Store.Site t : server.store.sites) if (t.ownerId == me.id && t.kind == 1) Sites.of(server.store).revokeSite(String.valueOf(t.id));
        list.autoRefresh(1, null);
        // An empty result hides the list, and button1 then leads to AddSite.
        idleUntil(() -> list.getVisibility() == View.GONE);
        click(ds.findViewById(R.id.button1));
        assertEquals(AddSite.class.getName(), nextStarted().getComponent().getClassName());
        // Reactivating one site makes the list reappear with exactly one row.
        server.store.sites.get(0).state = 1;
        list.autoRefresh(1, null);
        idleUntil(() -> list.getVisibility() == View.VISIBLE && rows(list) == 1);
    }

    @Test
    public void destinationAddressLocatedThenNearSitePickedOpensOrder() {
        GoalSite goal = goalSite(startLoggedIn("13800000001", "123456"), "");
        click(goal.findViewById(R.id.button1));
        // site_012 answers an empty address. A typed address not yet placed on the map is still
        // refused, with site_013.
        assertEquals(goal.getString(R.string.site_012), toast());
        type(goal, R.id.editText1, "泉城广场");
        click(goal.findViewById(R.id.button1));
        assertEquals(goal.getString(R.string.site_013), toast());
        confirm(map(goal.findViewById(R.id.map_image)), goal);
        // The map's confirmed address replaces the typed text.
        assertEquals("山东省济南市历下区泺源大街", text(goal, R.id.editText1));
        click(goal.findViewById(R.id.button1));
        GodalSiteList list = follow(GodalSiteList.class);
        PullListView pull = list.findViewById(R.id.pull);
        idleUntil(() -> rows(pull) == 2);
        // Row 2 is the second destination, which is expected to be sites[2].
        pick(pull, 2);
        Intent order = nextStarted();
        assertEquals(DeliveryOrder.class.getName(), order.getComponent().getClassName());
        // The city path sends activityType 13, while the express path leaves the extra out.
        assertEquals(13, order.getIntExtra("activityType", 0));
        Waybill w = (Waybill) order.getSerializableExtra(Waybill.class.getName());
        Store.Site from = server.store.sites.get(0), to = server.store.sites.get(2);
        // Concatenating the four fields checks origin and destination names and ids in one
        // assertion.
        assertEquals(from.name + from.id + to.name + to.id, w.getOriginName() + w.getOriginId() + w.getName() + w.getId());
    }

    @Test
    public void expressOriginThenDestinationSiteOrOutOfTown() {
        Main main = startLoggedIn("13800000001", "123456");
        // The express shortcut.
        click(main.findViewById(R.id.imagebutton2_2));
        ExpressDeliverSite es = follow(ExpressDeliverSite.class);
        PullListView pull = es.findViewById(R.id.pull);
        idleUntil(() -> rows(pull) == 2);
        pick(pull, 1);
        GodalSiteList list = follow(GodalSiteList.class);
        PullListView dest = list.findViewById(R.id.pull);
        idleUntil(() -> rows(dest) == 2);
        Store.Site from = server.store.sites.get(1), to = server.store.sites.get(3);
        // Menu item 0 opens OutTown with the origin's name, id, address (under the Location class
        // name) and agent "A1" as string extras.
        menu(list, 0);
        Intent out = nextStarted();
        assertEquals(OutTown.class.getName(), out.getComponent().getClassName());
        assertEquals(from.name + from.id + from.address + "A1", out.getStringExtra("faSite_name") + out.getStringExtra("fa_id")
                + out.getStringExtra(Location.class.getName()) + out.getStringExtra("agentId"));
        pick(dest, 2);
        Intent order = nextStarted();
        assertEquals(DeliveryOrder.class.getName(), order.getComponent().getClassName());
        assertFalse(order.hasExtra("activityType"));
        Waybill w = (Waybill) order.getSerializableExtra(Waybill.class.getName());
        assertEquals(from.name + from.id + to.name + to.id, w.getOriginName() + w.getOriginId() + w.getName() + w.getId());
    }

    @Test
    public void outOfTownSearchShowsSiteMarkersAndOneStartsAnOrder() {
        GoalSite goal = goalSite(startLoggedIn("13800000001", "123456"), "泉城广场");
        click(goal.findViewById(R.id.button2));
        OutTown out = follow(OutTown.class);
        MapView map = out.findViewById(R.id.map);
        // Reads the screen's live private marker map, so its size changes stay visible. Its keys
        // are site ids as strings.
        Map<?, ?> markers = org.robolectric.util.ReflectionHelpers.getField(out, "markerMap");
        // Two site markers are shown before any search.
        idleUntil(() -> markers.size() == 2);
        Store.Site to = server.store.sites.get(1), from = server.store.sites.get(0);
        type(out, R.id.tv_search, "青岛");
        idleUntil(() -> infoWindow(map).contains("青岛市"));
        // Takes a marker whose site is not the destination.
        Object closedId = markers.keySet().stream().filter(id -> !id.equals(String.valueOf(to.id))).findFirst().get(), closed = markers.get(closedId);
        server.store.site((String) closedId).state = 3; // closed meanwhile: its marker goes on the next search
        type(out, R.id.tv_search, "泰山"); // a second search replaces the place marker alone
        // The second search replaces the place marker and drops the closed site's marker, leaving
        // one.
        idleUntil(() -> infoWindow(map).contains("泰安市") && markers.size() == 1);
        java.util.List<?> shown = org.robolectric.util.ReflectionHelpers.getField(map.getMap(), "markers");
        // Every remaining site marker must be on the map, and the closed one must be gone.
        assertTrue(shown.containsAll(markers.values()) && !shown.contains(closed));
        // Tapping the destination's marker starts an order from sites[0] to that site.
        tap(map, new LatLng(to.lat, to.lng));
        Intent order = nextStarted();
        assertEquals(DeliveryOrder.class.getName(), order.getComponent().getClassName());
        Waybill w = (Waybill) order.getSerializableExtra(Waybill.class.getName());
        assertEquals(from.name + from.id + to.name + to.id, w.getOriginName() + w.getOriginId() + w.getName() + w.getId());
        // Menu item 0 on OutTown opens the offline map.
        menu(out, 0);
        follow(OfflineMapActivity.class);
    }

    @Test
    public void outOfTownSearchTypedThenLeftDoesNotRun() {
        GoalSite goal = goalSite(startLoggedIn("13800000001", "123456"), "泉城广场");
        click(goal.findViewById(R.id.button2));
        // Built through a controller so the screen can be taken down.
        ActivityController<OutTown> screen = Robolectric.buildActivity(OutTown.class, nextStarted()).setup();
        MapView map = screen.get().findViewById(R.id.map);
        Map<?, ?> markers = org.robolectric.util.ReflectionHelpers.getField(screen.get(), "markerMap");
        idleUntil(() -> markers.size() == 2);
        type(screen.get(), R.id.tv_search, "青岛");
        // The screen is destroyed right after typing, and 1500 ms of looper time then passes. No
        // search result may appear on the map.
        screen.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertFalse(infoWindow(map).contains("青岛市"));
    }

    @Test
    public void placePickedOnMapComesBackToGoalSiteAddSiteAndDispersedSiteForm() {
        Main main = startLoggedIn("13800000001", "123456");
        GoalSite goal = goalSite(main, "泉城广场");
        DispersedSiteMapActivity pick = map(goal.findViewById(R.id.map_image));
        MapView view = pick.findViewById(R.id.mapview);
        assertTrue(infoWindow(view).contains("山东省济南市历下区泺源大街"));
        // The first tap moves the pick and waits for the tapped point's address in the info
        // window.
        tap(view, new LatLng(36.6750, 117.0254));
        idleUntil(() -> infoWindow(view).contains("山东省济南市历下区大明湖路271号"));
        tap(view, new LatLng(36.6750, 117.0254));
        confirm(pick, goal);
        // The field receives a place name rather than the full address the info window showed.
        assertEquals("大明湖", text(goal, R.id.editText1));
        // The same pick, from the site form and the dispersed-site form.
        click(main.findViewById(R.id.imagebutton1_3));
        MyStation stations = follow(MyStation.class);
        menu(stations, 0);
        AddSite add = follow(AddSite.class);
        type(add, R.id.et_bk06, "趵突泉");
        confirm(map(add.findViewById(R.id.map_image)), add);
        assertEquals("山东省济南市历下区趵突泉南路1号", text(add, R.id.et_bk06));
        Me me = me(main);
        click(me.findViewById(R.id.button2));
        SiteTypeActivity type = follow(SiteTypeActivity.class);
        // The form field exists only after the screen has loaded it.
        idleUntil(() -> type.findViewById(R.id.site_address_et) != null);
        type(type, R.id.site_address_et, "千佛山");
        confirm(map(type.findViewById(R.id.map_image)), type);
        // The result lands in map_address_tv, not in the field that was typed into.
        assertEquals("山东省济南市历下区经十一路18号", text(type, R.id.map_address_tv));
    }
}
