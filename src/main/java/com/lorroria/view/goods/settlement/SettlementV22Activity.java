package com.lorroria.view.goods.settlement;

import android.widget.TextView;

/**
 * Older settlement screen, kept for its checked-in binding: it is the settlement screen in use.
 */
public class SettlementV22Activity extends SettlementV2Activity {

    TextView teOldAllprice;
    TextView tvAmountHb;
    TextView tvAmountYhq;
    TextView tvAmountZk;
}
