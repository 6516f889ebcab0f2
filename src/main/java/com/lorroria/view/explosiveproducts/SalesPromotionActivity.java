/*
 * Shows grouped promotional goods for the current user. Each onResume starts an automatic refresh.
 * The refresh listener calls initList, which posts the stored user id to a fixed endpoint. The
 * "Result" array is parsed into CustomBean groups, each carrying its own list of goods beans, and
 * CustomPromotionView receives them through seData. The toolbar title comes from the "type" extra.
 */
package com.lorroria.view.explosiveproducts;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.utils.http.v2.HttpHelperV2;
import com.lorroria.basic.utils.http.OnLoadResult;
import com.lorroria.basic.view.custom.CustomPromotionView;
import com.lorroria.bean.CustomBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;

public class SalesPromotionActivity extends BaseActivity {

    @BindView(R.id.cvSale)
    CustomPromotionView cvSale;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private String TYPE = "";
    /**
     * Reused for every load. It is cleared when a response arrives and then refilled with one
     * CustomBean per group.
     */
    private List list = new ArrayList();

    private void initList() {
        // The request body is built by string concatenation as {"userid":"<id>"}, using the value
        // stored under the preference key "id".
        HttpHelperV2.setValue("http://api.shop.example:9001/jiekou/app_baopin_list.ashx", "{\"userid\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        // A network failure only marks the refresh as failed, so the groups shown
                        // before stay in place.
                        refreshLayout.finishRefresh(false);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        try {
                            list.clear();
                            // Every field is read with getString, so a missing key in any group or
                            // item throws. The catch below then logs the error, and the partly
                            // filled list is never passed to the view.
                            JSONArray jsonArray = jsonObject.getJSONArray("Result");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                CustomBean bean = new CustomBean();
                                bean.setTitle(object.getString("title").trim());
                                JSONArray goodsArray = object.getJSONArray("list");
                                List goodsList = new ArrayList();
                                for (int j = 0; j < goodsArray.length(); j++) {
                                    JSONObject goodsObject = goodsArray.getJSONObject(j);
                                    CustomBean goods = new CustomBean();
                                    goods.setImage_url(goodsObject.getString("img_url_w"));
                                    goods.setName(goodsObject.getString("sub_title").trim());
                                    goods.setSpace(goodsObject.getString("drug_spec").trim());
                                    goods.setPlace(goodsObject.getString("factories_choosing").trim());
                                    goods.setId(goodsObject.getString("article_id"));
                                    goods.setStock(goodsObject.getString("stock_quantity"));
                                    goods.setXiaoqi(goodsObject.getString("valdate"));
                                    // The price is shown with the SymbolHelp.rmb prefix.
                                    goods.setSale(SymbolHelp.rmb + goodsObject.getString("price"));
                                    goodsList.add(goods);
                                }
                                bean.setList(goodsList);

                                list.add(bean);
                            }
                            // An empty Result skips seData, so the view keeps whatever it was
                            // given last.
                            if (list.size() > 0) {
                                cvSale.seData(list);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ShowUtils.showLog(e.toString());
                        } finally {
                            // The refresh indicator stops whether parsing succeeded or threw.
                            refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sales_promotion);
        ButterKnife.bind(this);
        TYPE = getIntent().getStringExtra("type");
        setToolBar(TYPE);
        // onCreate only registers this listener. The first load comes from autoRefresh in
        // onResume.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded each time the screen returns to the foreground, not only on first
        // display.
        refreshLayout.autoRefresh();
    }
}
