package com.ixsarex.kanfangshenqi;

import android.content.Intent;
import android.os.Looper;
import com.ixsarex.kanfangshenqi.activity.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import java.time.Duration;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test public void start() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        stubserver.StubServer s = stubserver.StubServer.start(0);
        System.setProperty("kfsq.server", s.baseUrl());
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = Shadows.shadowOf(w).getNextStartedActivity();
        System.out.println("NEXT " + next);
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        System.out.println("FD " + org.robolectric.shadows.ShadowChoreographer.getFrameDelay() + " paused " + org.robolectric.shadows.ShadowChoreographer.isPaused());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("IDLED1");
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        System.out.println("IDLED2");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 100; i++) { Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20); }
        System.out.println("MAIN " + m.findHouseFragment);
    }
}
