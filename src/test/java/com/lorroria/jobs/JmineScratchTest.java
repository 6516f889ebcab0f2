package com.lorroria.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorroria.TestServer;
import com.lorroria.stubserver.StubServer;
import com.lorroria.view.main.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JmineScratchTest {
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

    static void idle() throws Exception {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    @Test
    public void mine() throws Exception {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        idle();
        a.mVP.setCurrentItem(3);
        idle();
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        idle();
        OrderJobsTest.dump(root.findViewById(com.lorroria.R.id.refreshLayout), "");
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
    }
}
