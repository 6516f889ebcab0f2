/*
 * Shows the points cart from JFShoopingCarPresenter and reloads it on every onResume and every
 * pull-to-refresh. getData refills list and recomputes the total. Check state lives only in
 * unchecked, keyed by GoodsId, so it survives reloads and rebinds; showTotal and the settlement
 * click both read it. Quantity changes and deletes go to the presenter, and each reply, including
 * updateError, triggers a full reload so rows show the server's numbers.
 */
package com.lorroria.fragment;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseFragment;
import com.lorroria.basic.view.Loading;
import com.lorroria.internet.iview.JFShoopingcarView;
import com.lorroria.internet.presenter.JFShoopingCarPresenter;
import com.lorroria.view.integraimall.IntegMallSettlementActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.BindView;
import butterknife.OnClick;
import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.NumberAddSubView;

/**
 * 积分购物车：勾选、改数量、删除，合计勾选行的积分，去结算
 */
public class MallShopcartFragment extends BaseFragment implements JFShoopingcarView {

    @BindView(R.id.mallshopcart_content)
    RecyclerView mallshopcartContent;
    @BindView(R.id.mallshopcart_allChecked)
    CheckBox cbALlChecked;
    @BindView(R.id.mallshopcart_total)
    TextView mallshopcartTotal;
    @BindView(R.id.mallshopcart_settlement)
    Button mallshopcartSettlement;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    private JFShoopingCarPresenter presenter;
    /**
     * Rows from the last reply, in reply order. getData replaces them wholesale, and the adapter
     * shares this list, so every change must be followed by notifyDataSetChanged.
     */
    private List<JSONObject> list = new ArrayList<>();
    /**
     * 行默认勾选，这里记下取消勾选的 GoodsId
     */
    private Set<String> unchecked = new HashSet<>();
    private PerfectAdapter<JSONObject> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_shopcart;
    }

    @Override
    protected void initViews() {
        presenter = new JFShoopingCarPresenter(this);
        adapter = new PerfectAdapter<JSONObject>(activity, R.layout.item_mall_shopcart, list) {
            @Override
            public void setData(PerfectViewholder holder, final JSONObject item) {
                final String goodsId = item.optString("GoodsId");
                final int num = item.optInt("Num");
                holder.setText(R.id.tvName, item.optString("GoodsName"));
                holder.setText(R.id.tvIntegral, item.optString("Integral") + "积分");
                CheckBox cbCheck = holder.getView(R.id.cbCheck);
                // Detach first: a recycled holder still carries the previous row's listener, and
                // setChecked would fire it and edit that row's goodsId in unchecked.
                cbCheck.setOnCheckedChangeListener(null);
                cbCheck.setChecked(!unchecked.contains(goodsId));
                cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            unchecked.remove(goodsId);
                        } else {
                            unchecked.add(goodsId);
                        }
                        showTotal();
                    }
                });
                NumberAddSubView nasNum = holder.getView(R.id.nasNum);
                nasNum.setCallback(new IChangeCoutCallback() {
                    @Override
                    public void change(int count) {
                        // A count equal to the loaded Num sends nothing, so only a real change
                        // reaches the presenter. The reply then reloads the cart and rebinds this
                        // row with the new Num.
                        if (count != num) {
                            presenter.update(goodsId, count);
                        }
                    }
                });
                // optInt yields 0 for a missing Stock.
                nasNum.setMaxValue(item.optInt("Stock"));
                nasNum.setCountValue(num);
                holder.getView(R.id.tvDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.delete(goodsId);
                    }
                });
            }
        };
        mallshopcartContent.setLayoutManager(new LinearLayoutManager(activity));
        mallshopcartContent.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        mallshopcartContent.setAdapter(adapter);
        cbALlChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when onClick runs, so isChecked is the new state.
                // Checked clears unchecked; unchecked fills it with every row's GoodsId. The
                // rebind then redraws each row's box from the set.
                unchecked.clear();
                if (!cbALlChecked.isChecked()) {
                    for (JSONObject item : list) {
                        unchecked.add(item.optString("GoodsId"));
                    }
                }
                adapter.notifyDataSetChanged();
                showTotal();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                presenter.getData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.getData();
    }

    private void showTotal() {
        // Sums Integral × Num over rows not in unchecked. For example, a checked row of 100×2 and
        // an unchecked row of 50×1 give 200.
        int total = 0;
        for (JSONObject item : list) {
            if (!unchecked.contains(item.optString("GoodsId"))) {
                total += item.optInt("Integral") * item.optInt("Num");
            }
        }
        mallshopcartTotal.setText("合计：" + total + "积分");
        // The select-all box shows checked only for a non-empty list with nothing unchecked.
        // setChecked does not call an OnClickListener, so this cannot loop back into the
        // select-all handler.
        cbALlChecked.setChecked(!list.isEmpty() && unchecked.isEmpty());
    }

    @Override
    public void getData(JSONObject object) {
        list.clear();
        // optJSONArray gives null for a missing list, and the loop condition turns that into an
        // empty cart.
        JSONArray array = object.optJSONArray("list");
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optJSONObject(i));
        }
        adapter.notifyDataSetChanged();
        showTotal();
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_car_null, "积分购物车还是空的");
        } else {
            mulState.showContent();
        }
    }

    @Override
    public void update(JSONObject object) {
        // Reloads instead of patching the row, so Num and the total come from the server.
        presenter.getData();
    }

    @Override
    public void delete(JSONObject object) {
        presenter.getData();
    }

    @Override
    public void updateError(String msg) {
        ShowUtils.showToast(msg);
        // Reloading after a failed change resets the stepper to the stored Num.
        presenter.getData();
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
        // Ends the pull-to-refresh animation as well as the loading dialog.
        refreshLayout.finishRefresh();
    }

    @OnClick(R.id.mallshopcart_settlement)
    public void onClick() {
        StringBuilder goodsIds = new StringBuilder();
        StringBuilder nums = new StringBuilder();
        StringBuilder goods = new StringBuilder();
        int total = 0;
        for (JSONObject item : list) {
            if (unchecked.contains(item.optString("GoodsId"))) {
                continue;
            }
            // No comma goes before the first checked row. Ids A and B with counts 2 and 1 give
            // "A,B" and "2,1", built in the same order so each position pairs an id with its
            // count.
            String split = goodsIds.length() == 0 ? "" : ",";
            goodsIds.append(split).append(item.optString("GoodsId"));
            nums.append(split).append(item.optInt("Num"));
            // One line per checked row, for example "Name × 2" followed by a newline.
            goods.append(item.optString("GoodsName")).append(" × ").append(item.optInt("Num")).append("\n");
            // The same sum as showTotal, recomputed over exactly the rows being sent.
            total += item.optInt("Integral") * item.optInt("Num");
        }
        // With nothing checked, the method shows a toast and stays on this page.
        if (goodsIds.length() == 0) {
            ShowUtils.showToast("请选择要兑换的商品");
            return;
        }
        startActivity(new Intent(activity, IntegMallSettlementActivity.class)
                .putExtra("goodsid", goodsIds.toString())
                .putExtra("num", nums.toString())
                .putExtra("total", total)
                .putExtra("goods", goods.toString()));
    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        activity.finish();
    }
}
