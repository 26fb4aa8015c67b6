package com.ixsarex.kanfangshenqi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ixsarex.kanfangshenqi.activity.GuideActivity;
import com.ixsarex.kanfangshenqi.activity.MainActivity;
import com.ixsarex.kanfangshenqi.activity.PreferenceActivity;
import com.ixsarex.kanfangshenqi.activity.WelcomeActivity;
import com.ixsarex.kanfangshenqi.fragment.DiscoveryFragment;
import com.ixsarex.kanfangshenqi.fragment.MapListFragment;
import com.ixsarex.kanfangshenqi.fragment.MyFragment;
import com.ixsarex.kanfangshenqi.fragment.PlansFragment;
import com.ixsarex.kanfangshenqi.util.CacheManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J1–J3 and J40: the first and later runs from the launcher, the crash log upload, and logging in. */
public class StartTest extends AppTest {

    @Test
    public void firstRunGoesThroughGuideToMain() {
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        idle(2100);
        Intent guide = nextStarted(welcome);
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void laterRunGoesStraightToMain() {
        // The main screen's first visit marks the first run as done.
        startMain();
        WelcomeActivity welcome = start(WelcomeActivity.class, null);
        idle(2100);
        assertEquals(MainActivity.class.getName(), nextStarted(welcome).getComponent().getClassName());
    }

    @Test
    public void crashLogsAreUploadedOnWifi() throws Exception {
        File log = new File(CacheManager.getInstance().getCrashDirPath(), "1.log");
        Files.write(log.toPath(), "java.lang.IllegalStateException".getBytes("UTF-8"));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.ixsarex.kanfangshenqi.CRASH_ERROR"));
        // A log is deleted only once the server has taken it.
        waitFor("log uploaded", () -> !log.exists());
    }

    @Test
    public void guideLeadsThroughPreferenceToMain() {
        GuideActivity guide = start(GuideActivity.class, null);
        ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(2);
        idle(100);
        click(guide.findViewById(R.id.btnTry));
        assertEquals(PreferenceActivity.class.getName(), nextStarted(guide).getComponent().getClassName());
        assertTrue(guide.isFinishing());
        PreferenceActivity preference = start(PreferenceActivity.class, null);
        assertEquals(MainActivity.class.getName(), nextStarted(preference).getComponent().getClassName());
    }

    @Test
    public void mainTabsSwitchAndBadgeCountsUnscheduledPlans() throws Exception {
        String phone = register();
        MainActivity main = startMain();
        assertTrue(main.currentFragment instanceof MapListFragment);
        click(main.findViewById(R.id.radioBtnPlan));
        waitFor("plans tab", () -> main.planFragment.dataLoaded);
        assertTrue(main.currentFragment instanceof PlansFragment);
        click(main.findViewById(R.id.radioBtnDiscover));
        assertTrue(main.currentFragment instanceof DiscoveryFragment);
        click(main.findViewById(R.id.radioBtnMy));
        assertTrue(main.currentFragment instanceof MyFragment);
        View badge = main.findViewById(R.id.txtUnPlan);
        assertEquals(View.GONE, badge.getVisibility());
        login(phone, PASSWORD);
        call("POST", "v1/plan", "buildingId=1");
        click(main.findViewById(R.id.radioBtnPlan));
        waitFor("badge", () -> badge.getVisibility() == View.VISIBLE && "1".equals(text(main, R.id.txtUnPlan)));
    }

    @Test
    public void loginStoresToken() {
        login(PHONE, PASSWORD);
        assertNotNull(token());
    }
}
