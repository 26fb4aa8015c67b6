/*
 * Robolectric tests that drive the main screen's map and list, the dropdown filter menu, search,
 * building detail, the similar-buildings screen and the add-attention screen, checking visible
 * marker tags, list rows, started intents and requests sent. Static helpers read marker tags off
 * the map, tap markers and rows with synthetic touch events, pick dropdown rows and start
 * activities from recorded intents; most tests begin with findHouse, which waits for the district
 * markers before anything else. Request timing is controlled by stopping and restarting the shared
 * Volley queue, and pending() lists queued requests without cancelling them. Some tests change
 * private fields of the server object's seeded data through reflection and put the old values back
 * in finally blocks.
 */
package com.ixsarex.kanfangshenqi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixsarex.kanfangshenqi.activity.AddAttentionActivity;
import com.ixsarex.kanfangshenqi.activity.BuildingDetailInfoActivity;
import com.ixsarex.kanfangshenqi.activity.CashRedPacketActivity;
import com.ixsarex.kanfangshenqi.activity.LoginActivity;
import com.ixsarex.kanfangshenqi.activity.MainActivity;
import com.ixsarex.kanfangshenqi.activity.RecommendBuildingsActivity;
import com.ixsarex.kanfangshenqi.activity.SeachActivity;
import com.ixsarex.kanfangshenqi.app.VolleyManager;
import com.ixsarex.kanfangshenqi.dropdownmenu.DropDownMenu;
import com.ixsarex.kanfangshenqi.fragment.HouseListFragment;
import com.ixsarex.kanfangshenqi.model.DataList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** J4–J9 and J17: finding buildings on the map, in the list, by name, their detail and the similar ones. */
public class FindHouseTest extends AppTest {

    static AMap map(Activity a) {
        // Returns null when the activity has no view with the map id, so markers() and the wait
        // conditions can be called before the map exists.
        MapView view = (MapView) a.findViewById(R.id.map);
        return view == null ? null : view.getMap();
    }

    /** Tags of the markers shown in the visible region. */
    static List<String> markers(AMap map) {
        List<String> tags = new ArrayList<String>();
        // A null map yields an empty list rather than throwing. String.valueOf turns a marker
        // without an object into the text "null", so such markers never match a "qu" or "loupan"
        // tag.
        for (Marker m : map == null ? new ArrayList<Marker>() : map.getMapScreenMarkers()) {
            // Order follows getMapScreenMarkers, and tests compare whole lists, so that order is
            // part of what they check.
            if (m.isVisible()) tags.add(String.valueOf(m.getObject()));
        }
        return tags;
    }

    static MainActivity findHouse() {
        // The screen counts as ready once any visible marker is tagged "qu"; later zooms and picks
        // rely on this first map state being loaded.
        MainActivity main = start(MainActivity.class, null);
        waitFor("district markers", () -> markers(map(main)).contains("qu"));
        return main;
    }

    static void zoomTo(AMap map, float zoom, String marker) {
        // moveCamera applies the zoom without animation; the wait then covers the markers that are
        // fetched or redrawn for the new zoom, and the tag doubles as the wait's label.
        map.moveCamera(CameraUpdateFactory.zoomTo(zoom));
        waitFor(marker, () -> markers(map).contains(marker));
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same and meta state is 0; the caller picks the action
        // and the coordinates, which are relative to v.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Taps the marker with this tag on the map view, as a finger would. */
    static void tapMarker(Activity a, String tag) {
        AMap map = map(a);
        // Only the first marker whose object equals the tag is tapped. The comparison uses equals
        // on the raw object, not its String form.
        for (Marker m : map.getMapScreenMarkers()) {
            if (tag.equals(m.getObject())) {
                // The marker's geographic position is projected to map-view pixels so the touch
                // goes where the marker is drawn.
                Point p = map.getProjection().toScreenLocation(m.getPosition());
                // Both events use the same point, two pixels above the projected position, so the
                // map sees a tap rather than a drag.
                touch(a.findViewById(R.id.map), MotionEvent.ACTION_DOWN, p.x, p.y - 2);
                touch(a.findViewById(R.id.map), MotionEvent.ACTION_UP, p.x, p.y - 2);
                idle(50);
                return;
            }
        }
        // Reached only when no marker on screen carries the tag.
        fail("no marker " + tag);
    }

    /** Drags the list up from its end and lets go; true when the list shows its loading footer. */
    static boolean pullUp(PullToRefreshListView v) {
        ListView list = v.getRefreshableView();
        // Selecting the last row puts the list at its end, which a pull-up needs before it will
        // load more.
        list.setSelection(list.getCount() - 1);
        idle(100);
        // The drag starts 10 px above the bottom edge and rises 40 px per move for ten moves, 400
        // px in total; a 800 px tall view gives moves at 750 down to 390 and release at 390.
        int x = v.getWidth() / 2, y = v.getHeight() - 10;
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 10; i++) touch(v, MotionEvent.ACTION_MOVE, x, y - 40 * i);
        touch(v, MotionEvent.ACTION_UP, x, y - 400);
        // The third child of the view is taken as the loading footer, and a positive height means
        // it is showing.
        return v.getChildAt(2).getLayoutParams().height > 0;
    }

    /** Building names in the list, without its header and footer. */
    static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        Adapter adapter = list.getAdapter();
        // Unwrapping the HeaderViewListAdapter leaves out header and footer rows, which are not
        // DataList items.
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Every item in the adapter must be a DataList, or the cast throws.
            names.add(((DataList) adapter.getItem(i)).getBuildingName());
        }
        return names;
    }

    /** Taps the i-th building of the list, after its header rows. */
    static void tapRow(ListView list, int i) {
        // ListView positions count header rows first, so with one header the first building (i =
        // 0) is at position 1.
        int position = list.getHeaderViewsCount() + i;
        clickRow(list, null, position);
    }

    /** Opens a column of the dropdown and taps one of its rows. */
    static void pick(DropDownMenu menu, int column, int row) {
        // The menu builds its children once its data arrives, so picking before then would find no
        // tab.
        waitFor("menus", () -> menu.getChildCount() > 0);
        // Tabs sit at even child indexes, so column 1 is child 2; that is also the child whose
        // text the price test reads.
        click(menu.getChildAt(column * 2));
        // The open popup's content holds the row list as its first child.
        ListView rows = (ListView) ((ViewGroup) menu.popupWindow.getContentView()).getChildAt(0);
        // A fresh row view from the adapter is passed along with the position, so the click does
        // not depend on which rows are laid out.
        clickRow(rows, rows.getAdapter().getView(row, null, rows), row);
        idle(50);
    }

    static BuildingDetailInfoActivity detail(String id, String name) {
        Bundle extras = new Bundle();
        // Gson reads this single-quoted, unquoted-key JSON leniently. The id and name are pasted
        // in as they are, so neither may contain a quote.
        extras.putSerializable("DataList", new Gson().fromJson(
                "{buildingId:'" + id + "',buildingName:'" + name + "'}", DataList.class));
        return start(BuildingDetailInfoActivity.class, extras);
    }

    static <T extends Activity> T follow(Intent intent, Class<T> type) {
        // Fails early if the intent targets another activity than the one about to be built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start, post-create, resume and visible before
        // the short idle.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return a;
    }

    static View alertOk() {
        // The latest dialog must exist and be showing, otherwise this throws or fails the
        // assertion.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The view with the negativeButton id is the one these tests tap to accept the alert.
        return alert.findViewById(R.id.negativeButton);
    }

    /** The URLs of the app's requests that are sent and not yet answered. */
    static List<String> pending() {
        List<String> urls = new ArrayList<String>();
        // The filter returns false for every request, so cancelAll only visits the queue's current
        // requests, recording each URL and cancelling none.
        VolleyManager.getRequestQueue().cancelAll(request -> {
            urls.add(request.getUrl());
            return false;
        });
        return urls;
    }

    /** Picks a price row while the queue is held, and returns the one request the pick sent. */
    static String priceRequest(DropDownMenu menu, int row) {
        // Waiting for an empty queue first keeps requests of earlier actions out of the count.
        waitFor("no request on its way", () -> pending().isEmpty());
        RequestQueue queue = VolleyManager.getRequestQueue();
        // With the queue stopped the pick's request is queued but not dispatched, so it stays
        // listed in pending() until start().
        queue.stop();
        // Column 1 of the dropdown is the price column.
        pick(menu, 1, row);
        List<String> sent = pending();
        queue.start();
        // Exactly one request must come from the pick; the message lists all of them if not.
        assertEquals(sent.toString(), 1, sent.size());
        return sent.get(0);
    }

    /** A private field of the server stand-in's state, for a test that needs other data for a while. */
    static Field seedField(Object seed, String name) throws Exception {
        // getDeclaredField only searches the object's own class, not its superclasses.
        Field f = seed.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The stand-in's seeded data. */
    static Object seed() throws Exception {
        // Walks server.api.seed. The returned object is the live one, so tests that change its
        // fields affect later answers and must restore them.
        Field api = server.getClass().getDeclaredField("api");
        api.setAccessible(true);
        Object a = api.get(server);
        return seedField(a, "seed").get(a);
    }

    static PopupWindow latestPopup() {
        // Null until the application has recorded a popup window.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void mapShowsDistrictsBelowZoom12AndBuildingsAbove() {
        MainActivity main = findHouse();
        AMap map = map(main);
        // Eight markers tagged "qu" are expected at the start zoom.
        assertEquals(8, markers(map).stream().filter("qu"::equals).count());
        // Moving the camera to its own target fires a camera change without moving; the district
        // markers must still be eight once the requests it sends are answered.
        map.moveCamera(CameraUpdateFactory.changeLatLng(map.getCameraPosition().target));
        idle(100);
        waitFor("city counts", () -> pending().isEmpty());
        assertEquals(8, markers(map).stream().filter("qu"::equals).count());
        zoomTo(map, 13, "loupan滨河名苑");
        // At zoom 13 the exact marker list is the location marker and two buildings, in this
        // order.
        assertEquals(Arrays.asList("location", "loupan滨河名苑", "loupan南湖书香苑"), markers(map));
        click(main.findViewById(R.id.subtract));
        click(main.findViewById(R.id.subtract));
        // After two taps on the subtract control the map must show districts again and no longer
        // the building marker.
        waitFor("districts again", () -> markers(map).contains("qu") && !markers(map).contains("loupan滨河名苑"));
        tapMarker(main, "qu");
        // Tapping a district sets zoom exactly 12, where building markers appear.
        assertEquals(12f, map.getCameraPosition().zoom, 0f);
        waitFor("buildings of the tapped district", () -> markers(map).stream().anyMatch(t -> t.startsWith("loupan")));
    }

    /** The main screen on a network slower than its first frames: the map moves before the menus come. */
    static MainActivity findHouseSlowly() {
        RequestQueue queue = VolleyManager.getRequestQueue();
        // The queue is stopped before the activity starts, so no menu or marker data arrives
        // before the map's first camera move to zoom 10.
        queue.stop();
        MainActivity main = start(MainActivity.class, null);
        waitFor("the map's first move", () -> map(main) != null && map(main).getCameraPosition().zoom == 10f);
        idle(100);
        // Restarted only after that move and a short idle, giving the order a slow network would:
        // map first, menu data later.
        queue.start();
        waitFor("district markers", () -> markers(map(main)).contains("qu"));
        return main;
    }

    @Test
    public void firstAreaPickTakesTheMapToTheDistrict() {
        MainActivity main = findHouseSlowly();
        AMap map = map(main);
        // Column 0 is the area column; its row 3 must move the map even on the first pick after
        // the late menu data.
        pick((DropDownMenu) main.findViewById(R.id.menu), 0, 3);
        waitFor("大东区's buildings", () -> markers(map).equals(Arrays.asList("loupan东望新城")));
        // The district view is at zoom 14 with a latitude within 1e-4 of 41.806.
        assertEquals(14f, map.getCameraPosition().zoom, 0f);
        assertEquals(41.806, map.getCameraPosition().target.latitude, 1e-4);
    }

    @Test
    public void firstAreaPickFiltersTheList() {
        MainActivity main = findHouseSlowly();
        click(main.findViewById(R.id.iv_list));
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.houselist)).getRefreshableView();
        // The first page holds ten rows before the area is picked.
        waitFor("first page", () -> names(list).size() == 10);
        pick((DropDownMenu) main.findViewById(R.id.menu), 0, 4);
        // Area row 4 narrows the list to exactly these two buildings, in this order.
        waitFor("皇姑区", () -> names(list).equals(Arrays.asList("北陵雅居", "长江花园")));
    }

    @Test
    public void mapFilterRowZeroMeansNoFilter() {
        MainActivity main = findHouse();
        AMap map = map(main);
        zoomTo(map, 13, "loupan滨河名苑");
        DropDownMenu menu = (DropDownMenu) main.findViewById(R.id.menu);
        pick(menu, 1, 5);
        // The price tab's label, the first child of menu child 2, shows the picked row's text.
        assertEquals("13000元以上", ((TextView) ((ViewGroup) menu.getChildAt(2)).getChildAt(0)).getText().toString());
        waitFor("only the dear one", () -> markers(map).equals(Arrays.asList("location", "loupan南湖书香苑")));
        // Row 0 of the price column clears the filter, so both buildings come back.
        pick(menu, 1, 0);
        waitFor("all again", () -> markers(map).equals(Arrays.asList("location", "loupan滨河名苑", "loupan南湖书香苑")));
    }

    @Test
    public void priceAfterAnAreaAsksForItsBuildingsUntilTheMapDropsTheArea() {
        MainActivity main = findHouse();
        AMap map = map(main);
        DropDownMenu menu = (DropDownMenu) main.findViewById(R.id.menu);
        click(main.findViewById(R.id.iv_list));
        // The area is picked while the list is showing, then the view returns to the map.
        pick(menu, 0, 1);
        idle(1000);
        click(main.findViewById(R.id.iv_list));
        String url = priceRequest(menu, 5);
        // With the area row 1 still in force, a price pick asks for that area's buildings with
        // areaId=1.
        assertTrue(url, url.contains("/v1/buildings") && url.contains("areaId=1"));
        pick(menu, 0, 2);
        waitFor("沈河区", () -> map.getCameraPosition().zoom == 14f);
        // Zooming out to 11 is below the district zoom of 14, which must make the map drop the
        // area filter.
        map.moveCamera(CameraUpdateFactory.zoomTo(11));
        TextView area = (TextView) ((ViewGroup) menu.getChildAt(0)).getChildAt(0);
        // The area tab's label goes back to its default text once the area is dropped.
        waitFor("the area dropped", () -> "区域".equals(area.getText().toString()));
        url = priceRequest(menu, 1);
        // Without an area, a price pick asks for the city-wide endpoint instead.
        assertTrue(url, url.contains("/v2/building/city"));
    }

    @Test
    public void courseShowsOnTheFirstStartOnly() {
        findHouse();
        waitFor("course", () -> latestPopup() != null && latestPopup().isShowing());
        // The course popup of the first start is kept so it can be closed through its close
        // button.
        PopupWindow course = latestPopup();
        click(course.getContentView().findViewById(R.id.close));
        findHouse();
        idle(500);
        // On the second start no new popup may show; the latest popup is then still the closed
        // one, so it must not be showing.
        assertFalse("the course again", latestPopup().isShowing());
    }

    @Test
    public void listErrorShowsTheRetryThatLoadsIt() throws Exception {
        MainActivity main = findHouse();
        Object seed = seed();
        Field pageSize = seedField(seed, "pageSize");
        int size = pageSize.getInt(seed);
        // A page size of 0 in the seeded data makes the list's first load fail.
        pageSize.setInt(seed, 0);
        View error;
        try {
            click(main.findViewById(R.id.iv_list));
            waitFor("list", () -> houseList(main) != null && houseList(main).getView() != null);
            error = houseList(main).getView().findViewById(R.id.rltError);
            // The error view is looked up inside the list fragment's own view, not the activity's.
            waitFor("the error", error::isShown);
        } finally {
            // Restored before the retry tap, so the retry gets real pages.
            pageSize.setInt(seed, size);
        }
        // btnCtrl inside the error view is the retry control.
        click(error.findViewById(R.id.btnCtrl));
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.houselist)).getRefreshableView();
        // The retry must bring the first ten rows and hide the error view.
        waitFor("first page", () -> names(list).size() == 10 && !error.isShown());
    }

    static HouseListFragment houseList(Activity a) {
        // Uses the framework fragment manager, not the support one, and returns the first
        // HouseListFragment found, or null while none is attached.
        for (android.app.Fragment f : a.getFragmentManager().getFragments()) {
            if (f instanceof HouseListFragment) return (HouseListFragment) f;
        }
        return null;
    }

    @Test
    public void tapOpensTheBuildingWhoseNameHoldsAnothers() throws Exception {
        // The first seeded building is renamed to a name that is contained in the name of another
        // building.
        Object first = ((List<?>) seedField(seed(), "buildings").get(seed())).get(0);
        Field name = seedField(first, "name");
        name.set(first, "书香苑");
        try {
            MainActivity main = findHouse();
            zoomTo(map(main), 13, "loupan南湖书香苑");
            // The renamed building gets its own marker tag, "loupan" plus the new name.
            assertTrue(markers(map(main)).contains("loupan书香苑"));
            tapMarker(main, "loupan南湖书香苑");
            View popup = main.findHouseFragment.mapFragment.popupWindow.getContentView();
            // The popup must name the tapped building, not the one whose name is contained in it.
            assertEquals("南湖书香苑", ((TextView) popup.findViewById(R.id.loupan_name)).getText().toString());
        } finally {
            // The old name is written back as a fixed value, so the seed's first building must be
            // called this before the test.
            name.set(first, "滨河名苑");
        }
    }

    @Test
    public void redPacketIconIsLoginGated() {
        MainActivity main = findHouse();
        click(main.findViewById(R.id.iv_bao));
        // Logged out, the icon starts nothing and only shows an alert.
        assertNull(nextStarted(main));
        click(alertOk());
        // Accepting the alert starts the login screen.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        login(PHONE, PASSWORD);
        click(main.findViewById(R.id.iv_bao));
        // After logging in the same icon opens the red-packet screen directly.
        assertEquals(CashRedPacketActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void popupAddToPlanNeedsLogin() {
        MainActivity main = findHouse();
        zoomTo(map(main), 13, "loupan滨河名苑");
        tapMarker(main, "loupan滨河名苑");
        PopupWindow popup = main.findHouseFragment.mapFragment.popupWindow;
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.jihua));
        // Logged out, the popup's plan button starts the login screen without an alert first.
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void popupAddsPlanAndOpensDetail() throws Exception {
        newMember();
        MainActivity main = findHouse();
        zoomTo(map(main), 13, "loupan南湖书香苑");
        tapMarker(main, "loupan南湖书香苑");
        View popup = main.findHouseFragment.mapFragment.popupWindow.getContentView();
        assertEquals("南湖书香苑", ((TextView) popup.findViewById(R.id.loupan_name)).getText().toString());
        assertEquals("13600元/平", ((TextView) popup.findViewById(R.id.loupan_jiaqian)).getText().toString());
        // The bottom radio group is hidden while the building popup is shown.
        assertEquals(View.GONE, main.findViewById(R.id.radioGroup).getVisibility());
        click(popup.findViewById(R.id.jihua));
        TextView plan = (TextView) popup.findViewById(R.id.text_jihua);
        waitFor("planned", () -> "已加入计划".equals(plan.getText().toString()));
        // The plan must also exist on the server, checked through the API.
        assertTrue(call("GET", "v1/plans", null).contains("南湖书香苑"));
        assertEquals("添加计划成功", toast());
        TextView badge = (TextView) main.findViewById(R.id.txtUnPlan);
        // The main screen's badge shows 1 for the one new plan.
        assertTrue(badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        click(popup.findViewById(R.id.up_layout));
        Intent detail = nextStarted(main);
        assertEquals(BuildingDetailInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The detail intent carries the tapped building's DataList, here with id "2".
        assertEquals("2", ((DataList) detail.getSerializableExtra("DataList")).getBuildingId());
        main.onBackPressed();
        // Back closes the popup and brings the radio group back.
        assertFalse(main.findHouseFragment.mapFragment.popupWindow.isShowing());
        assertTrue(main.findViewById(R.id.radioGroup).isShown());
    }

    @Test
    public void listPagesUntilPageCountThenFilters() {
        MainActivity main = findHouse();
        click(main.findViewById(R.id.iv_list));
        waitFor("list", () -> main.findViewById(R.id.houselist) != null);
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.houselist);
        waitFor("first page", () -> names(list.getRefreshableView()).size() == 10);
        // The first pull-up must start loading the second page.
        assertTrue(pullUp(list));
        // The second page adds two rows, ten plus two.
        waitFor("second page", () -> names(list.getRefreshableView()).size() == 12);
        // With twelve rows there is no further page, so the loading footer must not appear.
        assertFalse("no page after the last", pullUp(list));
        pick((DropDownMenu) main.findViewById(R.id.menu), 1, 1);
        // Price row 1 leaves exactly one building in the list.
        waitFor("cheap ones", () -> names(list.getRefreshableView()).equals(Arrays.asList("蒲河雅园")));
        tapRow(list.getRefreshableView(), 0);
        // The tapped row's DataList is carried to the detail screen.
        assertEquals("12", ((DataList) nextStarted(main).getSerializableExtra("DataList")).getBuildingId());
        idle(1000);
        click(main.findViewById(R.id.iv_list));
        // Toggling again removes the list view and shows the map.
        waitFor("map again", () -> main.findViewById(R.id.houselist) == null && main.findViewById(R.id.map).isShown());
    }

    @Test
    public void searchResultCentresTheMapAndFiltersTheList() {
        MainActivity main = findHouse();
        AMap map = map(main);
        click(main.findViewById(R.id.iv_list));
        click(main.findViewById(R.id.ll_top_title));
        // The search screen is started for a result, so its intent is taken from the result-start
        // record.
        Intent intent = Shadows.shadowOf(main).peekNextStartedActivityForResult().intent;
        SeachActivity search = follow(intent, SeachActivity.class);
        type(search, R.id.inkey, "中街");
        ((TextView) search.findViewById(R.id.inkey)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = (ListView) search.findViewById(R.id.listview);
        waitFor("results", () -> results.getVisibility() == View.VISIBLE);
        assertEquals("中街里", results.getAdapter().getItem(0));
        clickRow(results, null, 0);
        assertTrue(search.isFinishing());
        // Picking a result finishes the search screen with result code 1.
        assertEquals(1, Shadows.shadowOf(search).getResultCode());
        // The result is handed back to the main screen by hand, with the same intent that started
        // the search.
        Shadows.shadowOf(main).receiveResult(intent, 1, Shadows.shadowOf(search).getResultIntent());
        assertEquals(14f, map.getCameraPosition().zoom, 0f);
        // The map is centred on the found building at zoom 14, latitude within 1e-6 of 41.8003.
        assertEquals(41.8003, map.getCameraPosition().target.latitude, 1e-6);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.houselist)).getRefreshableView();
        // The list, still shown, is narrowed to the found building.
        waitFor("the list filtered", () -> names(list).equals(Arrays.asList("中街里")));
    }

    @Test
    public void detailFollowsAndUnfollows() throws Exception {
        newMember();
        BuildingDetailInfoActivity detail = detail("5", "东望新城");
        waitFor("detail", () -> "东望新城".equals(text(detail, R.id.txtBuildingName)));
        assertEquals("关注", text(detail, R.id.txtInterest));
        click(detail.findViewById(R.id.txtInterest));
        waitFor("followed", () -> "取消关注".equals(text(detail, R.id.txtInterest)));
        assertEquals("关注成功", toast());
        // The follow state is checked on the server, where isFollow is the string "1".
        assertTrue(call("GET", "v1/building/5", null).contains("\"isFollow\":\"1\""));
        allowTap();
        click(detail.findViewById(R.id.txtInterest));
        waitFor("unfollowed", () -> "关注".equals(text(detail, R.id.txtInterest)));
        // After unfollowing, the server shows isFollow "0".
        assertTrue(call("GET", "v1/building/5", null).contains("\"isFollow\":\"0\""));
    }

    @Test
    public void detailAddToPlanNeedsLoginThenAdds() throws Exception {
        BuildingDetailInfoActivity detail = detail("7", "长江花园");
        waitFor("detail", () -> "长江花园".equals(text(detail, R.id.txtBuildingName)));
        click(detail.findViewById(R.id.btnPlan));
        // Logged out, the plan button shows an alert whose confirm starts login.
        click(alertOk());
        assertEquals(LoginActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
        allowTap();
        newMember();
        allowTap();
        // After a member is created the same button adds the plan.
        click(detail.findViewById(R.id.btnPlan));
        waitFor("planned", () -> "已加入看房计划".equals(toast()));
        assertTrue(call("GET", "v1/plans", null).contains("长江花园"));
    }

    @Test
    public void recommendTabsListSimilarBuildings() {
        BuildingDetailInfoActivity detail = detail("4", "青年公园府");
        waitFor("detail", () -> "青年公园府".equals(text(detail, R.id.txtBuildingName)));
        click(detail.findViewById(R.id.txtRecommend));
        RecommendBuildingsActivity like = follow(nextStarted(detail), RecommendBuildingsActivity.class);
        waitFor("综合", () -> names(shownList(like)).size() > 0);
        // In the first tab the building itself comes first.
        assertEquals("青年公园府", names(shownList(like)).get(0));
        click(like.findViewById(R.id.radioBtnArea));
        // The area tab lists exactly these two buildings.
        waitFor("区域", () -> names(shownList(like)).equals(Arrays.asList("中街里", "青年公园府")));
        click(like.findViewById(R.id.radioBtnPrice));
        // The price tab lists exactly these three, in this order.
        waitFor("价格", () -> names(shownList(like)).equals(Arrays.asList("滨河名苑", "青年公园府", "浑南水岸")));
    }

    @Test
    public void similarBuildingsStayThroughARotation() {
        BuildingDetailInfoActivity detail = detail("4", "青年公园府");
        waitFor("detail", () -> "青年公园府".equals(text(detail, R.id.txtBuildingName)));
        click(detail.findViewById(R.id.txtRecommend));
        Intent intent = nextStarted(detail);
        // The controller is kept so the activity can be paused, stopped, saved and destroyed as a
        // rotation would.
        ActivityController<RecommendBuildingsActivity> like = Robolectric.buildActivity(RecommendBuildingsActivity.class, intent).setup();
        waitFor("综合", () -> names(shownList(like.get())).size() > 0);
        Bundle state = new Bundle();
        like.pause().stop().saveInstanceState(state).destroy();
        // A new activity is built from the same intent with the saved state.
        RecommendBuildingsActivity again = Robolectric.buildActivity(RecommendBuildingsActivity.class, intent).setup(state).get();
        // Each fragment restored by the manager must have a view with a list that fills again,
        // starting with the building itself.
        for (android.support.v4.app.Fragment f : again.getSupportFragmentManager().getFragments()) {
            ListView list = ((PullToRefreshListView) f.getView().findViewById(R.id.pullToRefreshListView)).getRefreshableView();
            waitFor("综合 again", () -> names(list).size() > 0);
            assertEquals("青年公园府", names(list).get(0));
        }
    }

    static ListView shownList(RecommendBuildingsActivity a) {
        // The first fragment that is not hidden and has a view is the shown tab.
        for (android.support.v4.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.pullToRefreshListView)).getRefreshableView();
            }
        }
        // An empty ListView, with no adapter, makes names() return an empty list, so waits keep
        // waiting instead of throwing.
        return new ListView(a);
    }

    @Test
    public void addAttentionSearchesFiltersAndOpensDetail() {
        AddAttentionActivity add = start(AddAttentionActivity.class, null);
        ListView list = ((PullToRefreshListView) add.findViewById(R.id.houselist)).getRefreshableView();
        // All twelve buildings are listed at first.
        waitFor("all", () -> names(list).size() == 12);
        click(add.findViewById(R.id.iv_list));
        // Tapping search with an empty name only shows a hint toast.
        assertEquals("请输入楼盘名称", toast());
        type(add, R.id.tv_top_title, "书香");
        click(add.findViewById(R.id.iv_list));
        waitFor("by name", () -> names(list).equals(Arrays.asList("南湖书香苑")));
        DropDownMenu menu = (DropDownMenu) add.findViewById(R.id.menu);
        pick(menu, 0, 2);
        // Area row 2 narrows the name results to these two buildings.
        waitFor("沈河区", () -> names(list).equals(Arrays.asList("中街里", "青年公园府")));
        pick(menu, 0, 0);
        // Area row 0 means any area, so all twelve come back.
        waitFor("any area", () -> names(list).size() == 12);
        tapRow(list, 2);
        Intent next = nextStarted(add);
        assertEquals(BuildingDetailInfoActivity.class.getName(), next.getComponent().getClassName());
    }
}
