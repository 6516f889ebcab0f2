/*
 * Robolectric tests walk the app's browsing flows: the home page, the code router, search,
 * categories, the goods list, goods detail, favourites and price reports. Each test runs against
 * the StubServer that TestServer.start() returns before the test, and that server is stopped after
 * it. StartJobsTest supplies shared helpers: home, next, click, screen, texts, row and pull. This
 * class adds its own helpers for opening the screen an intent names, waiting for text, opening a
 * loaded detail page and choosing a dialog item. Tests log in with TestServer.logIn. Setting the
 * stored "id" to "0" makes the app act logged out, which is what several assertions check.
 */
package com.lorroria.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.TestServer;
import com.lorroria.basic.view.dialog.ShowDialog;
import com.lorroria.fragment.v2.ClassifyFragment;
import com.lorroria.stubserver.StubServer;
import com.lorroria.view.explosiveproducts.MoreExplosiveproActivity;
import com.lorroria.view.goods.BrandlistActivity;
import com.lorroria.view.goods.GoodsDetailActivity;
import com.lorroria.view.goods.InquireGoodsActivity;
import com.lorroria.view.goods.QuickOrderActivity;
import com.lorroria.view.goods.SetMealActivity;
import com.lorroria.view.goods.WebActivity;
import com.lorroria.view.integraimall.IntegMallHomeActivity;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.main.LogInActivity;
import com.lorroria.view.main.QueHuoJiaGaoActivity;
import com.lorroria.view.main.SearchGoodsActivity;
import com.lorroria.view.main.XiaoXiActivity;
import com.lorroria.view.main.register.QualificationsUpdateActivity;
import com.lorroria.view.mine.CouponCenterActivity;
import com.lorroria.view.mine.MyCollectionActivity;
import com.lorroria.view.mine.MyRedEnvelopesActivity;
import com.lorroria.view.mine.MySignActivity;
import com.lorroria.view.mine.luck_draw.LuckdrawActivity;
import com.lorroria.view.mine.recharge.IntegralFlowActivity;
import com.lorroria.view.mine.want_buy.v2.WntToBuyActivity;
import com.lorroria.view.promotion.BjZhqActivity;
import com.lorroria.view.promotion.DiscountActivity;
import com.lorroria.view.promotion.PromotionActivity;
import com.lorroria.view.promotion.ShoppeActivity;
import com.lorroria.view.utils.MessageIntentUtils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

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
import zzsk.com.basic_module.view.NumberAddSubView;

import static com.lorroria.jobs.StartJobsTest.click;
import static com.lorroria.jobs.StartJobsTest.home;
import static com.lorroria.jobs.StartJobsTest.next;
import static com.lorroria.jobs.StartJobsTest.screen;
import static com.lorroria.jobs.StartJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test builds its activities from scratch, so tests share no views. Server-side state such as
 * favourites is only checked inside the test that creates it.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {
    /**
     * Set in setUp and stopped in tearDown. j18 reads its baseUrl to build a page link.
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

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // The intent must name exactly the expected activity class. This catches a wrong route
        // before Robolectric builds anything.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume with the given intent, so its
        // extras reach onCreate as they would on a device.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Passes only when every word is on the screen at the same time; the order of the words does
     * not matter. With no words the check passes on the first poll.
     */
    private static void waitShown(Activity activity, String... words) throws Exception {
        // Polls through TestServer.waitFor because the screen fills from stub server replies that
        // arrive after the activity is set up.
        TestServer.waitFor(() -> {
            String shown = screen(activity);
            for (String w : words) {
                if (!shown.contains(w)) {
                    return false;
                }
            }
            return true;
        });
    }

    /**
     * Opens goods detail for the given article id. It returns only once the name field holds text,
     * so callers can click tabs and buttons on a loaded page.
     */
    private static GoodsDetailActivity detail(String articleId) throws Exception {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("articleid", articleId)).setup().get();
        // The null check guards polls made before the layout holding tv_name exists.
        TestServer.waitFor(() -> ((TextView) detail.findViewById(R.id.tv_name)) != null
                && ((TextView) detail.findViewById(R.id.tv_name)).getText().length() > 0);
        return detail;
    }

    /**
     * Clicks the item at the given position in the first ShowDialog that is still showing. The
     * position is passed as both position and id.
     */
    private static void pick(int item) {
        // getShownDialogs keeps every dialog shown in the test, including dismissed ones. The
        // isShowing check skips those left over from earlier choices.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ShowDialog && dialog.isShowing()) {
                ListView items = dialog.findViewById(R.id.lv_dialog_items);
                // A null view is passed, so the list's item click listener must work from the
                // position alone.
                items.performItemClick(null, item, item);
                return;
            }
        }
        // Fails when no ShowDialog is open, so a click that opened nothing is reported here
        // instead of later.
        throw new AssertionError("no choice shown");
    }

    @Test
    public void j16_homeFloorsBannerAndModules() throws Exception {
        // logged out, the floors hide their prices
        waitShown(home(), "新品上市", "会员可见");
        // The first home was opened logged out and showed "会员可见" for prices. After logging in, a
        // new home is needed to show the real goods and the maker row.
        TestServer.logIn();
        HomeActivity home = home();
        waitShown(home, "新品上市", "感冒灵颗粒", "全部商品", "保健专区", "华润三九医药股份有限公司");
        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        // A positive pull drags downward and starts a refresh. The state is checked right away,
        // and the test then waits for None before checking that the floors came back.
        StartJobsTest.pull(refresh, 400);
        assertEquals(RefreshState.Refreshing, refresh.getState());
        TestServer.waitFor(() -> refresh.getState() == RefreshState.None);
        waitShown(home, "新品上市", "全部商品");

        // The ViewPager is the banner view's first child. The stub serves three banners, hence the
        // count of three.
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(0).performClick();
        // Clicking the first banner page opens goods detail for article 2003. open also confirms
        // that the intent targets GoodsDetailActivity.
        assertEquals("2003", open(GoodsDetailActivity.class, next(home)).getIntent().getStringExtra("articleid"));

        // Each module, floor and maker row opens its own screen. next reads the intent the click
        // just started.
        click(home.findViewById(R.id.rv_module), "全部商品");
        assertEquals("全部分类", next(home).getStringExtra("title"));
        click(home.findViewById(R.id.rv_floor), "感冒灵颗粒");
        assertEquals("2001", next(home).getStringExtra("articleid"));
        click(home.findViewById(R.id.rvCJTJ), "华润三九医药股份有限公司");
        assertEquals(BrandlistActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void j17_homeAdvertPopUpOpensItsLink() throws Exception {
        HomeActivity home = home();
        // The advert pop-up appears only after the home data loads, so the test waits for a pop-up
        // window to exist.
        TestServer.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow advert = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(advert.isShowing());
        advert.getContentView().findViewById(R.id.imgGg).performClick();
        // Tapping the advert image closes the pop-up and opens the coupon centre.
        assertFalse(advert.isShowing());
        assertEquals(CouponCenterActivity.class.getName(), next(home).getComponent().getClassName());

        // The home page's own imgGg view shows the advert pop-up again.
        home.findViewById(R.id.imgGg).performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void j18_routerOpensTheScreenOfEveryCode() throws Exception {
        TestServer.logIn();
        HomeActivity home = home();
        // Each row pairs a router code with the screen it must open. Codes are passed as strings,
        // and "公告" shows that non-numeric codes route too.
        Object[][] codes = {{"1", InquireGoodsActivity.class}, {"20", InquireGoodsActivity.class}, {"24", SetMealActivity.class},
                {"25", PromotionActivity.class}, {"26", ShoppeActivity.class}, {"27", DiscountActivity.class},
                {"28", IntegMallHomeActivity.class}, {"50", MoreExplosiveproActivity.class}, {"51", CouponCenterActivity.class},
                {"68", IntegMallHomeActivity.class}, {"69", QuickOrderActivity.class}, {"73", LuckdrawActivity.class},
                {"86", MoreExplosiveproActivity.class}, {"87", MoreExplosiveproActivity.class}, {"88", MoreExplosiveproActivity.class},
                {"102", BjZhqActivity.class}, {"118", MoreExplosiveproActivity.class}, {"2001", GoodsDetailActivity.class},
                {"公告", XiaoXiActivity.class}};
        for (Object[] code : codes) {
            MessageIntentUtils.setIntent(home, (String) code[0]);
            opens(home, (Class<?>) code[1]);
        }
        // The two-argument form carries a value and a type. Type 1 with an article id opens goods
        // detail, type 3 with a page URL opens the web screen, and type 4 with "12" opens the
        // goods list with categoryid "12".
        MessageIntentUtils.setIntent(home, "2005", 1);
        opens(home, GoodsDetailActivity.class);
        MessageIntentUtils.setIntent(home, server.baseUrl() + "page/notice.html", 3);
        opens(home, WebActivity.class);
        MessageIntentUtils.setIntent(home, "12", 4);
        assertEquals("12", opens(home, InquireGoodsActivity.class).getIntent().getStringExtra("categoryid"));
        // Type 0 starts nothing, so no intent is queued.
        MessageIntentUtils.setIntent(home, "5", 0);
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // Codes 73 and 75 repeat screens the router table already covers: the same lucky draw
        // screen, and the same sign screen as 72.
        Object[][] mine = {{"31", MyCollectionActivity.class}, {"32", CouponCenterActivity.class}, {"70", MyRedEnvelopesActivity.class},
                {"71", IntegralFlowActivity.class}, {"72", MySignActivity.class}, {"75", MySignActivity.class},
                {"73", LuckdrawActivity.class}, {"74", QualificationsUpdateActivity.class}, {"83", WntToBuyActivity.class}};
        for (Object[] code : mine) {
            MessageIntentUtils.setMineIntent((String) code[0], home);
            opens(home, (Class<?>) code[1]);
        }
        // An unknown mine code starts nothing and shows the "功能暂不可用" toast.
        MessageIntentUtils.setMineIntent("99", home);
        assertEquals("功能暂不可用", ShadowToast.getTextOfLatestToast());
        // With id "0" the user counts as logged out, so code 31, which opened favourites above,
        // now opens the login screen instead.
        SharedPreferencesUtils.init().setStringVlue("id", "0");
        MessageIntentUtils.setMineIntent("31", home);
        assertEquals(LogInActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Shared by j18's tables. It takes the intent the last routing call started, checks its target
     * and builds that screen.
     */
    @SuppressWarnings("unchecked")
    private static Activity opens(Activity from, Class<?> screen) throws Exception {
        // getNextStartedActivity removes the intent from the queue. Each call therefore sees only
        // what the routing call just before it started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The unchecked cast is sound here because every class in the tables is an Activity.
        Activity opened = Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
        // Running posted work first lets an activity that finishes itself after setup, for example
        // on a missing extra, be caught by the next assertion.
        ShadowLooper.idleMainLooper();
        assertFalse(screen.getName(), opened.isFinishing());
        return opened;
    }

    @Test
    public void j19_searchHotWordsSuggestionsThenTheGoodsList() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.ll_main_title_search).performClick();
        SearchGoodsActivity search = open(SearchGoodsActivity.class, next(home));
        waitShown(search, "感冒灵", "连花清瘟", "布洛芬");
        ((TextView) search.findViewById(R.id.etSearch)).setText("感冒");
        // Typing "感冒" replaces the hot words with suggestions that contain it.
        waitShown(search, "感冒灵颗粒", "小儿感冒颗粒");
        click(search.findViewById(R.id.rvHot), "小儿感冒颗粒");
        // Clicking a suggestion passes its text on as the spvar search term.
        assertEquals("小儿感冒颗粒", next(search).getStringExtra("spvar"));

        search.findViewById(R.id.tvSearch).performClick();
        InquireGoodsActivity list = open(InquireGoodsActivity.class, next(search));
        waitShown(list, "感冒灵颗粒", "小儿感冒颗粒");
        // The list shows only goods matching the term, so an unrelated name must be absent.
        assertFalse(screen(list).contains("健胃消食片"));

        ((TextView) list.findViewById(R.id.et_search)).setText("不存在的药");
        // A term that matches nothing shows the empty-result text.
        list.findViewById(R.id.tv_search).performClick();
        waitShown(list, "没有查询到商品");
    }

    @Test
    public void j20_categoriesOpenTheirGoods() throws Exception {
        // ClassifyFragment is hosted in a plain FragmentActivity. commitNow attaches it before
        // waiting, so its categories load as they would inside the app.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ClassifyFragment()).commitNow();
        waitShown(host, "感冒用药", "消化系统", "维生素保健", "医疗器械");
        // The whole window is searched, since the categories are not under one known view id.
        click(host.getWindow().getDecorView(), "消化系统");
        InquireGoodsActivity list = open(InquireGoodsActivity.class, next(host));
        waitShown(list, "健胃消食片", "蒙脱石散");
        // Only the chosen category's goods are listed.
        assertFalse(screen(list).contains("感冒灵颗粒"));
    }

    @Test
    public void j21_goodsListSortFilterStockSwitchAndPaging() throws Exception {
        TestServer.logIn();
        InquireGoodsActivity list = Robolectric.buildActivity(InquireGoodsActivity.class,
                new Intent().putExtra("title", "全部分类")).setup().get();
        // By default sold-out goods are hidden, so "板蓝根颗粒" is missing and "小儿感冒颗粒" heads the list.
        waitShown(list, "小儿感冒颗粒", "红霉素软膏");
        assertFalse(screen(list).contains("板蓝根颗粒"));
        assertTrue(firstGoods(list).startsWith("小儿感冒颗粒"));
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.recycleview);
        // each goods' promotion pop-up lists that goods' own promotions
        StartJobsTest.row(rows, "小儿感冒颗粒").findViewById(R.id.rl_cx).performClick();
        // The pop-up is taken from the application because the list shows it outside the
        // activity's view tree.
        PopupWindow promotions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(texts(promotions.getContentView()).contains("单品9折"));
        promotions.dismiss();
        StartJobsTest.row(rows, "连花清瘟胶囊").findViewById(R.id.rl_cx).performClick();
        // The window dismissed just above shows again for another row. The list reuses one pop-up
        // and refills it with each row's own promotions.
        assertTrue(promotions.isShowing());
        // As asserted here, texts ends each text with a bar, so the pop-up holds exactly a title,
        // one promotion and a close label.
        assertEquals("促销活动|满10盒赠1盒|关闭|", texts(promotions.getContentView()));

        // The first click on "价格" puts "医用棉签" first. A second click reverses the order, putting
        // "蛋白粉" first.
        click(list.findViewById(R.id.rvToll), "价格");
        TestServer.waitFor(() -> firstGoods(list).startsWith("医用棉签"));
        click(list.findViewById(R.id.rvToll), "价格");
        TestServer.waitFor(() -> firstGoods(list).startsWith("蛋白粉"));

        // The switch includes sold-out goods. "板蓝根颗粒" appears, and the first page holds 20 rows.
        list.findViewById(R.id.switch_view).performClick();
        waitShown(list, "显示全部", "板蓝根颗粒");
        assertEquals(20, rows.getAdapter().getItemCount());
        View soldOut = StartJobsTest.row(rows, "板蓝根颗粒");
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.tv_sq).getVisibility());
        // Adding a sold-out item is refused with a toast instead of a cart change.
        soldOut.findViewById(R.id.itemImageAdd).performClick();
        assertEquals("此商品已售罄", ShadowToast.getTextOfLatestToast());

        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // A negative pull drags upward and loads the next page. The count stays at 20 afterwards,
        // so loading added no rows.
        StartJobsTest.pull(refresh, -400);
        assertEquals(RefreshState.Loading, refresh.getState());
        TestServer.waitFor(() -> refresh.getState() == RefreshState.None);
        assertEquals(20, rows.getAdapter().getItemCount());

        click(rows, "红霉素软膏");
        assertEquals("2020", next(list).getStringExtra("articleid"));
    }

    /**
     * Returns the name in the first visible row. It returns "" when the list is empty, so a
     * waitFor using startsWith keeps polling instead of failing on a missing child.
     */
    private static String firstGoods(InquireGoodsActivity list) {
        android.support.v7.widget.RecyclerView rows = list.findViewById(R.id.recycleview);
        texts(rows);
        return rows.getChildCount() == 0 ? "" : ((TextView) rows.getChildAt(0).findViewById(R.id.teGoodsName)).getText().toString();
    }

    @Test
    public void j22_goodsDetailWithItsThreeTabs() throws Exception {
        TestServer.logIn();
        // Logged in, the bottom buy bar is visible. Guests see it hidden at the end of the test.
        GoodsDetailActivity detail = detail("2003");
        waitShown(detail, "连花清瘟胶囊", "14.8");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.linearBottom).getVisibility());
        // Tab three shows the instructions. Idling the looper applies the tab switch before the
        // wait reads the screen.
        detail.findViewById(R.id.tv_title3).performClick();
        ShadowLooper.idleMainLooper();
        waitShown(detail, "说明书", "生产企业：石家庄以岭药业");
        // "售后保障" is found anywhere in the window and shows the return rules.
        click(detail.getWindow().getDecorView(), "售后保障");
        waitShown(detail, "退换货原则");
        detail.findViewById(R.id.tv_title1).performClick();
        ShadowLooper.idleMainLooper();
        waitShown(detail, "连花清瘟胶囊");
        // a goods taken off sale shows the empty state
        waitShown(Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("articleid", "2999")).setup().get(), "商品已经下架");

        // Article 2002 has a time-limited promotion, shown by its countdown text.
        GoodsDetailActivity promoted = detail("2002");
        waitShown(promoted, "距离结束仅剩");
        ((NumberAddSubView) promoted.findViewById(R.id.nasv_goodsnum)).setCountValue(101);
        // Setting 101 goes one past the limit of 100, and the toast warns that the extra quantity
        // is priced normally.
        assertEquals("限购:100.0，超出活动数量将按照普通数量处理", ShadowToast.getTextOfLatestToast());

        SharedPreferencesUtils.init().setStringVlue("id", "0");
        GoodsDetailActivity guest = detail("2003");
        waitShown(guest, "会员可见");
        // With id "0", prices show "会员可见" and the buy bar is GONE.
        assertEquals(View.GONE, guest.findViewById(R.id.linearBottom).getVisibility());
    }

    @Test
    public void j23_goodsReviews() throws Exception {
        GoodsDetailActivity detail = detail("2001");
        // Tab two shows reviews, including the seller's reply. A goods with no reviews shows
        // "暂无评价".
        detail.findViewById(R.id.tv_title2).performClick();
        ShadowLooper.idleMainLooper();
        waitShown(detail, "效果不错，发货很快", "回复：感谢支持");

        GoodsDetailActivity unreviewed = detail("2003");
        unreviewed.findViewById(R.id.tv_title2).performClick();
        ShadowLooper.idleMainLooper();
        waitShown(unreviewed, "暂无评价");
    }

    @Test
    public void j24_addAndRemoveAFavourite() throws Exception {
        TestServer.logIn();
        GoodsDetailActivity detail = detail("2009");
        TextView favourite = detail.findViewById(R.id.gooddetail_shoucang);
        assertEquals("收藏", favourite.getText().toString());
        favourite.performClick();
        TestServer.waitFor(() -> "已收藏".equals(favourite.getText().toString()));
        // A freshly opened detail page for the same goods shows "已收藏". This proves the favourite
        // reached the server and was not only a local label change.
        assertEquals("已收藏", detail("2009").<TextView>findViewById(R.id.gooddetail_shoucang).getText().toString());

        // Clicking again removes the favourite. A fresh page confirms the removal the same way.
        favourite.performClick();
        TestServer.waitFor(() -> "收藏".equals(favourite.getText().toString()));
        assertEquals("收藏", detail("2009").<TextView>findViewById(R.id.gooddetail_shoucang).getText().toString());
    }

    @Test
    public void j25_myFavourites() throws Exception {
        TestServer.logIn();
        // Both goods are favourited first, so the favourites screen has two rows to show.
        for (String id : new String[]{"2005", "2012"}) {
            GoodsDetailActivity detail = detail(id);
            detail.findViewById(R.id.gooddetail_shoucang).performClick();
            // The lambda reads through detail rather than a saved TextView, because detail is the
            // effectively final loop variable.
            TestServer.waitFor(() -> "已收藏".equals(((TextView) detail.findViewById(R.id.gooddetail_shoucang)).getText().toString()));
        }
        HomeActivity home = home();
        // Mine code 31 routes to the favourites screen, as in j18.
        MessageIntentUtils.setMineIntent("31", home);
        MyCollectionActivity favourites = open(MyCollectionActivity.class, next(home));
        waitShown(favourites, "健胃消食片", "医用外科口罩");
        View row = StartJobsTest.row(favourites.findViewById(R.id.rvList), "健胃消食片");
        row.findViewById(R.id.tvAction).performClick();
        // tvAction removes the row. The other favourite stays and still opens its own detail.
        TestServer.waitFor(() -> !screen(favourites).contains("健胃消食片"));
        assertTrue(screen(favourites).contains("医用外科口罩"));
        click(favourites.findViewById(R.id.rvList), "医用外科口罩");
        assertEquals("2012", next(favourites).getStringExtra("articleid"));
    }

    @Test
    public void j27_reportAPriceAsTooHighAndJ28_myReports() throws Exception {
        TestServer.logIn();
        GoodsDetailActivity detail = detail("2006");
        detail.findViewById(R.id.gooddetail_jiagao).performClick();
        // Choice 1 in the price-report dialog sends a report, confirmed by the success toast.
        pick(1);
        TestServer.waitFor(() -> "反馈成功，我们会尽快核实价格".equals(ShadowToast.getTextOfLatestToast()));

        InquireGoodsActivity list = Robolectric.buildActivity(InquireGoodsActivity.class, new Intent().putExtra("spvar", "藿香")).setup().get();
        waitShown(list, "藿香正气水");
        StartJobsTest.row(list.findViewById(R.id.recycleview), "藿香正气水").findViewById(R.id.itemimageJiaGao).performClick();
        // The toast count is saved before picking, so the wait below passes on any new toast,
        // whatever its text.
        int toasts = ShadowToast.shownToastCount();
        pick(0);
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > toasts);

        // The "mine" extra set to "4" opens home at the view containing rl_task. The wait lets
        // that view be created.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("mine", "4")).setup().get();
        TestServer.waitFor(() -> home.findViewById(R.id.rl_task) != null);
        home.findViewById(R.id.rl_task).performClick();
        QueHuoJiaGaoActivity reports = open(QueHuoJiaGaoActivity.class, next(home));
        // The screen lists both reports made above with their price ranges. It also lists "板蓝根颗粒"
        // with a reply, which was not reported in this test.
        waitShown(reports, "蒙脱石散", "价高：高0.5-1元", "藿香正气水", "价高：高0.1-0.5元", "板蓝根颗粒", "回复：预计下周到货");
    }
}
