/*
 * Exercises the account ("Mine") area and the screens reached from it (messages, a message board,
 * want-to-buy requests, coupons, red envelopes, sign-in, lucky draw, recharge, expense records)
 * under Robolectric against a stub server with the seed user logged in. Screens are opened from
 * the Mine tab by replaying the intent a tap started, or directly. texts() lays the whole window
 * out so RecyclerViews bind their rows, then flattens all visible text for substring checks.
 * waitFor advances the main looper 50 ms at a time while polling, so replies and delayed UI work
 * land before asserts, and a timeout reports the latest toast. offline() makes the app see no
 * active network, which drives the failure paths of loading and refreshing.
 */
package com.lorroria.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.TestServer;
import com.lorroria.fragment.MineFragment;
import com.lorroria.stubserver.StubServer;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.main.LiuYanActivity;
import com.lorroria.view.main.XiaoXiActivity;
import com.lorroria.view.mine.CouponCenterActivity;
import com.lorroria.view.mine.MyCouponActivity;
import com.lorroria.view.mine.MyRedEnvelopesActivity;
import com.lorroria.view.mine.MySignActivity;
import com.lorroria.view.mine.luck_draw.LuckdrawActivity;
import com.lorroria.view.mine.recharge.RechargeActivity;
import com.lorroria.view.mine.recharge.RecordActivity;
import com.lorroria.view.mine.want_buy.v2.NewPurchaseActivity;
import com.lorroria.view.mine.want_buy.v2.WntToBuyActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zzsk.com.basic_module.manager.AppManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Assigned in setUp, stopped in tearDown, and edited by the tests to change what the screens
     * load.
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

    /** Lays the screen out, so that lists bind their rows, and gathers every text it shows. */
    static String texts(View v) {
        // Only the root is measured, at a fixed 1080×6000 px tall enough to bind long lists; the
        // recursive calls on children skip this step.
        if (v.getRootView() == v) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 6000);
        }
        StringBuilder out = new StringBuilder();
        // A hidden TextView adds nothing.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) {
            out.append(((TextView) v).getText()).append('|');
        }
        // A hidden group's children are not visited, so text inside a GONE container never counts.
        for (int i = 0; v.getVisibility() == View.VISIBLE && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    static String texts(Activity a) {
        // Passing the decor view, the window root, makes texts() lay out the whole screen first.
        return texts(a.getWindow().getDecorView());
    }

    /** Runs the main looper (with its clock) until the screen shows the text. */
    static void waitText(Activity a, String text) throws Exception {
        waitFor(() -> texts(a).contains(text));
    }

    static void waitFor(TestServer.Condition condition) throws Exception {
        try {
            TestServer.waitFor(() -> {
                // Idling 50 ms of looper time on each poll moves delayed posts forward, such as
                // retries and timed state changes, not only work already queued.
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                return condition.holds();
            });
        } catch (AssertionError e) {
            // The original timeout message is replaced by the latest toast text, the message most
            // screens here use to report a failed request.
            throw new AssertionError("timed out; last toast: " + toast());
        }
    }

    /** The visible TextView showing exactly this text. */
    static TextView view(View v, String text) {
        // Depth-first with the first match winning; the text must match exactly, not as a
        // substring.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = view(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The list row holding the text. */
    static View row(Activity a, String text) {
        // Called for its layout side effect, so list rows are bound before the search.
        texts(a);
        View v = view(a.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, v);
        // Climbs to the RecyclerView's direct child; a text outside any RecyclerView climbs past
        // the root, and the cast to View then fails.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks as a user would; ButterKnife's listeners take the next click only once the looper ran. */
    static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    static Intent started(Activity from, Class<?> to) {
        // Takes started intents off the queue in order; those that do not match are consumed, so a
        // later call cannot find them.
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(to.getName())) {
                return i;
            }
        }
        throw new AssertionError("did not start " + to.getSimpleName());
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // visible() attaches the window, so views measure and lists can bind rows.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().visible().get();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The home screen on its Mine tab, once the Mine page has loaded. */
    private HomeActivity mine() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        // mVP is the home ViewPager and page 3 is Mine; the points text "积分\n\n500" appears only
        // once the Mine page has loaded.
        home.mVP.setCurrentItem(3);
        waitText(home, "积分\n\n500");
        return home;
    }

    private View minePage(HomeActivity home) {
        // The Mine fragment is found by type among the activity's fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no Mine page");
    }

    @Test
    public void j60_viewTheMinePage() throws Exception {
        HomeActivity home = mine();
        String page = texts(minePage(home));
        assertTrue(page, page.contains("余额\n\n1000|"));
        assertTrue(page, page.contains("优惠券|") && page.contains("消息|"));
        assertTrue(page, page.contains("销售员：李业务/13900000011"));
        assertTrue(page, page.contains("积分流水|") && page.contains("我想买|"));
        click(row(home, "我想买"));
        // The want-to-buy intent is only checked, not launched; the next wait reads the licence
        // date on the Mine page.
        started(home, WntToBuyActivity.class);
        waitText(home, "营业执照\n\n2028-12-31|");

        click(minePage(home).findViewById(R.id.teBack));
        // After the teBack tap its label reads the log-in prompt and the business list is gone.
        assertEquals("【点击登陆】", ((TextView) minePage(home).findViewById(R.id.teBack)).getText().toString());
        assertEquals(View.GONE, minePage(home).findViewById(R.id.rvBusiness).getVisibility());
        SmartRefreshLayout refresh = minePage(home).findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        // Right after autoRefresh the state is None, so the page is not left in a refreshing
        // state.
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void j63_messageCentre() throws Exception {
        HomeActivity home = mine();
        click(row(home, "消息"));
        // Opening with the intent the Mine page started hands the new screen the same extras.
        XiaoXiActivity messages = open(XiaoXiActivity.class, started(home, XiaoXiActivity.class));
        waitText(messages, "端午节放假发货安排|");
        assertTrue(texts(messages).contains("新用户注册送积分|2024-05-20 10:00:00|注册即送500积分|"));

        offline();
        SmartRefreshLayout refresh = messages.findViewById(R.id.refreshLayout);
        // The refresh fails on the network toast and ends, and the rows already shown are kept.
        StartJobsTest.pull(refresh, 800);
        assertEquals("你的网络已经石沉大海~", toast());
        assertEquals(RefreshState.None, refresh.getState());
        assertTrue(texts(messages).contains("端午节放假发货安排|"));
    }

    @Test
    public void j64_leaveAMessage() throws Exception {
        HomeActivity home = mine();
        click(minePage(home).findViewById(R.id.imageScly));
        LiuYanActivity board = open(LiuYanActivity.class, started(home, LiuYanActivity.class));
        waitText(board, "请问蒙脱石散什么时候补货？|本周内补货，请留意到货提醒。|");

        click(board.findViewById(R.id.tvTlRight));
        // tvTlRight opens the add-message dialog; an empty message is refused with a toast and the
        // dialog stays open.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.findViewById(R.id.btnAdd));
        assertEquals("请填写留言信息", toast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.etMessage)).setText("电子体温计有货吗");
        click(dialog.findViewById(R.id.btnAdd));
        assertFalse(dialog.isShowing());
        // The new entry shows at once with the no-reply label.
        waitText(board, "电子体温计有货吗|暂无回复|");
    }

    @Test
    public void j65_wantToBuyRequests() throws Exception {
        // Both screens are driven through their controllers because Robolectric runs no back
        // stack; the test moves each lifecycle by hand.
        ActivityController<WntToBuyActivity> listScreen = Robolectric.buildActivity(WntToBuyActivity.class).setup().visible();
        WntToBuyActivity list = listScreen.get();
        waitText(list, "氯雷他定片|");
        click(list.findViewById(R.id.flotBtn));
        Intent intent = started(list, NewPurchaseActivity.class);
        // Paused and stopped as if the form covered the list.
        listScreen.pause().stop();
        ActivityController<NewPurchaseActivity> formScreen = Robolectric.buildActivity(NewPurchaseActivity.class, intent).setup().visible();
        NewPurchaseActivity form = formScreen.get();
        // Field ids and values pair up by index.
        int[] fields = {R.id.iet_lxr, R.id.iet_lxdh, R.id.iet_qgyp, R.id.iet_sccj, R.id.iet_ypgg, R.id.iet_qgshl};
        String[] values = {"李四", "13700000000", "蒙脱石散", "博福-益普生", "3g*10袋", "30"};
        ((EditText) form.findViewById(fields[0]).findViewById(R.id.et_input)).setText(values[0]);
        // With only the contact filled in, saving names the next field required, the phone number.
        click(form.findViewById(R.id.btn_save));
        assertEquals("请输入联系电话", toast());
        for (int i = 1; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i]).findViewById(R.id.et_input)).setText(values[i]);
        }
        click(form.findViewById(R.id.btn_save));
        waitFor(() -> "提交成功".equals(toast()));
        // A successful save finishes the form.
        assertTrue(form.isFinishing());
        // back on the list in Android's order: started, handed the result, resumed, then the form destroyed
        formScreen.pause();
        listScreen.restart();
        // The list is handed the form's own result code, after which it shows the new request.
        shadowOf(list).receiveResult(intent, shadowOf(form).getResultCode(), null);
        listScreen.resume();
        formScreen.stop().destroy();
        waitText(list, "蒙脱石散|");
        assertTrue(texts(list).contains("联系人：李四　13700000000|"));

        // a full page of newer rows that come without their remark
        server.edit("wants", all -> {
            // The first row loses its Message and 20 copies of it are appended, so the refreshed
            // list shows rows with an empty remark.
            all.get(0).getAsJsonObject().remove("Message");
            for (int i = 0; i < 20; i++) {
                all.add(all.get(0).deepCopy());
            }
        });
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // A positive distance pulls down to refresh; the negative one further on pulls the other
        // way.
        StartJobsTest.pull(refresh, 800);
        waitFor(() -> !texts(list).contains("蒙脱石散"));
        // The remark label stays and shows empty when a row has no Message.
        assertTrue(texts(list).contains("氯雷他定片|") && texts(list).contains("备注：|") && !texts(list).contains("急需"));
        offline();
        StartJobsTest.pull(refresh, -800);
        assertEquals("你的网络已经石沉大海~", toast());
        assertEquals(RefreshState.None, refresh.getState());
        assertTrue(texts(list).contains("氯雷他定片|"));
        // Offline, a refresh puts the network message into the page itself, not only into a toast.
        StartJobsTest.pull(refresh, 800);
        assertEquals(RefreshState.None, refresh.getState());
        assertTrue(texts(list).contains("你的网络已经石沉大海~|"));
    }

    /** Takes the device off the network, as the app sees it: its requests fail before they are sent. */
    static void offline() {
        // AppManager.activity supplies the context; an active network of null reads as offline.
        shadowOf((ConnectivityManager) AppManager.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void j66_myCoupons() throws Exception {
        HomeActivity home = mine();
        click(row(home, "优惠券"));
        MyCouponActivity coupons = open(MyCouponActivity.class, started(home, MyCouponActivity.class));
        waitText(coupons, "满100减10|满减券，满100可用|");
        // The 9-off coupon is absent here because it has not been claimed yet; j67 claims it.
        assertFalse(texts(coupons).contains("全场9折券"));
    }

    @Test
    public void j67_claimACoupon() throws Exception {
        CouponCenterActivity centre = open(CouponCenterActivity.class);
        waitText(centre, "全场9折券|");
        click(row(centre, "全场9折券").findViewById(R.id.tvAction));
        waitFor(() -> "领取成功".equals(toast()));
        // The row is looked up again on each poll, since the list can rebind after the claim.
        waitFor(() -> "已领取".equals(((TextView) row(centre, "全场9折券").findViewById(R.id.tvAction)).getText().toString()));
        click(row(centre, "满100减10").findViewById(R.id.tvAction));
        // Claiming a coupon already held is refused with its own toast.
        waitFor(() -> "您已领取过该优惠券".equals(toast()));

        MyCouponActivity mine = open(MyCouponActivity.class);
        // The newly claimed coupon then appears in the user's coupons.
        waitText(mine, "全场9折券|");
    }

    @Test
    public void j68_myRedEnvelopes() throws Exception {
        MyRedEnvelopesActivity envelopes = open(MyRedEnvelopesActivity.class);
        // Both amounts are shown with two decimals.
        waitText(envelopes, "¥20.00|满300.00可用|");
        assertTrue(texts(envelopes).contains("¥5.00|满50.00可用|"));
    }

    @Test
    public void j69_dailySignIn() throws Exception {
        MySignActivity sign = open(MySignActivity.class);
        waitText(sign, "已连续签到0天|签到|");
        click(sign.findViewById(R.id.tv_sign));
        waitText(sign, "今日已签到|");
        String page = texts(sign);
        // Day cells hold a line break between the day and its state.
        assertTrue(page, page.contains("已连续签到1天|") && page.contains("第1天\n已签|第2天\n未签|") && page.contains("签到  +5积分|"));

        click(sign.findViewById(R.id.tv_sign_guize));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("每天可签到一次"));

        // an unreachable server ends the loading with a message once the retries are spent
        server.stop();
        open(MySignActivity.class);
        waitFor(() -> "你的网络已经石沉大海~".equals(toast()));
        // The loading dialog is gone once the failure toast has shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j70_luckyDraw() throws Exception {
        LuckdrawActivity draw = open(LuckdrawActivity.class);
        waitText(draw, "剩余抽奖次数：3|");
        waitText(draw, "电子体温计|");
        // The loading dialog has closed before the draw starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(draw.findViewById(R.id.tvDraw));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The prize is the dialog message with its fixed prefix removed.
        String prize = message.replace("恭喜您抽中：", "");
        int accent = draw.getResources().getColor(R.color.colorAccent);
        String lit = null;
        for (int id : new int[]{R.id.tv_luck_0, R.id.tv_luck_1, R.id.tv_luck_2, R.id.tv_luck_3, R.id.tv_luck_4, R.id.tv_luck_5, R.id.tv_luck_6, R.id.tv_luck_7}) {
            TextView cell = draw.findViewById(id);
            // A cell counts as lit when its background is a ColorDrawable of exactly colorAccent;
            // if several were lit, the last one in id order would win.
            if (cell.getBackground() instanceof ColorDrawable && ((ColorDrawable) cell.getBackground()).getColor() == accent) {
                lit = cell.getText().toString();
            }
        }
        assertEquals(prize, lit);
        // The test starts with 3 draws: a 再来一次 prize leaves 3, and any other prize leaves 3 − 1 =
        // 2.
        waitText(draw, "剩余抽奖次数：" + ("再来一次".equals(prize) ? 3 : 2) + "|");
        if (!"谢谢参与".equals(prize)) {
            // Any prize other than 谢谢参与 is added to the winners feed under the masked name.
            waitText(draw, "te*** 抽中 " + prize + "  ");
        }
    }

    @Test
    public void j77_rechargeTheBalance() throws Exception {
        RechargeActivity recharge = open(RechargeActivity.class);
        waitText(recharge, "¥1000|送¥150|");
        waitText(recharge, "支付宝|");
        // The ¥500 tier is picked by its row before recharging.
        click(row(recharge, "¥500"));
        click(recharge.findViewById(R.id.tvRecharge));
        // The recharge ends with the payment-failed toast.
        waitFor(() -> "支付失败！".equals(toast()));

        RechargeActivity again = open(RechargeActivity.class);
        // A fresh screen shows a ¥500 recharge with a ¥50 bonus.
        waitText(again, "充值¥500|赠送¥50|");
    }

    @Test
    public void j78_expenseRecord() throws Exception {
        RecordActivity record = open(RecordActivity.class);
        // The record row joins the order number with the payment method and the amount spent.
        waitText(record, "DD202405100001|支付宝  -72.00|");
    }
}
