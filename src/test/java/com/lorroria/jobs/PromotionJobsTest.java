/*
 * Drives the promotion, brand, flash-sale, zone, web and quick-order screens end to end under
 * Robolectric, against a StubServer that is started and logged into before each test. A test
 * reaches its screen either through route, which lets MessageIntentUtils pick the Intent for a
 * page code, or through an explicit Intent, and then builds that screen with open. Tests poll with
 * TestServer.waitFor until screen text shows the server's answer. They then click views found by
 * their text through inRow or text, and check the toasts, pop-ups and Intents that result. screen
 * lays the window out tall enough for every row, and texts flattens the visible text into a
 * "|"-separated string for contains checks.
 */
package com.lorroria.jobs;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.TestServer;
import com.lorroria.fragment.CgqdFragment;
import com.lorroria.fragment.KsxdFragment;
import com.lorroria.stubserver.StubServer;
import com.lorroria.view.explosiveproducts.MoreExplosiveproActivity;
import com.lorroria.view.explosiveproducts.SalesPromotionActivity;
import com.lorroria.view.goods.BrandlistActivity;
import com.lorroria.view.goods.GoodsDetailActivity;
import com.lorroria.view.goods.OtherPayActivity;
import com.lorroria.view.goods.QuickOrderActivity;
import com.lorroria.view.goods.WebActivity;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.promotion.DrugstoreActivity;
import com.lorroria.view.utils.MessageIntentUtils;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PromotionJobsTest {
    /**
     * A new server is made for each test and stopped after it, so edits such as editGoods only
     * apply within one test.
     */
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
    public void j29_brandZoneOpensOneBrand() throws Exception {
        // route consumes the Intent that MessageIntentUtils started for the page code, and open
        // builds the class named in its component.
        Activity zone = open(route("26"));
        TestServer.waitFor(() -> screen(zone).contains("修正药业集团股份有限公司"));
        View brand = text(zone.getWindow().getDecorView(), "广州白云山制药股份有限公司");
        // The matched TextView sits inside a row layout. Climbing until the parent is the
        // RecyclerView gives the row view itself, whose click the list handles.
        while (!(brand.getParent() instanceof RecyclerView)) {
            brand = (View) brand.getParent();
        }
        click(brand);
        // started takes the Intent the row click recorded on the application; billno tells the
        // brand list which brand to load.
        Intent next = started();
        assertEquals(BrandlistActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("B03", next.getStringExtra("billno"));
    }

    @Test
    public void j30_brandGoodsAddThroughThePopUp() throws Exception {
        Activity brand = open(new Intent().setClass(RuntimeEnvironment.getApplication(), BrandlistActivity.class)
                .putExtra("billno", "B03"));
        TestServer.waitFor(() -> screen(brand).contains("藿香正气水"));
        // Goods outside billno B03 must not be listed.
        assertFalse(screen(brand).contains("感冒灵颗粒"));
        // A sold-out item refuses with a toast. The next add opens the buy pop-up, which
        // addThroughPopUp confirms.
        click(inRow(brand, "板蓝根颗粒", R.id.itemImageAdd));
        assertEquals("此商品已售罄", ShadowToast.getTextOfLatestToast());
        click(inRow(brand, "钙尔奇D", R.id.itemImageAdd));
        addThroughPopUp("钙尔奇D");
    }

    @Test
    public void j31_setMealAddedAndMoreThanRemainingRefused() throws Exception {
        Activity meals = open(route("24"));
        TestServer.waitFor(() -> screen(meals).contains("藿香正气水"));
        String shown = screen(meals);
        // Passing shown as the assertion message prints the whole screen text on failure. The
        // labels use full-width spaces, which must match exactly.
        assertTrue(shown, shown.contains("剩余数量　10") && shown.contains("搭配价　29.40") && shown.contains("套餐价　6.80/盒"));
        View plus = inRow(meals, "藿香正气水", R.id.iv_count_add);
        // Twelve presses against a remaining quantity of 10 must leave the count at 10, so the
        // plus button is capped at what remains.
        for (int i = 0; i < 12; i++) {
            click(plus);
        }
        assertEquals("10", ((TextView) inRow(meals, "藿香正气水", R.id.tv_count)).getText().toString());
        click(inRow(meals, "藿香正气水", R.id.btn_sm_addcar));
        TestServer.waitFor(() -> "套餐已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The first add used up all 10 sets, so a second add of the same meal is refused with the
        // remaining-zero toast.
        click(inRow(meals, "藿香正气水", R.id.btn_sm_addcar));
        TestServer.waitFor(() -> "套餐剩余0套".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j32_flashSaleSessionsAndCountdown() throws Exception {
        Activity sale = open(route("27"));
        TestServer.waitFor(() -> screen(sale).contains("布洛芬缓释胶囊"));
        // The two spaces between the sale price and the original price are part of the expected
        // text.
        assertTrue(screen(sale).contains("¥9.90  原价¥15.50") && screen(sale).contains("已抢 35/100"));
        TextView time = sale.findViewById(R.id.tv_discount_time);
        String before = time.getText().toString();
        assertTrue(before, before.startsWith("距离结束 "));
        // Advancing the main looper by two seconds runs the countdown's posted updates, so the
        // label must change from the captured text.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(before.equals(time.getText().toString()));
        // Switching to the next day's session swaps the countdown prefix to a start countdown and
        // replaces the goods list.
        click(text(sale.getWindow().getDecorView(), "明日秒杀"));
        assertTrue(time.getText().toString().startsWith("距离开始 "));
        assertTrue(screen(sale).contains("红霉素软膏") && !screen(sale).contains("布洛芬缓释胶囊"));
    }

    @Test
    public void j33_promotionZonesAndHotSaleSearch() throws Exception {
        Activity discount = open(route("86"));
        TestServer.waitFor(() -> screen(discount).contains("多维元素片"));
        assertTrue(screen(discount).contains("小儿感冒颗粒") && !screen(discount).contains("蒙脱石散"));

        // Each route call builds its own throwaway Activity to start from, so a second route in
        // one test gets its own Intent.
        Activity hot = open(route("118"));
        TestServer.waitFor(() -> screen(hot).contains("藿香正气水"));
        EditText search = hot.findViewById(R.id.et_search);
        search.setText("阿莫");
        // Waiting for an unmatched entry to disappear shows the filter has run before the match is
        // checked.
        TestServer.waitFor(() -> !screen(hot).contains("藿香正气水"));
        assertTrue(screen(hot).contains("阿莫西林胶囊"));
        search.setText("没有这种药");
        // A query that matches nothing shows the empty-state text instead of an empty list.
        TestServer.waitFor(() -> screen(hot).contains("没有热销品种数据"));
    }

    @Test
    public void j34_healthCareZone() throws Exception {
        Activity zone = open(route("102"));
        TestServer.waitFor(() -> screen(zone).contains("六味地黄丸"));
        String shown = screen(zone);
        assertTrue(shown, shown.contains("多维元素片") && shown.contains("单品9折") && shown.contains("¥128"));
        assertFalse(shown.contains("感冒灵颗粒"));
    }

    @Test
    public void j35_activityAreaMoreOpensItsZone() throws Exception {
        Activity area = open(route("25"));
        TestServer.waitFor(() -> screen(area).contains("满减专区"));
        assertTrue(screen(area).contains("单品折扣") && screen(area).contains("血糖试纸"));
        // Climbing from the section title to the nearest ancestor that holds tv_section_more picks
        // that section's own "more" link.
        click(inRow(area, "精品买赠", R.id.tv_section_more));
        Activity zone = open(started());
        TestServer.waitFor(() -> screen(zone).contains("钙尔奇D"));
        assertTrue(screen(zone).contains("连花清瘟胶囊") && !screen(zone).contains("小儿感冒颗粒"));
    }

    @Test
    public void j36_medicalDeviceZoneAndItsMore() throws Exception {
        // The device zone is opened directly by class, without a page code.
        Activity zone = open(new Intent().setClass(RuntimeEnvironment.getApplication(), DrugstoreActivity.class));
        TestServer.waitFor(() -> screen(zone).contains("血糖试纸"));
        assertTrue(screen(zone).contains("器械专区") && screen(zone).contains("诊所专区"));
        click(inRow(zone, "器械专区", R.id.tv_section_more));
        Intent more = started();
        // The default of 0 makes a missing flag extra fail the check instead of passing.
        assertEquals(2, more.getIntExtra("flag", 0));
        Activity list = open(more);
        TestServer.waitFor(() -> screen(list).contains("医用棉签"));
        assertFalse(screen(list).contains("布洛芬缓释胶囊"));

        // a refresh answered with no groups leaves no card whose "more" points past them
        ((DrugstoreActivity) zone).getDruData(new JSONObject("{\"list\":[]}"));
        // getDruData runs synchronously on the test thread, and no wait is used before the check.
        assertFalse(screen(zone).contains("器械专区"));
    }

    @Test
    public void j37_legacyHotSaleList() throws Exception {
        // The type extra is the title the legacy list shows, and the assertion below checks for
        // it.
        Activity hot = open(new Intent().setClass(RuntimeEnvironment.getApplication(), SalesPromotionActivity.class)
                .putExtra("type", "爆品推荐"));
        TestServer.waitFor(() -> screen(hot).contains("血糖试纸"));
        String shown = screen(hot);
        assertTrue(shown, shown.contains("爆品推荐") && shown.contains("诊所专区") && shown.contains("药店专区") && shown.contains("¥7.80"));
    }

    @Test
    public void j38_webPageAndOtherPayPage() throws Exception {
        // The URL is built on the server's base address, so the stub server serves the page.
        String url = server.baseUrl() + "page/notice.html";
        Activity home = open(new Intent().setClass(RuntimeEnvironment.getApplication(), Activity.class));
        // The number 3 makes MessageIntentUtils treat the string as a web page to open instead of
        // a page code.
        MessageIntentUtils.setIntent(home, url, 3);
        Activity web = open(started());
        assertEquals("网页连接", ((TextView) web.findViewById(R.id.tv_title1)).getText().toString());
        WebView view = web.findViewById(R.id.web_savemoney);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        // A WebView under Robolectric only records the URL it was given, so the page is fetched
        // over HTTP separately to check its content.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("平台公告"));
        }
        // A true result means the client handled the goods link itself. It starts the detail
        // screen with the link's id passed as articleid.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, server.baseUrl() + "goods.html?id=2003&from=web"));
        Intent detail = started();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2003", detail.getStringExtra("articleid"));

        Activity pay = open(new Intent().setClass(RuntimeEnvironment.getApplication(), OtherPayActivity.class).putExtra("weburl", url));
        assertEquals("订单支付", ((TextView) pay.findViewById(R.id.teViewTitle)).getText().toString());
        // The loaded address is the weburl extra with ?id=1001 appended.
        assertEquals(url + "?id=1001", shadowOf((WebView) pay.findViewById(R.id.web_luck_draw)).getLastLoadedUrl());
    }

    @Test
    public void j41_quickOrderSearchAndAdd() throws Exception {
        // The goods record is edited on the server before the screen opens, so the list loads the
        // edited record.
        server.editGoods("2020", "Big_Package", null);
        AppCompatActivity quick = open(route("69"));
        // The fragment's view scopes the lookups to the quick-order page.
        View page = page(quick, KsxdFragment.class);
        TestServer.waitFor(() -> screen(quick).contains("红霉素软膏"));
        ((EditText) page.findViewById(R.id.et_search)).setText("板蓝根");
        TestServer.waitFor(() -> !screen(quick).contains("红霉素软膏"));
        // This inRow overload does no layout of its own and relies on the layout the preceding
        // waitFor did through screen.
        click(inRow(page, "板蓝根颗粒", R.id.tv_goods_add));
        assertEquals("此商品已售罄", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_search)).setText("阿莫");
        // texts(page) checks that the sold-out entry is gone from this page, not just from the
        // whole window.
        TestServer.waitFor(() -> screen(quick).contains("阿莫西林胶囊") && !texts(page).contains("板蓝根颗粒"));
        click(inRow(page, "阿莫西林胶囊", R.id.tv_goods_add));
        addThroughPopUp("阿莫西林胶囊");
        // The cart icon opens HomeActivity, with mine set to "3".
        click(quick.findViewById(R.id.imageView));
        Intent cart = started();
        assertEquals(HomeActivity.class.getName(), cart.getComponent().getClassName());
        assertEquals("3", cart.getStringExtra("mine"));
    }

    @Test
    public void j42_orderHistoryReAdd() throws Exception {
        server.editGoods("2012", "Big_Package", null);
        AppCompatActivity history = open(new Intent().setClass(RuntimeEnvironment.getApplication(), QuickOrderActivity.class)
                .putExtra("title", "订货历史"));
        // Opening with the history title hides the tab layout.
        assertEquals(View.GONE, history.findViewById(R.id.tl_order).getVisibility());
        View page = page(history, CgqdFragment.class);
        TestServer.waitFor(() -> texts(page).contains("医用外科口罩"));
        assertTrue(texts(page).contains("感冒灵颗粒") && !texts(page).contains("红霉素软膏"));
        ((EditText) page.findViewById(R.id.et_search)).setText("口罩");
        TestServer.waitFor(() -> !texts(page).contains("感冒灵颗粒"));
        click(inRow(page, "医用外科口罩", R.id.tv_goods_add));
        addThroughPopUp("医用外科口罩");
    }

    /** Confirms the buy pop-up the row opened and waits for the stand-in's answer. */
    private static void addThroughPopUp(String goods) throws Exception {
        // The pop-up is looked up on the application's shadow, so the click that opened it must
        // come just before this call.
        PopupWindow popUp = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popUp.isShowing());
        assertEquals(goods, ((TextView) popUp.getContentView().findViewById(R.id.tv_popu_name)).getText().toString());
        click(popUp.getContentView().findViewById(R.id.tv_popu_sure));
        TestServer.waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful add must also dismiss the pop-up.
        assertFalse(popUp.isShowing());
    }

    /** The screen MessageIntentUtils opens for a home module or push page number. */
    private static Intent route(String page) {
        // setup drives the Activity to resumed, so MessageIntentUtils has a live context to start
        // from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MessageIntentUtils.setIntent(from, page);
        return started();
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        // Only explicit Intents work here, since the class comes from the component name. A class
        // that is not the caller's T fails where the result is assigned.
        Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // visible() attaches the window, which isShown in text needs before it returns true for
        // any view.
        return Robolectric.buildActivity(c, intent).setup().visible().get();
    }

    private static View page(AppCompatActivity a, Class<? extends Fragment> type) {
        // The first fragment of the given type wins. Its view can be null if the fragment has not
        // created one.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void click(View v) {
        // performClick returns true only when a click listener ran, so clicking a view with no
        // handler fails the test. Idling then runs whatever the click posted.
        assertTrue(v.performClick());
        ShadowLooper.idleMainLooper();
    }

    /** Lays the whole screen out tall enough for every row and returns its visible texts. */
    private static String screen(Activity a) {
        View root = a.getWindow().getDecorView();
        // Measuring the window at exactly 1080 by 20000 pixels lets a RecyclerView bind every row
        // instead of only a phone screen's worth. Rows past 20000 pixels would still be left out.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return texts(root);
    }

    private static String texts(View v) {
        // A hidden view, whether gone or invisible, drops its whole subtree from the text.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Buttons and EditTexts are TextViews too, so their text is included. Each piece is
        // followed by "|", so a row showing A then B gives "A|B|".
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static TextView text(View v, String text) {
        // Matching is by containment and depth-first, so the first shown TextView whose text
        // includes the string is returned. null means nothing shown matched.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = text(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View inRow(Activity a, String text, int id) {
        // Laying out first makes sure every row is bound before the search.
        screen(a);
        return inRow(a.getWindow().getDecorView(), text, id);
    }

    /** The view with that id in the row (or section) that shows the text. */
    private static View inRow(View root, String text, int id) {
        View v = text(root, text);
        // The climb stops at the nearest ancestor that has a view with this id. With repeated
        // rows, that gives the control of the row holding the text. A text that is not shown
        // leaves v null, and the test fails here.
        while (v.findViewById(id) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(id);
    }
}
