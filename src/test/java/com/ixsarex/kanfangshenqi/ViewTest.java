package com.ixsarex.kanfangshenqi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsarex.kanfangshenqi.adapter.HouseListAdapter;
import com.ixsarex.kanfangshenqi.adapter.LoupanListAdapter;
import com.ixsarex.kanfangshenqi.calendar.doim.CustomDate;
import com.ixsarex.kanfangshenqi.floatingactionbutton.FloatingActionButton;
import com.ixsarex.kanfangshenqi.model.DataList;
import com.ixsarex.kanfangshenqi.model.PlansInfo;
import com.ixsarex.kanfangshenqi.receiver.NetworkConnectChangedReceiver;
import com.ixsarex.kanfangshenqi.util.CacheManager;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.view.CalendarView;
import com.ixsarex.kanfangshenqi.view.CircleImageView;
import com.ixsarex.kanfangshenqi.view.DateSelectListener;
import com.ixsarex.kanfangshenqi.view.SlideView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The views, adapters, utilities and the network receiver that the jobs rest on. */
public class ViewTest extends AppTest {

    @Test
    public void planRowRecycledForPlanNotViewedHidesLookIcon() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        List<PlansInfo> plans = new ArrayList<>(Arrays.asList(
                new Gson().fromJson("{status:'1',buildingName:'中街里',averagePrice:'9800',position:'沈河区'}", PlansInfo.class),
                new Gson().fromJson("{status:'0',buildingName:'北陵雅居',averagePrice:'9300',position:'皇姑区'}", PlansInfo.class)));
        HouseListAdapter adapter = new HouseListAdapter(plans, a.getLayoutInflater(), a);
        ListView list = new ListView(a);
        View row = adapter.getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.lookover).getVisibility());
        assertSame(row, adapter.getView(1, row, list));
        assertEquals(View.GONE, row.findViewById(R.id.lookover).getVisibility());
    }

    @Test
    public void buildingRowRecycledForOneFeatureAndRedPacketHidesThirdSlot() {
        List<DataList> buildings = new ArrayList<>(Arrays.asList(
                new Gson().fromJson("{buildingName:'浑南水岸',scancodePrice:'0',featureList:[{featureName:'地铁'},"
                        + "{featureName:'学区'},{featureName:'精装'}]}", DataList.class),
                new Gson().fromJson("{buildingName:'长江花园',scancodePrice:'50',featureList:[{featureName:'地铁'}]}", DataList.class)));
        LoupanListAdapter adapter = new LoupanListAdapter(buildings);
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.txtFeature3).getVisibility());
        assertSame(row, adapter.getView(1, row, list));
        assertEquals("50元看房红包", ((TextView) row.findViewById(R.id.txtFeature2)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.txtFeature3).getVisibility());
    }

    @Test
    public void crashLogsLeftByAnUploadCutOffAreSentWhenWifiReturns() throws Exception {
        File log = new File(CacheManager.getInstance().getCrashDirPath(), "2.log");
        Files.write(log.toPath(), "java.lang.NullPointerException".getBytes("UTF-8"));
        Context app = RuntimeEnvironment.getApplication();
        NetworkConnectChangedReceiver receiver = new NetworkConnectChangedReceiver();
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Wi-Fi comes, the upload starts while the server is out of reach, and Wi-Fi goes.
        System.setProperty("kfsq.server", "http://127.0.0.1:1");
        wifi(true);
        receiver.onReceive(app, change);
        System.setProperty("kfsq.server", server.baseUrl());
        wifi(false);
        receiver.onReceive(app, change);
        idle(500);
        assertTrue(log.exists());
        wifi(true);
        receiver.onReceive(app, change);
        waitFor("log uploaded", () -> !log.exists());
    }

    @Test
    public void calendarViewKeepsItsOwnDatesAndWeek() {
        Context c = RuntimeEnvironment.getApplication();
        // Made in code, with no listener: it builds, lays out and takes a tap.
        CalendarView plain = new CalendarView(c);
        plain.layout(0, 0, 700, 600);
        tap(plain, 1, 1);

        Dates months = new Dates(), weeks = new Dates();
        CalendarView month = new CalendarView(c, 0, months, null);
        month.layout(0, 0, 700, 600);
        // A week calendar beside it leaves the month calendar on today's month.
        new CalendarView(c, 1, weeks, null);
        month.refresh();
        LocalDate today = LocalDate.now();
        assertEquals(today, months.changed);
        tap(month, 3, 3);
        assertEquals(today.getMonthValue(), months.selected.getMonthValue());

        // Switched to its first week, it shows that one row alone.
        month.setCalendarType(1);
        months.selected = null;
        tap(month, 3, 3);
        assertNull(months.selected);

        // The days of the week before the 1st belong to the month before.
        LocalDate first = today.withDayOfMonth(1);
        LocalDate sunday = first.minusDays(first.getDayOfWeek().getValue() % 7);
        for (int column = 0; column < 7; column++) {
            tap(month, column, 0);
            assertEquals(sunday.plusDays(column), months.selected);
        }
    }

    @Test
    @Config(qualifiers = "hdpi")
    public void circleImageViewCaptionKeepsTheSizeItIsGiven() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.civ_text, "沈阳老王").addAttribute(R.attr.civ_textSize, "12sp").build();
        CircleImageView avatar = new CircleImageView(a, attrs);
        float px = 12 * a.getResources().getDisplayMetrics().scaledDensity;
        assertEquals(px, ((TextView) avatar.getChildAt(0)).getTextSize(), 0.5f);
    }

    @Test
    public void slideViewMadeInCodeOrFromLayoutTakesContent() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertNotNull(new SlideView(a));
        View row = LayoutInflater.from(a).inflate(R.layout.item_jihua_qingdan_slide_item, null);
        SlideView slide = (SlideView) row.findViewById(R.id.slideView);
        TextView content = new TextView(a);
        slide.setContentView(content);
        assertSame(row.findViewById(R.id.view_content), content.getParent());
    }

    @Test
    public void toastThreadEndsOnceTheToastIsGone() throws Exception {
        ThreadGroup toasts = new ThreadGroup("toasts");
        Thread caller = new Thread(toasts, () -> CommonUtils.showToastAsync("已保存", RuntimeEnvironment.getApplication()));
        caller.start();
        caller.join();
        waitFor("toast thread ended", () -> toasts.activeCount() == 0);
    }

    @Test
    public void floatingActionButtonTakesASelectorDrawable() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.fab_drawable, "@drawable/delete_selector").build();
        FloatingActionButton button = new FloatingActionButton(a, attrs);
        button.layout(0, 0, 120, 120);
        button.draw(new Canvas(Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888)));
    }

    // ---- helpers ----

    private static void wifi(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** A finger put down and lifted on the cell of the 100 px grid at this column and row. */
    private static void tap(View calendar, int column, int row) {
        FindHouseTest.touch(calendar, MotionEvent.ACTION_DOWN, column * 100 + 50, row * 100 + 50);
        FindHouseTest.touch(calendar, MotionEvent.ACTION_UP, column * 100 + 50, row * 100 + 50);
    }

    /** The dates a calendar last reported. */
    private static class Dates implements DateSelectListener {
        LocalDate selected, changed;

        private static LocalDate of(CustomDate d) {
            return LocalDate.of(d.year, d.month, d.day);
        }

        @Override
        public void onDateSelected(CustomDate date) {
            selected = of(date);
        }

        @Override
        public void onDateChanged(CustomDate date) {
            changed = of(date);
        }

        @Override
        public void onCellSizeChanged(int cellSize) {
        }

        @Override
        public void onCellSizeUpdated(int cellSize) {
        }
    }
}
