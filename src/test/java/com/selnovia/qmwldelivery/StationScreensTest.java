/*
 * Robolectric tests drive the station screens end to end. Each test logs in with startLoggedIn,
 * reaches a screen by clicks, waits on the main looper with idle or idleUntil, and then checks two
 * things: the rows the lists draw and the records in server.store that the app's requests changed.
 * The static helpers read the ListView of a pager tab, draw one row through the list's adapter,
 * and find offline-map rows by their label. Assertions therefore see what a list would show at
 * that moment. The tests depend on the data the store starts with; for example, the first
 * account's first tab must reach four rows.
 */
package com.selnovia.qmwldelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import backend.Sites;
import backend.Store;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.selnovia.qmwldelivery.offlinemap.OfflineMapActivity;
import com.selnovia.qmwldelivery.ui.activity.DispersedSiteMapActivity;
import com.selnovia.qmwldelivery.ui.activity.IBrower;
import com.selnovia.qmwldelivery.ui.activity.LocationMap;
import com.selnovia.qmwldelivery.ui.activity.Main;
import com.selnovia.qmwldelivery.ui.activity.localdelivery.DeliverSite;
import com.selnovia.qmwldelivery.ui.activity.localdelivery.GoalSite;
import com.selnovia.qmwldelivery.ui.activity.station.AddSite;
import com.selnovia.qmwldelivery.ui.activity.station.MyStation;
import com.selnovia.qmwldelivery.ui.activity.station.OutTown;
import com.selnovia.qmwldelivery.ui.activity.station.SiteManage;
import com.selnovia.qmwldelivery.ui.activity.station.SiteSearchGoods;
import com.selnovia.qmwldelivery.ui.fragment.Me;

import java.util.ArrayList;
import java.util.List;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A position from a page, my sites, the site form, site management, goods, offline maps. */
public class StationScreensTest extends AppTestBase {

    /**
     * A missing id gives null from findViewById and then a NullPointerException; an id that is not
     * a TextView fails on the cast.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list of pager tab i (its fragment's root view). */
    static ListView tab(Activity a, int i) {
        // The idle lets the pager create and attach its fragments first. The cast also needs
        // getItem(i) to return the fragment the pager shows, whose root view is the ListView
        // itself; a fragment that was never added has a null view.
        idle();
        return (ListView) ((FragmentStatePagerAdapter) ((ViewPager) a.findViewById(R.id.pager)).getAdapter()).getItem(i).getView();
    }

    /** Row n (1 = first; 0 is the pull header) as the list draws it. */
    static View row(ListView list, int n) {
        // With no convertView the adapter builds a fresh row from its current data, so the row
        // reads correctly even when the list has not laid it out on screen.
        return list.getAdapter().getView(n, null, list);
    }

    void ok() {
        // Presses the positive button of whichever dialog opened last, so it must run right after
        // the click that opens the confirmation; a dialog of another class fails the cast.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    MyStation stations(Main main) {
        click(main.findViewById(R.id.imagebutton1_3));
        return follow(MyStation.class);
    }


    @Test
    public void positionSentByPageShownOnMap() throws Exception {
        MyStation s = stations(startLoggedIn("13800000001", "123456"));
        ListView sites = tab(s, 0);
        // The wait for four rows makes sure the sites have loaded before the click. Position 1 in
        // the click is the first site, because position 0 is the header.
        idleUntil(() -> rows(sites) == 4);
        sites.performItemClick(null, 1, 0);
        IBrower b = follow(IBrower.class);
        // The first site in the store is the one drawn in row 1, so the page must carry its id.
        Store.Site t = server.store.sites.get(0);
        assertEquals("16&id=" + t.id, page(b));
        // the page's link hands the site's position to the app, from the page's thread
        IBrower.JsBridge bridge = (IBrower.JsBridge) shadowOf((WebView) b.findViewById(R.id.webview)).getJavascriptInterface("JsBridge");
        // A WebView calls JavaScript interfaces off the main thread, so the call runs on its own
        // thread. join() waits for it to return, and only the idle() after it runs what the bridge
        // posted to the main looper.
        Thread js = new Thread(() -> bridge.openLocation(String.valueOf(t.lat), String.valueOf(t.lng)));
        js.start();
        js.join();
        idle();
        LocationMap map = follow(LocationMap.class);
        List<Marker> shown = ((MapView) map.findViewById(R.id.mapview)).getMap().getMapScreenMarkers();
        // getMapScreenMarkers keeps only the markers inside the view, so exactly one entry means
        // the camera was placed where the site's marker can be seen.
        assertEquals(1, shown.size());
        // The coordinates were passed as String.valueOf text, so they must survive that round trip
        // exactly. Joining them into one string shows both in a failure message.
        assertEquals(t.lat + "," + t.lng, shown.get(0).getPosition().latitude + "," + shown.get(0).getPosition().longitude);
    }

    @Test
    public void myStationsByStateOpenUpgradeAndSubmit() throws Exception {
        MyStation s = stations(startLoggedIn("13800000001", "123456"));
        ListView approved = tab(s, 0);
        idleUntil(() -> rows(approved) == 4);
        Store.Site t = server.store.sites.get(0);
        View r = row(approved, 1);
        assertEquals("泉城路总站 " + t.code + " 普通站点 山东省济南市历下区泉城路街道 泉城路188号",
                String.join(" ", text(r, R.id.tv_address), text(r, R.id.tv_bianma), text(r, R.id.tv_state), text(r, R.id.area_address),
                        text(r, R.id.tv_address_detail)));
        // Row 2 hides the upgrade button while row 1 shows it, so the button follows each site's
        // own data.
        assertEquals(View.GONE, row(approved, 2).findViewById(R.id.button2).getVisibility());
        Button upgrade = r.findViewById(R.id.button2);
        assertEquals("申请成为快递点", upgrade.getText().toString());
        click(upgrade);
        ok();
        // After the confirmed upgrade, the screen moves its pager to tab 1 by itself, where the
        // site now appears with a draft's buttons.
        idleUntil(() -> ((ViewPager) s.findViewById(R.id.pager)).getCurrentItem() == 1);
        ListView drafts = tab(s, 1);
        idleUntil(() -> rows(drafts) == 1);
        View d = row(drafts, 1);
        assertEquals("快递点 编辑", text(d, R.id.tv_state) + " " + text(d, R.id.button1));
        click(d.findViewById(R.id.button2));
        ok();
        idleUntil(() -> ((ViewPager) s.findViewById(R.id.pager)).getCurrentItem() == 2);
        ListView review = tab(s, 2);
        idleUntil(() -> rows(review) == 1);
        assertEquals(View.GONE, row(review, 1).findViewById(R.id.button1).getVisibility());
        // t is the store's own object, so kind 2 and state 3 show the server-side result of the
        // upgrade followed by the submit.
        assertEquals(2 + " " + 3, t.kind + " " + t.state);
    }

    /** Shows the typed address on the map, takes the found place, and hands it back to the form. */
    void mapPick(AddSite add) {
        click(add.findViewById(R.id.map_image));
        DispersedSiteMapActivity map = follow(DispersedSiteMapActivity.class);
        idleUntil(() -> ((ViewGroup) map.findViewById(R.id.mapview)).getChildCount() > 1);
        menu(map, 0);
        // Robolectric does not hand results back by itself. receiveResult matches the map's
        // starting intent to the form's request and delivers the map's result code and data to the
        // form.
        shadowOf(add).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    @Test
    public void siteAddedAsDraftThenEditedAndSubmitted() throws Exception {
        // The grant goes on the application's shadow before any screen starts, so the form's
        // checks find the permission already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyStation s = stations(startLoggedIn("13800000001", "123456"));
        menu(s, 0);
        AddSite add = follow(AddSite.class);
        // An empty form is refused at its first check.
        click(add.findViewById(R.id.button2));
        assertEquals(add.getString(R.string.site_01), toast());
        // The town list needs a district first, so choosing a town before one gives the "choose a
        // district first" toast.
        click(add.findViewById(R.id.hwType04));
        assertEquals("请先选择区县！", toast());
        click(add.findViewById(R.id.hwType01));
        pick("山东省", "济南市");
        click(add.findViewById(R.id.hwType03));
        pick("历下区");
        click(add.findViewById(R.id.hwType04));
        pick("千佛山街道");
        // Picking a town a second time must replace the first choice; the saved townId asserted
        // below belongs to the second pick.
        click(add.findViewById(R.id.hwType04)); // the district's towns again
        pick("泉城路街道");
        type(add, R.id.et_bk01, "芙蓉街站");
        type(add, R.id.et_bk02, "FR-01");
        type(add, R.id.et_bk06, "趵突泉");
        click(add.findViewById(R.id.button2));
        // Name, code and a typed address are still not enough; a point must come from the map.
        assertEquals("请在地图选点", toast());
        mapPick(add);
        // The map result overwrites the typed address with the found place's address.
        assertEquals("山东省济南市历下区趵突泉南路1号", text(add, R.id.et_bk06));
        type(add, R.id.et_bk03, "李四");
        type(add, R.id.et_bk04, "13900000009");
        click(add.findViewById(R.id.button1));
        // Saving the draft checks more fields than the first press of button2 did, and here it
        // stops at the photos.
        assertEquals(add.getString(R.string.site_08), toast());
        int[] photos = {R.id.imageView1, R.id.imageView2, R.id.imageView3, R.id.imageView4};
        for (int i = 0; i < 4; i++) {
            click(add.findViewById(photos[i]));
            photo(add, i < 2);
        }
        // A lone space has to fail like an empty field, so the form must trim the hours text
        // before testing it.
        type(add, R.id.et_bk011, " ");
        click(add.findViewById(R.id.button1));
        assertEquals(add.getString(R.string.site_015), toast());
        type(add, R.id.et_bk011, "早八点到晚八点");
        click(add.findViewById(R.id.button1));
        // The form finishes only once the server has accepted the draft, so the newest site in the
        // store is the one just created.
        idleUntil(add::isFinishing);
        Store.Site t = server.store.sites.get(server.store.sites.size() - 1);
        assertEquals("2 芙蓉街站 FR-01 370102 370102002 山东省济南市历下区趵突泉南路1号 李四 13900000009 早八点到晚八点",
                String.join(" ", "" + t.state, t.name, t.code, t.countyId, t.townId, t.address, t.contactName, t.contactPhone, t.detail));
        // The bounds 36 and 116 only check that the point lies north-east of them, where the
        // picked place is. A non-empty fourth image shows that the last photo slot was saved.
        assertTrue(t.lat > 36 && t.lng > 116 && !t.images[3].isEmpty());

        MyStation drafts = follow(MyStation.class);
        ListView list = tab(drafts, 1);
        idleUntil(() -> rows(list) == 1);
        click(row(list, 1).findViewById(R.id.button1));
        AddSite edit = follow(AddSite.class);
        // The edit form fills itself asynchronously, so the test waits for the stored name before
        // typing; typing earlier could be overwritten by the load.
        idleUntil(() -> text(edit, R.id.et_bk01).equals("芙蓉街站"));
        type(edit, R.id.et_bk011, "全天营业");
        click(edit.findViewById(R.id.button2));
        idleUntil(edit::isFinishing);
        // The intent that reopens the list carries index 2, the tab where the previous test found
        // submitted sites.
        assertEquals(2, nextStarted().getIntExtra("index", 0));
        assertEquals("3 芙蓉街站 370102002 全天营业", t.state + " " + t.name + " " + t.townId + " " + t.detail);
    }

    @Test
    public void sitePhotoFromTheCameraAfterTheFormWasRecreated() throws Exception {
        menu(stations(startLoggedIn("13800000001", "123456")), 0);
        // The form is built by hand from the started intent, so the test holds its
        // ActivityController and can recreate the activity.
        org.robolectric.android.controller.ActivityController<AddSite> form = Robolectric.buildActivity(AddSite.class, nextStarted()).setup();
        click(form.get().findViewById(R.id.imageView3));
        // Tapping slot 3 first leaves a photo request pending, and its result must still reach
        // that slot after the form is recreated.
        AddSite add = photoAfterRecreation(form);
        assertTrue(((com.facebook.drawee.view.SimpleDraweeView) add.findViewById(R.id.imageView3)).hasController());
    }

    @Test
    public void siteManagementTabsAndSitesWithGoods() throws Exception {
        Main main = startLoggedIn("13800000001", "123456");
        Me me = me(main);
        // d is the store's live object, so the change to its goods below alters what the server
        // sends on the next request.
        Sites.Dispersed d = Sites.of(server.store).dispersed.get(0);
        click(me.findViewById(R.id.button3));
        SiteSearchGoods goods = follow(SiteSearchGoods.class);
        ListView list = goods.findViewById(R.id.pull);
        idleUntil(() -> rows(list) == 1);
        View r = row(list, 1);
        assertEquals("泉城路便民点 山东省济南市历下区泉城路街道 泉城路200号 有货", String.join(" ", text(r, R.id.tv_title), text(r, R.id.tv_address),
                text(r, R.id.tv_address_detail), text(r, R.id.tv_select)));
        click(r.findViewById(R.id.iv_phone));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL + " tel:13800000002", call.getAction() + " " + call.getData());
        d.goods = 0;
        // onRefresh is called directly instead of through a pull gesture; the same row must then
        // redraw as out of stock.
        goods.onRefresh();
        idleUntil(() -> text(row(list, 1), R.id.tv_select).equals("无货"));

        click(me.findViewById(R.id.button4));
        SiteManage manage = follow(SiteManage.class);
        ListView approved = tab(manage, 0);
        idleUntil(() -> rows(approved) == 1);
        assertEquals("所属总站点：泉城路总站", text(row(approved, 1), R.id.tv_site_all));
        approved.performItemClick(null, 1, 0);
        assertEquals("17&id=" + d.id, page(follow(IBrower.class)));
        // The revocation happens in the store only. The revoked tab must fetch again when it is
        // shown to list the site.
        Sites.of(server.store).revokeDispersed(String.valueOf(d.id));
        ((ViewPager) manage.findViewById(R.id.pager)).setCurrentItem(2);
        ListView revoked = tab(manage, 2);
        idleUntil(() -> rows(revoked) == 1);
        assertEquals("泉城路便民点", text(row(revoked, 1), R.id.tv_address));
    }

    /** The row of the named city (or province) in a list of the offline map, as shown now. */
    static View city(ListView list, String name) {
        // The idle lets pending adapter updates draw first. Rows are found through their textView1
        // label and the label's parent is returned, so the cities of a collapsed group are not
        // found and the result is null.
        idle();
        for (TextView v : views(list, TextView.class, new ArrayList<>()))
            if (v.getId() == R.id.textView1 && v.getText().toString().equals(name)) return (View) v.getParent();
        return null;
    }

    static String state(ListView list, String name) {
        View r = city(list, name);
        // Gives null when no row shows the name, so callers that wait must allow for null.
        return r == null ? null : text(r, R.id.textView2) + " " + text(r, R.id.textView3);
    }

    @Test
    public void offlineMapDownloadUpdateAndRemove() {
        click(startLoggedIn("13800000001", "123456").findViewById(R.id.imagebutton2_1));
        DeliverSite ds = follow(DeliverSite.class);
        ListView origins = ds.findViewById(R.id.pull);
        // This is the path to the offline maps: an origin, a typed goal and then the out-of-town
        // screen's first menu item.
        idleUntil(() -> rows(origins) == 2);
        origins.performItemClick(null, 1, 0);
        GoalSite goal = follow(GoalSite.class);
        type(goal, R.id.editText1, "泉城广场");
        click(goal.findViewById(R.id.button2));
        OutTown out = follow(OutTown.class);
        menu(out, 0);
        OfflineMapActivity om = follow(OfflineMapActivity.class);
        ViewPager pager = om.findViewById(R.id.pager);
        // The pager creates its lists asynchronously, so the test waits until at least one
        // ExpandableListView exists.
        idleUntil(() -> !views(pager, ExpandableListView.class, new ArrayList<>()).isEmpty());
        ExpandableListView all = views(pager, ExpandableListView.class, new ArrayList<>()).get(0);
        assertEquals(6, all.getExpandableListAdapter().getGroupCount());
        assertEquals("山东省", all.getExpandableListAdapter().getGroup(3));
        // The province's cities become views only once its group is expanded, so city and state
        // can see them only after this line.
        all.expandGroup(3);
        assertEquals("202.0M 下载", state(all, "山东省"));
        assertEquals("43.0M 有更新", state(all, "济南市"));
        assertEquals("46.0M 下载", state(all, "青岛市"));
        click(city(all, "青岛市"));
        // Advancing 600 ms lets the download start without finishing it. The message argument
        // prints the actual state if the prefix check fails.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(state(all, "青岛市"), state(all, "青岛市").startsWith("46.0M 正在下载"));
        idleUntil(() -> state(all, "青岛市").equals("46.0M 已下载"));

        click(om.findViewById(R.id.textView2));
        // textView2 switches to the second list. Two entries are expected: the city that already
        // had an update pending, and the one just downloaded.
        ListView mine = views(pager, ListView.class, new ArrayList<>()).get(1);
        idleUntil(() -> mine.getAdapter().getCount() == 2);
        city(mine, "济南市").performLongClick();
        // In the long-press menu, item 1 starts the update and item 0 deletes the city, as the
        // toasts after each press show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        assertEquals("济南市有新版本，开始更新", toast());
        // The constant stands on the left because state gives null while the row is missing during
        // a redraw.
        idleUntil(() -> "43.0M 已下载".equals(state(mine, "济南市")));
        city(mine, "青岛市").performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
        assertEquals("青岛市已删除", toast());
        idleUntil(() -> mine.getAdapter().getCount() == 1);
    }
}
