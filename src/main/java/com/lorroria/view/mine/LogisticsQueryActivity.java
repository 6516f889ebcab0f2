/*
 * Shows tracking for an order. The MallBean passed under "mallBean" supplies the express code,
 * which is shown and sent to LogisticsPresenter with an empty second argument. getData writes the
 * mapped state to the header and replaces the list with the returned step objects, which the
 * inline PerfectAdapter binds as step text and time. An error is shown in the state label rather
 * than as a toast.
 */
package com.lorroria.view.mine;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.goods.MallBean;
import com.lorroria.internet.iview.GetDataView;
import com.lorroria.internet.presenter.LogisticsPresenter;
import com.lorroria.view.utils.LogisticsState;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * Tracking of the order in extra "mallBean": its state and each step with its time.
 */
public class LogisticsQueryActivity extends BaseActivity implements GetDataView {

    private TextView tvLogisticsState;
    /**
     * Holds JSONObject items and is shared with the adapter, whose setData casts each one back.
     */
    private List list = new ArrayList();
    private PerfectAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics);
        setToolBar("物流查询");
        // Callers must put a MallBean under "mallBean"; it is used below without a null check.
        MallBean mallBean = (MallBean) getIntent().getSerializableExtra("mallBean");
        tvLogisticsState = findViewById(R.id.tvLogisticsState);
        ((TextView) findViewById(R.id.tvLogisticsNo)).setText("运单号：" + mallBean.getExpressCode());
        RecyclerView rvList = findViewById(R.id.rvList);
        // Reuses item_screens_row, setting only tvName and tvInfo.
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, Object object) {
                JSONObject item = (JSONObject) object;
                holder.setText(R.id.tvName, item.optString("context"));
                holder.setText(R.id.tvInfo, item.optString("time"));
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        new LogisticsPresenter(this).getData(mallBean.getExpressCode(), "");
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // getInt throws if "state" is missing or not a number, and then the list is left
        // untouched; returnState turns the number into text.
        tvLogisticsState.setText("物流状态：" + LogisticsState.returnState(object.getInt("state")));
        // Clearing first keeps a repeated reply from duplicating the steps.
        list.clear();
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String msg) {
        // The message replaces the state text, and any steps already shown stay.
        tvLogisticsState.setText(msg);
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
