/*
 * Shows a bottom popup that lists one text row per promotion entry. The constructor inflates the
 * layout, finds the row container and wires the close button. setData rebuilds the rows from a
 * list. The dismiss listener set in the constructor calls lighton on the activity through
 * MWindowManager.
 */
package com.lorroria.basic.view.popuwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.bean.GoodsCxEntity;

import java.util.ArrayList;

import zzsk.com.basic_module.utils.MWindowManager;

/**
 * 底部促销信息弹窗：逐条列出商品的促销说明
 */
public class ShowDatasPopuWindow extends PopupWindow {
    private Activity activity;
    private LinearLayout llDatas;

    public ShowDatasPopuWindow(final Activity activity) {
        super(LayoutInflater.from(activity).inflate(R.layout.popu_show_datas, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.activity = activity;
        llDatas = getContentView().findViewById(R.id.ll_datas);
        getContentView().findViewById(R.id.tv_datas_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A non-null background together with setOutsideTouchable lets touches outside the content
        // close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                MWindowManager.init(activity).lighton();
            }
        });
    }

    /**
     * Clears the old rows first, so repeated calls replace the rows rather than stack them; an
     * empty list leaves the popup blank. Each item must be a GoodsCxEntity and the row layout's
     * root must be a TextView, or a cast throws ClassCastException. Rows are inflated against the
     * container with attach set to false, so the container's layout params apply before addView.
     */
    public void setData(ArrayList list) {
        llDatas.removeAllViews();
        for (Object item : list) {
            TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_show_datas, llDatas, false);
            textView.setText(((GoodsCxEntity) item).getCxremark());
            llDatas.addView(textView);
        }
    }
}
