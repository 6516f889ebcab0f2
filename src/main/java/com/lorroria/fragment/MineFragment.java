/*
 * Builds the account tab. It shows the logged-in user's profile from stored preferences, a
 * two-column shortcut grid, a four-column module grid and a collapsible certificate grid, and
 * routes taps to other screens. initViews sets up the three PerfectAdapter lists and
 * pull-to-refresh, then calls getData. getData first updates login-dependent visibility through
 * setUserState. Only when the user is logged in does it ask PersonPresenter for points, balance
 * and modules, answered through the PersonView callbacks, and separately fetch certificates with
 * getZZXX. Most navigation goes through toNextActivity, which sends logged-out users to
 * LogInActivity instead.
 */
package com.lorroria.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.basic.base.BaseFragment;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.utils.manager.JPushHelpter;
import com.lorroria.bean.main.MineBean;
import com.lorroria.internet.iview.PersonView;
import com.lorroria.internet.presenter.PersonPresenter;
import com.lorroria.view.goods.QuickOrderActivity;
import com.lorroria.view.main.HomeActivity;
import com.lorroria.view.main.LiuYanActivity;
import com.lorroria.view.main.LogInActivity;
import com.lorroria.view.main.QueHuoJiaGaoActivity;
import com.lorroria.view.main.XiaoXiActivity;
import com.lorroria.view.mine.MyCouponActivity;
import com.lorroria.view.mine.PersonalInformation;
import com.lorroria.view.mine.my_order.MyOrderV2Activity;
import com.lorroria.view.mine.recharge.RechargeActivity;
import com.lorroria.view.mine.recharge.RecordActivity;
import com.lorroria.view.utils.MessageIntentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.anima.AnimUtils;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.BadgeView;

public class MineFragment extends BaseFragment implements PersonView {
    @BindView(R.id.imageUser)
    ImageView imageUser;//头像
    @BindView(R.id.teBack)
    TextView teBack;
    @BindView(R.id.teUserName)
    TextView teUserName;
    @BindView(R.id.teCJ)
    TextView teCJ;
    @BindView(R.id.rvAmount)
    RecyclerView rvAmount;
    @BindView(R.id.imageZZXX)
    ImageView imageZZXX;
    @BindView(R.id.rvAptitude)
    RecyclerView rvAptitude;//资质
    @BindView(R.id.rvBusiness)
    RecyclerView rvBusiness;
    @BindView(R.id.ll_toll)
    LinearLayout llTtoll;
    @BindView(R.id.tvJF)
    TextView tvJF;
    @BindView(R.id.tvYE)
    TextView tvYE;
    @BindView(R.id.tv_jgqhnum)
    TextView tvJgqhnum;
    @BindView(R.id.mine_dingdan)
    RelativeLayout mineDingdan;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Each adapter is built around the matching list below. The lists are cleared and refilled in
     * place and the adapter is then notified, so the list objects must stay the same ones after
     * initViews.
     */
    private PerfectAdapter buAdapter, atAdapter, raAdapter;
    private List buList, atList, raList;
    private PersonPresenter presenter;
    private SharedPreferencesUtils preferencesUtils;
    private boolean isTest = AppManager.isTest;
    /**
     * Direction of the next certificate-grid animation; starts true and flips on every tap of
     * imageZZXX.
     */
    private boolean isShow = true;


    public static MineFragment instance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        // Pads the header by the bar height AppManager reports, so the content sits below the
        // system bar.
        llTtoll.setPadding(0, AppManager.getAndroidBarHeight(context), 0, 0);
        AppManager.setBarWhite(activity);
        // onResume returns early while this flag is false, so setting it here lets later resumes
        // reload once the views exist.
        isLazyload = true;

        presenter = new PersonPresenter(this);
        if (preferencesUtils == null) {
            preferencesUtils = SharedPreferencesUtils.init();
        }
        atList = new ArrayList();
        buList = new ArrayList();
        raList = new ArrayList();


        //优惠券、消息
        atAdapter = new PerfectAdapter(activity, R.layout.item_mine_tol, atList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                MineBean bean = (MineBean) o;
                TextView teName = viewholder.getView(R.id.teName);
                ImageView imageView = viewholder.getView(R.id.image);
                GlideUtils.setImage(bean.getImage(), imageView);
                teName.setText(bean.getName());

                // A badge is added only for a non-empty value, and that value must parse as an int
                // or parseInt throws. With the entries from getData, "优惠券" ("") gets no badge and
                // "消息" ("0") gets one with count 0.
                if (!bean.getValue().isEmpty()) {
                    BadgeView badgeView = new BadgeView(MineFragment.this.activity);
                    badgeView.setTargetView(viewholder.getView(R.id.image));
                    badgeView.setBadgeCount(Integer.parseInt(bean.getValue()));
                }

                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, not when the item is bound,
                        // so wodeAt indexes the item's current place in atList.
                        wodeAt(viewholder.getPosition());
                    }
                });
            }
        };
        rvAmount.setLayoutManager(new GridLayoutManager(activity, 2));
        rvAmount.setAdapter(atAdapter);
        rvAmount.setNestedScrollingEnabled(false);

        //业务模块
        buAdapter = new PerfectAdapter(activity, R.layout.item_mine_gn, buList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                MineBean bean = (MineBean) o;
                viewholder.setText(R.id.teName, bean.getName());
                ImageView imageView = viewholder.getView(R.id.image);
                GlideUtils.setMoudleImage(bean.getUrl(), imageView);
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The module's id, taken from SerialNumber in the response, decides which
                        // screen MessageIntentUtils opens.
                        MessageIntentUtils.setMineIntent(bean.getId(), MineFragment.this.getContext());
                    }
                });
            }
        };
        rvBusiness.setLayoutManager(new GridLayoutManager(context, 4));
        rvBusiness.setAdapter(buAdapter);
        rvBusiness.setNestedScrollingEnabled(false);

        //资质
        raAdapter = new PerfectAdapter(activity, R.layout.item_mine, raList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                MineBean bean = (MineBean) o;
                TextView teItem = viewholder.getView(R.id.teItem);
                // Shows the name, two line breaks, then the value in crimson (#dc143c). For
                // example, name "A" and value "B" give "A" with "B" two lines below it in red.
                teItem.setText(Html.fromHtml(bean.getName() + "<html><font color='#dc143c'><br><br>" + bean.getValue() + "</html>"));

            }
        };

        rvAptitude.setLayoutManager(new GridLayoutManager(activity, 2));
        // Vertical and horizontal dividers together draw lines between the cells of the two-column
        // grid.
        rvAptitude.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvAptitude.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.HORIZONTAL));
        rvAptitude.setAdapter(raAdapter);
        rvAptitude.setNestedScrollingEnabled(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-to-refresh reruns the whole getData path. It needs both request paths, or
                // the logged-out branch, to call finishRefresh.
                getData();
            }
        });

        getData();
    }


    private void getData() {
        // Runs first so the visible sections match the login state before any request starts.
        setUserState();
        if (preferencesUtils.isLogin()) {
            // The presenter request and getZZXX run independently. Each ends the refresh on its
            // own path, whichever finishes first.
            presenter.getData();
            getZZXX();
        } else {
            refreshLayout.finishRefresh();
        }

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void error(String msg) {
        // finishRefresh(false) ends the pull-to-refresh as failed.
        refreshLayout.finishRefresh(false);
        ShowUtils.showToast(msg);
    }

    @Override
    public void getData(JSONObject response) throws JSONException {
        // "list" must hold at least one element, because element 0 supplies Point (an int) and
        // Amount (a long). An empty array makes getJSONObject(0) throw JSONException before
        // anything else is updated.
        JSONArray pointArray = response.getJSONArray("list");
        atList.clear();
        tvJF.setText(Html.fromHtml("积分<html><font color='#dc143c'><br><br>" + pointArray.getJSONObject(0).getInt("Point") + "</html>"));
        tvYE.setText(Html.fromHtml("余额<html><font color='#dc143c'><br><br>" + pointArray.getJSONObject(0).getLong("Amount") + "</html>"));
        // The shortcut grid is rebuilt with two fixed entries each time; wodeAt maps these names
        // to screens.
        atList.add(new MineBean("优惠券", "", R.drawable.ic_wdyhq));
        atList.add(new MineBean("消息", "0", R.drawable.ic_wdxx));
        atAdapter.notifyDataSetChanged();
        // optInt returns 0 when stockNum is missing, which hides the count.
        int stockNum = response.optInt("stockNum");
        setTextNumVisibility(tvJgqhnum, stockNum);

        buList.clear();
        // Every element of the same "list" array also becomes a module cell from ModuleName,
        // SerialNumber and ImgPath.
        for (int i = 0; i < pointArray.length(); i++) {
            JSONObject jsonObject = pointArray.getJSONObject(i);
            MineBean mineBean = new MineBean();
            mineBean.setName(jsonObject.getString("ModuleName"));
            mineBean.setId(jsonObject.getString("SerialNumber"));
            mineBean.setUrl(jsonObject.getString("ImgPath"));
            buList.add(mineBean);
        }
        // Setting the adapter again makes the grid rebind every cell from the refilled buList.
        rvBusiness.setAdapter(buAdapter);
        refreshLayout.finishRefresh();
    }

    @Override
    public void getJgQhData(JSONObject response) {

    }

    @Override
    public void setJgQhData(JSONObject response) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Before initViews has run there are no set-up lists or listeners to refresh.
        if (!isLazyload) {
            return;
        }
        setUserState();
        if (preferencesUtils == null) {
            preferencesUtils = SharedPreferencesUtils.init();
        }

        getData();
    }

    /*
     * 设置指定的TextView的内容数量以及是否显示
     */
    private void setTextNumVisibility(TextView view, int textNum) {
        // The number is shown as text. Zero or less hides it with INVISIBLE, so its layout space
        // is kept: 3 shows "3", 0 hides the view.
        view.setText(textNum + "");
        view.setVisibility(textNum > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    private void getZZXX() {
        // The body is a JSON string carrying the query type and the stored username, with both
        // password fields empty. setShowToast(false) keeps the helper from showing its own toast.
        HttpHelperV2.setValue("http://www.shop.example:9001/jiekou/app_login.ashx", "{\"type\":\"资质查询\",\"password_x\":\"\",\"name\":\"" + preferencesUtils.getStringVlue("username") + "\",\"password\":\"\"}")
                .setShowToast(false).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String result) {
                // On failure the certificate grid is emptied and the refresh is ended as failed.
                refreshLayout.finishRefresh(false);
                raList.clear();
                raAdapter.notifyDataSetChanged();
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                try {
                    raList.clear();
                    // Each "Result" entry becomes one cell from CertName and ValDate. If parsing
                    // fails partway, the entries added before the failure stay. The finally block
                    // ends the refresh in either case.
                    JSONArray array = jsonObject.getJSONArray("Result");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        raList.add(new MineBean(object.getString("CertName"), object.getString("ValDate")));
                    }
                    raAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    ShowUtils.showLog(e.toString());
                } finally {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    //初始化订单、报表、商品、客户数据
    private void test() {
        // Fills buList with six fixed module entries whose id equals their name and whose image
        // url is empty.
        MineBean mineBean = new MineBean();
        mineBean.setName("商城订单");
        mineBean.setId("商城订单");
        mineBean.setUrl("");
        buList.add(mineBean);
        mineBean = new MineBean();
        mineBean.setName("大区报表");
        mineBean.setId("大区报表");
        mineBean.setUrl("");
        buList.add(mineBean);
        mineBean = new MineBean();
        mineBean.setName("商品TOP");
        mineBean.setId("商品TOP");
        mineBean.setUrl("");
        buList.add(mineBean);
        mineBean = new MineBean();
        mineBean.setName("商品报表");
        mineBean.setId("商品报表");
        mineBean.setUrl("");
        buList.add(mineBean);
        mineBean = new MineBean();
        mineBean.setName("异常报表");
        mineBean.setId("异常报表");
        mineBean.setUrl("");
        buList.add(mineBean);
        mineBean = new MineBean();
        mineBean.setName("客户TOP");
        mineBean.setId("客户TOP");
        mineBean.setUrl("");
        buList.add(mineBean);
    }

    @OnClick({R.id.imageScly, R.id.imageGo, R.id.mine_dingdan, R.id.imageZZXX, R.id.imageUser, R.id.teBack, R.id.rl_dhls, R.id.rl_task})
    public void onViewClicked(View view) {
        Intent intent;
        // Cases that return handle their own navigation. Only imageGo breaks out to the shared
        // startActivity below, going to PersonalInformation when logged in and LogInActivity
        // otherwise.
        switch (view.getId()) {
            case R.id.imageScly:
                toNextActivity(LiuYanActivity.class);
                return;
            case R.id.imageGo:

                if (preferencesUtils.isLogin()) {
                    intent = new Intent(activity, PersonalInformation.class);
                } else {
                    intent = new Intent(activity, LogInActivity.class);
                }
                break;
            case R.id.mine_dingdan://我的订单
                toNextActivity(MyOrderV2Activity.class);
                return;
            case R.id.teBack:
                // When logged in, a tap logs out by resetting the stored id, username and tag,
                // re-running the JPushHelpter setting and redrawing the logged-out state. When
                // logged out, it opens the login screen for a result with request code 0.
                if (preferencesUtils.isLogin()) {
                    preferencesUtils.setStringVlue("id", "0");
                    preferencesUtils.setStringVlue("username", "");
                    preferencesUtils.setStringVlue("tag", "0");

                    JPushHelpter.setting(getContext());
                    setUserState();
                } else {
                    intent = new Intent(activity, LogInActivity.class);
                    startActivityForResult(intent, 0);

                }
                return;
            case R.id.imageZZXX:
                //资质信息
                if (rvAptitude.getVisibility() == View.GONE) {
                    rvAptitude.setVisibility(View.VISIBLE);
                }
                AnimUtils.setImageView(imageZZXX)
                        .performAnim2(rvAptitude, isShow);
                isShow = !isShow;
                return;
            case R.id.imageUser:
                // Bound to the click handler but does nothing.
                return;
            case R.id.rl_dhls:
                // Unlike toNextActivity, this opens the order history screen without checking
                // login.
                intent = new Intent(getActivity(), QuickOrderActivity.class);
                intent.putExtra("title", "订货历史");
                startActivity(intent);
                return;
            case R.id.rl_task:
                toNextActivity(QueHuoJiaGaoActivity.class);
                return;
            default:
                return;
        }
        startActivity(intent);
    }

    private void setUserState() {
        // The logged-out branch also clears the avatar and the cart count. The host activity must
        // be a HomeActivity or the cast throws ClassCastException; a null host skips the cart
        // update.
        if (preferencesUtils.isLogin()) {
            teUserName.setVisibility(View.VISIBLE);
            teCJ.setVisibility(View.VISIBLE);
            rvAmount.setVisibility(View.VISIBLE);
            rvAptitude.setVisibility(View.VISIBLE);
            rvBusiness.setVisibility(View.VISIBLE);

            initUserData();
        } else {
            GlideUtils.setUserImage("", imageUser);
            teUserName.setVisibility(View.GONE);
            teCJ.setVisibility(View.GONE);
            rvAmount.setVisibility(View.GONE);
            rvAptitude.setVisibility(View.GONE);
            rvBusiness.setVisibility(View.GONE);
            teBack.setText("【点击登陆】");
            HomeActivity mActivity = (HomeActivity) getActivity();
            if (null != mActivity) {
                mActivity.setShopCarCount("");
            }
        }
    }

    private void initUserData() {
        teBack.setText("【退出】");
        // The avatar and all text come from stored preferences. The second text block holds the
        // nickname followed by three contact lines, each as name/phone.
        GlideUtils.setUserImage(preferencesUtils.getStringVlue("avatar"), imageUser);
        teUserName.setText(preferencesUtils.getUserName() + "\n" + preferencesUtils.getNickId());
        String teCJStr = preferencesUtils.getStringVlue("nickname") +
                "\n销售员：" + preferencesUtils.getStringVlue("xsyname") + "/" + preferencesUtils.getStringVlue("xsytelphone") +
                "\n开票员：" + preferencesUtils.getStringVlue("kpyname") + "/" + preferencesUtils.getStringVlue("kpytelphone") +
                "\n配送员：" + preferencesUtils.getStringVlue("psyname") + "/" + preferencesUtils.getStringVlue("psytelphone");

        teCJ.setText(teCJStr);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; the fragmentview check keeps setUserState
        // from touching unbound views.
        if (fragmentview != null && isVisibleToUser) {
            setUserState();
        }
    }

    /**
     * 界面跳转方法(处理界面是否需要登录)
     */
    private void toNextActivity(Class<?> cls) {
        Intent intent = null;
        // A logged-out user is sent to LogInActivity whatever cls was requested.
        if (preferencesUtils.isLogin()) {
            intent = new Intent(activity, cls);
        } else {
            intent = new Intent(activity, LogInActivity.class);
        }
        startActivity(intent);
    }

    private void wodeAt(int position) {
        // Dispatches on the entry's display name. getData only ever adds "优惠券" and "消息", so the
        // other two cases match only if other names are added to atList.
        MineBean bean = (MineBean) atList.get(position);
        Class<?> cls = null;
        switch (bean.getName()) {
            case "充值":
                cls = RechargeActivity.class;
                break;
            case "消息":
                cls = XiaoXiActivity.class;
                break;
            case "优惠券":
                cls = MyCouponActivity.class;
                break;
            case "消费记录":
                cls = RecordActivity.class;
                break;

        }
        // A name with no matching case opens nothing.
        if (cls == null) return;
        toNextActivity(cls);
    }
}
