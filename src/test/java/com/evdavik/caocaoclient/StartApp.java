/*
 * Starts the launcher Activity and shows what it renders. The Activity is found by resolving the
 * MAIN/LAUNCHER intent within the app's own package. It is then taken through its lifecycle, and
 * the main looper is given time to settle. Its visible texts are printed, and its decor view is
 * drawn into a bitmap that is saved as a PNG. NATIVE graphics mode makes Robolectric draw real
 * pixels, so the screenshot is not blank.
 */
package com.evdavik.caocaoclient;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): Robolectric is the app's host. Starts the launcher Activity that the
 * manifest declares, lets the main looper run, prints the visible texts and writes a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(App.getInstance().getPackageName());
        // This is null when no launcher Activity is declared, which would fail on the next line.
        ResolveInfo info = App.getInstance().getPackageManager().resolveActivity(launch, 0);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() takes the Activity through create, start, resume and visible, so it is laid out
        // before drawing.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        settle(3000);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + launcher.getName());
        System.out.println(visibleTexts(root));
        // Uses the decor view's laid-out size; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // For PNG, which is lossless, the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start-screen.png");
    }
}
