/*
 * Drives the whole app under Robolectric against a StubServer that setUp starts and tearDown stops
 * for each test. It covers the start screen, the home tabs and side drawer, leaving with Back,
 * updating, the about page, sharing, clearing the cache and push messages. The static helpers read
 * screens as text: texts flattens every visible TextView of a view tree, and row and click find a
 * view by the text it shows. next and home pass their conditions to TestServer.waitFor.
 */
package com.lorroria.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.TestServer;
import com.lorroria.basic.view.dialog.UpDataAppDialog;
import com.lorroria.fragment.MineFragment;
import com.lorroria.fragment.MyOrderFragment;
import com.lorroria.fragment.ShopcartFragment;
import com.lorroria.service.StartImageService;
import com.lorroria.stubserver.StubServer;
import com.lorroria.view.goods.SetMealActivity;
import com.lorroria.view.main.AboutAppActivity;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.main.VisionCodeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    /**
     * Shared by setUp, tearDown and the tests; j04 also stops it partway through its own run.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A finger drawn down (dy > 0) or up (dy < 0) across the view. */
    static void pull(View view, float dy) {
        // All four events share the down time t and are spaced 50 ms apart at x 100. y starts at
        // 500, reaches half the distance, then the full one, so pull(v, -300) moves from 500 to
        // 350 to 200 and lifts at 200.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 500 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 500 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 500 + dy, 0));
    }

    /** All the texts a view tree shows, one after another. */
    static String texts(View v) {
        // A RecyclerView creates its rows only when laid out, so it is first measured 1080 px wide
        // and up to 20000 px tall, then laid out; without this its child count can be zero and its
        // rows read as empty. This runs before the null check, which is harmless because
        // instanceof is false for null.
        if (v instanceof RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, 1080, v.getMeasuredHeight());
        }
        // Null, invisible and gone views add nothing, and neither do their children.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each TextView, including buttons and edit fields, adds its text followed by a bar, so a
        // tree with the labels A and B reads "A|B|"; callers match with contains, so the bars do
        // not hinder single labels.
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        // Children are walked depth first in index order, so the texts come out in view tree
        // order.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The row of a list that shows the text, laid out. */
    static View row(RecyclerView rv, String text) {
        // Called only to lay out the list so its rows exist; the returned text is thrown away.
        texts(rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // The first row whose text contains the label wins, so a prefix such as "清理缓存("
            // matches the row whatever size it shows.
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    /** Clicks the nearest clickable view around the first shown text that contains the words. */
    static void click(View root, String words) {
        // Lays out any lists under root so that find can reach their rows.
        texts(root);
        View v = find(root, words);
        if (v == null) {
            throw new AssertionError("no " + words + " in " + texts(root));
        }
        // Climbs from the matched text to the closest ancestor with a click listener; the text
        // must sit inside such a view, because the climb has no stop of its own.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        // Runs the work the click posted on the main looper before the caller checks its effects.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth first, parent before children, returns the first visible TextView whose text contains
     * the words; hidden subtrees are skipped whole.
     */
    private static View find(View v, String words) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(words)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), words);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static Intent next(Activity activity) throws Exception {
        // A one-slot array, because the lambda cannot assign a local; getNextStartedActivity takes
        // each intent off the shadow's queue, so successive calls return later starts.
        Intent[] started = new Intent[1];
        TestServer.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    static HomeActivity home() throws Exception {
        // setup runs create, start, resume and the first layout; the caller gets the activity only
        // after its screen shows "热销推荐".
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestServer.waitFor(() -> screen(home).contains("热销推荐"));
        return home;
    }

    private static View drawerItem(HomeActivity home, String label) {
        // Rows of the side drawer list, looked up by the text they contain.
        return row((RecyclerView) home.findViewById(R.id.cehua_RecyclerView), label);
    }

    @Test
    public void j01_launcherShowsStartScreenRefreshesStartImagesAndOpensHome() throws Exception {
        // The launcher activity is read from the manifest's launch intent rather than named, so
        // the test follows whatever the manifest declares.
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity start = Robolectric.buildActivity(launcher, launch).setup().get();

        // The first service the start screen starts must be StartImageService.
        Intent service = shadowOf(start).getNextStartedService();
        assertEquals(StartImageService.class.getName(), service.getComponent().getClassName());
        // Robolectric records started services without running them, so the test builds the
        // service from the recorded intent and delivers one start command itself.
        Robolectric.buildService(StartImageService.class, service).create().startCommand(0, 1);
        File image = new File(FileUtils.filePath + FileUtils.imagepath + "start.png");
        // The start image counts as refreshed once start.png in the image folder holds at least
        // one byte.
        TestServer.waitFor(() -> image.length() > 0);

        // Advances the main looper clock by two seconds so that the start screen's delayed work,
        // including the move to home, can run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent homeIntent = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), homeIntent.getComponent().getClassName());
        // The start screen must finish itself rather than stay behind home.
        assertTrue(start.isFinishing());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        TestServer.waitFor(() -> screen(home).contains("热销推荐") && screen(home).contains("新品上市"));
    }

    @Test
    public void j02_fourTabsAndTheSideDrawer() throws Exception {
        HomeActivity cart = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("mine", "3")).setup().get();
        // An extra "mine" of "3" opens the pager on item 2, which holds the cart tab in the list
        // below.
        assertEquals(2, cart.mVP.getCurrentItem());

        HomeActivity home = home();
        // Pager positions 1 to 3 hold these fragments in order; position 0 is the home page.
        Class<?>[] tabs = {MyOrderFragment.class, ShopcartFragment.class, MineFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.mVP.setCurrentItem(i + 1);
            ShadowLooper.idleMainLooper();
            Fragment shown = (Fragment) home.mVP.getAdapter().instantiateItem(home.mVP, i + 1);
            assertEquals(tabs[i], shown.getClass());
            assertTrue(shown.isAdded());
        }
        // No login happens in this test, so the screen shows the login prompt.
        assertTrue(screen(home).contains("【点击登陆】"));
        DrawerLayout drawer = home.findViewById(R.id.drawerlayout);
        // Opening without animation opens the drawer at once; the short idle lets its state
        // settle.
        drawer.openDrawer(Gravity.LEFT, false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        // The cache item is matched by prefix because the size in its brackets varies.
        for (String item : new String[]{"关于", "分享", "扫一扫", "清理缓存(", "检查更新"}) {
            assertNotNull(drawerItem(home, item));
        }
        drawerItem(home, "扫一扫").performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the scan item must start no activity here.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void j83_backAsksThenExits() throws Exception {
        HomeActivity home = home();
        // Back is delivered as a key-up straight to the activity; the exit question appears as the
        // latest AlertDialog, and its positive button must finish home.
        home.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定要退出吗？"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(home.isFinishing());
    }

    @Test
    public void j04_checkForUpdatesThenDownloadAndHandToTheInstaller() throws Exception {
        HomeActivity home = home();
        drawerItem(home, "检查更新").performClick();
        // With the server's current version, the check reports through a toast that the app is up
        // to date.
        TestServer.waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // After the server publishes version 2, storage and install permissions are granted up
        // front so neither the download nor the hand-off to the installer is stopped by a
        // permission request.
        server.publishVersion("2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        // A freshly created home screen is expected to check for updates by itself; no drawer tap
        // follows.
        HomeActivity updating = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Dialog[] shown = new Dialog[1];
        TestServer.waitFor(() -> {
            // Earlier dialogs stay in the shown list, so the loop keeps the last UpDataAppDialog
            // that is still showing.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                shown[0] = d instanceof UpDataAppDialog && d.isShowing() ? d : shown[0];
            }
            return shown[0] != null;
        });
        Dialog dialog = shown[0];
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("修复已知问题"));
        dialog.findViewById(R.id.btn_update).performClick();
        // Tapping update must end in a view intent with the APK MIME type, which hands the package
        // to the system installer.
        Intent install = next(updating);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(FileUtils.filePath + FileUtils.apkpath).list().length > 0);
        // the kept package is installed again without a second download
        server.stop();
        dialog.findViewById(R.id.btn_update).performClick();
        // With the server stopped, the second tap must reuse the kept file, so both install
        // intents carry the same Uri.
        assertEquals(install.getData(), next(updating).getData());
    }

    @Test
    public void j79_aboutTheAppAndItsReleaseNotes() throws Exception {
        HomeActivity home = home();
        drawerItem(home, "关于").performClick();
        // Tapping about starts AboutAppActivity; the test builds it from the recorded intent.
        Intent about = next(home);
        AboutAppActivity page = Robolectric.buildActivity(AboutAppActivity.class, about).setup().get();
        // The page shows the version name, here 1.0.
        assertEquals("1.0", ((TextView) page.findViewById(R.id.teGYWM_BB)).getText().toString());
        page.findViewById(R.id.teGYWM_RX).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The hotline item opens the dialler with AboutAppActivity.PHONE filled in rather than
        // placing the call.
        assertEquals(Uri.parse("tel:" + AboutAppActivity.PHONE), dial.getData());
        page.findViewById(R.id.teGYWM_CODE).performClick();
        VisionCodeActivity notes = Robolectric.buildActivity(VisionCodeActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        String shown = screen(notes);
        // The release notes screen must list the 1.3 entry and its order summary feature; the
        // screen text serves as the failure message.
        assertTrue(shown, shown.contains("2018年3月22日更新1.3版本") && shown.contains("新增订单汇总功能"));
    }

    @Test
    public void j80_shareTheAppWithItsImage() throws Exception {
        HomeActivity home = home();
        drawerItem(home, "分享").performClick();
        // Sharing goes through a chooser that wraps a send intent for a JPEG image.
        Intent chooser = next(home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpg", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is offered through the app's FileProvider authority, and the content resolver
        // must open it and read at least one byte.
        assertEquals("com.lorroria.fileProvider", image.getAuthority());
        assertTrue(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(image).read() >= 0);
    }

    @Test
    public void j81_clearTheCache() throws Exception {
        // A 2048-byte file in the cache folder makes the drawer label read 2.00KB, that is 2048 /
        // 1024 with two decimals; after confirming, the file is gone and the label reads 0B.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        HomeActivity home = home();
        drawerItem(home, "清理缓存(2.00KB)").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("您确定要清除缓存吗？"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(cached.exists());
        assertNotNull(drawerItem(home, "清理缓存(0B)"));
    }

    @Test
    public void j84_pushOpensTheMenuScreenAndAPasswordMessageLogsOut() throws Exception {
        // Logs in first so that the later password message has a session to end.
        TestServer.logIn();
        HomeActivity home = home();
        Context app = RuntimeEnvironment.getApplication();
        // The package and the com.lorroria category let the app's push receiver match this
        // broadcast; the opened notification names menu 24, which must open SetMealActivity.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .addCategory("com.lorroria").putExtra("cn.jpush.android.EXTRA", "{\"menu\":\"24\"}"));
        ShadowLooper.idleMainLooper();
        assertEquals(SetMealActivity.class.getName(), next(home).getComponent().getClassName());

        // a message that the carousel changed reloads the home page with the new slide
        server.addSlide("新品首发", "2001");
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .addCategory("com.lorroria").putExtra("cn.jpush.android.MESSAGE", "轮播图已更新"));
        // The banner's first child is its ViewPager; the wait ends when its adapter holds 4 pages
        // after the added slide.
        TestServer.waitFor(() -> ((android.support.v4.view.ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0))
                .getAdapter().getCount() == 4);

        assertTrue(SharedPreferencesUtils.init().isLogin());
        // A message saying the password changed must clear the logged-in state.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(app.getPackageName())
                .addCategory("com.lorroria").putExtra("cn.jpush.android.MESSAGE", "您的密码已修改，请重新登录"));
        ShadowLooper.idleMainLooper();
        assertFalse(SharedPreferencesUtils.init().isLogin());
    }
}
