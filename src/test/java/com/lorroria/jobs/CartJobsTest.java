/*
 * Drives the shopping-cart screens under Robolectric against a stub HTTP server that each test
 * starts, with the seed user logged in. Tests fill the cart either through the goods screens or by
 * posting straight to Cart/CartAdd, then open the home screen on its cart tab and read counts,
 * group totals and toasts back. Helpers find rows by position in nested RecyclerViews (a supplier
 * group, then an item inside it) and flatten visible text for substring checks. Anything that
 * depends on a server reply is polled with TestServer.waitFor before it is asserted, and clicks
 * that report by toast are matched by waiting for the shown-toast count to grow.
 */
package com.lorroria.jobs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.TestServer;
import com.lorroria.stubserver.StubServer;
import com.lorroria.view.goods.GoodsDetailActivity;
import com.lorroria.view.goods.InquireGoodsActivity;
import com.lorroria.view.main.HomeActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zzsk.com.basic_module.view.NumberAddSubView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CartJobsTest {
    /**
     * Assigned in setUp and stopped in tearDown; tests pass it to addToCart and edit goods records
     * through it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // The server is started before logIn so that every screen built afterwards runs as the
        // logged-in seed user.
        server = TestServer.start();
        TestServer.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Puts goods in the seed user's cart the way the goods detail does (Cart/CartAdd). */
    static void addToCart(StubServer server, String articleId, String fabh, int quantity) throws Exception {
        // Goes around the UI entirely; userId 1001 must be the user whose cart the screens then
        // show.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "Cart/CartAdd").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // Arguments are appended without URL encoding, so they must be plain ids and numbers
            // with no '&' or '='; an empty fabh sends the field with no value.
            out.write(("userId=1001&entid=1&bs=XQ&cartType=APP&article_Id=" + articleId + "&fabh=" + fabh
                    + "&quantity=" + quantity).getBytes(StandardCharsets.UTF_8));
        }
        // Only the HTTP status is checked; the response body is not read.
        assertEquals(200, c.getResponseCode());
    }

    /** The visible texts under a view, each followed by "|". */
    static String text(View v) {
        // A hidden view gives "" and its children are not visited at all.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // CheckBox and Button extend TextView, so they end the recursion here too; a checkbox with
        // no label adds a bare "|", which is why group texts below begin with "|".
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // The instanceof test in the loop condition makes a plain non-group View yield "".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** Clicks and runs the looper until a new toast shows; gives its text. */
    static String toastOf(View v) throws Exception {
        // The count is taken before the click, so an older toast with the same text is never
        // mistaken for the new one.
        int shown = ShadowToast.shownToastCount();
        v.performClick();
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > shown);
        // Flushes main-looper work queued alongside the toast before its text is read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The dialog must be a support AlertDialog or the cast fails; idling the looper lets the
     * button's handler run before the caller checks anything.
     */
    static void positive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types a number into the quantity dialog that a tap on a number opens, and confirms it. */
    static void typeNumber(View number, String value) {
        // Relies on the tap opening the quantity dialog synchronously, so that it is the latest
        // dialog when read on the next line.
        number.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_input)).setText(value);
        dialog.findViewById(R.id.tv_sure).performClick();
        // Idling lets the confirm handler write the value back into the tapped view before the
        // caller reads it.
        ShadowLooper.idleMainLooper();
    }

    /** The cart tab, as the "mine"=3 shortcut opens it, once its groups are priced. */
    static ActivityController<HomeActivity> cart(String shows) throws Exception {
        // setup() runs create, start and resume; the "mine" extra of "3" is the same one the
        // detail screen's cart button sends, as j39 asserts.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("mine", "3")).setup();
        View cart = home.get().findViewById(R.id.rv_shopCart);
        // A bare "商品总价" waits for any priced group, while a full string such as "商品总价：64.00" waits
        // for one exact cart state.
        TestServer.waitFor(() -> text(cart).contains(shows));
        return home;
    }

    static HomeActivity openCart(String shows) throws Exception {
        return cart(shows).get();
    }

    /**
     * Works by child index, so the group number equals the adapter position only while every group
     * is attached on screen.
     */
    static View group(HomeActivity home, int group) {
        return ((RecyclerView) home.findViewById(R.id.rv_shopCart)).getChildAt(group);
    }

    static View item(HomeActivity home, int group, int item) {
        // Items live in a RecyclerView nested inside each group row.
        return ((RecyclerView) group(home, group).findViewById(R.id.rv_shopCarts)).getChildAt(item);
    }

    static String count(HomeActivity home, int group, int item) {
        return ((TextView) item(home, group, item).findViewById(R.id.shopcart_goodnum)).getText().toString();
    }

    static String total(HomeActivity home, int group) {
        return ((TextView) group(home, group).findViewById(R.id.tvHJ)).getText().toString();
    }

    @Test
    public void j39_addToCartFromGoodsDetail() throws Exception {
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("articleid", "2003")).setup().get();
        // tv_count is polled because the detail screen fills in only once the goods has loaded.
        TestServer.waitFor(() -> detail.findViewById(R.id.tv_count) != null);
        TextView count = detail.findViewById(R.id.tv_count);
        assertEquals("2", count.getText().toString());

        typeNumber(count, "0");
        // A quantity of 0 is refused on the device with a toast before any request is made.
        assertEquals("数量不能为0", toastOf(detail.findViewById(R.id.tv_addshopcart)));
        typeNumber(count, "6");
        // The success toast echoes the quantity as a decimal, 6 showing as "6.0".
        assertEquals("数量：6.0,加入购物车成功", toastOf(detail.findViewById(R.id.tv_addshopcart)));
        // more than the stock of 800, even less one case of 240, is not sent
        ((NumberAddSubView) detail.findViewById(R.id.nasv_goodsnum)).setCountValue(2000);
        assertEquals("库存不足", toastOf(detail.findViewById(R.id.tv_addshopcart)));

        // The cart button only records an intent; Robolectric does not launch it, so the test
        // reads the extra and then builds HomeActivity itself.
        detail.findViewById(R.id.gooddetail_shopcart).performClick();
        Intent cart = shadowOf(detail).getNextStartedActivity();
        assertEquals("3", cart.getStringExtra("mine"));
        HomeActivity home = openCart("商品总价");
        assertTrue(text(item(home, 0, 0)).contains("连花清瘟胶囊|"));
        // The cart holds 6: the refused 0 and the refused 2000 never reached it.
        assertEquals("6", count(home, 0, 0));

        // A goods with a minimum pack of 0 starts at 0, which is refused as such.
        server.editGoods("2001", "Min_Package", "0");
        GoodsDetailActivity loose = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("articleid", "2001")).setup().get();
        TestServer.waitFor(() -> loose.findViewById(R.id.tv_count) != null);
        assertEquals("数量不能为0", toastOf(loose.findViewById(R.id.tv_addshopcart)));
    }

    @Test
    public void j40_addToCartFromListPopup() throws Exception {
        InquireGoodsActivity list = Robolectric.buildActivity(InquireGoodsActivity.class,
                new Intent().putExtra("spvar", "连花")).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycleview);
        TestServer.waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.llBuy).performClick();
        // The buy button opens a PopupWindow, which is reached through the application shadow as
        // the latest popup shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View pop = popup.getContentView();
        assertTrue(popup.isShowing());
        assertTrue(text(pop).contains("连花清瘟胶囊|"));

        typeNumber(pop.findViewById(R.id.tv_count), "0");
        assertEquals("数量不能为0", toastOf(pop.findViewById(R.id.tv_popu_sure)));
        // Two taps on plus bring the popup to the 4 that the cart shows afterwards.
        pop.findViewById(R.id.iv_count_add).performClick();
        pop.findViewById(R.id.iv_count_add).performClick();
        assertEquals("加入购物车成功", toastOf(pop.findViewById(R.id.tv_popu_sure)));
        // A successful add closes the popup.
        assertFalse(popup.isShowing());

        HomeActivity home = openCart("商品总价");
        assertEquals("4", count(home, 0, 0));
    }

    @Test
    public void j43_cartGroupedBySupplierWithTotals() throws Exception {
        addToCart(server, "2001", "", 4);
        addToCart(server, "2006", "CX004", 4);
        addToCart(server, "2003", "CX002", 4);
        // Group 0's tvHJ total of 119.20 is its goods price of 109.20 plus postage of 10, as the
        // text assert below shows; group 1 likewise reads 74.00 against the 64.00 waited for here.
        HomeActivity home = openCart("商品总价：64.00");
        TestServer.waitFor(() -> total(home, 0).equals("119.20"));

        String first = text(group(home, 0));
        // Goods from two suppliers fall into separate groups, and 2006 is kept out of the first
        // one.
        assertTrue(first, first.startsWith("|杭州华康医药有限公司|"));
        assertTrue(first, first.contains("感冒灵颗粒|") && first.contains("连花清瘟胶囊|") && !first.contains("蒙脱石散"));
        assertTrue(first, first.contains("商品总价：109.20，含邮费：10|"));
        assertTrue(text(group(home, 1)).startsWith("|浙江康民医药有限公司||蒙脱石散|"));
        assertEquals("74.00", total(home, 1));
        // the cart tab's dot shows the number of supplier groups
        ViewGroup cartTab = (ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(2);
        assertEquals("2|", text(cartTab.getChildAt(1)));
    }

    @Test
    public void j43_loggedOutCartAsksToLogIn() throws Exception {
        // Clearing the "Basic" preferences drops the login that setUp saved, so the cart opens
        // logged out.
        RuntimeEnvironment.getApplication().getSharedPreferences("Basic", 0).edit().clear().commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("mine", "3")).setup().get();
        View state = home.findViewById(R.id.mulState);
        TestServer.waitFor(() -> text(state).contains("登录后可查看购物车~"));
    }

    @Test
    public void j44_selectAndDeselectItemsAndGroups() throws Exception {
        // 2016 and 2017 share the fabh CX005, which ties them together in the uncheck step below.
        addToCart(server, "2016", "CX005", 2);
        addToCart(server, "2017", "CX005", 2);
        addToCart(server, "2001", "", 2);
        addToCart(server, "2006", "CX004", 4);
        HomeActivity home = openCart("商品总价：64.00");
        TestServer.waitFor(() -> text(group(home, 0)).contains("商品总价"));
        // The fully selected group total is kept so that re-selecting everything can be checked
        // against it.
        String all = total(home, 0);

        // Unchecking one flash-sale item unchecks the one that shares its promotion number.
        item(home, 0, 0).findViewById(R.id.shopcart_checked).performClick();
        TestServer.waitFor(() -> total(home, 0).equals("35.00"));
        assertFalse(((CheckBox) item(home, 0, 1).findViewById(R.id.shopcart_checked)).isChecked());
        assertTrue(((CheckBox) item(home, 0, 2).findViewById(R.id.shopcart_checked)).isChecked());
        // With any item unchecked, the group's own box shows unchecked.
        assertFalse(((CheckBox) group(home, 0).findViewById(R.id.cBoxShopSelct)).isChecked());

        group(home, 1).findViewById(R.id.cBoxShopSelct).performClick();
        // An empty selection shows "0", not "0.00".
        TestServer.waitFor(() -> total(home, 1).equals("0"));
        assertFalse(((CheckBox) item(home, 1, 0).findViewById(R.id.shopcart_checked)).isChecked());

        // Every group follows the select-all box, which the load left checked.
        View selectAll = home.findViewById(R.id.rl_js).findViewById(R.id.cBoxShopSelct);
        selectAll.performClick();
        TestServer.waitFor(() -> total(home, 0).equals("0") && total(home, 1).equals("0"));
        // The first click unchecked everything; this second one must bring back the totals from
        // the start of the test.
        selectAll.performClick();
        TestServer.waitFor(() -> total(home, 0).equals(all) && total(home, 1).equals("74.00"));
    }

    @Test
    public void j45_changeQuantityInCart() throws Exception {
        addToCart(server, "2003", "CX002", 4);
        addToCart(server, "2016", "CX005", 10);
        HomeActivity home = openCart("商品总价");

        // Plus on 2003 steps by its pack of 2, 4 becoming 6; minus then returns it to 4.
        assertEquals("修改成功", toastOf(item(home, 0, 0).findViewById(R.id.shopcart_add)));
        TestServer.waitFor(() -> count(home, 0, 0).equals("6"));
        assertEquals("修改成功", toastOf(item(home, 0, 0).findViewById(R.id.shopcart_divder)));
        TestServer.waitFor(() -> count(home, 0, 0).equals("4"));

        // A typed number off the pack step is rounded up by the dialog before it is sent.
        typeNumber(item(home, 0, 0).findViewById(R.id.shopcart_goodnum), "7");
        assertEquals("必须购买2的倍数", ShadowToast.getTextOfLatestToast());
        // The dialog stays open after rounding 7 up to 8, so a second confirm sends the 8.
        assertEquals("修改成功", toastOf(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure)));
        TestServer.waitFor(() -> count(home, 0, 0).equals("8"));

        // The server refuses plus on 2016, which holds 10, and its reason is appended to the
        // toast.
        assertEquals("修改失败，原因：超出可销数量", toastOf(item(home, 0, 1).findViewById(R.id.shopcart_add)));
        // Setting 2003 to 2 puts it at the level where minus turns into a delete prompt.
        typeNumber(item(home, 0, 0).findViewById(R.id.shopcart_goodnum), "2");
        TestServer.waitFor(() -> count(home, 0, 0).equals("2"));
        // Below the minimum the minus offers to delete the item instead.
        item(home, 0, 0).findViewById(R.id.shopcart_divder).performClick();
        assertEquals("确定要删除该商品吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void j45_plusAtTheStockLimitKeepsTheQuantity() throws Exception {
        // steps of 1 (is_zhbzh "Y") on a goods sold in packs of 2
        server.editGoods("2003", "is_zhbzh", "Y");
        // 800 is the goods' stock, per the j39 comment.
        addToCart(server, "2003", "CX002", 800);
        HomeActivity home = openCart("商品总价");
        assertEquals("修改成功", toastOf(item(home, 0, 0).findViewById(R.id.shopcart_add)));
        // A second cart screen is opened to read the stored count back, which is still 800 despite
        // the success toast.
        assertEquals("800", count(openCart("商品总价"), 0, 0));
    }

    @Test
    public void j46_deleteItemAndClearCart() throws Exception {
        addToCart(server, "2001", "", 4);
        addToCart(server, "2003", "CX002", 4);
        addToCart(server, "2006", "CX004", 4);
        HomeActivity home = openCart("商品总价：64.00");

        // The delete icon only asks for confirmation; nothing is removed until the positive button
        // is pressed.
        item(home, 0, 0).findViewById(R.id.shopcart_delete).performClick();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该商品吗？", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // Counted before confirming, so the wait sees the deletion's own toast.
        int shown = ShadowToast.shownToastCount();
        positive(prompt);
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        TestServer.waitFor(() -> !text(group(home, 0)).contains("感冒灵颗粒"));
        assertTrue(text(group(home, 0)).contains("连花清瘟胶囊"));

        home.findViewById(R.id.tv_car_clear).performClick();
        // Counted after the clear tap but before confirming it.
        int before = ShadowToast.shownToastCount();
        positive(ShadowDialog.getLatestDialog());
        TestServer.waitFor(() -> ShadowToast.shownToastCount() > before);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(home.findViewById(R.id.msvCar)).contains("购物车没有商品"));
        // After a clear the adapter holds no groups at all, not one empty group.
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rv_shopCart)).getAdapter().getItemCount());
    }
}
