/*
 * Bottom-sheet-style dialog: a full-width, wrap-content window pinned to the bottom, whose
 * RecyclerView is handed to the caller through getRecyclerView to set an adapter before showing
 * it.
 */
package com.lorroria.basic.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.lorroria.R;

/**
 * 底部列表对话框，列表交给调用方填充
 */
public class ShowRecycleViewDialog extends Dialog {
    private RecyclerView recyclerView;

    public ShowRecycleViewDialog(Activity activity) {
        super(activity, R.style.CommonDialog);
        setContentView(R.layout.dialog_recycler_view);
        recyclerView = findViewById(R.id.rv_dialog);
        Window window = getWindow();
        // getWindow can return null, so the window layout is set only when one exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static ShowRecycleViewDialog init(Activity activity) {
        return new ShowRecycleViewDialog(activity);
    }

    /**
     * The listener runs at once on the calling thread; returning this lets the call chain on to
     * show.
     */
    public ShowRecycleViewDialog getRecyclerView(GetRecyclerviewListener listener) {
        listener.result(recyclerView);
        return this;
    }
}
