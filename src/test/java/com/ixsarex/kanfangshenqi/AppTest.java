package com.ixsarex.kanfangshenqi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixsarex.kanfangshenqi.activity.LoginActivity;
import com.ixsarex.kanfangshenqi.activity.MainActivity;
import com.ixsarex.kanfangshenqi.app.VolleyManager;
import com.ixsarex.kanfangshenqi.fragment.MyFragment;
import com.ixsarex.kanfangshenqi.fragment.PlansFragment;
import com.ixsarex.kanfangshenqi.util.CommonUtils;
import com.ixsarex.kanfangshenqi.util.UserSettings;
import com.nineoldandroids.animation.ValueAnimator;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Base of the app's tests: the server stand-in on a free port of 127.0.0.1 with the app pointed at
 * it, the app's singletons cleared between tests, and helpers that run the main looper while the
 * app's requests travel.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** The seeded member, who has plans, a viewed building and a review. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "123456";

    protected static StubServer server;
    private static int phones;

    @Before
    public void startServer() throws Exception {
        // Frames come only as the clock is moved, so endless view animations don't hold idle().
        ShadowChoreographer.setPaused(true);
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("kfsq.server", server.baseUrl());
        clearStatic(UserSettings.class, "instance");
        clearStatic(EventBus.class, "defaultInstance");
        // Screens of earlier tests are never destroyed: their statics go, and so do animations
        // that would never advance again.
        MainActivity.instance = null;
        MyFragment.instance = null;
        PlansFragment.markedDates.clear();
        PlansFragment.needsRefresh = true;
        ValueAnimator.clearAllAnimations();
    }

    /** Replies still on their way belong to this test's screens: they must not reach the next test's. */
    @After
    public void dropRequests() {
        VolleyManager.getRequestQueue().cancelAll(request -> true);
    }

    private static void clearStatic(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds, failing after 15 s. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(5);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    public static void idle(long millis) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Starts the activity as the system would, and lets its first layout pass inject its views. */
    public static <T extends Activity> T start(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    /** The activity that the given one started last, or null. */
    public static Intent nextStarted(Activity from) {
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    /** Starts what the given screen started last, as the system would. */
    public static Activity follow(Activity from) throws Exception {
        Intent next = nextStarted(from);
        Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        idle(300);
        return a;
    }

    /** A tap as a user makes it. */
    public static void click(View v) {
        assertTrue("clickable " + v, v.isShown() || v.getVisibility() == View.VISIBLE);
        allowTap();
        v.performClick();
        idle(50);
    }

    /** A tap on a row of the list. */
    public static void clickRow(AdapterView<?> list, View row, int position) {
        allowTap();
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        idle(50);
    }

    /**
     * Lets the next tap through as one apart from the last: xUtils drops an @Event click, and the
     * app a toast, that comes too soon (wall clock) after the one before.
     */
    public static void allowTap() {
        try {
            Field last = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            Field toast = CommonUtils.class.getDeclaredField("lastToastTime");
            toast.setAccessible(true);
            toast.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A phone number that no test has used. */
    public static String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /** The main screen, once its find-house tab has loaded. */
    public static MainActivity startMain() {
        MainActivity main = start(MainActivity.class, null);
        waitFor("first layout", () -> main.findHouseFragment.dataLoaded);
        return main;
    }

    /** A new member registered straight at the server, with password PASSWORD. */
    public static String register() throws Exception {
        String phone = newPhone();
        call("POST", "v1/member/sendvc", "phone=" + phone + "&codeType=0");
        call("POST", "v1/member", "account=" + phone + "&code=" + server.lastCode(phone) + "&password=" + CommonUtils.md5(PASSWORD));
        return phone;
    }

    /** A new member, logged in through the app. */
    public static String newMember() throws Exception {
        String phone = register();
        login(phone, PASSWORD);
        return phone;
    }

    /** Logs in through the app's login screen. */
    public static void login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.input_phone, phone);
        type(login, R.id.input_password, password);
        click(login.findViewById(R.id.btn_login));
        waitFor("login", () -> token() != null);
    }

    public static String token() {
        String token = UserSettings.getInstance(RuntimeEnvironment.getApplication()).getUserToken();
        return token == null || token.isEmpty() ? null : token;
    }

    /** Asks the server stand-in directly, as the logged-in member, to check what it now holds. */
    public static String call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/api/app/" + path).openConnection();
        c.setRequestMethod(method);
        String token = token();
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
        }
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            return buf.toString("UTF-8");
        }
    }
}
