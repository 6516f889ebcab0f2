package com.lorroria.view.goods.settlement;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorroria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Older settlement screen, kept for its checked-in binding: it is the settlement screen in use.
 * Its coupon label opens the coupon choice like the screen's coupon row.
 */
public class SettlementV1Activity extends SettlementV2Activity {

    ImageView ivSubmit;
    SmartRefreshLayout refreshLayout;
    RecyclerView rvAddress;
    RecyclerView rvSubmit;
    RecyclerView rvSubmitFP;
    TextView teOldAllprice;
    TextView tvAmount;
    TextView tvYH;
    TextView tvYHQ;
    TextView tvYS;

    public void onViewClicked() {
        onViewClicked(findViewById(R.id.ll_yhq));
    }
}
