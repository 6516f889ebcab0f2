/*
 * Shows promotion sections in a CustomSalesView, loaded through DrugstorePresenter with a fixed
 * section string, page 1, size 20 and an empty last argument. onCreate's autoRefresh starts the
 * refresh listener, which makes the request; getDruData turns the response's "list" into
 * CustomBeans through PromotionHelper and renames the first one. A section's load-more opens
 * MoreExplosiveproActivity with that section's title and flag 2.
 */
package com.lorroria.view.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.custom.CustomSalesView;
import com.lorroria.bean.CustomBean;
import com.lorroria.helper.PromotionHelper;
import com.lorroria.internet.iview.DrugView;
import com.lorroria.internet.presenter.DrugstorePresenter;
import com.lorroria.view.explosiveproducts.MoreExplosiveproActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.interfaces.OnClickLoadMoreListener;
import zzsk.com.basic_module.utils.ShowUtils;

public class DrugstoreActivity extends BaseActivity implements DrugView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.cvSale)
    CustomSalesView cvSale;

    private DrugstorePresenter presenter;

    /**
     * The index passed to the load-more callback is looked up here, so it has to match the order
     * of cvSale's data.
     */
    private ArrayList mList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drugstore);
        ButterKnife.bind(this);
        setToolBar("医疗器械");
        presenter = new DrugstorePresenter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getData("药店专区,诊所专区",1,20,"");
            }
        });

        cvSale.setOnClickLoadMore(new OnClickLoadMoreListener() {
            @Override
            public void result(int index) {
                // Reads the title from mList at the tapped index, so it relies on the data last
                // given to cvSale.
                startActivity(new Intent(activity, MoreExplosiveproActivity.class)
                        .putExtra("title",((CustomBean) mList.get(index)).getTitle())
                        .putExtra("flag",2));
            }
        });

        refreshLayout.autoRefresh();
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void getDruData(JSONObject object) throws JSONException {
        mList.clear();
        // Each response replaces the whole list.
        mList.addAll(PromotionHelper.getPromotionData(object.getJSONArray("list")));
        // An empty result clears the cards too, so none is left pointing past mList.
        if(mList.size() > 0){
            ((CustomBean) mList.get(0)).setTitle("器械专区");
        }
        cvSale.seData(mList);
        refreshLayout.finishRefresh();
    }

    @Override
    public void error(String err) {
        // A failure ends the refresh and shows a toast; the cards keep their earlier data.
        refreshLayout.finishRefresh(false);
        ShowUtils.showToast(err);
    }

    public void refresh() {
        // Runs the same path as a pull gesture, header animation included.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the sales view's handler and thread after the activity's own onDestroy.
        cvSale.setRemoveHandlerAndThread();
    }
}
