/*
 * Builds a dialog from a fixed layout. Builder collects a title, message, items and two buttons,
 * and create fills in only the parts that were set and makes each of them visible; the rest keep
 * the layout's own visibility. Button clicks call their listener with BUTTON_POSITIVE or
 * BUTTON_NEGATIVE and then dismiss. Item clicks pass the row position to the item listener and do
 * not dismiss.
 */
package com.lorroria.basic.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorroria.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用对话框：标题、内容或选项列表、确定与取消按钮
 */
public class ShowDialog extends Dialog {

    /**
     * The content view is set here so that create can look up its child views as soon as the
     * dialog is built.
     */
    public ShowDialog(Activity activity) {
        super(activity, R.style.CommonDialog);
        setContentView(R.layout.dialog_show);
    }

    public static class Builder {
        private Activity activity;
        private String title, message, positiveText, negativeText;
        /**
         * Any objects: ClassBean items show their name, others their String.valueOf text.
         */
        private List items;
        private DialogInterface.OnClickListener itemListener, positiveListener, negativeListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The listener gets the dialog and the position of the tapped row in this list.
         */
        public Builder setItems(List items, DialogInterface.OnClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the Builder's current values; the Builder does not
         * keep the dialog.
         */
        public ShowDialog create() {
            final ShowDialog dialog = new ShowDialog(activity);
            setText(dialog.findViewById(R.id.tv_dialog_title), title);
            setText(dialog.findViewById(R.id.tv_dialog_message), message);
            ListView listView = dialog.findViewById(R.id.lv_dialog_items);
            if (items != null) {
                List<String> names = new ArrayList<>();
                for (Object item : items) {
                    // ClassBean("A") is shown as "A" and the Integer 5 as "5".
                    names.add(item instanceof ClassBean ? ((ClassBean) item).getName() : String.valueOf(item));
                }
                listView.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        itemListener.onClick(dialog, position);
                    }
                });
                listView.setVisibility(View.VISIBLE);
            }
            // Both buttons get a click handler even without text; one left hidden by the layout
            // cannot be tapped.
            setButton(dialog, dialog.findViewById(R.id.tv_dialog_positive), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            setButton(dialog, dialog.findViewById(R.id.tv_dialog_negative), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            return dialog;
        }

        private void setText(TextView view, String text) {
            // A null text leaves the view as the layout defined it, so unset parts stay as
            // designed.
            if (text != null) {
                view.setText(text);
                view.setVisibility(View.VISIBLE);
            }
        }

        private void setButton(final ShowDialog dialog, TextView button, String text, final DialogInterface.OnClickListener listener, final int which) {
            setText(button, text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before dismiss, while the dialog is still showing.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
        }
    }
}
