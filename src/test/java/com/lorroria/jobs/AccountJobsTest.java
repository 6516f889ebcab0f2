/*
 * Walks the account screens end to end against a StubServer started fresh for each test: login by
 * account, phone and WeChat, automatic login at start, logout, WeChat binding and unbinding,
 * password reset and change, three-step registration, qualification photos and profile edits. The
 * helpers drive the UI the way a user would, typing into fields, clicking and idling the main
 * looper, and reading the newest toast or dialog; TestServer.waitFor spans the network answers.
 * Many checks end by logging in again through logInOnScreen and reading the "Basic" preferences,
 * which shows what the server kept.
 */
package com.lorroria.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.TestServer;
import com.lorroria.stubserver.StubServer;
import com.lorroria.view.main.BindingUserActivity;
import com.lorroria.view.main.ForgetPasswordActivity;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.main.LogInActivity;
import com.lorroria.view.main.ModifyPasswordActivity;
import com.lorroria.view.main.register.QualificationsUpdateActivity;
import com.lorroria.view.main.register.Register1Activity;
import com.lorroria.view.main.register.Register2Activity;
import com.lorroria.view.main.register.Register3Activity;
import com.lorroria.view.mine.PersonalInformation;
import com.lorroria.view.mine.SelectSexActivity;
import com.lorroria.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import zzsk.com.basic_module.utils.file.FileUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every session value these tests check lives in the "Basic" preferences file.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Basic", Context.MODE_PRIVATE);
    }

    private static String pref(String key) {
        // Keys never written read as "", so checks compare against "" rather than null.
        return prefs().getString(key, "");
    }

    /**
     * setText runs the field's text watchers, which the password hint check in j05 depends on.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Clicks, then lets the main looper run, as between two taps (ButterKnife drops a second click within one frame). */
    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    private static void waitForToast(String text) throws Exception {
        // Polls until the newest toast has exactly this text; an older toast with other text does
        // not count.
        TestServer.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The view with that id in the last shown dialog that holds one. */
    private static TextView dialogView(int id) {
        TextView view = null;
        // Each dialog that has the id replaces the previous find, so the last shown dialog wins;
        // null when none has it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            view = d.findViewById(id) != null ? (TextView) d.findViewById(id) : view;
        }
        return view;
    }

    private static View withText(View v, String text) {
        // Depth-first search in child order, returning the first TextView whose whole text
        // matches, or null.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The item of the last shown action sheet (photo source) with that text. */
    private static View sheetItem(String text) {
        // Searches the decor view of the newest dialog only.
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** Lays out a list on a tall screen and gives its row at that position. */
    private static View row(RecyclerView rv, int position) {
        // A RecyclerView creates its row views during layout, so it is measured and laid out by
        // hand; the 6000-pixel height leaves room for the later rows the tests reach, such as
        // position 7.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 6000);
        // Gives null when that row has not been created, which the waits below use to tell when a
        // list has loaded.
        return rv.getChildAt(position);
    }

    private static Intent nextScreen(Activity from) throws Exception {
        // A one-element array lets the lambda store the intent it finds.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started screen is seen
        // only once.
        TestServer.waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Checks that the app asked for the expected screen, then builds that screen from the same
        // intent so its extras reach it.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().visible().get();
    }

    /** A photo as the gallery or camera app would leave it. */
    private static Uri picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes a 40 by 30 PNG into the cache folder; the stream is closed before the Uri is
        // handed out.
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Picks a photo from the gallery for a qualification cell and hands the gallery's answer back. */
    private static void pickFromGallery(Activity a, View cell) throws Exception {
        // Taps the cell's image, then the sheet item that picks from the album.
        click(cell.findViewById(R.id.iv_zz));
        click(sheetItem("从相册选择"));
        // Takes the pick request the app started, so its request code comes back with the answer.
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // Delivers RESULT_OK with the new file's Uri as the data, as a gallery app would.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture("licence.png")));
    }

    /** Logs in on the login screen as a logged-out user would; gives the user name the server answered, or its message. */
    private static String logInOnScreen(String user, String password, boolean phone) throws Exception {
        // Puts the app into the logged-out state with id "0", and clears toasts so the wait below
        // can see a new one.
        prefs().edit().putString("id", "0").putString("username", "").putString("wxopenid", "").commit();
        ShadowToast.reset();
        LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
        if (phone) {
            // Switches the screen to phone-number login before typing.
            click(a, R.id.tv_sjh_login);
        }
        type(a, R.id.edUser, user);
        type(a, R.id.edPassword, password);
        click(a, R.id.btnLog);
        // Ends as soon as a login stores an id other than "0" or any toast appears, such as a
        // wrong password or network message.
        TestServer.waitFor(() -> !"0".equals(pref("id")) || !TextUtils.isEmpty(ShadowToast.getTextOfLatestToast()));
        // An id still at "0" means the login failed, so the toast text is returned; otherwise the
        // stored user name.
        return "0".equals(pref("id")) ? ShadowToast.getTextOfLatestToast() : pref("username");
    }

    /** The WeChat app's answer to a sign-in request, in the SDK's own intent format, as it reaches wxapi.WXEntryActivity. */
    private static Intent weChatAnswer(int errCode, String code) {
        // The response carries the error code and the auth code that the app passes on for the
        // login.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        // toBundle writes the response fields in the SDK's own keys; the token key is added as the
        // SDK expects from the sender.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        // The content names the app id read from preferences, so tests that need a match must wait
        // until the app has stored "appid".
        args.content = "weixin://sendresp?appid=" + pref("appid");
        args.bundle = bundle;
        // The SDK checks the sender's package name, so a wrapper reports the WeChat package while
        // using the application's resources.
        Context weChat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        // send starts the app's entry activity through the application context; true means it was
        // sent.
        assertTrue(MMessageActV2.send(weChat, args));
        // The intent the SDK started is taken back here and used to build WXEntryActivity in the
        // tests.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static PersonalInformation openProfile() {
        // visible() attaches the window, so isShown and layout behave as on screen.
        return Robolectric.buildActivity(PersonalInformation.class).setup().visible().get();
    }

    private static View profileRow(PersonalInformation p, int position) {
        // Positions used below: 0 avatar, 1 and 2 editable text fields, 4 sex, 5 birthday, 6
        // password change, 7 WeChat binding.
        return row((RecyclerView) p.findViewById(R.id.recycleview), position);
    }

    @Test
    public void j05_logInWithAccountOrPhone() throws Exception {
        LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
        type(a, R.id.edUser, "test");
        click(a, R.id.btnLog);
        // With only a user name typed, the click sends nothing and no toast has been shown.
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        type(a, R.id.edPassword, "123");
        // A three-character password shows the teTs hint; at six characters, as with "wrong1", it
        // is hidden again.
        assertTrue(a.findViewById(R.id.teTs).isShown());
        type(a, R.id.edPassword, "wrong1");
        assertFalse(a.findViewById(R.id.teTs).isShown());
        click(a, R.id.btnLog);
        // The wrong password reaches the server and its answer shows as a toast.
        waitForToast("密码错误");

        click(a, R.id.tv_sjh_login);
        type(a, R.id.edUser, "13800000001");
        type(a, R.id.edPassword, "123456");
        click(a, R.id.btnLog);
        // After a phone login the app asks about WeChat binding in a dialog that appears only once
        // the server has answered, so the test polls for the dialog's message view.
        TestServer.waitFor(() -> dialogView(R.id.tv_dialog_message) != null);
        assertEquals("您暂无绑定微信，是否去绑定？", dialogView(R.id.tv_dialog_message).getText().toString());
        // The positive button closes the login screen; the session for user 1001 has been stored
        // with login type "phone" and the server's nickname.
        click(dialogView(R.id.tv_dialog_positive));
        assertTrue(a.isFinishing());
        assertEquals("1001", pref("id"));
        assertEquals("phone", pref("loginType"));
        assertEquals("测试大药房", pref("nickname"));

        // an unreachable server ends the loading with a message once the retries are spent
        server.stop();
        assertEquals("你的网络已经石沉大海~", logInOnScreen("test", "123456", false));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j03_autoLoginAtStart() throws Exception {
        TestServer.logIn();
        // The nickname is emptied so the wait below can only pass after a fresh login at start has
        // stored it again.
        prefs().edit().putString("nickname", "").commit();
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestServer.waitFor(() -> "测试大药房".equals(pref("nickname")));
        assertEquals("1001", pref("id"));
    }

    @Test
    public void j03_autoLoginWithAChangedPasswordLogsOut() throws Exception {
        TestServer.logIn();
        // The stored password no longer matches the server's, so the automatic login at start is
        // refused.
        prefs().edit().putString("pasword", "old-pwd").commit();
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestServer.waitFor(() -> dialogView(R.id.tv_msg_message) != null);
        assertEquals("账户登陆失败：密码错误", dialogView(R.id.tv_msg_message).getText().toString());
        // A refused automatic login logs the user out by setting the id back to "0".
        assertEquals("0", pref("id"));
    }

    @Test
    public void j09_logOutFromMine() throws Exception {
        TestServer.logIn();
        // The "mine" extra with "4" brings up the page holding teBack and teUserName.
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("mine", "4")).setup().visible().get();
        TextView teBack = a.findViewById(R.id.teBack);
        // Waits until the page shows the logged-in label before logging out.
        TestServer.waitFor(() -> "【退出】".equals(teBack.getText().toString()));
        click(teBack);
        assertEquals("0", pref("id"));
        assertEquals("【点击登陆】", teBack.getText().toString());
        // After logout the label changes to the login prompt and the user name is hidden.
        assertFalse(a.findViewById(R.id.teUserName).isShown());
    }

    @Test
    public void j06_logInWithWeChat() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // weChatAnswer builds its message from pref("appid"), so the test waits until the login
        // screen has stored it.
        TestServer.waitFor(() -> !pref("appid").isEmpty());
        click(login, R.id.imgBtnWx);
        // On the StubServer the auth code "WX_seed_0002" belongs to user 1002, as the assertions
        // below show.
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK, "WX_seed_0002")).setup().get();
        // The login screen closes only after the WeChat login has finished, so the test waits for
        // it.
        TestServer.waitFor(login::isFinishing);
        assertTrue(wx.isFinishing());
        assertEquals("1002", pref("id"));
        assertEquals("康宁诊所", pref("nickname"));
    }

    @Test
    public void j06_unknownWeChatAccountBindsOnTheBindingScreen() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK, "new_code")).setup().get();
        // An auth code with no linked account sends the app to the binding screen, carrying an
        // openid of "o" plus the code.
        BindingUserActivity bind = open(BindingUserActivity.class, nextScreen(wx));
        assertEquals("onew_code", bind.getIntent().getStringExtra("openid"));
        // With empty fields the bind button sends nothing and shows no toast.
        click(bind, R.id.btnLog);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        type(bind, R.id.etUserName, "test");
        type(bind, R.id.edPassword, "123456");
        click(bind, R.id.btnLog);
        waitForToast("绑定成功");
        assertTrue(bind.isFinishing());
        // A successful bind closes both the binding screen and the waiting login screen.
        assertTrue(login.isFinishing());

        // Logged out again, the same auth code now signs in directly as user 1001, which shows the
        // server kept the binding.
        prefs().edit().putString("id", "0").commit();
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK, "new_code")).setup();
        TestServer.waitFor(() -> "1001".equals(pref("id")));
    }

    @Test
    public void j06_cancelledWeChatSignInClosesWithItsMessage() throws Exception {
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class,
                weChatAnswer(BaseResp.ErrCode.ERR_USER_CANCEL, null)).setup().get();
        // A cancelled sign-in shows the app's cancel message and closes the entry screen.
        assertEquals(wx.getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
    }

    @Test
    public void j07_bindWeChatFromProfile() throws Exception {
        TestServer.logIn();
        PersonalInformation p = openProfile();
        // Row 7 is the WeChat row; while unbound, a click asks whether to bind.
        click(profileRow(p, 7));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您想要绑定微信吗?", shadowOf(ask).getMessage().toString());
        // In this dialog the button that goes ahead is BUTTON_NEGATIVE.
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        // The WeChat answer arrives while the profile screen is still open, as when the user
        // returns from WeChat.
        Robolectric.buildActivity(WXEntryActivity.class, weChatAnswer(BaseResp.ErrCode.ERR_OK, "bind_code")).setup();
        waitForToast("绑定成功");
        // The row is looked up again because the list rebuilds its rows after the change.
        assertEquals("已绑定", ((TextView) profileRow(p, 7).findViewById(R.id.tvValue)).getText().toString());
        assertEquals("test", logInOnScreen("test", "123456", false));
        // A fresh login stores the openid "o" plus the code, so the binding is kept on the server.
        assertEquals("obind_code", pref("wxopenid"));
    }

    @Test
    public void j08_unbindWeChat() throws Exception {
        // A logged-in session for user 1002 is written directly, already bound to the seeded
        // openid.
        prefs().edit().putString("id", "1002").putString("entid", "1").putString("wxopenid", "oWX_seed_0002").commit();
        PersonalInformation p = openProfile();
        assertEquals("已绑定", ((TextView) profileRow(p, 7).findViewById(R.id.tvValue)).getText().toString());
        click(profileRow(p, 7));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确认要解绑微信吗?", shadowOf(ask).getMessage().toString());
        // As with binding, BUTTON_NEGATIVE confirms.
        click(ask.getButton(DialogInterface.BUTTON_NEGATIVE));
        waitForToast("解绑成功");
        assertEquals("未绑定", ((TextView) profileRow(p, 7).findViewById(R.id.tvValue)).getText().toString());
        // Unbinding also clears the stored openid.
        assertEquals("", pref("wxopenid"));
        // Logging in again as "wxuser" stores an empty openid, so the server dropped the binding
        // too.
        assertEquals("wxuser", logInOnScreen("wxuser", "654321", false));
        assertEquals("", pref("wxopenid"));
    }

    @Test
    public void j10_forgotPasswordByMail() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        click(login, R.id.teWJMM);
        ForgetPasswordActivity a = open(ForgetPasswordActivity.class, nextScreen(login));
        // The hint shows the screen is in email mode.
        assertEquals("邮箱", ((TextView) a.findViewById(R.id.edUser)).getHint().toString());
        type(a, R.id.edUser, "test@");
        click(a, R.id.btnFS);
        // A malformed address is rejected on the device, before any request.
        assertEquals("邮箱格式错误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.edUser, "test@example.com");
        click(a, R.id.btnFS);
        // The password fields appear only after the server has accepted the address, and the send
        // button then counts down from 60 seconds.
        TestServer.waitFor(() -> a.findViewById(R.id.ll_pwd).getVisibility() == View.VISIBLE);
        assertEquals("60s后重新发送", ((TextView) a.findViewById(R.id.btnFS)).getText().toString());
        // sentCode gives the code the StubServer issued for that address.
        type(a, R.id.edYZM, server.sentCode("test@example.com"));
        click(a, R.id.btnLog);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // An empty password is rejected on the device, and no loading dialog is left showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        type(a, R.id.et_pwd_1, "new456");
        type(a, R.id.et_pwd_2, "new457");
        click(a, R.id.btnLog);
        // Two different new passwords are rejected on the device.
        assertEquals("两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_pwd_2, "new456");
        click(a, R.id.btnLog);
        waitForToast("密码重置成功");
        assertTrue(a.isFinishing());
        // The reset password now works for a normal login.
        assertEquals("test", logInOnScreen("test", "new456", false));
    }

    @Test
    public void j11_changePassword() throws Exception {
        TestServer.logIn();
        PersonalInformation p = openProfile();
        // Row 6 opens the password change screen.
        click(profileRow(p, 6));
        ModifyPasswordActivity a = open(ModifyPasswordActivity.class, nextScreen(p));
        type(a, R.id.etOldPwd, "111111");
        type(a, R.id.etNewPwd, "abc123");
        type(a, R.id.etConfirmPwd, "abc123");
        click(a, R.id.btnSave);
        // A wrong old password is reported by the server and the screen stays open.
        waitForToast("原密码错误");
        type(a, R.id.etOldPwd, "123456");
        click(a, R.id.btnSave);
        waitForToast("密码修改成功");
        assertTrue(a.isFinishing());
        // The new password is stored in the "pasword" preference, which automatic login reads.
        assertEquals("abc123", pref("pasword"));
        // The old password is now refused and the new one accepted.
        assertEquals("密码错误", logInOnScreen("test", "123456", false));
        assertEquals("test", logInOnScreen("test", "abc123", false));
    }

    @Test
    public void j12_j13_j14_registerInThreeStepsThenLogIn() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        click(login, R.id.tv_register);
        Register1Activity r1 = open(Register1Activity.class, nextScreen(login));
        click(r1, R.id.tvSend);
        // Without a phone number no code is requested.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(r1, R.id.etPhone, "13911112222");
        click(r1, R.id.tvSend);
        waitForToast("验证码已发送");
        // sentCode gives the code the StubServer sent to that phone.
        type(r1, R.id.etCode, server.sentCode("13911112222"));
        click(r1, R.id.btnNext);

        Register2Activity r2 = open(Register2Activity.class, nextScreen(r1));
        Spinner type = r2.findViewById(R.id.spType);
        Spinner ent = r2.findViewById(R.id.spEnt);
        // Both spinners are filled from the server, three entries each, so the test waits before
        // choosing.
        TestServer.waitFor(() -> type.getCount() == 3 && ent.getCount() == 3);
        // Type position 2 comes back as tag "3" after the login below.
        type.setSelection(2);
        ent.setSelection(0);
        type(r2, R.id.etCompany, "新康诊所");
        type(r2, R.id.etName, "王五");
        type(r2, R.id.etPassword, "reg123");
        type(r2, R.id.etProvince, "浙江省");
        type(r2, R.id.etCity, "杭州市");
        type(r2, R.id.etPrefecture, "滨江区");
        type(r2, R.id.etAddress, "江南大道1号");
        click(r2, R.id.btnNext);

        Register3Activity r3 = open(Register3Activity.class, nextScreen(r2));
        RecyclerView cells = r3.findViewById(R.id.rv_picture);
        // The document cells appear only after the server has listed them.
        TestServer.waitFor(() -> row(cells, 1) != null);
        assertEquals("医疗机构执业许可证", ((TextView) row(cells, 1).findViewById(R.id.tv_zz_name)).getText().toString());
        click(row(cells, 0).findViewById(R.id.tv_zz_upload));
        // Uploading a cell with no picked photo is refused on the device.
        assertEquals("未选择图片", ShadowToast.getTextOfLatestToast());
        // The photo goes to the second document, and only that cell is uploaded.
        pickFromGallery(r3, row(cells, 1));
        click(row(cells, 1).findViewById(R.id.tv_zz_upload));
        waitForToast("上传成功");
        click(r3, R.id.btnSubmit);
        waitForToast("注册成功，请使用手机号登录");
        // After registering the app opens the login screen.
        open(LogInActivity.class, nextScreen(r3));

        // The phone login returns the phone number as the user name, and the company name as
        // nickname.
        assertEquals("13911112222", logInOnScreen("13911112222", "reg123", true));
        assertEquals("新康诊所", pref("nickname"));
        assertEquals("3", pref("tag"));
        // the photo is filed on its own document, the second; the first has none
        QualificationsUpdateActivity docs = Robolectric.buildActivity(QualificationsUpdateActivity.class).setup().get();
        RecyclerView filed = docs.findViewById(R.id.rv_picture);
        TestServer.waitFor(() -> row(filed, 1) != null);
        click(row(filed, 0).findViewById(R.id.tv_zz_delete));
        assertEquals("没有删除目标", ShadowToast.getTextOfLatestToast());
        // Cleared so the null check below shows that deleting row 1 raised no toast at once, as it
        // has a photo to delete.
        ShadowToast.reset();
        click(row(filed, 1).findViewById(R.id.tv_zz_delete));
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j15_maintainQualificationPhotos() throws Exception {
        TestServer.logIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("mine", "4")).setup().visible().get();
        RecyclerView grid = home.findViewById(R.id.rvBusiness);
        // The grid fills from the server; the test waits until the tile with that text exists.
        TestServer.waitFor(() -> row(grid, 0) != null && withText(grid, "资质维护") != null);
        View tile = withText(grid, "资质维护");
        // The text view sits inside the tile, so the search climbs to the grid's direct child,
        // which is the view that is clicked.
        while (tile.getParent() != grid) {
            tile = (View) tile.getParent();
        }
        click(tile);
        QualificationsUpdateActivity a = open(QualificationsUpdateActivity.class, nextScreen(home));
        RecyclerView cells = a.findViewById(R.id.rv_picture);
        // Waits until four document cells have been laid out.
        TestServer.waitFor(() -> row(cells, 3) != null);
        assertEquals("药品经营许可证", ((TextView) row(cells, 1).findViewById(R.id.tv_zz_name)).getText().toString());

        click(row(cells, 1).findViewById(R.id.tv_zz_delete));
        // Row 1 has no photo yet, so delete has nothing to remove.
        assertEquals("没有删除目标", ShadowToast.getTextOfLatestToast());
        pickFromGallery(a, row(cells, 1));
        // The picked photo is kept as a file under FileUtils.filePath + "image/"; renaming every
        // file there makes it vanish before upload.
        File[] photos = new File(FileUtils.filePath + "image/").listFiles();
        for (File photo : photos) {
            assertTrue(photo.renameTo(new File(photo.getPath() + ".gone")));
        }
        click(row(cells, 1).findViewById(R.id.tv_zz_upload));
        // The missing file is reported with its name, ending in ".jpg", and the loading dialog is
        // closed.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(".jpg不存在，重新选择文件"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The files get their names back, and the same cell uploads normally.
        for (File photo : photos) {
            assertTrue(new File(photo.getPath() + ".gone").renameTo(photo));
        }
        click(row(cells, 1).findViewById(R.id.tv_zz_upload));
        waitForToast("上传成功");

        ShadowToast.reset();
        click(row(cells, 0).findViewById(R.id.tv_zz_delete));
        // Row 0 has a filed photo; the delete runs through a loading dialog, so the test waits for
        // it to close.
        TestServer.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(row(cells, 0).findViewById(R.id.tv_zz_delete));
        // After the delete, row 0 has nothing left to remove.
        assertEquals("没有删除目标", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j61_editPersonalInformation() throws Exception {
        TestServer.logIn();
        PersonalInformation p = openProfile();
        ((TextView) profileRow(p, 1).findViewById(R.id.editValue)).setText("new@example.com");
        ((TextView) profileRow(p, 2).findViewById(R.id.editValue)).setText("20002");
        click(profileRow(p, 4));
        // peek leaves the request queued, so it can still be taken below to pass the answer back.
        SelectSexActivity sex = open(SelectSexActivity.class, shadowOf(p).peekNextStartedActivityForResult().intent);
        click(sex, R.id.rbWoman);
        IntentForResult sent = shadowOf(p).getNextStartedActivityForResult();
        // Hands the sex screen's result to the profile as the request's answer.
        shadowOf(p).receiveResult(sent.intent, shadowOf(sex).getResultCode(), shadowOf(sex).getResultIntent());
        click(profileRow(p, 5));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here: month 2 is March, shown as "1992-03-03".
        date.updateDate(1992, 2, 3);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1992-03-03", ((TextView) profileRow(p, 5).findViewById(R.id.tvValue)).getText().toString());
        // The title bar's right action saves all changes in one request.
        click(p, R.id.tvTlRight);
        waitForToast("修改成功");

        // Email and sex are cleared locally, so the values after login must come from the server.
        prefs().edit().putString("email", "").putString("sex", "").commit();
        assertEquals("test", logInOnScreen("test", "123456", false));
        assertEquals("new@example.com", pref("email"));
        assertEquals("20002", pref("qq"));
        assertEquals("女", pref("sex"));
        assertEquals("1992-03-03", pref("birthday"));
    }

    @Test
    public void j62_changeAvatarWithCameraOrGallery() throws Exception {
        TestServer.logIn();
        PersonalInformation p = openProfile();
        click(profileRow(p, 0));
        // The first sheet item starts a pick for result whose answer leads to a crop.
        click(sheetItem("从相机选择"));
        IntentForResult pick = shadowOf(p).getNextStartedActivityForResult();
        Uri picked = picture("gallery.png");
        shadowOf(p).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The crop request gets the picked Uri as data and a separate output Uri.
        IntentForResult galleryCrop = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(picked, galleryCrop.intent.getData());
        // a crop app that only writes the output it is given, and that is not the picked photo
        Uri cropped = galleryCrop.intent.getParcelableExtra("output");
        assertFalse(picked.equals(cropped));
        // Writes a 300 by 300 JPEG to the output Uri, as a crop app would.
        try (OutputStream out = p.getContentResolver().openOutputStream(cropped)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // An empty intent, since the crop result is the file at the output Uri.
        shadowOf(p).receiveResult(galleryCrop.intent, Activity.RESULT_OK, new Intent());
        waitForToast("修改成功");

        click(profileRow(p, 0));
        click(sheetItem("拍照"));
        // Taking a photo first asks for the camera permission; that request is recorded with
        // request code 101.
        assertEquals(101, shadowOf(p).getNextStartedActivityForResult().requestCode);
        // The permission is granted, then the answer is delivered with the same code 101.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        p.onRequestPermissionsResult(101, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("已同意权限", ShadowToast.getTextOfLatestToast());
        IntentForResult camera = shadowOf(p).getNextStartedActivityForResult();
        // The camera writes its photo to the EXTRA_OUTPUT Uri the app chose.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = p.getContentResolver().openOutputStream(output)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // No data intent, as camera apps that write to EXTRA_OUTPUT may answer.
        shadowOf(p).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(p).getNextStartedActivityForResult();
        // The camera photo is sent to the system crop action.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(output, crop.intent.getData());
        // This crop answers with a bitmap in the "data" extra instead of a file; the avatar upload
        // succeeds with that form too.
        shadowOf(p).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        waitForToast("修改成功");
        // The new avatar path stored after upload contains "/upload/".
        assertTrue(pref("avatar").contains("/upload/"));
    }
}
