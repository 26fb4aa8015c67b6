package com.ixsarex.kanfangshenqi.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ixsarex.kanfangshenqi.util.CommonUtils;

/**
 * End of the first-run guide: goes on to the main screen.
 */
public class PreferenceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtils.startActivityWithExtras(this, MainActivity.class, true, null);
    }
}
