package com.lorroria.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.TestServer;
import com.lorroria.stubserver.StubServer;
import com.lorroria.view.mine.my_order.MyOrderV2Activity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void j53_myOrdersByState() throws Exception {
        Activity a = Robolectric.buildActivity(MyOrderV2Activity.class).setup().visible().get();
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        dump(a.getWindow().getDecorView(), "");
    }

    static void dump(View v, String indent) {
        String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
        String id = "";
        if (v.getId() != View.NO_ID) {
            try {
                id = " @" + v.getResources().getResourceEntryName(v.getId());
            } catch (Exception ignored) {
            }
        }
        System.out.println(indent + v.getClass().getSimpleName() + id + text + (v.getVisibility() != View.VISIBLE ? " [hidden]" : ""));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
