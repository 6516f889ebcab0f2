/*
 * Shows one product's detail page inside a fragment. initView fills the views from the fragment
 * arguments, then builds the image banner and the key/value detail list. The quantity stepper, the
 * whole-case checkbox and getBuyNum all work from the pack size, case size, stock and buyable
 * count that initData stores in fields. For logged-in users with a promotion, the server time from
 * the arguments is compared with the promotion start and end. A background thread then ticks a
 * main-thread Handler once a second to count the remaining time down, and asks the host activity
 * to refresh at zero.
 */
package com.lorroria.fragment.v2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorroria.R;
import com.lorroria.adapter.GoodsCxAdapter;
import com.lorroria.basic.AdapterClickListener;
import com.lorroria.basic.base.BaseFragment;
import com.lorroria.basic.common.GlideImageLoaderGD;
import com.lorroria.basic.common.GlideImageLoaderInt;
import com.lorroria.basic.view.popuwindow.ShowDatasPopuWindow;
import com.lorroria.bean.GoodsCxEntity;
import com.lorroria.bean.goods.GoodsDetailBean;
import com.lorroria.view.goods.GoodsDetailActivity;
import com.lorroria.view.utils.GetTime;
import com.lorroria.view.utils.TimerUtils;
import com.zzsk.banner.Banner;
import com.zzsk.banner.Transformer;
import com.zzsk.banner.listener.OnBannerListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.TextViewUtils;
import zzsk.com.basic_module.view.NumberAddSubView;
import zzsk.com.basic_module.view.image_dialog.ShowImagesDialog;

public class GoodsFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener, AdapterClickListener {


    @BindView(R.id.banner_goods)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tvKC)
    TextView tvKC;
    @BindView(R.id.tvTimetol)
    TextView tvTimetol;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.tvHour)
    TextView tvHour;
    @BindView(R.id.tvMin)
    TextView tvMin;
    @BindView(R.id.tvSec)
    TextView tvSec;
    @BindView(R.id.tv_lsj)
    TextView tvLsj;
    @BindView(R.id.tv_zhy)
    TextView tvZhhy;
    @BindView(R.id.ll_hd)
    LinearLayout llHd;
    @BindView(R.id.nasv_goodsnum)
    NumberAddSubView nasvNum;
    @BindView(R.id.rv_gooddetail)
    RecyclerView rvGoods;
    @BindView(R.id.cl_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_cx_state)
    LinearLayout llCxSate;
    @BindView(R.id.rv_cx)
    RecyclerView rvCx;
    @BindView(R.id.ll_cx)
    LinearLayout llCx;
    @BindView(R.id.tv_gg)
    TextView tvGg;
    @BindView(R.id.tv_sq)
    TextView tvSq;
    @BindView(R.id.cBoxZj)
    CheckBox cBoxZj;

    /**
     * Detail rows read from the "list" argument; the adapter casts each one to GoodsDetailBean,
     * and its size decides whether pack and case sizes are read.
     */
    private List mGList = new ArrayList();

    private ShowDatasPopuWindow mDataPopuwindows;
    private GoodsCxAdapter mCxAdapter;
    private TextView mTvCxbsType;
    /**
     * Stepper minimum in loose mode and the multiple getBuyNum rounds up to; it stays 1 unless the
     * detail list has more than six rows.
     */
    private int zbzNum = 1;
    public String mAddPrice = "0";
    public String mPrice = "0";
    /**
     * Last count reported by the stepper callback, read by getBuyNum.
     */
    public int mBuyNum = 0;
    /**
     * Holds at most one promotion entry, shared by the inline list and the popup.
     */
    private ArrayList mCxList = new ArrayList();

    //是否整件购买
    private boolean mIsZj = false;
    /**
     * Case size: multiplier in whole-case mode and divisor of the stepper maximum.
     */
    private int jzlNum = 1;
    private List baList = new ArrayList();
    private int kcNum = 0;
    /**
     * Purchase limit from the arguments; 0 turns the limit toast off.
     */
    private float xgAmount = 0;
    /**
     * Lets the limit toast show at most once per fragment instance.
     */
    private boolean isShowXgToast = true;
    /**
     * Stepper upper bound: the stock, or kxNum when a promotion is shown and kxNum is nonzero.
     */
    private int nCanBuyNum = 0;
    private long mDay = 0;
    private long mHour = 0;
    private long mMin = 0;
    private long mSecond = 0;
    private Thread thread;
    private Handler timeHandler;
    private boolean isRun = true;
    private TimerUtils timerUtils;
    private Unbinder unbinder;

    /**
     * Counts down one second with clock-style borrowing, e.g. 1d 0h 0m 0s becomes 0d 23h 59m 59s.
     * The handler stops at all-zero, so ticks do not take the day field below 0.
     */
    private void computeTime() {
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }
    }


    /**
     * Splits the gap between the two times into day/hour/minute/second fields. For example,
     * 90061000 ms gives 1 day, 25 % 24 = 1 hour, 1501 − 25·60 = 1 minute and 90061 % 60 = 1
     * second. A gap of zero or less leaves the fields alone and starts nothing, and a parse
     * failure is only logged.
     */
    private void getTime(String start_time, String end_time) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate = null;
        Date endDate = null;
        try {
            endDate = df.parse(end_time);
            startDate = df.parse(start_time);
            long diff = endDate.getTime() - startDate.getTime();//这样得到的差值是毫秒级别
            //结束时间大于当前时间，显示活动倒计时
            if (diff > 0) {
                mDay = diff / (1000 * 60 * 60 * 24);
                mHour = diff / (1000 * 60 * 60) % 24;
                mMin = diff / (1000 * 60) - diff / (1000 * 60 * 60) * 60;
                mSecond = diff / 1000 % 60;
                startRun();
            }
        } catch (Exception e) {
            ShowUtils.showErrorLog(e);
        }
    }

    /**
     * An empty image list falls back to a single drawable resource id, which needs the int-based
     * loader rather than the one used for server images.
     */
    private void initBanner() {
        if (baList.size() != 0) {
            banner.setImageLoader(new GlideImageLoaderGD());
            banner.setImages(baList);
        } else {
            banner.setImageLoader(new GlideImageLoaderInt());
            List list = new ArrayList();
            list.add(R.drawable.ic_picture_logo);
            banner.setImages(list);
        }
        banner.setBannerStyle(2);
        // 设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                new ShowImagesDialog(AppManager.activity, baList, position).show();
            }
        });
        // 设置轮播动画效果
        banner.setBannerAnimation(Transformer.Default);
        // The banner is started before auto-play so the images are laid out before scrolling
        // begins.
        banner.start();
        banner.startAutoPlay();
    }

    /**
     * Reads every value from the arguments into fields and views; with no arguments only the
     * adapter, the listener and the initial stepper count are set.
     */
    protected void initData() {
        cBoxZj.setOnCheckedChangeListener(this);
        mCxAdapter = new GoodsCxAdapter(getContext(), mCxList);
        mCxAdapter.setClickListener(this);
        rvCx.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCx.setAdapter(mCxAdapter);
        rvCx.setNestedScrollingEnabled(false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            baList = (List) bundle.getSerializable("balist");
            mGList = (List) bundle.getSerializable("list");
            tvGg.setText("药品规格：" + bundle.getString("gg"));
            tvName.setText(bundle.getString("name"));
            kcNum = bundle.getInt("kc");
            String inventory = bundle.getString("Inventory");
            // Stock under 1000 shows the number itself; otherwise the "Inventory" string is shown
            // as given.
            String kcStr = (kcNum < 1000) ? kcNum + "" : inventory;
            tvKC.setText(new StringBuffer("库存：" + kcStr));
            // The extra label shows only when stock is zero or less.
            tvSq.setVisibility(kcNum > 0 ? View.GONE : View.VISIBLE);

            if (mGList.size() > 6) {
                zbzNum = bundle.getInt("zbz");
                jzlNum = bundle.getInt("jzl");
            }
            // Appends seconds so the values fit the yyyy-MM-dd HH:mm:ss pattern used by
            // isStartOrEnd and getTime.
            String start_time = bundle.getString("startTime") + ":00";
            String end_time = bundle.getString("endTime") + ":00";
            String nowTime = bundle.getString("webTime");
            String memo = bundle.getString("describe");
            String cxType = bundle.getString("cxType");
            xgAmount = bundle.getFloat("xg");
            int kxNum = bundle.getInt("kxNum");
            bundle.getInt("kxKC");
            nCanBuyNum = kcNum;
            // Stepper bounds are set from stock before the promotion branch may change nCanBuyNum;
            // only onCheckedChanged applies the changed value.
            nasvNum.setMaxValue(nCanBuyNum);
            nasvNum.setMinValue(zbzNum);
            nasvNum.setCallback(new IChangeCoutCallback() {
                @Override
                public void change(int count) {
                    // With a limit of 10, moving to 11 shows the toast once; mBuyNum is updated
                    // whatever the limit.
                    if (xgAmount != 0 && count > xgAmount && isShowXgToast) {
                        isShowXgToast = false;
                        ShowUtils.showToast("限购:" + xgAmount + "，超出活动数量将按照普通数量处理");
                    }
                    mBuyNum = count;
                }
            });
            // Logged-out users see neither the promotion nor any price figures.
            if (SharedPreferencesUtils.init().isLogin()) {
                // With no description, a null cxType throws NullPointerException at
                // requireNonNull.
                if ((memo != null && !memo.isEmpty()) || !Objects.requireNonNull(cxType).isEmpty()) {
                    setShowHdStyle();
                    if (kxNum != 0) nCanBuyNum = kxNum;
                    mTvCxbsType.setText(cxType);
                    mTvCxbsType.setVisibility(View.VISIBLE);
                    llHd.setVisibility(View.VISIBLE);
                    llCxSate.setVisibility(View.VISIBLE);
                    llCx.setVisibility(View.VISIBLE);
                    mCxList.clear();
                    mCxList.add(new GoodsCxEntity(cxType, memo));
                    // Now before start counts down to the start; otherwise now before end counts
                    // down to the end; otherwise the promotion has ended and the countdown row is
                    // hidden.
                    if (isStartOrEnd(nowTime, start_time)) {
                        llHd.setVisibility(View.VISIBLE);
                        tvTimetol.setText("距离开始仅剩");
                        getTime(nowTime, start_time);
                    } else if (isStartOrEnd(nowTime, end_time)) {
                        llHd.setVisibility(View.VISIBLE);
                        tvTimetol.setText("距离结束仅剩");
                        getTime(nowTime, end_time);
                    } else {
                        llHd.setVisibility(View.GONE);
                    }
                }
                tvLsj.setText("建议零售价" + SymbolHelp.rmb + bundle.getString("lshj"));
                String price_zhhy = bundle.getString("price_zhhy");
                if (price_zhhy != null && !price_zhhy.isEmpty()) {
                    tvZhhy.setVisibility(View.VISIBLE);
                    tvZhhy.setText("现金折后约" + SymbolHelp.rmb + bundle.getString("price_zhhy"));
                } else {
                    tvZhhy.setVisibility(View.GONE);
                }
                mAddPrice = bundle.getString("price");
                // Both price fields start from the same argument string.
                mPrice = mAddPrice;
                tvPrice.setText(TextViewUtils.changLastsize(SymbolHelp.rmb + mPrice));
            } else {
                tvPrice.setText("会员可见");
            }

        }
        // Starts at the pack size, or 0 when stock is 0 or smaller than one pack, e.g. stock 3
        // with pack 5 gives 0.
        nasvNum.setCountValue(kcNum == 0 || zbzNum > kcNum ? 0 : zbzNum);
    }

    public static GoodsFragment instance() {
        return new GoodsFragment();
    }

    /**
     * Returns true only when the second time is strictly after the first. A parse failure of
     * either string is logged and gives false.
     */
    private boolean isStartOrEnd(String start_time, String end_time) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date startDate;
        Date endDate;
        try {
            endDate = df.parse(end_time);
            startDate = df.parse(start_time);
            long diff = endDate.getTime() - startDate.getTime();//这样得到的差值是毫秒级别
            //结束时间大于当前时间，显示活动倒计时
            if (diff > 0) {
                return true;
            }
        } catch (Exception e) {
            ShowUtils.showLog(e.toString());
        }
        return false;
    }

    /**
     * Binds the key/value rows. The expiry row turns red when GetTime reports fewer than 180 days
     * between now and its date; an empty date skips the check.
     */
    private void setGoodsDetail() {
        PerfectAdapter adapter = new PerfectAdapter(activity, R.layout.item_main_goodsdetail, mGList) {
            @Override
            public void setData(PerfectViewholder holder, Object item) {
                GoodsDetailBean detail = (GoodsDetailBean) item;
                TextView tv_goodsvalue = holder.getView(R.id.goodsvalue);
                TextView tv_goodskey = holder.getView(R.id.goodskey);
                holder.setText(R.id.goodskey, detail.getKey());
                holder.setText(R.id.goodsvalue, detail.getValue());
                if (detail.getKey().equals("效期")) {
                    String settedDate = detail.getValue();
                    if (!settedDate.isEmpty() && GetTime.stringDaysBetween(GetTime.getTime(), settedDate, "天") < 180) {
                        tv_goodskey.setTextColor(getResources().getColor(R.color.red));
                        tv_goodsvalue.setTextColor(getResources().getColor(R.color.red));
                    }
                }
            }
        };
        rvGoods.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rvGoods.setAdapter(adapter);
        rvGoods.setHasFixedSize(true);
        rvGoods.setNestedScrollingEnabled(false);
    }

    /**
     * Switches the price block to the promotion colours and shows the countdown row.
     */
    private void setShowHdStyle() {
        llPrice.setBackgroundResource(R.drawable.dra_goods_price_background);
        tvPrice.setTextColor(getResources().getColor(R.color.white));
        tvLsj.setTextColor(getResources().getColor(R.color.white));
        tvZhhy.setTextColor(getResources().getColor(R.color.white));
        llHd.setVisibility(View.VISIBLE);
    }

    /**
     * The popup is created and given mCxList only on first use; later calls just show it again.
     * Each call dims the window behind it.
     */
    private void showCxWindow() {
        if (mDataPopuwindows == null) {
            mDataPopuwindows = new ShowDatasPopuWindow(activity);
            mDataPopuwindows.showAtLocation((View) activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
            mDataPopuwindows.setData(mCxList);
        } else {
            mDataPopuwindows.showAtLocation((View) activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        }
        MWindowManager.init(activity).lightoff();
    }


    /**
     * Each part is created only when its field is null, so repeated calls do not add a second
     * handler or thread.
     */
    private void startRun() {
        if (null == this.timeHandler) {//创建handler
            timeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // At all-zero the activity is asked to refresh, pending ticks are dropped and
                    // the thread is interrupted so its sleep ends the loop.
                    if (msg.what == 1) {
                        try {
                            computeTime();
                            tvDay.setText("" + mDay);
                            tvHour.setText("" + mHour);
                            tvMin.setText("" + mMin);
                            tvSec.setText("" + mSecond);
                            if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                                ((GoodsDetailActivity) getActivity()).refresh();
                                if (timeHandler != null) {
                                    timeHandler.removeCallbacksAndMessages(null);
                                    timeHandler = null;
                                }

                                if (thread != null) {
                                    thread.interrupt();
                                }
                            }
                        } catch (NullPointerException e) {
                            ShowUtils.showLog(e.toString());
                        }
                    }
                }
            };
        }
        if (null == this.thread) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isRun) {
                        try {
                            Thread.sleep(1000); // 休息1秒
                            Message msg = Message.obtain();
                            msg.what = 1; //消息(一个整型值)
                            // If the handler has already been cleared, the NullPointerException
                            // falls into the generic catch and the loop runs on until the
                            // interrupt ends it.
                            timeHandler.sendMessage(msg);// 每隔1秒发送一个msg给timeHandler
                        } catch (InterruptedException e) {
                            // 线程被中断时结束计时
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            thread.start();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_v2_goods;
    }

    @Override
    public void click(int position, int id) {
        showCxWindow();
    }


    /**
     * Whole-case mode: count times case size, e.g. 3 × 12 = 36. Loose mode: rounds up to the next
     * multiple of the pack size, e.g. 7 with pack 5 gives 10 and a toast. Zero, or any count with
     * pack size 0, is returned as is.
     */
    public float getBuyNum() {
        int zNum;
        float buyNum;
        if (mIsZj) {
            zNum = (mBuyNum * jzlNum);
            buyNum = zNum;
        } else {
            if (mBuyNum == 0 || zbzNum == 0 || mBuyNum % zbzNum == 0) {
                buyNum = mBuyNum;
            } else {
                // Rounds down to a whole pack, then adds one pack; the toast fires on each call
                // that rounds.
                zNum = mBuyNum - (mBuyNum % zbzNum);
                buyNum = zNum + zbzNum;
                ShowUtils.showToast("购买数量自动调整为：" + buyNum);
            }
        }
        return buyNum;
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        mIsZj = isChecked;
        if (kcNum < jzlNum) {
            cBoxZj.setChecked(false);
            ShowUtils.showToast("库存数量小于整件数量，无法启用整件");
        }
        if (mIsZj) {
            nasvNum.setMinValue(1);
            nasvNum.setCountValue(1);
            nasvNum.setMaxValue(nCanBuyNum / jzlNum);
        } else {
            nasvNum.setMinValue(zbzNum);
            nasvNum.setCountValue(kcNum == 0 || zbzNum > kcNum ? 0 : zbzNum);
            nasvNum.setMaxValue(nCanBuyNum);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timeHandler != null) {
            timeHandler.removeCallbacksAndMessages(null);
            timeHandler = null;
        }

        if (thread != null) {
            thread.interrupt();
            thread = null;
        }

    }

    @Override
    protected void initView() {
        mTvCxbsType = findView(R.id.tv_cxbstype);
        initData();
        initBanner();
        setGoodsDetail();
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound field, so later code must not touch them.
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.ll_cx_state)
    public void onViewClicked() {
        showCxWindow();
    }
}
