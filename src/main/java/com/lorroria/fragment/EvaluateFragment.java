/*
 * Shows one goods item's reviews as list rows. initView builds the adapter over the shared list
 * and asks EvaluatePresenter for data, passing this fragment as the GetDataView. The reply arrives
 * through getData, which refills the list, refreshes the adapter and switches mulState between
 * empty and content. error only shows a toast, and start and stop do nothing.
 */
package com.lorroria.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseFragment;
import com.lorroria.internet.iview.GetDataView;
import com.lorroria.internet.presenter.EvaluatePresenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * Review tab of the goods detail: the reviews of the goods in argument "id", with stars and the
 * shop's reply.
 */
public class EvaluateFragment extends BaseFragment implements GetDataView {

    private List list = new ArrayList();
    private PerfectAdapter adapter;
    private MultiStateView mulState;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_evaluate;
    }

    @Override
    protected void initView() {
        mulState = findView(R.id.mulState);
        RecyclerView rvList = findView(R.id.rvList);
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, Object object) {
                JSONObject item = (JSONObject) object;
                StringBuilder stars = new StringBuilder();
                // The (int) cast truncates, so a StarLevel of 4.5 gives four stars; a missing
                // StarLevel gives none.
                for (int i = 0; i < (int) item.optDouble("StarLevel", 0); i++) {
                    stars.append("★");
                }
                holder.setText(R.id.tvName, item.optString("UserName") + "　" + stars);
                holder.setText(R.id.tvInfo, item.optString("Content"));
                String reply = item.optString("Reply");
                // optString yields "" for a missing Reply, so rows without a reply show AddTime
                // instead.
                holder.setText(R.id.tvSide, reply.isEmpty() ? item.optString("AddTime") : "回复：" + reply);
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.setAdapter(adapter);
        // Needs an arguments Bundle; with none, getArguments() returns null and this line throws.
        new EvaluatePresenter(this).getData(getArguments().getString("id"), 1, 20);
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        list.clear();
        // getJSONArray throws JSONException when "list" is absent or not an array, and the
        // exception passes to the caller of getData.
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
        if (list.isEmpty()) {
            // An empty reply shows the empty-state image and message instead of the list.
            mulState.showEmpaty(R.drawable.ic_novalue, "暂无评价");
        } else {
            mulState.showContent();
        }
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
