package com.lorroria.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorroria.TestServer;
import com.lorroria.stubserver.StubServer;
import com.lorroria.view.explosiveproducts.MoreExplosiveproActivity;
import com.lorroria.view.explosiveproducts.SalesPromotionActivity;
import com.lorroria.view.goods.BrandlistActivity;
import com.lorroria.view.goods.OtherPayActivity;
import com.lorroria.view.goods.QuickOrderActivity;
import com.lorroria.view.goods.SetMealActivity;
import com.lorroria.view.goods.WebActivity;
import com.lorroria.view.promotion.BjZhqActivity;
import com.lorroria.view.promotion.DiscountActivity;
import com.lorroria.view.promotion.DrugstoreActivity;
import com.lorroria.view.promotion.PromotionActivity;
import com.lorroria.view.promotion.ShoppeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {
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

    private void run(Class<? extends Activity> c, Intent i) throws Exception {
        System.out.println("===== " + c.getSimpleName());
        Intent in = i == null ? new Intent(RuntimeEnvironment.getApplication(), c) : i.setClass(RuntimeEnvironment.getApplication(), c);
        try {
            Activity a = Robolectric.buildActivity(c, in).setup().visible().get();
            for (int k = 0; k < 20; k++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            OrderJobsTest.dump(a.getWindow().getDecorView(), "");
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void explore() throws Exception {
        run(ShoppeActivity.class, null);
        run(BrandlistActivity.class, new Intent().putExtra("billno", "B03"));
        run(SetMealActivity.class, null);
        run(DiscountActivity.class, null);
        run(MoreExplosiveproActivity.class, new Intent().putExtra("title", "折扣专区").putExtra("flag", 1));
        run(MoreExplosiveproActivity.class, new Intent().putExtra("title", "热销品种").putExtra("flag", 2));
        run(MoreExplosiveproActivity.class, new Intent().putExtra("title", "医疗器械").putExtra("flag", 2));
        run(BjZhqActivity.class, null);
        run(PromotionActivity.class, null);
        run(DrugstoreActivity.class, null);
        run(SalesPromotionActivity.class, new Intent().putExtra("type", "热销"));
        run(WebActivity.class, new Intent().putExtra("weburl", server.baseUrl() + "page/notice.html").putExtra("imgname", "网页连接"));
        run(OtherPayActivity.class, new Intent().putExtra("weburl", server.baseUrl() + "page/notice.html"));
        run(QuickOrderActivity.class, null);
        run(QuickOrderActivity.class, new Intent().putExtra("title", "订货历史"));
    }
}
