/*
 * Main screen with four tabbed pages (home, orders, cart, mine) and a left drawer menu, which also
 * runs the login and app-update flows through a LoginPresenter. onCreate binds the views, builds
 * the pager and drawer, then asks the presenter to check for an update and to log in again with
 * the saved credentials. The presenter reports back through the LoginView callbacks: update()
 * builds the update dialog, and login()/error() save the account or clear it. The update dialog's
 * state is shared by onRestart, onEvent and nextInstallOrDownload, which re-show it, close it or
 * start the download or install.
 */
package com.lorroria.view.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.basic.utils.manager.JPushHelpter;
import com.lorroria.basic.view.dialog.ShowMessageDialog;
import com.lorroria.basic.view.dialog.UpDataAppDialog;
import com.lorroria.bean.goods.MallBean;
import com.lorroria.database.CacheUtil;
import com.lorroria.fragment.MineFragment;
import com.lorroria.fragment.MyOrderFragment;
import com.lorroria.fragment.ShopcartFragment;
import com.lorroria.fragment.v2.ClassifyFragment;
import com.lorroria.fragment.v3.HomeFragment;
import com.lorroria.helper.FunctionHelper;
import com.lorroria.helper.LoginHelp;
import com.lorroria.helper.OnReultStringListener;
import com.lorroria.internet.iview.LoginView;
import com.lorroria.internet.presenter.LoginPresenter;
import com.lorroria.receiver.MsgEvent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.AppValue;
import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.utils.file.FileUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.APSTSViewPager;
import zzsk.com.basic_module.view.ButtonProgressBar;
import zzsk.com.basic_module.view.tab.AdvancedPagerSlidingTabStrip;

public class HomeActivity extends BaseActivity implements LoginView {

    @BindView(R.id.tabs)
    AdvancedPagerSlidingTabStrip mAPSTS;
    @BindView(R.id.vp_main)
    public APSTSViewPager mVP;
    @BindView(R.id.cehua_RecyclerView)
    RecyclerView rvCehua;
    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;

    private Context mContext;
    private SharedPreferencesUtils spUtils;
    private LoginPresenter presenter;
    private UpDataAppDialog upDataAppDialog;
    private boolean isRenew;
    private int mNewVersion;
    private String mUrl;
    private ButtonProgressBar buttonProgressBar;
    private HomeFragment homeFragment = null;
    private ClassifyFragment classifyFragment = null;
    private MyOrderFragment myOrderFragment = null;
    private ShopcartFragment fragmentShopCart = null;
    private MineFragment fragmentMine = null;
    private String position = "";
    private PerfectAdapter cehuaAdapter;
    private List cehuaList = new ArrayList<>();
    private ShowMessageDialog showMessageDialog;
    private SharedPreferencesUtils preferencesUtils;
    private boolean isShowNoUpdate = false;
    private String mLoginName = "";
    private String mPsd = "";
    private String mLoginType = "account";
    /**
     * Request code passed to the storage-permission check before an APK download.
     */
    private int REQUEST_CODE_FILE = 101;
    private static final int VIEW_SIZE = 4;// view数
    private static final int VIEW_FIRST = 0;// 第一个
    private static final int VIEW_SECOND = 1;// 第二个
    private static final int VIEW_THIRD = 2;// 第三个
    private static final int VIEW_FOUR = 3;// 第四个

    /**
     * ButterKnife.bind must run before initView, because initView reads mVP, mAPSTS and rvCehua.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        spUtils = SharedPreferencesUtils.init();
        presenter = new LoginPresenter(this);
        preferencesUtils = SharedPreferencesUtils.init();
        String stringDateShort = TimeUtil.getStringDateShort();
        // Records today's short date under "updata", writing only when the stored value is
        // different.
        if (!preferencesUtils.getStringVlue("updata").equals(stringDateShort)) {
            preferencesUtils.setStringVlue("updata", stringDateShort);
        }
        JPushHelpter.setting(this);
        initView();
        checkLogin();
    }

    /**
     * Every call requests an update check with the "already latest" toast turned off. A stored id
     * of "0" means no account is saved, or the last login failed (see error), so the automatic
     * login is skipped.
     */
    private void checkLogin() {
        isShowNoUpdate = false;
        presenter.update();
        if (preferencesUtils.getStringVlue("id").equals("0")) {
            return;
        }
        mLoginName = preferencesUtils.getLoginName();
        mPsd = preferencesUtils.getPassword();
        mLoginType = preferencesUtils.getLoginType();
        presenter.login(mLoginName, mPsd, mLoginType);
    }

    /**
     * The drawer's click handler works by list position, so the item order here is fixed: index 3
     * must stay the clear-cache entry that onResume and the clean callback replace.
     */
    private void initDate() {
        cehuaList.clear();
        cehuaList.add(new MallBean(R.drawable.ic_home_white_24dp, "关于"));
        cehuaList.add(new MallBean(R.drawable.ic_share_white_24dp, "分享"));
        cehuaList.add(new MallBean(R.drawable.ic_crop_free_white_24dp, "扫一扫"));
        try {
            // The label embeds the current cache size; if reading it throws, the exception is only
            // printed.
            cehuaList.add(new MallBean(R.drawable.ic_delete_white_24dp, "清理缓存(" + CacheUtil.getTotalCacheSize(activity) + ")"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        cehuaList.add(new MallBean(R.drawable.ic_update_white_24dp, "检查更新"));

        cehuaAdapter = new PerfectAdapter<Object>(activity, R.layout.item_main_cehua, cehuaList) {
            @Override
            public void setData(PerfectViewholder holder, final Object item) {
                MallBean bean = (MallBean) item;
                holder.setText(R.id.et_item_main_cehua, bean.getModulename());
                GlideUtils.setImage(bean.getMuodleimage(), holder.getView(R.id.img_item_main_cehua));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the holder's position at click time, not the item object, to pick
                        // the action.
                        switch (holder.getPosition()) {
                            case 0:
                                startActivity(new Intent(AppManager.activity,AboutAppActivity.class));
                                break;
                            case 1:
                                FunctionHelper.shareText(getResources().getString(R.string.app_name), AppValue.getVerSionName(), null, FileUtils.drawablePanth(R.mipmap.ic_sm));
                                break;
                            case 3:
                                FunctionHelper.setCleanDialog(new OnReultStringListener() {
                                    @Override
                                    public void onResult(String str) {
                                        // After cleaning, the label is rebuilt with the new size
                                        // and only row 3 is redrawn.
                                        cehuaList.set(3, new MallBean(R.drawable.ic_delete_white_24dp, "清理缓存(" + CacheUtil.getTotalCacheSize(activity) + ")"));
                                        cehuaAdapter.notifyItemChanged(3);
                                    }
                                });
                                break;
                            case 4:
                                // Marks this check as user-requested, so update() shows a toast
                                // when no newer version exists.
                                isShowNoUpdate = true;
                                presenter.update();
                                break;
                        }
                        // Runs after every item, so a tap from the open drawer closes it.
                        showDrawerLayout();
                    }
                });
            }
        };
        rvCehua.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCehua.setAdapter(cehuaAdapter);
        rvCehua.setHasFixedSize(true);
        rvCehua.setNestedScrollingEnabled(false);
        WindowManager wm = (WindowManager)
                this.getSystemService(Context.WINDOW_SERVICE);
        ViewGroup.LayoutParams params = rvCehua.getLayoutParams();
        // The drawer list takes two thirds of the screen width, e.g. 1080 px gives 720 px.
        params.width = wm.getDefaultDisplay().getWidth() * 2 / 3;
        rvCehua.setLayoutParams(params);
    }

    private void initView() {
        // A limit of VIEW_SIZE keeps all four pages alive instead of recreating them on swipe.
        mVP.setOffscreenPageLimit(VIEW_SIZE);
        mVP.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        mAPSTS.setViewPager(mVP);
        // The "mine" extra picks the start tab, and its values are one higher than the page index:
        // "3" opens index 2 (cart) and "4" opens index 3. A missing extra or any other value opens
        // the first page.
        position = getIntent().getStringExtra("mine");
        if (position == null) {
            position = "0";
        }
        switch (position) {
            case "3":
                mVP.setCurrentItem(VIEW_THIRD);
                preferencesUtils.setBooleanVlue("isSwitch", false);
                break;
            case "4":
                mVP.setCurrentItem(VIEW_FOUR);
                preferencesUtils.setBooleanVlue("isSwitch", false);
                break;
            default:
                mVP.setCurrentItem(VIEW_FIRST);
                break;
        }
        initDate();
    }

    /**
     * Supplies the four pages with their titles and icons, returning null or 0 for positions
     * outside 0..VIEW_SIZE-1.
     */
    public class FragmentAdapter extends FragmentStatePagerAdapter implements AdvancedPagerSlidingTabStrip.IconTabProvider {
        public FragmentAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return VIEW_SIZE;
        }

        @Override
        public Fragment getItem(int position) {
            if (position < 0 || position >= VIEW_SIZE) {
                return null;
            }
            Fragment fragment = null;
            switch (position) {
                case VIEW_FIRST:
                    // Each fragment is created once and kept in an activity field, so later calls
                    // return the same instance.
                    if (homeFragment == null) {
                        homeFragment = HomeFragment.instance();
                    }
                    fragment = homeFragment;
                    break;
                case VIEW_SECOND:
                    if (myOrderFragment == null) {
                        myOrderFragment = MyOrderFragment.instance();
                    }
                    fragment = myOrderFragment;
                    break;
                case VIEW_THIRD:
                    if (fragmentShopCart == null) {
                        fragmentShopCart = ShopcartFragment.instance();
                    }
                    fragment = fragmentShopCart;
                    break;
                case VIEW_FOUR:
                    if (fragmentMine == null) {
                        fragmentMine = MineFragment.instance();
                    }
                    fragment = fragmentMine;
                    break;
                default:
                    fragment = null;
                    break;
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position < 0 || position >= VIEW_SIZE) {
                return null;
            }
            String title = null;
            switch (position) {
                case VIEW_FIRST:
                    title = "首页";
                    break;
                case VIEW_SECOND:
                    title = "订单";
                    break;
                case VIEW_THIRD:
                    title = "购物车";
                    break;
                case VIEW_FOUR:
                    title = "我的";
                    break;
            }
            return title;
        }

        @Override
        public Integer getPageIcon(int position) {
            if (position < 0 || position >= VIEW_SIZE) {
                return 0;
            }
            int resId = 0;
            switch (position) {
                case VIEW_FIRST:
                    resId = R.drawable.ic_main_home_unselect;
                    break;
                case VIEW_SECOND:
                    resId = R.drawable.ic_main_order_unselect;
                    break;
                case VIEW_THIRD:
                    resId = R.drawable.ic_main_shoppingcar_unselect;
                    break;
                case VIEW_FOUR:
                    resId = R.drawable.ic_main_mine_unselect;
                    break;
            }
            return resId;
        }

        @Override
        public Integer getPageSelectIcon(int position) {
            if (position < 0 || position >= VIEW_SIZE) {
                return 0;
            }
            // Asking for a selected icon also writes "isSwitch": false for the first page and true
            // for the other three.
            int SelResId = 0;
            switch (position) {
                case VIEW_FIRST:
                    preferencesUtils.setBooleanVlue("isSwitch", false);
                    SelResId = R.drawable.ic_main_home_select;
                    break;
                case VIEW_SECOND:
                    preferencesUtils.setBooleanVlue("isSwitch", true);
                    SelResId = R.drawable.ic_main_order_select;
                    break;
                case VIEW_THIRD:
                    preferencesUtils.setBooleanVlue("isSwitch", true);
                    SelResId = R.drawable.ic_main_shoppingcar_select;
                    break;
                case VIEW_FOUR:
                    preferencesUtils.setBooleanVlue("isSwitch", true);
                    SelResId = R.drawable.ic_main_mine_select;
                    break;
            }
            return SelResId;
        }

        @Override
        public Rect getPageIconBounds(int position) {
            return null;
        }

    }

    /**
     * count must not be null. An empty string or "0" hides the badge on the cart tab (index 2),
     * and any other text is shown as it is.
     */
    public void setShopCarCount(String count) {
        if (count.isEmpty() || count.equals("0")) {
            mAPSTS.hideDot(VIEW_THIRD);
        } else {
            mAPSTS.showDot(VIEW_THIRD, count);
        }
    }
    // 全局监听系统更新情况
    @Override
    @Subscribe
    public void onEvent(MsgEvent msg) {
        // The three flags are checked separately. Closing the installer re-enables the dialog
        // button and shows the dialog again if it is hidden, a successful install dismisses it,
        // and a cart-count event updates the badge.
        if (msg.flag == MsgEvent.FLAG_INSTALL_CLOSE && upDataAppDialog != null && !upDataAppDialog.isShowing()) {
            upDataAppDialog.setBtnEnabled(true);
            upDataAppDialog.showWindow();
        }
        if (msg.flag == MsgEvent.FLAG_INSTALL_SUCESS && upDataAppDialog != null && upDataAppDialog.isShowing()) {
            upDataAppDialog.dismiss();
        }
        if (msg.flag == MsgEvent.FLAG_CAR_NUM) {
            setShopCarCount(msg.msg);
        }
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key asks for confirmation; "确定" finishes every activity in ActivityManager
            // and "取消" only closes the dialog.
            AlertDialog alert = new AlertDialog.Builder(this)
                    .setTitle("系统提示")//设置对话框标题

                    .setMessage("确定要退出吗？")//设置显示的内容

                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {//添加确定按钮

                        @Override
                        public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                            ActivityManager.finishAllActivity();
                            dialog.dismiss();
                        }

                    }).setNegativeButton("取消", null)//添加取消按钮

                        .create();

            alert.show();//显示对话框
            alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.lvse)); //"确定"按钮
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.RED);   //"取消"按钮

            // Reads the dialog's private mAlert and then its mMessageView by reflection to make
            // the message text black. If a field is not found or cannot be accessed, the exception
            // is printed and the dialog keeps its default color.
            try {
                Field field = AlertDialog.class.getDeclaredField("mAlert");
                field.setAccessible(true);
                Object obj = field.get(alert);
                field = obj.getClass().getDeclaredField("mMessageView");
                field.setAccessible(true);
                TextView textView = (TextView) field.get(obj);
                textView.setTextColor(Color.BLACK);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // Returns false, so the key event is not reported as handled.
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-shows the update dialog on return only if a newer version was found, the dialog
        // exists and the preference allows update windows.
        if (isRenew == false) { // 不需要更新
            return;
        }
        if (upDataAppDialog == null || spUtils.isShowUpdateWindows() == false) {
            return;
        }
        // While an install is in progress the dialog is closed. Otherwise the button reads "安装" if
        // the APK for mNewVersion is already downloaded, or "更新" if it is not.
        if (AppManager.isInstall) { // 已经在安装中
            upDataAppDialog.dismiss();
        } else {
            upDataAppDialog.setCurrentText(FunctionHelper.isInstallApk(mNewVersion) ? "安装" : "更新");
            upDataAppDialog.showWindow();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the cache-size label in drawer row 3 each time the screen comes back; any
        // failure is only printed.
        try {
            cehuaList.set(3, new MallBean(R.drawable.ic_delete_white_24dp, "清理缓存(" + CacheUtil.getTotalCacheSize(activity) + ")"));
            cehuaAdapter.notifyItemChanged(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The APK name is the app name followed by the version number, e.g. version 12 gives
     * "<app_name>12.apk" under FileUtils.apkpath. If that version is already downloaded it is
     * installed, and nothing happens when the file check fails.
     */
    private void nextInstallOrDownload(ButtonProgressBar buttonProgressBar) {
        boolean isInstallApk = FunctionHelper.isInstallApk(mNewVersion);
        if (isInstallApk) {
            // 已经下载过直接安装
            String apkStr = FileUtils.filePath + FileUtils.apkpath + getResources().getString(R.string.app_name) + mNewVersion + ".apk";
            // The existence check passes the path without the FileUtils.filePath prefix, while the
            // install call uses the full path built above.
            if (FileUtils.fileIsExists(FileUtils.apkpath + getResources().getString(R.string.app_name) + mNewVersion + ".apk")) {
                HttpHelperV2.installApk(new File(apkStr));
            }
        } else {
            // The download starts only when the permission check returns true; the directory is
            // created first, then the progress bar tracks the download.
            if (PermissionUtil.getExternalStoragePermissions(AppManager.activity, REQUEST_CODE_FILE)) {
                buttonProgressBar.setTextColor(getResources().getColor(R.color.white));
                //开始下载
                FileUtils.makeRootDirectory(FileUtils.filePath + FileUtils.apkpath);
                HttpHelperV2.setValue(mUrl, FileUtils.apkpath + getResources().getString(R.string.app_name) + mNewVersion + ".apk", buttonProgressBar).downloadAPK();
            }
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void wxLogin(JSONObject joLogin) {

    }

    @Override
    public void wxOpenid(JSONObject joOpenId) {

    }

    /**
     * Saves the first entry of the "list" array together with the name, password and type that
     * were sent, then shows the server message. A missing key throws JSONException to the caller.
     */
    @Override
    public void login(JSONObject joLogin) throws JSONException {
        //保存登录数据
        LoginHelp.saveUserValue(joLogin.getJSONArray("list").optJSONObject(0), mLoginName, mPsd, mLoginType);
        ShowUtils.showToast(joLogin.getString("message"));
    }

    @Override
    public void getAppid(JSONObject joAppid) {

    }

    /**
     * Reads the server's version number, download URL, description and forced-update flag
     * ("To_update" == 1 makes the dialog non-closable). An update is offered only when the
     * installed version code is lower, e.g. 11 < 12. A new dialog is built on every response.
     */
    @Override
    public void update(JSONObject joUpdate) throws JSONException {
        JSONObject jsonObject = joUpdate.getJSONObject("obj");
        mNewVersion = jsonObject.getInt("Version_No");
        mUrl = jsonObject.getString("DownloaUrl");
        String strMsg = jsonObject.getString("Description");
        boolean isNoClose = jsonObject.getInt("To_update") == 1 ? true : false;
        isRenew = AppValue.getVerSionCode() < mNewVersion;
        if (isRenew) {
            upDataAppDialog = new UpDataAppDialog(this);
            upDataAppDialog.setMessage(strMsg).setYesOnclickListener(new UpDataAppDialog.onYesOnclickListener() {
                @Override
                public void onYesClick(ButtonProgressBar buttonProgressBar) {
                    HomeActivity.this.buttonProgressBar = buttonProgressBar;
                    nextInstallOrDownload(buttonProgressBar);
                }
            });
            upDataAppDialog.setCurrentText(FunctionHelper.isInstallApk(mNewVersion) ? "安装" : "更新");
            upDataAppDialog.isNoClose(isNoClose);
            upDataAppDialog.showWindow();
        } else if (isShowNoUpdate) {
            ShowUtils.showToast("已是最新版本");
        }
    }

    @Override
    public void bindingWx(JSONObject joWxBinding) {

    }


    /**
     * Messages containing "网络" or "链接" are ignored. Any other error sets the stored id to "0", so
     * the next checkLogin skips the automatic login, and shows the reason in a dialog that is
     * created once and reused.
     */
    @Override
    public void error(String message) {
        if (message.contains("网络") || message.contains("链接")) {
            return;
        }
        preferencesUtils.setStringVlue("id", "0");
        if (showMessageDialog == null) {
            showMessageDialog = ShowMessageDialog.init(this);
        }
        showMessageDialog.setBtnStr("关闭").setChangeWhite(true).setMessage("账户登陆失败：" + message).show();
    }

    /**
     * Opens the left drawer if it is closed and closes it if it is open.
     */
    private void showDrawerLayout() {
        if (!drawerlayout.isDrawerOpen(Gravity.LEFT)) {
            drawerlayout.openDrawer(Gravity.LEFT);
        } else {
            drawerlayout.closeDrawer(Gravity.LEFT);
        }
    }
}
