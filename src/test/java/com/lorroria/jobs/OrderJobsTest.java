/*
 * Drives the order screens under Robolectric, from the order list through detail, receipt, buying
 * again, logistics, returns and reviews. Each test sets up data with HTTP form posts to the local
 * server, builds activities with Robolectric and reads each screen back as one '|'-joined string
 * of visible texts. The helpers chain together: openOrders waits for the selected ViewPager page
 * to show rows, page finds that page's fragment by the pager's tag, rows forces a layout pass on
 * its RecyclerView, and openDetail clicks a matching row, builds the started OrderDetailActivity
 * and expands its goods list. Screen answers arrive asynchronously, so most checks poll through
 * TestServer.waitFor.
 */
package com.lorroria.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.lorroria.R;
import com.lorroria.TestServer;
import com.lorroria.stubserver.StubServer;
import com.lorroria.view.goods.ReleaseEvaluateActivity;
import com.lorroria.view.goods.ReturnGoods1Activity;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.mine.LogisticsQueryActivity;
import com.lorroria.view.mine.OrderDetailActivity;
import com.lorroria.view.mine.my_order.MyOrderV2Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zzsk.com.basic_module.utils.file.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs J53-J59, from the order list as the user opens it, against the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * Order number the tests expect on the server after login without creating it; orders made by
     * newUnpaidOrder sort ahead of it in the list.
     */
    private static final String SEED_ORDER = "DD202405100001";
    private StubServer server;

    /**
     * Runs before every test: start the server first, then log in, so each test opens its screens
     * as a logged-in user.
     */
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
        // The new order is the most recent, so the "all" tab is expected to list it first, ahead
        // of the seed order.
        String unpaid = newUnpaidOrder();
        Activity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("mine", "4")).setup().get();
        home.findViewById(R.id.mine_dingdan).performClick();
        ActivityController<MyOrderV2Activity> orders = openOrders(shadowOf(home).getNextStartedActivity());
        View all = page(orders.get());
        // startsWith pins the new unpaid order to the top row, while contains only requires the
        // seed order to appear somewhere below it.
        assertTrue(texts(all).startsWith("订单编号：" + unpaid + "|待支付|"));
        assertTrue(texts(all).contains("订单编号：" + SEED_ORDER + "|已支付|"));

        // Switching tabs replaces the visible page; tab() waits until that page shows either rows
        // or the empty-list text.
        tab(orders.get(), "已发货");
        assertEquals(1, rows(page(orders.get())).size());
        assertTrue(texts(page(orders.get())).contains(SEED_ORDER));
        tab(orders.get(), "已拒单");
        assertTrue(texts(page(orders.get())).contains("暂无订单信息"));
    }

    @Test
    public void j54_orderDetailWithGoodsExpressAndPayCountdown() throws Exception {
        String unpaid = newUnpaidOrder();
        ActivityController<MyOrderV2Activity> orders = openOrders();
        OrderDetailActivity detail = openDetail(orders.get(), unpaid);
        // Advancing the main looper one second starts the pay countdown, so the next regex accepts
        // any remaining time from 20 to 30 minutes.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String screen = texts(detail.getWindow().getDecorView());
        assertTrue(screen, screen.contains("付款状态：待支付"));
        assertTrue(screen, screen.matches(".*支付状态　(2\\d|30)分\\d\\d秒\\|立即支付.*"));
        assertTrue(screen, screen.contains("连花清瘟胶囊") && !screen.contains("|评价|"));

        // shipped in three parcels: more express numbers than goods lines
        server.edit("orders", all -> all.forEach(o -> {
            if (o.getAsJsonObject().get("Order_No").getAsString().equals(SEED_ORDER)) {
                o.getAsJsonObject().add("Parcels", JsonParser.parseString("[{\"ExpressName\":\"顺丰速运\",\"ExpressNum\":\"SF1234567891\"},"
                        + "{\"ExpressName\":\"顺丰速运\",\"ExpressNum\":\"SF1234567892\"}]"));
            }
        }));
        // Reopens the detail screen so it loads the seed order again, now with the Parcels array
        // added by the edit above.
        detail = openDetail(orders.get(), SEED_ORDER);
        screen = texts(detail.getWindow().getDecorView());
        assertTrue(screen, screen.contains("感冒灵颗粒") && screen.contains("医用外科口罩"));
        assertTrue(screen, screen.contains("订单金额：62.00，邮费：10.0"));
        assertTrue(screen, screen.contains("SF1234567890"));
        detail.findViewById(R.id.tv_kd_copy).performClick();
        assertEquals("快递单号已复制", ShadowToast.getTextOfLatestToast());
        // The third express row (index 2) is expected to copy the second added number, so the list
        // has the seed's own number ahead of the two added parcels.
        rows(detail.findViewById(R.id.rv_kd)).get(2).findViewById(R.id.tv_kd_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567892", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void orderListLoadsTheNextTenOnPullUp() throws Exception {
        // Ten new orders plus the seed make 11, one more than the first page holds, so the seed
        // only appears after loading the next page.
        for (int i = 0; i < 10; i++) {
            newUnpaidOrder();
        }
        ActivityController<MyOrderV2Activity> orders = openOrders();
        View list = page(orders.get());
        assertEquals(10, rows(list).size());
        View refresh = list.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // A synthetic drag on the refresh layout: down at y=900, move to 600, then to 100, and
        // release, all at the same timestamp, which pulls the list up to load more.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 600}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 300, e[1], 0));
        }
        // Page two adds only the seed order, so the count goes from 10 to 11 and the seed is the
        // row at index 10.
        TestServer.waitFor(() -> rows(list).size() == 11);
        assertTrue(texts(rows(list).get(10)).contains(SEED_ORDER));

        // Coming back empties the list until the answer comes: a scroll meanwhile binds no row that is gone.
        RecyclerView rv = list.findViewById(R.id.rv_fragment_order);
        // Gives the RecyclerView a real 720x400 viewport, so the scrollBy below actually scrolls
        // and binds rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 400);
        // Pausing and resuming reloads the list; the scroll runs before the reload answers, and
        // the wait passes once the first page of 10 rows is back.
        orders.pause().resume();
        rv.scrollBy(0, 3000);
        TestServer.waitFor(() -> rows(list).size() == 10);
    }

    @Test
    public void j53_orderTabMadeAgainShowsItsStatesAndOrders() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Takes the fragment at position 1 of the home ViewPager directly from its adapter,
        // without going through the tab UI.
        Fragment tab = (Fragment) home.mVP.getAdapter().instantiateItem(home.mVP, 1);
        TestServer.waitFor(() -> !rows(tab.getView()).isEmpty());
        // Detaching and then attaching destroys and rebuilds the fragment's view, so the wait
        // below checks that the rebuilt view loads its tab labels and orders again.
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        TestServer.waitFor(() -> texts(tab.getView()).contains("已发货") && texts(tab.getView()).contains(SEED_ORDER));
    }

    @Test
    public void payCountdownRunsOutAndClosesPayment() throws Exception {
        String unpaid = newUnpaidOrder();
        OrderDetailActivity detail = openDetail(openOrders().get(), unpaid);
        TestServer.waitFor(() -> {
            // Each poll advances the clock by 1801 seconds, one second past 30 minutes, until the
            // pay area shows the timeout text.
            ShadowLooper.idleMainLooper(1801, TimeUnit.SECONDS);
            return texts(detail.findViewById(R.id.ll_pay)).contains("支付状态：支付超时，订单已取消|支付关闭|");
        });
        assertFalse(detail.findViewById(R.id.tv_pay).isEnabled());
    }

    @Test
    public void j55_confirmReceipt() throws Exception {
        ActivityController<MyOrderV2Activity> orders = openOrders();
        tab(orders.get(), "已发货");
        View row = rows(page(orders.get())).get(0);
        // Confirms receipt on the first shipped order; the shipped tab is then expected to be
        // empty.
        row.findViewById(R.id.tv_order_receive).performClick();
        TestServer.waitFor(() -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        TestServer.waitFor(() -> texts(page(orders.get())).contains("暂无订单信息"));
        // Pausing and resuming reloads the data, so the completed tab shows the seed order with
        // its new state.
        orders.pause().resume();
        tab(orders.get(), "已完成");
        TestServer.waitFor(() -> texts(page(orders.get())).contains(SEED_ORDER + "|待评价"));
    }

    @Test
    public void j56_buyAgainPutsTheGoodsBackInTheCart() throws Exception {
        ActivityController<MyOrderV2Activity> orders = openOrders();
        // The first row of the "all" tab is the seed order, whose goods the cart is later expected
        // to contain.
        rows(page(orders.get())).get(0).findViewById(R.id.tv_order_again).performClick();
        TestServer.waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));

        // The "mine" extra selects which home page opens; with "3" the cart list rv_shopCart is
        // shown.
        Activity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("mine", "3")).setup().get();
        TestServer.waitFor(() -> texts(home.findViewById(R.id.rv_shopCart)).contains("医用外科口罩"));
        assertTrue(texts(home.findViewById(R.id.rv_shopCart)).contains("感冒灵颗粒"));
    }

    @Test
    public void j57_trackLogistics() throws Exception {
        ActivityController<MyOrderV2Activity> orders = openOrders();
        rows(page(orders.get())).get(0).findViewById(R.id.tv_order_wl).performClick();
        Intent intent = shadowOf(orders.get()).getNextStartedActivity();
        assertEquals(LogisticsQueryActivity.class.getName(), intent.getComponent().getClassName());
        Activity logistics = Robolectric.buildActivity(LogisticsQueryActivity.class, intent).setup().get();
        TestServer.waitFor(() -> texts(logistics.getWindow().getDecorView()).contains("物流状态：运输中"));
        String screen = texts(logistics.getWindow().getDecorView());
        assertTrue(screen, screen.contains("运单号：SF1234567890"));
        assertTrue(screen, screen.contains("顺丰速运已揽收"));
        // Three rows in rvList are expected for the seed order's trace.
        assertEquals(3, rows(logistics.findViewById(R.id.rvList)).size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void j58_returnGoodsWithPhotos() throws Exception {
        // Grants the camera permission up front, so choosing the camera option starts the camera
        // intent without a permission prompt.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<MyOrderV2Activity> orders = openOrders();
        rows(page(orders.get())).get(0).findViewById(R.id.tv_order_return).performClick();
        Intent intent = shadowOf(orders.get()).getNextStartedActivity();
        ReturnGoods1Activity ret = Robolectric.buildActivity(ReturnGoods1Activity.class, intent).setup().get();
        TestServer.waitFor(() -> rows(ret.findViewById(R.id.rvList)).size() == 2);
        rows(ret.findViewById(R.id.rvList)).get(0).performClick();
        ret.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请填写退货原因", ShadowToast.getTextOfLatestToast());
        ((EditText) ret.findViewById(R.id.etRemark)).setText("外包装破损");

        pickPhoto(ret, "拍照");
        ShadowActivity.IntentForResult camera = shadowOf(ret).getNextStartedActivityForResult();
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The screen reads the photo back from FileUtils.filePath + "image/" under the output
        // Uri's last path segment, so the PNG must exist there before the result is delivered.
        writePng(new File(FileUtils.filePath + "image/", output.getLastPathSegment()));
        shadowOf(ret).receiveResult(camera.intent, Activity.RESULT_OK, null);
        pickPhoto(ret, "从相册选择");
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        writePng(picked);
        // A gallery pick answers with the picked file's Uri as the result data, unlike the camera,
        // which answers with null data.
        shadowOf(ret).receiveResult(shadowOf(ret).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        ViewGroup photos = ret.findViewById(R.id.llPhotos);
        // After one camera photo and one gallery photo, llPhotos is expected to hold three
        // children.
        assertEquals(3, photos.getChildCount());

        // Renaming every saved image away makes the submit below fail its file check; the files
        // are renamed back afterwards, so the second submit can succeed.
        File[] saved = new File(FileUtils.filePath + "image/").listFiles();
        for (File photo : saved) {
            assertTrue(photo.renameTo(new File(photo.getPath() + ".gone")));
        }
        ret.findViewById(R.id.btnSubmit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(".jpg不存在，重新选择文件"));
        // After the failed check, neither a shown progress dialog nor a finishing screen is
        // allowed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing() || ret.isFinishing());
        for (File photo : saved) {
            assertTrue(new File(photo.getPath() + ".gone").renameTo(photo));
        }
        ret.findViewById(R.id.btnSubmit).performClick();
        TestServer.waitFor(ret::isFinishing);
        assertEquals("退货申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(ret).getResultCode());
        // The detail screen is reopened so it fetches the seed order again and shows the returned
        // quantity and refund amount.
        String screen = texts(openDetail(orders.get(), SEED_ORDER).getWindow().getDecorView());
        assertTrue(screen, screen.contains("已退货：4") && screen.contains("退款金额：50.0"));
    }

    @Test
    public void j59_reviewABoughtItem() throws Exception {
        // Posts the seed order's status update before opening it, so its goods rows offer the
        // review button.
        post("Order/UpOrderStatus", "userid=1001&entid=1&orderid=" + SEED_ORDER);
        ActivityController<MyOrderV2Activity> orders = openOrders();
        OrderDetailActivity detail = openDetail(orders.get(), SEED_ORDER);
        rows(detail.findViewById(R.id.rv_orderdetail_spqd)).get(1).findViewById(R.id.tv_goods_pl).performClick();
        ShadowActivity.IntentForResult review = shadowOf(detail).getNextStartedActivityForResult();
        ReleaseEvaluateActivity evaluate = Robolectric.buildActivity(ReleaseEvaluateActivity.class, review.intent).setup().get();
        assertTrue(texts(evaluate.getWindow().getDecorView()).contains("医用外科口罩"));
        evaluate.findViewById(R.id.btnSubmit).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) evaluate.findViewById(R.id.etContent)).setText("包装完好，发货快");
        ((RatingBar) evaluate.findViewById(R.id.rbStar)).setRating(4);
        evaluate.findViewById(R.id.btnSubmit).performClick();
        TestServer.waitFor(evaluate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());

        // Hands the review screen's result back to the detail activity by hand, because
        // Robolectric does not deliver it between separately built activities.
        shadowOf(detail).receiveResult(review.intent, shadowOf(evaluate).getResultCode(), shadowOf(evaluate).getResultIntent());
        assertTrue(texts(rows(detail.findViewById(R.id.rv_orderdetail_spqd)).get(1)).contains("已评价"));
        detail = openDetail(orders.get(), SEED_ORDER);
        String goods = texts(detail.findViewById(R.id.rv_orderdetail_spqd));
        // After reopening, only the second goods row is reviewed, so the review state comes from
        // the server, not just from the result handled above.
        assertTrue(goods, goods.matches("感冒灵颗粒.*\\|评价\\|医用外科口罩.*\\|已评价\\|"));
    }

    /** Saves an online-paid order of 2 boxes of 2003 the way checkout does, and gives its number. */
    private String newUnpaidOrder() throws Exception {
        // Quantity 2 of article 2003, with fabh left empty.
        post("Cart/CartAdd", "userId=1001&article_Id=2003&quantity=2&fabh=");
        JSONObject cart = new JSONObject(post("Cart/CartList", "userId=1001"));
        // Takes the Id of the first goods line in the first cart group; this assumes the cart
        // holds the article just added at that position.
        String line = cart.getJSONArray("list").getJSONObject(0).getJSONObject("cartlist").getJSONArray("GoodsInfo").getJSONObject(0).getString("Id");
        // The contact and address are percent-encoded UTF-8; OrderSave's "message" field carries
        // the new order number.
        return new JSONObject(post("Order/OrderSave", "userId=1001&entId=1&goodsList=" + line
                + "&contact=%E5%BC%A0%E4%B8%89&address=%E6%9D%AD%E5%B7%9E&phone=13800000001&payId=100001")).getString("message");
    }

    private String post(String path, String form) throws Exception {
        // setDoOutput turns the request into a POST; the body is the form string encoded as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // body; an empty body makes next() throw NoSuchElementException.
            return s.useDelimiter("\\A").next();
        }
    }

    private static ActivityController<MyOrderV2Activity> openOrders() throws Exception {
        return openOrders(null);
    }

    private static ActivityController<MyOrderV2Activity> openOrders(Intent fromMine) throws Exception {
        // A null intent opens the list the same way as a direct launch; the wait requires both the
        // pager fragment's view and at least one row.
        ActivityController<MyOrderV2Activity> orders = Robolectric.buildActivity(MyOrderV2Activity.class, fromMine).setup();
        TestServer.waitFor(() -> page(orders.get()) != null && !rows(page(orders.get())).isEmpty());
        return orders;
    }

    /** The order list of the selected tab. */
    private static View page(FragmentActivity a) {
        int current = ((ViewPager) a.findViewById(R.id.vp_mine_order)).getCurrentItem();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>"; before
        // that page's fragment exists, or before it has a view, this returns null.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_mine_order + ":" + current);
        return f == null ? null : f.getView();
    }

    private static void tab(FragmentActivity a, String name) throws Exception {
        find(a.findViewById(R.id.tl_order), name).performClick();
        // The empty-list text counts as loaded too, because an empty tab hides its RecyclerView
        // and rows() then returns nothing.
        TestServer.waitFor(() -> page(a) != null && (texts(page(a)).contains("暂无订单信息") || !rows(page(a)).isEmpty()));
    }

    /** Clicks the row of the order in the list, and opens the detail screen it starts. */
    private static OrderDetailActivity openDetail(MyOrderV2Activity orders, String orderNo) throws Exception {
        // Every row whose texts contain the number is clicked; the order number must be visible in
        // a laid-out row.
        for (View row : rows(page(orders))) {
            if (texts(row).contains(orderNo)) {
                row.performClick();
            }
        }
        Intent intent = shadowOf(orders).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), intent.getComponent().getClassName());
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // Clicking orderdetail_spqd expands the goods list, which rv_orderdetail_spqd needs before
        // it has rows to wait for.
        detail.findViewById(R.id.orderdetail_spqd).performClick();
        TestServer.waitFor(() -> !rows(detail.findViewById(R.id.rv_orderdetail_spqd)).isEmpty());
        return detail;
    }

    private static void pickPhoto(FragmentActivity a, String choice) {
        a.findViewById(R.id.tvAddPhoto).performClick();
        ShadowLooper.idleMainLooper();
        // The photo choices sit in a DialogFragment tagged "AndroidActionSheetFragment"; idling
        // first lets the fragment transaction commit so the lookup finds it.
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("AndroidActionSheetFragment");
        find(sheet.getDialog().getWindow().getDecorView(), choice).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void writePng(File file) throws Exception {
        file.getParentFile().mkdirs();
        // Copies a PNG bundled next to StubServer; the loop stops when read returns -1 at end of
        // stream, or 0.
        try (InputStream in = StubServer.class.getResourceAsStream("img/goods.png"); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
    }

    /** The rows a list shows, after a layout pass. */
    private static List<View> rows(View list) {
        // Accepts either a RecyclerView or a page view that holds rv_fragment_order.
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : (RecyclerView) list.findViewById(R.id.rv_fragment_order);
        List<View> rows = new ArrayList<>();
        // A hidden list, or a hidden parent, yields no rows, which is how empty tabs read as
        // having none.
        if (rv.getVisibility() != View.VISIBLE || ((View) rv.getParent()).getVisibility() != View.VISIBLE) {
            return rows;
        }
        // Exact 720 width and up to 4000 height, then layout at the measured size, so the
        // RecyclerView creates children for as many rows as fit; rows beyond that height are left
        // out.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 720, rv.getMeasuredHeight());
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** The texts of the shown TextViews, in screen order, joined by '|'. */
    private static String texts(View v) {
        // Hidden views and their whole subtree add nothing, so text behind a gone view never
        // matches.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Any TextView, EditText included, ends the descent: for example, a layout holding
        // TextViews "A" and "B" gives "A|B|".
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static View find(View v, String text) {
        List<View> found = new ArrayList<>();
        // Collects views whose text contains the given string; the raw cast is allowed because
        // found really is an ArrayList.
        v.findViewsWithText((ArrayList<View>) (List) found, text, View.FIND_VIEWS_WITH_TEXT);
        // Fails with the sought text as the message when nothing matched, instead of an index
        // error on the next line.
        assertNotNull(text, found.isEmpty() ? null : found.get(0));
        return found.get(0);
    }
}
