/*
 * Captures the first-run path as images. The launcher activity is looked up from the package
 * manager, and each next screen is reached with follow. The guide is paged through with its
 * ViewPager and left with btnTry, and the four main tabs are clicked in turn. shoot draws the
 * whole window into a bitmap, saves it as a numbered PNG, and prints the texts that collect
 * gathers from visible views.
 */
package com.ixsarex.kanfangshenqi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app from the launcher its manifest declares, against the server stand-in,
 * through the first run (welcome, guide, main screen and its tabs), and writes a PNG of each screen
 * under target/screens, printing its path and visible texts. Run: mvn -B test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {
    /**
     * The counter prefixes file names so they sort in capture order: the first shot is
     * "01-<SimpleName>.png", and the twelfth is "12-…".
     */
    private int shots;

    @Test
    public void run() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the launcher intent, so the run starts wherever the manifest points
        // without naming the welcome screen in code.
        Activity welcome = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        idle(500);
        shoot(welcome);
        idle(2000);
        Activity guide = follow(welcome);
        for (int page = 0; page < 3; page++) {
            ((ViewPager) guide.findViewById(R.id.viewPager)).setCurrentItem(page);
            idle(3000);
            shoot(guide);
        }
        guide.findViewById(R.id.btnTry).performClick();
        // Leaving the guide passes through one more activity before the main screen, hence the two
        // follows.
        Activity main = follow(follow(guide));
        idle(1000);
        for (int tab : new int[] {R.id.radioBtnFindHouse, R.id.radioBtnPlan, R.id.radioBtnDiscover, R.id.radioBtnMy}) {
            main.findViewById(tab).performClick();
            idle(1500);
            shoot(main);
        }
    }

    private void shoot(Activity a) throws Exception {
        View root = a.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++shots, a.getClass().getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println(file.getAbsolutePath() + "\n   " + texts);
    }

    private static void collect(View v, StringBuilder texts) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!v.isShown()) {
            return;
        }
        // Texts are gathered depth-first, parent before children, so the printed order follows the
        // view tree.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.append('[').append(((TextView) v).getText()).append("] ");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
