/*
 * Tests the checkout path from the cart through the settlement screen to order submission and
 * payment, against a StubServer that is started and logged into for each test. settle fills the
 * cart through CartJobsTest helpers and settles the first supplier group. It keeps the cart
 * controller, its HomeActivity and the settle Intent in fields, so tests can later resume the cart
 * or hand it a result. It then opens SettlementV2Activity and waits until the coupon, total and
 * red-envelope fields have all been answered. Child screens such as the address list and the
 * red-envelope list are opened from the Intents the settlement screen starts. Their result Intents
 * are passed back with receiveResult, which stands in for the system returning the result.
 */
package com.lorroria.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.TestServer;
import com.lorroria.stubserver.StubServer;
import com.lorroria.view.goods.PayActivity;
import com.lorroria.view.goods.SaveOrderSateActivity;
import com.lorroria.view.goods.WebActivity;
import com.lorroria.view.goods.settlement.AddressManagerActivity;
import com.lorroria.view.goods.settlement.SelectHbActivity;
import com.lorroria.view.goods.settlement.SettlementV2Activity;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.mine.MyCouponActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static com.lorroria.jobs.CartJobsTest.addToCart;
import static com.lorroria.jobs.CartJobsTest.group;
import static com.lorroria.jobs.CartJobsTest.positive;
import static com.lorroria.jobs.CartJobsTest.text;
import static com.lorroria.jobs.CartJobsTest.toastOf;
import static com.lorroria.jobs.CartJobsTest.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettlementJobsTest {
    private StubServer server;
    /**
     * Set only by settle, so this is null in a test that never calls it. It is kept so a test can
     * restart the cart after settling.
     */
    private ActivityController<HomeActivity> cart;
    private HomeActivity home;
    /**
     * The Intent the cart started for settlement. j50 hands a result back to the cart against it.
     */
    private Intent settleIntent;

    @Before
    public void setUp() {
        server = TestServer.start();
        TestServer.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The id must name a TextView; any other view fails the cast.
     */
    static String shown(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity the screen started last, once it has started one. */
    static Intent started(Activity activity) throws Exception {
        // The settlement screen may start the next activity only after a server answer, so peek
        // waits without consuming and get then takes it. This queue is per activity, not
        // application-wide.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checking the target class first makes a wrong Intent fail with a readable mismatch.
        // setup runs the screen to resumed without making it visible.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Two goods of one supplier in the cart, settled from the cart into the settlement screen. */
    private SettlementV2Activity settle(boolean otherSupplier) throws Exception {
        // Each goods is added with quantity 4. The goods added only when otherSupplier is true
        // forms a second cart group, index 1, whose total j47 checks as 74.00.
        addToCart(server, "2001", "", 4);
        addToCart(server, "2003", "CX002", 4);
        if (otherSupplier) {
            addToCart(server, "2006", "CX004", 4);
        }
        cart = CartJobsTest.cart("商品总价：109.20");
        home = cart.get();
        // Only group 0 is settled.
        group(home, 0).findViewById(R.id.jiesuan).performClick();
        if (otherSupplier) {
            // the other group is unchecked and checked again, and so repriced, before the check's answer comes
            group(home, 1).findViewById(R.id.cBoxShopSelct).performClick();
            group(home, 1).findViewById(R.id.cBoxShopSelct).performClick();
        }
        settleIntent = started(home);
        // Pausing and stopping the cart mirrors it leaving the screen. j47 and j50 later restart
        // it through the kept controller.
        cart.pause().stop();
        SettlementV2Activity settlement = open(SettlementV2Activity.class, settleIntent);
        // the red envelopes are asked for beside the totals, so their answer may come after them
        TestServer.waitFor(() -> shown(settlement, R.id.tv_yhq).equals("满100减10") && shown(settlement, R.id.teAllprice).equals("¥109.20")
                && !shown(settlement, R.id.tv_hb).isEmpty());
        return settlement;
    }

    @Test
    public void j47_settleGroupIntoSettlement() throws Exception {
        SettlementV2Activity settlement = settle(true);
        assertEquals("1", settleIntent.getStringExtra("entid"));
        // The message extra holds the checked goods, separated by commas; group 0 has two.
        assertEquals(2, settleIntent.getStringExtra("message").split(",").length);
        // The goods total is 109.20, with a discount of 0.00 and postage of 10, so realmount =
        // 109.20 + 10 = 119.20. The coupon is applied only later, on the settlement screen.
        assertEquals("109.20|0.00|10|119.20", settleIntent.getStringExtra("amount") + "|" + settleIntent.getStringExtra("discount")
                + "|" + settleIntent.getStringExtra("postage") + "|" + settleIntent.getStringExtra("realmount"));
        assertEquals("张三　13800000001", shown(settlement, R.id.tv_khname));
        // The address parts are joined by U+2000 spaces in district, city, province, street order.
        assertEquals("西湖区\u2000杭州市\u2000浙江省\u2000文三路1号", shown(settlement, R.id.tv_khaddress));
        // With the 100-minus-10 coupon on a 109.20 order, the total is 109.20 + 10 postage − 10.00
        // = 109.20, which matches teAllprice.
        assertEquals("订单金额：¥109.20，邮费：10\n优惠金额：¥10.00", shown(settlement, R.id.tv_hz));
        assertEquals("有红包可以使用！", shown(settlement, R.id.tv_hb));
        assertEquals("线下支付||线上支付||", text(settlement.findViewById(R.id.rvPays)));
        // ivGoodZS expands the goods list, and the wait is for its two rows to be bound.
        settlement.findViewById(R.id.ivGoodZS).performClick();
        TestServer.waitFor(() -> ((RecyclerView) settlement.findViewById(R.id.rvGoods)).getChildCount() == 2);
        assertTrue(text(settlement.findViewById(R.id.rvGoods)).contains("连花清瘟胶囊|"));

        // A group with nothing checked is not settled; the other supplier's group is left as it was.
        cart.restart().start().resume();
        // Unchecking group 0's shop checkbox drops its total to 0, so settling it is refused with
        // a toast while group 1 keeps 74.00.
        group(home, 0).findViewById(R.id.cBoxShopSelct).performClick();
        TestServer.waitFor(() -> total(home, 0).equals("0"));
        assertEquals("未选择结算商品", toastOf(group(home, 0).findViewById(R.id.jiesuan)));
        assertEquals("74.00", total(home, 1));
    }

    @Test
    public void j48_chooseDeliveryAddress() throws Exception {
        SettlementV2Activity settlement = settle(false);
        // Tapping the address block starts the address list, and the entid extra names the
        // supplier.
        settlement.findViewById(R.id.rl_address).performClick();
        Intent request = started(settlement);
        assertEquals("1", request.getStringExtra("entid"));
        AddressManagerActivity addresses = open(AddressManagerActivity.class, request);
        RecyclerView rows = addresses.findViewById(R.id.rvList);
        TestServer.waitFor(() -> rows.getChildCount() == 2);
        assertTrue(text(rows).startsWith("张三　13800000001|西湖区\u2000杭州市\u2000浙江省\u2000文三路1号|默认地址|编辑|"));

        addresses.findViewById(R.id.tvTlRight).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.etName)).setText("李四");
        ((TextView) edit.findViewById(R.id.etPhone)).setText("13900000009");
        // Only the name and phone are filled, so saving is refused with a toast asking for all the
        // fields.
        positive(edit);
        assertEquals("请填写收货人、联系电话和详细地址", ShadowToast.getTextOfLatestToast());

        addresses.findViewById(R.id.tvTlRight).performClick();
        edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.etName)).setText("李四");
        ((TextView) edit.findViewById(R.id.etPhone)).setText("13900000009");
        ((TextView) edit.findViewById(R.id.etProvince)).setText("浙江省");
        ((TextView) edit.findViewById(R.id.etCity)).setText("杭州市");
        ((TextView) edit.findViewById(R.id.etPrefecture)).setText("拱墅区");
        ((TextView) edit.findViewById(R.id.etAddress)).setText("湖墅南路2号");
        positive(edit);
        // The saved address is added as a third row. Clicking it chooses it and finishes the list.
        TestServer.waitFor(() -> rows.getChildCount() == 3);
        rows.getChildAt(2).performClick();
        assertTrue(addresses.isFinishing());

        // The list's result Intent goes back to settlement through receiveResult, paired with the
        // original request, which updates the name and address shown.
        shadowOf(settlement).receiveResult(request, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("李四　13900000009", shown(settlement, R.id.tv_khname));
        assertEquals("拱墅区\u2000杭州市\u2000浙江省\u2000湖墅南路2号", shown(settlement, R.id.tv_khaddress));
    }

    /** Drags the picker of the latest pop-up up by one row and confirms; gives what it now shows. */
    private static String pickNext(SettlementV2Activity settlement, int row, int text) {
        // Idling first lets anything the last step posted finish before the picker opens.
        ShadowLooper.idleMainLooper();
        settlement.findViewById(row).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View wheel = picker.findViewById(R.id.address);
        // The drag is 40dp scaled by density. At density 1.0, it moves from y = 80 to y = 40
        // pixels, dragging the wheel up by one step.
        float step = 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2 * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, step, 0));
        // img_guanbi confirms the choice.
        picker.findViewById(R.id.img_guanbi).performClick();
        return shown(settlement, text);
    }

    @Test
    public void j49_chooseCouponRedEnvelopeDeliveryAndInvoice() throws Exception {
        SettlementV2Activity settlement = settle(false);

        settlement.findViewById(R.id.ll_yhq).performClick();
        ShadowLooper.idleMainLooper();
        View coupons = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog);
        // There is one coupon, with a use and an unuse action.
        assertEquals("¥10|满100减10|使用|不使用|", text(coupons));
        ((RecyclerView) coupons).getChildAt(0).findViewById(R.id.tv_yhq_unuse).performClick();
        // Dropping the coupon brings the total back to 109.20 + 10 = 119.20.
        assertEquals("有优惠券可以使用！", shown(settlement, R.id.tv_yhq));
        TestServer.waitFor(() -> shown(settlement, R.id.teAllprice).equals("¥119.20"));
        settlement.findViewById(R.id.ll_yhq).performClick();
        ShadowLooper.idleMainLooper();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog)).getChildAt(0)
                .findViewById(R.id.tv_yhq_use).performClick();
        TestServer.waitFor(() -> shown(settlement, R.id.teAllprice).equals("¥109.20"));

        settlement.findViewById(R.id.ll_hb).performClick();
        Intent request = started(settlement);
        // The money extra passed to the red-envelope list is the goods amount, not the total to
        // pay.
        assertEquals("109.20", request.getStringExtra("money"));
        SelectHbActivity envelopes = open(SelectHbActivity.class, request);
        RecyclerView rows = envelopes.findViewById(R.id.rvList);
        TestServer.waitFor(() -> rows.getChildCount() > 0);
        assertEquals("¥5.00|满50.00可用|2024-01-01 至 2099-12-31|", text(rows));
        rows.getChildAt(0).performClick();
        // Choosing the 5.00 envelope gives 109.20 − 5.00 = 104.20.
        shadowOf(settlement).receiveResult(request, Activity.RESULT_OK, shadowOf(envelopes).getResultIntent());
        TestServer.waitFor(() -> shown(settlement, R.id.teAllprice).equals("¥104.20"));
        assertEquals("红包-5.00", shown(settlement, R.id.tv_hb));
        assertTrue(shown(settlement, R.id.tv_hz).endsWith("红包金额：¥5.00"));
        // changing the coupon asks first, then drops the red envelope and opens the coupons
        settlement.findViewById(R.id.ll_yhq).performClick();
        // tv_msg_yes confirms the warning about dropping the envelope.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg_yes).performClick();
        assertEquals("请重新选择要使用的红包！", shown(settlement, R.id.tv_hb));
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog) != null);

        // Each picker moves one entry down from its default.
        assertEquals("自有车辆", pickNext(settlement, R.id.ll_psfs, R.id.tv_psfs));
        assertEquals("专票", pickNext(settlement, R.id.ll_fplx, R.id.tv_fplx));
    }

    @Test
    public void j50_submitOrder() throws Exception {
        SettlementV2Activity settlement = settle(false);
        ((TextView) settlement.findViewById(R.id.et_remark)).setText("下午送货");
        // teAddcar submits the order, with the offline payment selected by default.
        settlement.findViewById(R.id.teAddcar).performClick();
        Intent result = started(settlement);
        // Settlement returns RESULT_OK and finishes, while the submit starts the state screen with
        // the new order number in djbh.
        assertEquals(Activity.RESULT_OK, shadowOf(settlement).getResultCode());
        assertTrue(settlement.isFinishing());
        String orderNo = result.getStringExtra("djbh");
        SaveOrderSateActivity state = open(SaveOrderSateActivity.class, result);
        assertEquals("订单提交成功", shown(state, R.id.tvOrderState));
        assertEquals("订单编号：" + orderNo, shown(state, R.id.tvOrderNo));
        // The state screen shows the amount as 109.2, not 109.20.
        assertEquals("订单金额：¥109.2", shown(state, R.id.tvOrderAmount));
        // an order of 100 or more brings the coupon that is handed out with it, kept among my coupons
        assertEquals("收到　1　张优惠券", shown(state, R.id.tvOrderMsg));
        assertEquals("下单返券5元（满减券）至2099-12-31", shown(state, R.id.tvCoupons));
        // The coupon list opens with no extras, and the wait is for it to load.
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        TestServer.waitFor(() -> text(coupons.getWindow().getDecorView()).contains("下单返券5元|"));

        // The cart receives RESULT_OK with no data, and on resume it shows its first page. The
        // order list on page 1 then shows the new order with offline payment.
        shadowOf(home).receiveResult(settleIntent, Activity.RESULT_OK, null);
        cart.restart().start().resume();
        assertEquals(0, home.mVP.getCurrentItem());
        home.mVP.setCurrentItem(1);
        View orders = home.mVP;
        TestServer.waitFor(() -> text(orders).contains("订单编号：" + orderNo + "|线下支付|"));
        assertTrue(text(orders).contains("实付金额：¥109.20|"));
    }

    @Test
    public void j51_payAnOrder() throws Exception {
        SettlementV2Activity settlement = settle(false);
        RecyclerView pays = settlement.findViewById(R.id.rvPays);
        // The second payment option, online payment, makes the submit start PayActivity instead of
        // the state screen.
        pays.getChildAt(1).performClick();
        settlement.findViewById(R.id.teAddcar).performClick();
        Intent payIntent = started(settlement);
        PayActivity pay = open(PayActivity.class, payIntent);
        String orderNo = payIntent.getStringExtra("djbh");
        assertEquals("109.2", shown(pay, R.id.tv_amount));
        RecyclerView methods = pay.findViewById(R.id.rv_pay);
        // The wait is for all three payment methods to be bound.
        TestServer.waitFor(() -> methods.getChildCount() == 3);
        assertTrue(text(methods).startsWith("微信|支付方式说明||支付宝|"));

        // WeChat: the SDK finds no WeChat app on this device.
        pay.findViewById(R.id.tv_pay).performClick();
        // The alert is shown after the click's handling completes, so the test waits for it.
        TestServer.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("未安装微信，不能使用微信支付！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // Alipay: the SDK does not report status 9000.
        methods.getChildAt(1).performClick();
        assertEquals("支付失败！", toastOf(pay.findViewById(R.id.tv_pay)));
        // After a failed payment, the pay screen stays open.
        assertFalse(pay.isFinishing());

        // The third method is online banking. It opens a web page whose address carries the order
        // number.
        methods.getChildAt(2).performClick();
        pay.findViewById(R.id.tv_pay).performClick();
        Intent web = started(pay);
        assertEquals("网银支付", web.getStringExtra("imgname"));
        assertEquals(server.baseUrl() + "page/icbc.html?orderNo=" + orderNo, web.getStringExtra("weburl"));
        WebActivity page = open(WebActivity.class, web);
        assertEquals(web.getStringExtra("weburl"), shadowOf((WebView) page.findViewById(R.id.web_savemoney)).getLastLoadedUrl());
    }

    @Test
    public void j51_payCountdownEndsInTimeout() throws Exception {
        // The extras are built by hand, so PayActivity opens without going through settlement.
        Bundle extras = new Bundle();
        extras.putString("djbh", "DD202405100001");
        extras.putString("state", "支付成功！");
        extras.putFloat("amount", 58f);
        // With a countdown of 1 second, one tick shows 00分00秒 and the next tick cancels the order
        // with a toast and finishes the screen.
        extras.putInt("second", 1);
        extras.putString("entid", "1");
        extras.putString("payid", "100001");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtras(extras)).setup().get();
        assertEquals("支付剩余时间　00分01秒", shown(pay, R.id.tv_time));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("支付剩余时间　00分00秒", shown(pay, R.id.tv_time));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("支付超时！订单已取消，请前往【我的>我的订单】中查看", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
    }
}
