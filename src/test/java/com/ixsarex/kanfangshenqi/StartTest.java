package com.ixsarex.kanfangshenqi;

import android.content.Intent;

import com.ixsarex.kanfangshenqi.activity.GuideActivity;
import com.ixsarex.kanfangshenqi.activity.MainActivity;
import com.ixsarex.kanfangshenqi.activity.PreferenceActivity;
import com.ixsarex.kanfangshenqi.activity.WelcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J1–J3 and J40: the first run from the launcher, and logging in. */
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
    public void loginStoresToken() {
        login(PHONE, PASSWORD);
        assertNotNull(token());
    }
}
