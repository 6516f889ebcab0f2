package com.lorroria.view.goods;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.CheckBox;

import com.lorroria.R;

/**
 * Older goods list, kept for its checked-in binding: it is the goods list in use. Both search
 * icons search like the list's search button.
 */
public class MemberOrderActivity extends InquireGoodsActivity {

    CheckBox ckKc;
    FloatingActionButton flotBtn;

    public void onImageViewClicked(View view) {
        onViewClicked(findViewById(R.id.tv_search));
    }
}
