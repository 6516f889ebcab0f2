/*
 * Shows a daily check-in screen built from one history response: getHistory rebuilds the record
 * list, marks how many of the seven day cells are done, and swaps the check-in button for a done
 * label once a record from today exists. A check-in tap calls presenter.sign(); sign floats the
 * earned points upward and then refetches history, so the cells, the streak text and the button
 * all change only through getHistory. Both presenters report to this activity, and start and stop
 * show and close the shared Loading indicator around their requests.
 */
package com.lorroria.view.mine;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.internet.iview.GetDataView;
import com.lorroria.internet.iview.SignView;
import com.lorroria.internet.presenter.SignPresenter;
import com.lorroria.internet.presenter.SignRulePresenter;
import com.lorroria.view.integraimall.IntegMallHomeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;

/**
 * 每日签到：本周期七天的签到格、连续签到天数、签到记录；签到后飘出所得积分；规则弹窗；去积分商城
 */
public class MySignActivity extends BaseActivity implements SignView, GetDataView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_sign_jfsc)
    ImageView ivSignJfsc;
    @BindView(R.id.tv_sign_ljnum)
    TextView tvSignLjnum;
    @BindView(R.id.rv_sign)
    RecyclerView rvSign;
    @BindView(R.id.rv_sign_history)
    RecyclerView rvSignHistory;
    @BindView(R.id.nsv_sign)
    NestedScrollView nsvSign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ll_toll_2)
    LinearLayout llToll2;
    @BindView(R.id.tv_addjf_animation)
    TextView tvAddJfAnimation;
    @BindView(R.id.tv_sign_over)
    TextView tvSignOver;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.rv_other_reward)
    RecyclerView rvOtherReward;
    @BindView(R.id.ll_other_reward)
    LinearLayout llOtherReward;
    @BindView(R.id.ll_toll)
    LinearLayout llToll;

    /**
     * Sends the check-in and history requests; their answers come back through sign and
     * getHistory.
     */
    private SignPresenter presenter;
    private SignRulePresenter rulePresenter;
    /**
     * The adapters hold these same list instances, so callbacks clear and refill them in place and
     * then notify, rather than replacing them.
     */
    private List<String> days = new ArrayList<>();
    private List<String> history = new ArrayList<>();
    private PerfectAdapter<String> daysAdapter;
    private PerfectAdapter<String> historyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_sign);
        ButterKnife.bind(this);
        tvTitle.setText("每日签到");
        daysAdapter = new PerfectAdapter<String>(activity, android.R.layout.simple_list_item_1, days) {
            @Override
            public void setData(PerfectViewholder holder, String s) {
                holder.setText(android.R.id.text1, s);
            }
        };
        historyAdapter = new PerfectAdapter<String>(activity, android.R.layout.simple_list_item_1, history) {
            @Override
            public void setData(PerfectViewholder holder, String s) {
                holder.setText(android.R.id.text1, s);
            }
        };
        // Seven columns put one cycle of day cells in a single row.
        rvSign.setLayoutManager(new GridLayoutManager(activity, 7));
        rvSign.setAdapter(daysAdapter);
        rvSignHistory.setLayoutManager(new LinearLayoutManager(activity));
        rvSignHistory.setAdapter(historyAdapter);
        presenter = new SignPresenter(this);
        rulePresenter = new SignRulePresenter(this);
        // Only the history is fetched at start; the rule text is requested each time the rules
        // link is tapped.
        presenter.getHistory();
    }

    @OnClick({R.id.iv_sign_jfsc, R.id.tv_sign, R.id.iv_sign_back, R.id.tv_sign_guize})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_back:
                finish();
                break;
            case R.id.iv_sign_jfsc:
                ToActivity(IntegMallHomeActivity.class);
                break;
            case R.id.tv_sign:
                presenter.sign();
                break;
            case R.id.tv_sign_guize:
                rulePresenter.getData();
                break;
        }
    }

    /**
     * list 为签到记录（新的在前），days 为连续签到天数；七天一个周期
     */
    @Override
    public void getHistory(JSONObject object) throws JSONException {
        JSONArray list = object.getJSONArray("list");
        history.clear();
        boolean isSign = false;
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            // A record counts as today's when its SignTime string begins with today's short date
            // string, so both must use the same format; one match anywhere in the list sets
            // isSign.
            isSign |= item.getString("SignTime").startsWith(TimeUtil.getStringDateShort());
            // optString leaves the points part empty instead of throwing when Point is missing.
            history.add(item.getString("SignTime") + "  签到  +" + item.optString("Point") + "积分");
        }
        int count = object.getInt("days");
        // Position in the seven-day cycle: count 9 gives 2 checked cells. A multiple of seven
        // shows a full row only if today is already checked: count 7 signed today gives 7, count 7
        // not yet signed gives 0, and count 0 gives 0.
        int signed = count % 7 == 0 && count > 0 && isSign ? 7 : count % 7;
        days.clear();
        // Always seven cells; cells 1 to signed read 已签 and the rest 未签.
        for (int i = 1; i <= 7; i++) {
            days.add("第" + i + "天\n" + (i <= signed ? "已签" : "未签"));
        }
        tvSignLjnum.setText("已连续签到" + count + "天");
        // Exactly one of the button and the done label is visible, so once history shows today's
        // record the button can't be tapped again.
        tvSign.setVisibility(isSign ? View.GONE : View.VISIBLE);
        tvSignOver.setVisibility(isSign ? View.VISIBLE : View.GONE);
        daysAdapter.notifyDataSetChanged();
        historyAdapter.notifyDataSetChanged();
    }

    @Override
    public void sign(JSONObject object) {
        // Each call restarts the label at full opacity and its rest position, so a repeat doesn't
        // begin from the faded, raised end of the last run.
        tvAddJfAnimation.setText("+" + object.optString("Point") + "积分");
        tvAddJfAnimation.setVisibility(View.VISIBLE);
        tvAddJfAnimation.setAlpha(1f);
        tvAddJfAnimation.setTranslationY(0);
        // Over one second the label rises 120 px and fades out, then is hidden so it no longer
        // takes part in layout or touches.
        tvAddJfAnimation.animate().translationY(-120).alpha(0f).setDuration(1000).withEndAction(new Runnable() {
            @Override
            public void run() {
                tvAddJfAnimation.setVisibility(View.GONE);
            }
        }).start();
        // Refreshing history is what moves the cells, the streak and the button; sign itself
        // changes only the floating label.
        presenter.getHistory();
    }

    /**
     * 签到规则
     */
    @Override
    public void getData(JSONObject object) throws JSONException {
        // Shows the object's "rule" string; getString throws JSONException if it is absent, so no
        // dialog appears then.
        new AlertDialog.Builder(activity).setTitle("签到规则").setMessage(object.getString("rule")).setPositiveButton("知道了", null).show();
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }
}
