/*
 * Keeps the newest activity in front: each screen started from the current one is built, made
 * visible and given a fresh settle period, and the loop ends once no new screen has appeared for
 * that long. The qualifiers give 360 by 640 pixels at mdpi, which the screenshot size matches.
 * Native graphics mode lets the view tree draw into the bitmap.
 */
package com.lorroria.start;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorroria.stubserver.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Not a test (surefire skips the name): the body of the start command, run by StartApp. It starts the stand-in back end,
 * points the server setting at it, starts the manifest's launcher activity, follows the screens it opens while the main
 * looper runs, then prints the last screen's view tree and saves its PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppRun {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.setProperty("lorroria.server", server.baseUrl());
        System.out.println("Stand-in back end: " + server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        // Milliseconds to wait after the last new screen, taken from the app.settle property, 6000
        // by default.
        long settleMillis = Long.getLong("app.settle", 6000);
        long end = 0;
        // end starts at 0, so the first pass runs only because of the launch intent.
        while (intent != null || System.currentTimeMillis() < end) {
            // Intents without a component, such as a dial or a chooser, open nothing here and do
            // not restart the settle period.
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                activity = Robolectric.buildActivity(cls, intent).setup().visible().get();
                System.out.println("Started " + cls.getName());
                // Each new screen restarts the wait: a start screen that opens home after two
                // seconds gives home its own full period.
                end = System.currentTimeMillis() + settleMillis;
            }
            // Advances the looper clock by 100 ms, then sleeps 50 ms of real time so that
            // background work against the server can post its results.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            // Only starts made from the newest activity are seen.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        View root = activity.getWindow().getDecorView();
        dump(root, "  ");
        String png = System.getProperty("app.screenshot");
        if (png != null && !png.isEmpty()) {
            int w = 360, h = 640;
            root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, w, h);
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Areas the views leave transparent come out white in the PNG.
            canvas.drawColor(Color.WHITE);
            root.draw(canvas);
            File out = new File(png);
            out.getParentFile().mkdirs();
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Screenshot: " + out.getAbsolutePath());
        }
        server.stop();
    }

    private static void dump(View v, String indent) {
        // Gone views and their children are left out; invisible ones are still listed.
        if (v.getVisibility() == View.GONE) {
            return;
        }
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = "";
        if (v.getId() != View.NO_ID) {
            // Ids without a resource entry make the lookup throw; the view is then printed without
            // an id.
            try {
                id = " @" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
            }
        }
        System.out.println(indent + v.getClass().getName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
