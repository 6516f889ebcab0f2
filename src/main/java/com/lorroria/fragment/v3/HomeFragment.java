/*
 * Builds the home screen from data the HomePresenter delivers through the HomeView callbacks: a
 * carousel, a module grid, two featured rows and a vertical list of floors. initView attaches the
 * adapters to list fields that are cleared and refilled in place, then asks the presenter to load.
 * Pull-to-refresh and login or banner MsgEvents ask it to load again. getMoudleDta fills the
 * carousel and modules, and getHomeData sorts floors by FloorId. getGgImg stores a popup image and
 * opens it automatically at most once per instance. Taps on banners, the horizontal row and the
 * popup image open detail, web or message-intent screens.
 */
package com.lorroria.fragment.v3;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.adapter.home.CjAdapter;
import com.lorroria.adapter.home.HomeFloorAdapter;
import com.lorroria.adapter.home.MoudleAdapter;
import com.lorroria.adapter.home.ZhqtjAdapter;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.basic.base.BaseFragment;
import com.lorroria.basic.common.GlideImageLoader;
import com.lorroria.bean.FloorEntity;
import com.lorroria.bean.goods.MallBean;
import com.lorroria.bean.main.MineBean;
import com.lorroria.helper.HomeHelper;
import com.lorroria.internet.iview.HomeView;
import com.lorroria.internet.presenter.HomePresenter;
import com.lorroria.receiver.MsgEvent;
import com.lorroria.view.goods.GoodsDetailActivity;
import com.lorroria.view.goods.WebActivity;
import com.lorroria.view.main.LogInActivity;
import com.lorroria.view.main.SearchGoodsActivity;
import com.lorroria.view.promotion.ShoppeActivity;
import com.lorroria.view.utils.MessageIntentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zzsk.banner.Banner;
import com.zzsk.banner.Transformer;
import com.zzsk.banner.listener.OnBannerListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.GridManagerDivider;
import zzsk.com.basic_module.view.ScrollRecyclerView;
import zzsk.com.basic_module.view.scroll_picker.CommonPopWindow;

/**
 * Implements AdapterClickListener so taps in the horizontal row reach click(). Implements HomeView
 * so the presenter can call start, stop, error and the three data callbacks.
 */
public class HomeFragment extends BaseFragment implements AdapterClickListener, HomeView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_module)
    RecyclerView rvMoudle;
    private MoudleAdapter moudleAdapter;
    private HomeFloorAdapter mFloorAdapter;
    private ZhqtjAdapter mZhqAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_zhqtj)
    RecyclerView rvZhqtj;
    /**
     * These lists are never reassigned, only cleared and refilled, so the instance given to each
     * adapter in initView stays the one that is updated before each notify.
     */
    private ArrayList mZhqList = new ArrayList<>();
    private ArrayList mFloorList = new ArrayList<>();
    /**
     * bannerList feeds the banner images and bannerOnCLickList holds one MineBean per slide. The
     * click listener reads the MineBean with the banner position, so both lists must line up slide
     * for slide.
     */
    private ArrayList bannerList = new ArrayList<>();
    private ArrayList bannerOnCLickList = new ArrayList<>();
    private ArrayList mMoudleList = new ArrayList<>();
    private ArrayList mCjList = new ArrayList<>();
    private HomePresenter homePresenter;
    @BindView(R.id.llHomeToll)
    LinearLayout llHomeToll;

    @BindView(R.id.home_cjtj)
    LinearLayout homeCjtj;
    @BindView(R.id.iv_home_pptj)
    ImageView ivPptj;
    @BindView(R.id.cv_login)
    CardView cvLogin;
    @BindView(R.id.iv_user)
    ImageView ivUser;
    @BindView(R.id.rvCJTJ)
    ScrollRecyclerView rvCJTJ;
    private CjAdapter cjAdapter;
    @BindView(R.id.rv_floor)
    RecyclerView rvFloor;
    @BindView(R.id.nsvHome)
    NestedScrollView nsvHome;
    @BindView(R.id.iv_background)
    ImageView ivBackground;

    /**
     * Target of the last banner click, overwritten on each click.
     */
    private String mLinkUrl = "";
    private String mJumpId = "";
    private int mJumType = 0;
    /**
     * Login snapshot passed into each floor page; it changes only in initView and initDada.
     */
    private boolean isLogin = false;

    /**
     * Popup image url, link type and link id from getGgImg. mIsFirst stays true until the popup
     * has opened automatically once.
     */
    private String mGgUrl = "";
    private boolean mIsFirst = true;
    private int mGgType = 0;
    private String mGgId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_v3;
    }


    /**
     * Uses one spacing value for both axes, so cells are evenly spaced in split_line colour, with
     * the last line drawn as well.
     */
    private GridManagerDivider getDivider(int spacing) {
        return new GridManagerDivider.Builder(context)
                .setHorizontalSpan(spacing)
                .setVerticalSpan(spacing)
                .setColorResource(R.color.split_line)
                .setShowLastLine(true)
                .build();
    }

    @Override
    protected void initView() {
        nsvHome.setPadding(0, AppManager.getAndroidBarHeight(context), 0, 0);
        AppManager.setBarWhite(activity);
        homePresenter = new HomePresenter(this);
        // getHomeData passes this flag into each floor page, so floors keep the old value until
        // the next load.
        isLogin = SharedPreferencesUtils.init().isLogin();
        // The CJ grid has 3 columns. The module grid below has 5, so 12 modules fill three rows of
        // 5, 5 and 2.
        if (cjAdapter == null) {
            cjAdapter = new CjAdapter(getContext(), mCjList);
            rvCJTJ.setLayoutManager(new GridLayoutManager(getContext(), 3));
            rvCJTJ.setAdapter(cjAdapter);
        }
        if (moudleAdapter == null) {
            moudleAdapter = new MoudleAdapter(getContext(), mMoudleList);
            rvMoudle.setHasFixedSize(true);
            rvMoudle.setLayoutManager(new GridLayoutManager(context, 5));
            // Nested scrolling is turned off so these lists move with the surrounding
            // NestedScrollView instead of scrolling on their own.
            rvMoudle.setNestedScrollingEnabled(false);
            rvMoudle.setAdapter(moudleAdapter);
        }
        if (mFloorAdapter == null) {
            mFloorAdapter = new HomeFloorAdapter(getActivity(), mFloorList);
            rvFloor.setNestedScrollingEnabled(false);
            rvFloor.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvFloor.setAdapter(mFloorAdapter);
        }
        if (mZhqAdapter == null) {
            mZhqAdapter = new ZhqtjAdapter(getActivity(), mZhqList);
            mZhqAdapter.setClickListener(this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rvZhqtj.setLayoutManager(linearLayoutManager);
            rvZhqtj.setAdapter(mZhqAdapter);
        }

        // The banner gets its list and listeners before postData, so the later data callback only
        // needs to swap images and restart it.
        initBanner();
        // The login card shows only while logged out.
        cvLogin.setVisibility(SharedPreferencesUtils.init().isLogin() ? View.GONE : View.VISIBLE);
        postData();

        // A pull reruns the same load; stop() ends the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                postData();
            }
        });
    }

    /**
     * 轮播banner
     */
    private void initBanner() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(bannerList);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Reads url, id and type from the MineBean at the clicked slide. Type 1 opens
                // goods detail with the id, type 2 hands the id to MessageIntentUtils, and type 3
                // opens WebActivity only for a non-empty url. Any other type does nothing.
                mLinkUrl = ((MineBean) (bannerOnCLickList.get(position))).getUrl();
                mJumpId = ((MineBean) (bannerOnCLickList.get(position))).getId();
                mJumType = ((MineBean) (bannerOnCLickList.get(position))).getType();
                switch (mJumType) {
                    case 1:
                        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", mJumpId));
                        break;
                    case 2:
                        MessageIntentUtils.setIntent(activity, mJumpId);
                        break;
                    case 3:
                        if (!mLinkUrl.isEmpty()) {
                            Intent intent = new Intent(AppManager.activity, WebActivity.class);
                            intent.putExtra("weburl", mLinkUrl);
                            intent.putExtra("imgname", ((MineBean) (bannerOnCLickList.get(position))).getName());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tints ivBackground from the slide's image entry. The cast means bannerList
                // entries must be Strings, or it throws ClassCastException.
                GlideUtils.setBgColor((String) bannerList.get(position), ivBackground);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setBannerAnimation(Transformer.Default);
        // Slides advance every 5000 ms, which is 5 s.
        banner.setDelayTime(5000);
        banner.startAutoPlay();
        banner.start();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // The unbinder sets refreshLayout to null, so a presenter callback that arrives after the
        // view is gone must not touch it.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }

    public static HomeFragment instance() {
        return new HomeFragment();
    }

    @Override
    public void getHomeData(JSONObject info) throws JSONException {
        // Only the floor list is cleared up front. mZhqList and mCjList are cleared only when
        // their FloorId appears, so a response without that floor leaves the previous row showing.
        JSONArray list = info.getJSONArray("list");
        mFloorList.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject jsonObject = list.getJSONObject(i);
            String floorId = jsonObject.getString("FloorId");
            ShowUtils.showLog("第" + i + "个楼层" + jsonObject);
            // FloorId is compared as a string. "43" fills the horizontal row, "44" fills the CJ
            // grid, and any other id adds one floor in response order. For example, ids 43, 12, 44
            // and 7 give two floor entries.
            switch (floorId) {
                case "43":
                    mZhqList.clear();
                    JSONArray floorDetail = jsonObject.getJSONArray("FloorDetail");
                    for (int j = 0; j < floorDetail.length(); j++) {
                        JSONObject detail = floorDetail.getJSONObject(j);
                        MallBean mallBean = new MallBean();
                        mallBean.setImage_url(detail.getString("ImgUrl"));
                        // AndroidLinkUrl is stored as the bean id, and click() later passes it to
                        // MessageIntentUtils.
                        mallBean.setId(detail.getString("AndroidLinkUrl"));
                        mZhqList.add(mallBean);
                    }
                    mZhqAdapter.notifyDataSetChanged();
                    break;
                case "44":
                    mCjList.clear();
                    mCjList.addAll(HomeHelper.getCJTJ(jsonObject.getJSONArray("FloorDetail")));
                    // Floor_Img loads into ivPptj, the image whose tap opens ShoppeActivity.
                    GlideUtils.setOrAImage(jsonObject.getString("Floor_Img"), ivPptj, 3);
                    if (homeCjtj != null) {
                        // The whole CJ section hides when the floor has no items.
                        homeCjtj.setVisibility(mCjList.size() > 0 ? View.VISIBLE : View.GONE);
                    }
                    cjAdapter.notifyDataSetChanged();
                    break;
                default:
                    // Each other floor becomes a titled page built with the value 3 and the
                    // current isLogin snapshot.
                    ArrayList jCTB = HomeHelper.getJTCB(jsonObject.getJSONArray("FloorDetail"));
                    mFloorList.add(new FloorEntity(
                            jsonObject.getString("TypeName")
                            , HomeHelper.getJtcbPage(getActivity(), jCTB, 3, isLogin)));
                    break;
            }
        }
        // One notify after the loop redraws all floors together.
        mFloorAdapter.notifyDataSetChanged();
    }

    @Override
    public void getMoudleDta(JSONObject info) throws JSONException {
        mMoudleList.clear();
        // mMoudleList is cleared first. A missing "list" or "AppModul" then throws JSONException,
        // leaving the modules empty and the carousel untouched.
        mMoudleList.addAll(HomeHelper.getMoudle(info.getJSONObject("list").getJSONArray("AppModul")));
        if (moudleAdapter != null) {
            moudleAdapter.notifyDataSetChanged();
        }
        bannerList.clear();
        bannerList.addAll(HomeHelper.getBannerDatas(info.getJSONObject("list").getJSONArray("Carousel")));
        bannerOnCLickList.clear();
        bannerOnCLickList.addAll(HomeHelper.getBannerClickDatas(info.getJSONObject("list").getJSONArray("Carousel")));
        if (bannerList != null) {
            banner.setImages(bannerList);
        }
        // Restarting the banner makes it pick up the new images.
        banner.start();
    }

    @Override
    public void getGgImg(JSONObject info) {
        JSONObject list = info.optJSONObject("list");
        mGgUrl = list.optString("imgurl");
        mGgType = list.optInt("AndroidLinkType");
        mGgId = list.optString("AndroidLinkUrl");
        if (mGgUrl == null) {
            mGgUrl = "";
        }
        // The popup opens by itself only the first time a non-empty url arrives. Later calls only
        // update the url, type and id used when imgGg is tapped.
        if (mIsFirst && !mGgUrl.isEmpty()) {
            // A fresh, unattached copy of the home layout serves as the popup's anchor view.
            View rootView = View.inflate(AppManager.activity, R.layout.fragment_home_v3, null);
            showGgDialog(rootView);
            mIsFirst = false;
        }
    }

    @Override
    public void click(int type, int position) {
        // The row item at this position supplies the link id; type is ignored.
        MessageIntentUtils.setIntent(getContext(), ((MallBean) mZhqList.get(position)).getId());
    }


    @OnClick({R.id.ll_main_title_search, R.id.cv_login, R.id.iv_home_pptj, R.id.imgGg})
    public void onViewClicked(View view) {
        // toActivity is set only for the two plain navigation cases. Login, popup and unknown ids
        // return before ToActivity.
        Class toActivity = null;
        switch (view.getId()) {
            case R.id.iv_home_pptj:
                toActivity = ShoppeActivity.class;
                break;
            case R.id.ll_main_title_search:
                toActivity = SearchGoodsActivity.class;
                break;
            case R.id.cv_login:
                startActivity(new Intent(getContext(), LogInActivity.class));
                return;
            case R.id.imgGg:
                // With no popup url yet, a toast is shown instead.
                if (!mGgUrl.isEmpty()) {
                    showGgDialog(view);
                } else {
                    ShowUtils.showToast("暂无内容，敬请期待");
                }
                return;
            default:
                return;
        }
        ToActivity(toActivity);
    }

    private void postData() {
        // Single reload entry point, shared by initView, pull-to-refresh, initDada and
        // FLAG_BANNER.
        homePresenter.home();
    }

    /**
     * Re-reads login state, resets the avatar to the default drawable and reloads the home data.
     * It runs when a MsgEvent with FLAG_LOGIN arrives.
     */
    public void initDada() {
        isLogin = SharedPreferencesUtils.init().isLogin();
        cvLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
        GlideUtils.setUserImage(R.drawable.userimage, ivUser);
        postData();
    }

    @Subscribe
    public void onEvent(MsgEvent msgEvent) {
        // Any other event flag is ignored.
        switch (msgEvent.flag) {
            case MsgEvent.FLAG_LOGIN:
                initDada();
                break;
            case MsgEvent.FLAG_BANNER:
                postData();
                break;
        }
    }

    private void toGoodsDetails(String weburl) {
        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", weburl));
    }

    private void toTiaoZhuanActivty(String mJumpId, String url, int mJumType) {
    }

    /**
     * 展示图片弹窗
     */
    private void showGgDialog(View view) {
        // The popup is full width and 70% of the display height. For example, 1920 px gives 1920 *
        // 7 / 10 = 1344 px.
        int height = AppManager.activity.getWindowManager().getDefaultDisplay().getHeight() * 7 / 10;
        CommonPopWindow.newBuilder()
                .setView(R.layout.image_gg)
                .setAnimationStyle(R.style.pic_dialog_anim_style)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, height)
                .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                    @Override
                    public void getChildView(final PopupWindow popupWindow, View view, int layoutResId, int flag) {
                        ImageView imgClear = view.findViewById(R.id.img_clear);
                        ImageView img = view.findViewById(R.id.imgGg);
                        // mGgUrl is read when the popup view is built, so it shows the latest url
                        // from getGgImg.
                        GlideUtils.setMoudleImage(mGgUrl,img, R.drawable.ic_picture_logo);
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Passes both link id and link type, then closes the popup.
                                MessageIntentUtils.setIntent(getContext(), mGgId, mGgType);
                                popupWindow.dismiss();
                            }
                        });

                        imgClear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popupWindow.dismiss();
                            }
                        });
                    }
                })
                .build(AppManager.activity)
                .showAtLocation(view, Gravity.CENTER, 0, 0);
    }
}
