/*
 * Boots the app the way a launcher tap does and captures the result. It resolves the launcher
 * activity from the manifest, starts it, advances the main looper past the splash delay, and then
 * starts whatever activity the splash launched. After letting that screen settle, it walks the
 * view tree to print tab titles and visible texts, and renders the decor view to a 1080×1920 PNG.
 */
package com.bellator.abpro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here (not a test: run it with `mvn test -Dtest=AppStart`).
 * The stand-in server runs in-process; the launcher intent from the manifest opens the splash screen, whose
 * delay then opens the main screen. Prints what the main screen shows and writes target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends ServerTestBase {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(pkg, launcher.activityInfo.name);
        Activity welcome = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class),
                launch).setup().get();
        // Moves the looper clock 2 s ahead and runs the messages due in that time; the splash must
        // have started its successor by then, or next is null below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // 50 rounds give 5 s of looper time and about 2.5 s of real time, so replies arriving from
        // other threads can post back and be handled.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        View root = main.getWindow().getDecorView();
        List<String> tabs = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        collect(root, tabs, texts, false);
        System.out.println("Screen: " + main.getClass().getSimpleName());
        System.out.println("Tabs: " + tabs);
        System.out.println("Shows: " + texts);
        // The decor view is measured and laid out at a fixed phone size, so the drawing fills the
        // bitmap exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap shot = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File png = new File("target/start-screen.png");
        // Creates target/ relative to the working directory if it is missing.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void collect(View v, List<String> tabs, List<String> texts, boolean inTabs) {
        // Invisible or gone views are skipped together with their whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Once a CommonTabLayout has been passed, every text below it counts as a tab title;
        // traversal is depth-first in child order.
        inTabs |= v instanceof CommonTabLayout;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            (inTabs ? tabs : texts).add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), tabs, texts, inTabs);
            }
        }
    }
}
