/*
 * Runs a prize-wheel draw on a ring of eight cells: counts, winners and prize names arrive through
 * presenter callbacks, and the draw button stays inert until exactly eight prizes are loaded and
 * no spin is running. draw gets a prize number, turn steps a highlight around the ring on a 60 ms
 * handler loop and then asks for the prize details, and prize shows the result and refreshes the
 * count. ringIndex carries the highlight position from one spin to the next.
 */
package com.lorroria.view.mine.luck_draw;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.app.ui_ilbrary.entity.ItemDataBean;
import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.internet.iview.LuckDrawView;
import com.lorroria.internet.presenter.LuckDrawPresenter;
import com.lorroria.view.utils.LuckHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 幸运抽奖：3x3 九宫格，外圈八格为奖品，中间为抽奖键；抽中后高亮绕圈停在奖品上，再显示奖品
 */
public class LuckdrawActivity extends BaseActivity implements LuckDrawView {

    /**
     * 圈上第 i 格（左上起顺时针）显示奖品表中的第 RING[i] 项，与 LuckHelper 的换算一致
     */
    private static final int[] RING = {0, 1, 2, 7, 3, 6, 5, 4};
    /**
     * Ids of the eight ring cells; index i here is ring position i, the same index RING uses.
     */
    private static final int[] CELL_IDS = {R.id.tv_luck_0, R.id.tv_luck_1, R.id.tv_luck_2, R.id.tv_luck_3,
            R.id.tv_luck_4, R.id.tv_luck_5, R.id.tv_luck_6, R.id.tv_luck_7};

    private LuckDrawPresenter presenter;
    private ArrayList<ItemDataBean> dataArray = new ArrayList<>();
    private List<String> history = new ArrayList<>();
    private PerfectAdapter<String> historyAdapter;
    /**
     * Filled from CELL_IDS in onCreate; turn indexes it by ringIndex, so all eight slots must be
     * views.
     */
    private TextView[] cells = new TextView[8];
    private TextView tvCount;
    private TextView tvRule;
    /**
     * Created on the main thread, so the delayed steps run there and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Ring position of the highlighted cell, 0 to 7; never reset, so each spin starts where the
     * last one stopped.
     */
    private int ringIndex = 0;
    /**
     * True from the draw answer until the last step, which blocks new draw requests while the
     * highlight moves.
     */
    private boolean isRunning = false;
    /**
     * Prize number of the latest draw, kept for the fallback name in prize.
     */
    private String prizeBh = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw);
        setToolBar("幸运抽奖");
        for (int i = 0; i < 8; i++) {
            cells[i] = findViewById(CELL_IDS[i]);
        }
        tvCount = findViewById(R.id.tvCount);
        tvRule = findViewById(R.id.tvRule);
        historyAdapter = new PerfectAdapter<String>(activity, android.R.layout.simple_list_item_1, history) {
            @Override
            public void setData(PerfectViewholder holder, String s) {
                holder.setText(android.R.id.text1, s);
            }
        };
        RecyclerView rvHistory = findViewById(R.id.rvHistory);
        rvHistory.setLayoutManager(new LinearLayoutManager(activity));
        rvHistory.setAdapter(historyAdapter);
        findViewById(R.id.tvDraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before eight prizes are loaded or during a spin send no request.
                if (!isRunning && dataArray.size() == 8) {
                    presenter.draw();
                }
            }
        });
        presenter = new LuckDrawPresenter(this);
        presenter.getCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending steps are dropped so turn doesn't run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void count(JSONObject object) {
        tvCount.setText("剩余抽奖次数：" + object.optString("count"));
    }

    @Override
    public void history(JSONObject object) throws JSONException {
        JSONArray list = object.getJSONArray("list");
        history.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            // optString turns missing fields into empty text instead of failing the whole list.
            history.add(item.optString("UserName") + " 抽中 " + item.optString("name") + "  " + item.optString("AddTime"));
        }
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 规则与奖品：list 为八个奖品 {bh, name}，rule 为规则文字；这是 getCount 连续请求的最后一步
     */
    @Override
    public void rules(JSONObject object) throws JSONException {
        JSONArray list = object.getJSONArray("list");
        dataArray.clear();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.getJSONObject(i);
            dataArray.add(new ItemDataBean(item.getString("bh"), item.getString("name")));
        }
        // With any count other than eight no cell is labeled, and the draw button stays inert as
        // well.
        for (int i = 0; i < 8 && dataArray.size() == 8; i++) {
            // For example ring cell 3 shows dataArray item 7 and cell 7 shows item 4.
            cells[i].setText(dataArray.get(RING[i]).getName());
        }
        tvRule.setText(object.optString("rule"));
    }

    @Override
    public void draw(JSONObject object) throws JSONException {
        prizeBh = object.getString("bh");
        // target is the ring position where the highlight has to stop.
        int target = LuckHelper.getPrizePosition(prizeBh, dataArray);
        isRunning = true;
        // Two full laps plus the distance ahead: from ringIndex 3 to target 1, (1 - 3 + 8) % 8 is
        // 6, so 22 steps end at (3 + 22) % 8 = 1. Adding 8 keeps the remainder non-negative.
        turn(16 + (target - ringIndex + 8) % 8, prizeBh);
    }

    /**
     * 高亮走一格，走完 steps 格后取奖品详情
     */
    private void turn(final int steps, final String bh) {
        // Clearing the current cell before moving keeps exactly one cell colored.
        cells[ringIndex].setBackgroundResource(R.color.white);
        ringIndex = (ringIndex + 1) % 8;
        cells[ringIndex].setBackgroundResource(R.color.colorAccent);
        // Each step except the last schedules the next 60 ms later, so 22 steps take about 1.3 s.
        if (steps > 1) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    turn(steps - 1, bh);
                }
            }, 60);
        } else {
            // Cleared as the highlight stops, before the details request, so draws are allowed
            // again from here.
            isRunning = false;
            presenter.getPrize(bh);
        }
    }

    @Override
    public void prize(JSONObject object) {
        // Prefers the name in the response and falls back to the name found for the stored prize
        // number.
        String name = object.optString("name", LuckHelper.getPrizeName(prizeBh, dataArray));
        new AlertDialog.Builder(activity).setTitle("抽奖结果").setMessage("恭喜您抽中：" + name).setPositiveButton("确定", null).show();
        // The remaining count is refreshed after every prize shown.
        presenter.getCount();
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
