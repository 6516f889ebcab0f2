/*
 * Exercises the points mall under Robolectric: adding goods from the mall home and the goods
 * detail, changing the points cart, redeeming it, and viewing points orders and the points flow.
 * Screens are opened, clicked and read through the static helpers imported from MineJobsTest,
 * while setUp and tearDown start and stop a server around each test and log in. Cart totals are
 * asserted as exact text, so each test's expected numbers follow from the per-item points it
 * asserts, added up by quantity and by which lines stay checked.
 */
package com.lorroria.jobs;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lorroria.R;
import com.lorroria.TestServer;
import com.lorroria.stubserver.StubServer;
import com.lorroria.view.integraimall.IntegMallGoodsDetailsActivity;
import com.lorroria.view.integraimall.IntegMallHomeActivity;
import com.lorroria.view.integraimall.IntegMallOrderActivity;
import com.lorroria.view.integraimall.IntegMallOrderDetailsActivity;
import com.lorroria.view.integraimall.IntegMallSettlementActivity;
import com.lorroria.view.integraimall.IntegMallShopcartActivity;
import com.lorroria.view.mine.recharge.IntegralFlowActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.lorroria.jobs.MineJobsTest.click;
import static com.lorroria.jobs.MineJobsTest.open;
import static com.lorroria.jobs.MineJobsTest.row;
import static com.lorroria.jobs.MineJobsTest.started;
import static com.lorroria.jobs.MineJobsTest.texts;
import static com.lorroria.jobs.MineJobsTest.toast;
import static com.lorroria.jobs.MineJobsTest.waitFor;
import static com.lorroria.jobs.MineJobsTest.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PointsMallJobsTest {
    private StubServer server;

    /**
     * Runs before every test: start the server, then log in, since the cart and orders belong to
     * the logged-in user.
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

    /** Puts the goods in the points cart with the mall home's "兑换" buttons. */
    private IntegMallHomeActivity addToCart(String... goods) throws Exception {
        IntegMallHomeActivity home = open(IntegMallHomeActivity.class);
        waitText(home, "免洗洗手液|");
        for (String name : goods) {
            // Records the toast count before each click, so a repeated toast with the same text
            // still counts as new for the wait.
            int shown = ShadowToast.shownToastCount();
            click(row(home, name).findViewById(R.id.tvAction));
            waitFor(() -> ShadowToast.shownToastCount() > shown);
            assertEquals("加入成功", toast());
        }
        return home;
    }

    /**
     * Opens the points cart and blocks until its total reads exactly the given number of points.
     */
    private IntegMallShopcartActivity cart(String total) throws Exception {
        IntegMallShopcartActivity cart = open(IntegMallShopcartActivity.class);
        waitText(cart, "合计：" + total + "积分|");
        return cart;
    }

    @Test
    public void j71_pointsMallHome() throws Exception {
        IntegMallHomeActivity home = addToCart("抽纸一提");
        assertTrue(texts(home).contains("热门兑换|||更多|不锈钢保温杯|库存：50|300积分|兑换|"));
        // The action in the "生活用品" row starts another IntegMallHomeActivity, which is expected to
        // list only that floor's goods.
        click(row(home, "生活用品").findViewById(R.id.tvAction));
        IntegMallHomeActivity floor = open(IntegMallHomeActivity.class, started(home, IntegMallHomeActivity.class));
        waitText(floor, "抽纸一提|");
        assertTrue(texts(floor).contains("生活用品|") && !texts(floor).contains("不锈钢保温杯"));
        cart("100");
    }

    @Test
    public void j72_pointsGoodsDetailAndAddToCart() throws Exception {
        IntegMallHomeActivity home = open(IntegMallHomeActivity.class);
        waitText(home, "电子血压计|");
        click(row(home, "电子血压计"));
        IntegMallGoodsDetailsActivity detail = open(IntegMallGoodsDetailsActivity.class, started(home, IntegMallGoodsDetailsActivity.class));
        waitText(detail, "电子血压计|1500积分|库存：10|上臂式，家用|");
        // One tap on the add button makes the quantity 2, so the cart total is 2 × 1500 = 3000.
        click(detail.findViewById(R.id.iv_count_add));
        click(detail.findViewById(R.id.tvAdd));
        waitFor(() -> "加入成功".equals(toast()));
        click(detail.findViewById(R.id.tvCar));
        started(detail, IntegMallShopcartActivity.class);
        cart("3000");
    }

    @Test
    public void j73_pointsCartQuantityAndDelete() throws Exception {
        addToCart("不锈钢保温杯", "折叠雨伞");
        IntegMallShopcartActivity cart = cart("500");
        click(row(cart, "折叠雨伞").findViewById(R.id.iv_count_add));
        // Adding one more umbrella raises 500 to 700, which puts the umbrella at 200 points each
        // alongside the 300-point cup.
        waitText(cart, "合计：700积分|");
        // Unchecking the umbrella removes its 2 × 200 = 400, leaving 300.
        click(row(cart, "折叠雨伞").findViewById(R.id.cbCheck));
        assertTrue(texts(cart).contains("合计：300积分|"));
        click(row(cart, "不锈钢保温杯").findViewById(R.id.tvDelete));
        waitFor(() -> !texts(cart).contains("不锈钢保温杯"));
        assertTrue(texts(cart).contains("折叠雨伞|"));
    }

    @Test
    public void j74_redeemThePointsCart() throws Exception {
        addToCart("电子血压计", "折叠雨伞");
        IntegMallShopcartActivity cart = cart("1700");
        click(cart.findViewById(R.id.mallshopcart_settlement));
        IntegMallSettlementActivity settle = open(IntegMallSettlementActivity.class, started(cart, IntegMallSettlementActivity.class));
        waitText(settle, "文三路1号");
        click(settle.findViewById(R.id.tvSubmit));
        // 1500 + 200 = 1700 is more than the account can spend, so redeeming is refused.
        waitFor(() -> "积分不足".equals(toast()));

        // With the blood pressure meter unchecked, only the 200-point umbrella goes to settlement.
        click(row(cart, "电子血压计").findViewById(R.id.cbCheck));
        click(cart.findViewById(R.id.mallshopcart_settlement));
        settle = open(IntegMallSettlementActivity.class, started(cart, IntegMallSettlementActivity.class));
        waitText(settle, "张三|");
        assertTrue(texts(settle), texts(settle).contains("折叠雨伞 × 1\n||合计：200积分|"));
        click(settle.findViewById(R.id.tvSubmit));
        waitFor(() -> "兑换成功".equals(toast()));
        started(settle, IntegMallOrderActivity.class);
        // Only the redeemed umbrella leaves the cart; the unchecked 1500-point meter stays.
        assertFalse(texts(cart("1500")).contains("折叠雨伞"));
    }

    @Test
    public void j75_pointsOrdersAndDetail() throws Exception {
        // Settlement read straight from extras: goodsid and num are comma lists matched by
        // position, so 2 × 100 + 1 × 80 = 280 points over 3 items.
        Intent intent = new Intent().putExtra("goodsid", "J04,J05").putExtra("num", "2,1").putExtra("total", 280)
                .putExtra("goods", "抽纸一提 × 2\n免洗洗手液 × 1\n");
        IntegMallSettlementActivity settle = open(IntegMallSettlementActivity.class, intent);
        waitText(settle, "张三|");
        ((EditText) settle.findViewById(R.id.etRemark)).setText("周末送");
        click(settle.findViewById(R.id.tvSubmit));
        waitFor(() -> "兑换成功".equals(toast()));
        IntegMallOrderActivity orders = open(IntegMallOrderActivity.class, started(settle, IntegMallOrderActivity.class));
        waitText(orders, "共3件，消耗280积分|");
        click(row(orders, "共3件，消耗280积分"));
        IntegMallOrderDetailsActivity detail = open(IntegMallOrderDetailsActivity.class, started(orders, IntegMallOrderDetailsActivity.class));
        waitText(detail, "抽纸一提|100积分 × 2||免洗洗手液|80积分 × 1||");
        assertTrue(texts(detail).contains("备注：周末送|"));
    }

    @Test
    public void j76_pointsFlow() throws Exception {
        IntegralFlowActivity flow = open(IntegralFlowActivity.class);
        // The flow screen shows one entry with its amount, the running balance and its time.
        waitText(flow, "注册赠送  +500积分|积分余额：500  |2024-05-01 08:00:00|");
    }
}
