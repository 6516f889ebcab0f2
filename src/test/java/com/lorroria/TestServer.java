package com.lorroria;

import android.content.Context;
import android.support.v4.content.FileProvider;

import com.lorroria.stubserver.StubServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.file.FileUtils;

/**
 * Starts the stand-in back end for a test, points the server setting at it, and runs the main looper for answers.
 * The app keeps its preferences, open activities, event bus and file folder in statics that outlive one test's
 * application: they are reset here.
 */
public final class TestServer {
    private TestServer() {
    }

    public static StubServer start() {
        ActivityManager.finishAllActivity();
        try {
            Field field = SharedPreferencesUtils.class.getDeclaredField("sharedPreferencesUtils");
            field.setAccessible(true);
            field.set(null, null);
            field = EventBus.class.getDeclaredField("defaultInstance");
            field.setAccessible(true);
            field.set(null, null);
            // each test's application has its own folders; the file provider caches the first one's roots
            FileUtils.filePath = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath() + File.separator;
            field = FileProvider.class.getDeclaredField("sCache");
            field.setAccessible(true);
            ((Map<?, ?>) field.get(null)).clear();
            // ButterKnife's click debouncing stays off when a test ends right after a click
            field = DebouncingOnClickListener.class.getDeclaredField("enabled");
            field.setAccessible(true);
            field.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        StubServer server = StubServer.start();
        System.setProperty("lorroria.server", server.baseUrl());
        return server;
    }

    /** Stores the seed user "test" as logged in, the way a login leaves the preferences ("Basic"). */
    public static void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("Basic", Context.MODE_PRIVATE).edit()
                .putString("id", "1001").putString("entid", "1").putString("username", "test")
                .putString("login_name", "test").putString("pasword", "123456").putString("loginType", "account")
                .commit();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper until the condition holds; fails after thirty seconds. */
    public static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
