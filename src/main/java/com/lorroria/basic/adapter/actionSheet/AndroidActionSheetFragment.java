/*
 * Builds a bottom action sheet from fields that the nested Builder writes straight into one
 * fragment instance before show. onCreateDialog then reads the title and items to build the
 * dialog: an optional title, one inflated row per item and a cancel row. A tap on an item
 * dismisses the sheet and then reports that item's index to the listener.
 */
package com.lorroria.basic.adapter.actionSheet;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorroria.R;

/**
 * 底部操作菜单：标题、若干选项与取消，点选项回调其序号
 */
public class AndroidActionSheetFragment extends DialogFragment {
    /**
     * A null title hides the title view.
     */
    private String title;
    /**
     * Starts empty, so without setItems only the cancel row appears. setItems must not pass null,
     * because the loop reads items.length.
     */
    private String[] items = new String[0];
    private OnItemClickListener onItemClickListener;

    public static Builder build(FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.CommonDialog);
        // Inflated with no parent because the dialog becomes its container through setContentView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_action_sheet, null);
        TextView tvTitle = view.findViewById(R.id.tv_sheet_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
        LinearLayout llItems = view.findViewById(R.id.ll_sheet_items);
        for (int i = 0; i < items.length; i++) {
            final int which = i;
            // Inflated against llItems with attach set to false, so its layout params come from
            // that parent; it is added by hand below.
            TextView tvItem = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_action_sheet, llItems, false);
            tvItem.setText(items[i]);
            tvItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed first and the listener then runs with the index, so
                    // the second item reports 1.
                    dismiss();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(which);
                    }
                }
            });
            llItems.addView(tvItem);
        }
        view.findViewById(R.id.tv_sheet_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            // Bottom gravity with full width and wrapped height places the sheet across the bottom
            // of the screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    public interface OnItemClickListener {
        void onItemClick(int which);
    }

    public static class Builder {
        public enum CHOICE {
            ITEM
        }

        private FragmentManager fragmentManager;
        /**
         * Each Builder owns a single fragment: its setters write into it and show displays it, so
         * one Builder yields one sheet.
         */
        private AndroidActionSheetFragment fragment = new AndroidActionSheetFragment();

        public Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        /**
         * The argument is ignored; CHOICE has only ITEM, and the builder is returned unchanged.
         */
        public Builder setChoice(CHOICE choice) {
            return this;
        }

        public Builder setTitle(String title) {
            fragment.title = title;
            return this;
        }

        public Builder setItems(String[] items) {
            fragment.items = items;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            fragment.onItemClickListener = listener;
            return this;
        }

        public AndroidActionSheetFragment show() {
            // Shown under the fixed tag AndroidActionSheetFragment and returned so the caller can
            // dismiss it later.
            fragment.show(fragmentManager, "AndroidActionSheetFragment");
            return fragment;
        }
    }
}
