/*
 * Loads categories once in initView through ClassifyPresenter, with this fragment as the
 * GetDataView that receives the reply. getData replaces the shared list with the objects in the
 * reply's list array and refreshes the adapter. The adapter lays the rows out two per line, each
 * showing ImgUrl and Name. error only shows a toast, and start and stop do nothing.
 */
package com.lorroria.fragment.v2;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseFragment;
import com.lorroria.internet.iview.GetDataView;
import com.lorroria.internet.presenter.ClassifyPresenter;
import com.lorroria.view.goods.InquireGoodsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * All categories in a grid; a category opens the goods list with extra "categoryid".
 */
public class ClassifyFragment extends BaseFragment implements GetDataView {

    private List list = new ArrayList();
    private PerfectAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify;
    }

    @Override
    protected void initView() {
        RecyclerView rvClassify = findView(R.id.rvClassify);
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, Object object) {
                // final so the click listener below can read it. The listener is set on every
                // bind, so a recycled view always opens the category of the row it now shows.
                final JSONObject item = (JSONObject) object;
                ImageView ivImage = holder.getView(R.id.ivImage);
                holder.setVisible(R.id.ivImage, true);
                GlideUtils.setImage(item.optString("ImgUrl"), ivImage);
                holder.setText(R.id.tvName, item.optString("Name"));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(activity, InquireGoodsActivity.class)
                                .putExtra("categoryid", item.optString("CategoryId")));
                    }
                });
            }
        };
        rvClassify.setLayoutManager(new GridLayoutManager(activity, 2));
        rvClassify.setAdapter(adapter);
        new ClassifyPresenter(this).getData();
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        list.clear();
        // getJSONArray and getJSONObject throw JSONException for a missing list or a non-object
        // entry. There is no empty state, so an empty array just leaves the grid blank.
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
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
