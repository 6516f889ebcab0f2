/*
 * Shows the detail screen for one goods item. On creation it reads the goods id from the launching
 * intent and asks the goods presenter for data. The presenter's getData callback fills the
 * activity's fields and the detail row list, then requests promotion data, and getProData
 * overwrites the promotion fields. Both callbacks rebuild the goods tab by copying the collected
 * fields into a Bundle for a new GoodsFragment, so those fields must be set before setFragment
 * runs. Collect, arrival-reminder, add-to-cart and price-report actions go through the two
 * presenters, whose callbacks show toasts or update the collect button.
 */
package com.lorroria.view.goods;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.base.BaseFragment;
import com.lorroria.basic.view.Loading;
import com.lorroria.basic.view.dialog.ClassBean;
import com.lorroria.basic.view.dialog.ShowDialog;
import com.lorroria.bean.TranType;
import com.lorroria.bean.goods.GoodsDetailBean;
import com.lorroria.fragment.DetailOfGoodsFragment;
import com.lorroria.fragment.EvaluateFragment;
import com.lorroria.fragment.v2.GoodsFragment;
import com.lorroria.helper.SettlementHelper;
import com.lorroria.internet.iview.GoodsDetailsView;
import com.lorroria.internet.iview.PersonView;
import com.lorroria.internet.presenter.GoodsDetailsPresenter;
import com.lorroria.internet.presenter.PersonPresenter;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.main.XiaoXiActivity;
import com.lorroria.view.mine.MyCollectionActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.ActivityManager;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.MyScrollView;

/**
 * Serves as the callback target of both GoodsDetailsPresenter and PersonPresenter, and listens to
 * its own scroll view to show or hide the back-to-top button.
 */
public class GoodsDetailActivity extends BaseActivity implements GoodsDetailsView, PersonView, MyScrollView.OnScrollListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_title3)
    TextView tvTitle3;
    @BindView(R.id.gooddetail_fragment)
    FrameLayout gooddetailFragment;
    @BindView(R.id.tv_addshopcart)
    TextView tvAddShopcart;
    @BindView(R.id.gooddetail_shoucang)
    TextView gooddetailShoucang;
    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.button)
    FloatingActionButton button;
    @BindView(R.id.linearBottom)
    LinearLayout linearLayout;
    /**
     * A fresh instance replaces this each time tab 0 is shown with a non-empty list. addShopCart
     * reads price and quantity from the current instance, so it stays null until getData has
     * filled the list.
     */
    private GoodsFragment goodsFragment = null;
    private FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Image URLs from ImgList, cleared and rebuilt on each getData and passed to the goods
     * fragment as "balist".
     */
    private List<String> baList = new ArrayList<>();
    /**
     * Holds the quantity last sent by addShopCart, after any pack subtraction, so the add
     * callback's toast shows that adjusted amount.
     */
    private float mBuyNum = 0L;
    private String mCxId = "";
    @BindView(R.id.abl_toll)
    AppBarLayout appBarLayout;
    private boolean isTjdhtx = false;
    @BindView(R.id.msv_goods)
    MultiStateView msvGoods;
    /**
     * Min_Package and Big_Package of the goods, both starting at 1 until getData reads them; they
     * are passed on as "zbz" and "jzl".
     */
    private int zbzKz = 1;
    private int jzlNum = 1;
    /**
     * Default price-report choice, replaced by the item picked in the dialog and sent to
     * setJgQhData.
     */
    private String mJaGao = "高0.1-0.5元";
    private PersonPresenter mCgpresenter;
    /**
     * Detail rows in a fixed order; addShopCart reads index 6, the 件装量 row, as the number to
     * subtract when a quantity exceeds stock.
     */
    private List<GoodsDetailBean> list = new ArrayList<>();
    private String goodsName = "";
    private String price = "";
    private GoodsDetailsPresenter presenter;
    private String goodsid = "";//商品id
    private String smContent = "";//文本详情
    private String mJylshj = "";
    private String cxType = "";
    private String describe = "";//商品特价信息
    private String priceZhhy = "";
    /**
     * Set from XgAmount by getProData and passed to the goods fragment as "xg".
     */
    private float mXgAmount = 0L;
    /**
     * A positive value caps the quantity in addShopCart when a non-brand promotion type is set;
     * otherwise addShopCart sets it to -1, which later reaches the fragment as "kxNum".
     */
    private int kxNum;
    /**
     * Lowered by getData to the stock when stock is smaller, e.g. 10 with stock 4 becomes 4.
     */
    private int kxKC;
    private String startTime;
    private String endTime;
    private String webTime;
    /**
     * Stock quantity; 0 greys the cart button and makes addShopCart refuse.
     */
    private int mKc = 0;
    /**
     * "0" marks the goods as not collected; any other value is the id passed to delCollect.
     */
    private String mCollectId = "";
    private String goodsXg = "";//是否限购
    private String mShowKC = "";
    private String mEntid = "";
    private String mEntName = "";
    private String mCxbs = "";
    private boolean isShoucang = false;
    private Drawable drawableTop;
    private Drawable drawableTop2;
    private String mGoodsGg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        // Pads the app bar by the status bar height so the toolbar sits below it.
        appBarLayout.setPadding(0, AppManager.getAndroidBarHeight(this), 0, 0);
        AppManager.setBarWhite(this);
        // Both presenters must exist before initView, because initView ends with refresh, which
        // calls presenter.
        presenter = new GoodsDetailsPresenter(this);
        mCgpresenter = new PersonPresenter(this);
        initView();
        scrollView.setOnScrollListener(this);
    }

    private void initView() {
        // Logged-out users get no bottom action bar; tab 0 re-shows it only after a login check.
        if (!SharedPreferencesUtils.init().isLogin()) {
            linearLayout.setVisibility(View.GONE);
        }
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationIcon(R.drawable.ic_back_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        tvTitle1.setText("商品");
        tvTitle2.setText("评价");
        tvTitle3.setText("详情");

        // The goods id comes from the "articleid" extra and is used by every later request for
        // this screen.
        goodsid = getIntent().getStringExtra("articleid");
        refresh();
    }

    private void initShouCang() {
        // Both drawables are loaded once and cached, so repeated toggles reuse them.
        if (drawableTop2 == null) {
            drawableTop2 = getResources().getDrawable(R.drawable.ic_favorite_border_grey_800_24dp);
        }
        if (drawableTop == null) {
            drawableTop = getResources().getDrawable(R.drawable.ic_favorite_red_400_24dp);
        }
        if (isShoucang) {//如是收藏， 显示已收藏
            gooddetailShoucang.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
            gooddetailShoucang.setText("已收藏");
        } else {//不是收藏
            gooddetailShoucang.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop2, null, null);
            gooddetailShoucang.setText("收藏");
        }
    }

    @Override
    public void getData(JSONObject data) throws JSONException {

        // GoodsInfo is expected as an array under the first element of "list". A missing "list" or
        // an empty array throws JSONException before any field below is changed; a GoodsInfo that
        // is missing or null (a delisted goods) gives null.
        JSONArray goodsInfo = data.getJSONArray("list")
                .getJSONObject(0)
                .optJSONArray("GoodsInfo");
        // A delisted goods shows the empty state and returns, leaving all earlier field values and
        // the current fragment as they were.
        if (goodsInfo == null) {
            msvGoods.showEmpaty(R.mipmap.no_order, "商品已经下架");
            return;
        } else {
            msvGoods.showContent();
        }
        // Only the first GoodsInfo entry is used.
        JSONObject jsonObject = goodsInfo.getJSONObject(0);
        // Clearing first keeps the rows from being duplicated when getData runs again, for example
        // after addCollect reloads.
        list.clear();
        mCxbs = jsonObject.optString("Cxbs");
        // The promotion type derived here can later be replaced by the Fabs value in getProData.
        cxType = TranType.getCxType(mCxbs);
        describe = jsonObject.optString("Describe");
        goodsName = jsonObject.optString("Sub_Title");
        price = jsonObject.optString("Price");
        mKc = jsonObject.optInt("Stock_Quantity");
        mCxId = jsonObject.optString("Stock_Quantity");
        mCollectId = jsonObject.optString("CollectId").trim();
        mJylshj = jsonObject.optString("ProposalPrice");
        // CashPrice falls back to an empty string when the key is absent.
        priceZhhy = jsonObject.has("CashPrice") ? jsonObject.getString("CashPrice") : "";
        goodsXg = jsonObject.optString("Limit");
        mGoodsGg = jsonObject.optString("Drug_Spec");
        mShowKC = jsonObject.optString("Inventory");
        mEntid = jsonObject.optString("EntId").trim();
        mEntName = jsonObject.optString("EntName").trim();
        // Reminder mode gives green; otherwise a Limit of "Y" or zero stock gives grey, and
        // anything else red. With Limit "N" and stock 5 the button is red.
        tvAddShopcart.setBackgroundResource(isTjdhtx ? R.color.lvse : (goodsXg.equals("Y") || mKc == 0) ? R.color.huise : R.color.hongse);
        tvAddShopcart.setText(isTjdhtx ? "到货提醒" : "加入购物车");
        //收藏
        if (!mCollectId.equals("0")) {//已收藏
            isShoucang = true;//已经收藏
            initShouCang();
        }

        if (mKc < kxKC) {
            kxKC = mKc;
        }
        // Fabh, Min_Package, ImgList, ImgUrl and Content use throwing getters, so a missing key
        // ends the method after the earlier fields are already updated.
        mCxId = jsonObject.getString("Fabh");
        zbzKz = jsonObject.getInt("Min_Package");
        jzlNum = jsonObject.optInt("Big_Package");
        list.add(new GoodsDetailBean("商品编号", jsonObject.optString("GoodsCode")));
        list.add(new GoodsDetailBean("生产厂家", jsonObject.optString("Drug_Factory")));
        list.add(new GoodsDetailBean("批准文号", jsonObject.optString("ApprovalNumber")));
        list.add(new GoodsDetailBean("单位", jsonObject.optString("Package_Unit")));
        list.add(new GoodsDetailBean("批号", jsonObject.optString("BatchNumber")));
        list.add(new GoodsDetailBean("效期", jsonObject.optString("OldValdate")));
        list.add(new GoodsDetailBean("件装量", jsonObject.optString("Big_Package")));
        list.add(new GoodsDetailBean("中包装", jsonObject.optString("Zbz")));
        JSONArray jsonArray = jsonObject.getJSONArray("ImgList");
        baList.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            baList.add(jsonArray.getJSONObject(i).getString("ImgUrl"));
        }

        smContent = jsonObject.getString("Content");
        // Shows the goods tab again even if another tab was selected, so every reload lands on tab
        // 0.
        setFragment(0);
        // Promotion data is requested with the Fabh value; getProData then rebuilds the goods tab
        // a second time.
        presenter.getPromData(mCxId, goodsid);
    }

    @Override
    public void getJgQhData(JSONObject data) {

    }

    @Override
    public void setJgQhData(JSONObject data) throws JSONException {
        ShowUtils.showToast(data.getString("message"));
    }

    @Override
    public void getProData(JSONObject data) throws JSONException {
        // describe is cleared first; an empty array leaves it empty but keeps the earlier times,
        // cxType and mXgAmount.
        JSONArray jsonArray = data.getJSONArray("message");
        describe = "";
        if (jsonArray.length() > 0) {
            JSONObject jsonObject = jsonArray.getJSONObject(0);
            describe += jsonObject.getString("Describe");
            startTime = jsonObject.getString("StartDate");
            webTime = jsonObject.getString("WebTime");
            endTime = jsonObject.getString("EndDate");
            cxType = jsonObject.getString("Fabs");
            // A non-numeric XgAmount throws NumberFormatException, not JSONException, out of this
            // callback.
            mXgAmount = Float.parseFloat(jsonObject.getString("XgAmount"));
        }
        setFragment(0);
    }

    @Override
    public void add(JSONObject data) throws JSONException {
        String message = data.getString("message");
        // mBuyNum is a float, so a quantity of 3 reads "数量：3.0".
        ShowUtils.showToast("数量：" + mBuyNum + "," + message);
    }

    @Override
    public void add_error(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @OnClick({R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_addshopcart, R.id.button,
            R.id.gooddetail_shoucang, R.id.gooddetail_shopcart, R.id.gooddetail_jiagao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title1:
                // Returning to the goods tab brings the bottom bar back only for logged-in users.
                if (SharedPreferencesUtils.init().isLogin()) linearLayout.setVisibility(View.VISIBLE);
                setFragment(0);
                break;
            case R.id.tv_title2:
                // The evaluation and detail tabs hide the bottom action bar.
                linearLayout.setVisibility(View.GONE);
                setFragment(1);
                break;
            case R.id.tv_title3:
                linearLayout.setVisibility(View.GONE);
                setFragment(2);
                break;
            case R.id.tv_addshopcart://加入购物车
                // In reminder mode the button registers an arrival reminder instead of adding to
                // the cart.
                if (isTjdhtx) {
                    presenter.addDhtx(goodsid);
                } else {
                    addShopCart();
                }
                break;
            case R.id.gooddetail_jiagao: {//价高
                // The choices come from SettlementHelper; the picked ClassBean's name is sent with
                // the enterprise and goods ids, and setJgQhData toasts the server message.
                final List jgList = new ArrayList<>();
                jgList.addAll(new SettlementHelper().getJgDatas1());
                new ShowDialog.Builder(AppManager.activity).setTitle("价高选择")
                        .setItems(jgList, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mJaGao = ((ClassBean) jgList.get(which)).getName();
                                mCgpresenter.setJgQhData(mEntid, goodsid, "价高", mJaGao);
                                dialog.dismiss();
                            }
                        }).create().show();
                break;
            }
            case R.id.gooddetail_shoucang://收藏
                // Toggles according to the current flag; the addCollect and delCollect callbacks
                // then update the flag and the button.
                if (isShoucang) {
                    presenter.delCollect(mCollectId);
                } else {
                    presenter.addCollect(goodsid);
                }
                break;
            case R.id.gooddetail_shopcart://购物车
                // Closes any open HomeActivity and InquireGoodsActivity first, then starts a new
                // HomeActivity with "mine" set to "3" and closes this screen.
                ActivityManager.finishActivity(HomeActivity.class);
                ActivityManager.finishActivity(InquireGoodsActivity.class);
                Intent intent = new Intent(AppManager.activity, HomeActivity.class);
                intent.putExtra("mine", "3");
                startActivity(intent);
                finish();
                break;
            case R.id.button:
                scrollView.smoothScrollTo(0, 0);
                break;
        }
    }

    /**
     * 加入购物车方法
     */
    private void addShopCart() {
        try {
            // Reset first so a refused attempt leaves no stale quantity behind.
            mBuyNum = 0;
            // Before the first getData has set goodsFragment this throws NullPointerException, and
            // the outer catch turns it into the error toast.
            String mAddPrice = goodsFragment.mAddPrice;
            // Nothing happens while AppManager.isPost is true.
            if (AppManager.isPost) return;
            try {
                // The entered price may not be below the fragment's price: 9.5 against 10 is
                // refused, and a value like "abc" shows the not-a-number toast.
                float addPrice = Float.parseFloat(mAddPrice);
                float price = Float.parseFloat(goodsFragment.mPrice);
                if (addPrice < price) {
                    ShowUtils.showToast(addPrice + "价格不能低于原价　" + price);
                    return;
                }
            } catch (NumberFormatException e) {
                ShowUtils.showToast(mAddPrice + "　不是一个数字");
                return;
            }

            mBuyNum = goodsFragment.getBuyNum();


            // The purchasable cap applies only with a non-empty, non-"品牌" promotion type and a
            // positive kxNum; with kxNum 5, buying 6 is refused.
            if (!cxType.isEmpty() && !cxType.equals("品牌") && kxNum > 0) {
                if (mBuyNum > kxNum) {
                    ShowUtils.showToast("购买数量超出可够买数量");
                    return;
                }
            } else {
                kxNum = -1;//购买数量不限制
            }
            if (mKc == 0) {
                ShowUtils.showToast("库存不足");
                return;
            }
            // A zero quantity is refused; quantities within stock are sent unchanged.
            if (mBuyNum != 0) {
                // One 件装量 is subtracted once, not repeatedly. Buying 120 with stock 100 and 件装量 50
                // sends 70. Buying 200 leaves 150, still above stock, and is refused like a result of
                // 0 or less.
                if (mBuyNum > mKc) {//购买大于库存
                    mBuyNum = mBuyNum - Float.parseFloat(list.get(6).getValue());//数量 减去件装量
                    if (mBuyNum > mKc || mBuyNum <= 0) {
                        ShowUtils.showToast("库存不足");
                        return;
                    }
                }


                // The request carries the goods id, the Fabh id set in getData, the "APP" source
                // tag and the possibly reduced quantity.
                presenter.addGoods(goodsid, mCxId, "APP", mBuyNum);
            } else {
                ShowUtils.showToast("数量不能为0");
            }
        } catch (Exception e) {
            // Any other failure, including a null fragment or a non-numeric 件装量 row, ends here
            // with a generic toast.
            dismissLoadingDialog();
            ShowUtils.showToast( "加入购物车时出现错误！");
        }
    }


    /**
     * 初始化 fragment
     */
    private void initFragmentData(Fragment fragment) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        // Identity comparison: only the current goods fragment receives the full field set, and
        // any other fragment receives just the detail text.
        if (fragment == goodsFragment) {
            bundle.putSerializable("list", (Serializable) list);
            bundle.putSerializable("balist", (Serializable) baList);
            bundle.putString("name", goodsName);
            bundle.putString("price", price);
            bundle.putString("startTime", startTime);
            bundle.putString("endTime", endTime);
            bundle.putString("webTime", webTime);
            bundle.putString("lshj", mJylshj);
            bundle.putString("cxType", cxType);
            bundle.putInt("kxNum", kxNum);
            bundle.putInt("kxKC", kxKC);
            bundle.putInt("kc", mKc);
            bundle.putString("gg", mGoodsGg);
            bundle.putString("describe", describe);
            bundle.putString("Limit", goodsXg);
            bundle.putString("Inventory", mShowKC);
            bundle.putString("price_zhhy", priceZhhy);
            bundle.putFloat("xg", mXgAmount);
            bundle.putInt("zbz", zbzKz);
            bundle.putInt("jzl", jzlNum);
            bundle.putString("cxbs", mCxbs);
        } else {
            bundle.putString("content", smContent);
        }
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.gooddetail_fragment, fragment);
        // commitAllowingStateLoss lets the replace go ahead even when a presenter callback arrives
        // after the activity state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 打开fragment
     */
    private void setFragment(int position) {
        // The tab colours change even when tab 0 has no data yet, so the title can be highlighted
        // while the container keeps its old fragment.
        setColor(position);
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                if (list.size() > 0) {//商品
                    goodsFragment = GoodsFragment.instance();
                    initFragmentData(goodsFragment);
                }
                break;
            case 1:
                // The evaluation fragment is built inline because it needs only the goods id, not
                // the Bundle from initFragmentData.
                fragment = new EvaluateFragment();//评价
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("id", goodsid);
                fragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.gooddetail_fragment, fragment);
                fragmentTransaction.commitAllowingStateLoss();

                break;
            case 2:
                fragment = new DetailOfGoodsFragment();//详情
                initFragmentData(fragment);
                break;
        }
    }

    /**
     * 改变颜色
     */
    private void setColor(int position) {
        // The selected title gets titlecolor and the other two gray; any other position leaves the
        // colours as they are.
        switch (position) {
            case 0:
                tvTitle1.setTextColor(getResources().getColor(R.color.titlecolor));
                tvTitle2.setTextColor(getResources().getColor(R.color.gray));
                tvTitle3.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 1:
                tvTitle1.setTextColor(getResources().getColor(R.color.gray));
                tvTitle2.setTextColor(getResources().getColor(R.color.titlecolor));
                tvTitle3.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 2:
                tvTitle1.setTextColor(getResources().getColor(R.color.gray));
                tvTitle2.setTextColor(getResources().getColor(R.color.gray));
                tvTitle3.setTextColor(getResources().getColor(R.color.titlecolor));
                break;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onScroll(int scrollY) {
        // canScrollVertically(-1) is false at the very top, so the back-to-top button hides there
        // and shows anywhere below.
        if (!scrollView.canScrollVertically(-1)) {
            button.setVisibility(View.GONE);
        } else {
            button.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gooddetail_gray, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent in;
        switch (item.getItemId()) {
            // Like the cart button, this closes existing HomeActivity and InquireGoodsActivity
            // instances before opening the home screen.
            case R.id.action_shouye:// 首页
                ActivityManager.finishActivity(HomeActivity.class);
                ActivityManager.finishActivity(InquireGoodsActivity.class);
                ToActivity(HomeActivity.class);
                finish();
                break;
            case R.id.action_xiaoxi://消息
                ToActivity(XiaoXiActivity.class);
                break;
            case R.id.action_shoucang://收藏
                ToActivity(MyCollectionActivity.class);
                break;
            // Opens the home screen with "mine" set to "4" after the same closing steps.
            case R.id.action_huiyuan://会员
                ActivityManager.finishActivity(HomeActivity.class);
                ActivityManager.finishActivity(InquireGoodsActivity.class);
                in = new Intent(GoodsDetailActivity.this, HomeActivity.class);
                in.putExtra("mine", "4");
                startActivity(in);
                finish();
                break;
            default:
                break;
        }

        // Returns true for every item, the default branch included.
        return true;
    }

    public void refresh() {
        // Public, so callers can reload the whole screen for the current goods id.
        presenter.getData(goodsid);
    }

    @Override
    public void addDhtx(JSONObject result) throws JSONException {
        ShowUtils.showToast(result.getString("message"));
    }

    @Override
    public void addCollect(JSONObject result) {

        // Reloads the goods so getData can pick up the server's new CollectId, which delCollect
        // needs later.
        presenter.getData(goodsid);
        isShoucang = true;
        initShouCang();
    }

    @Override
    public void delCollect(JSONObject result) {
        // Only the flag and button change here; mCollectId keeps its old value until the next
        // getData.
        isShoucang = false;
        initShouCang();
    }
}
