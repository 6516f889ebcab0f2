/*
 * Message dialog with chainable setters: title, subtitle and message each hide themselves when
 * null or empty, and either button dismisses the dialog before calling its listener. On every
 * dismissal, if isChangeWhite is still true and the context is an Activity, MWindowManager's
 * lighton is called for that activity.
 */
package com.lorroria.basic.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.lorroria.R;

import zzsk.com.basic_module.utils.MWindowManager;

/**
 * 提示对话框：标题、副标题、内容，一个确定按钮（文字可设）和取消按钮
 */
public class ShowMessageDialog extends Dialog implements View.OnClickListener {
    private TextView tvTitle, tvSubTitle, tvMessage, tvYes;
    private OnYesOnclickListener yesOnclickListener;
    private OnNoOnclickListener noOnclickListener;
    private boolean isChangeWhite = true;//关闭时是否恢复灯光

    public ShowMessageDialog(final Context context) {
        super(context, R.style.CommonDialog);
        setContentView(R.layout.dialog_show_message);
        tvTitle = findViewById(R.id.tv_msg_title);
        tvSubTitle = findViewById(R.id.tv_msg_sub_title);
        tvMessage = findViewById(R.id.tv_msg_message);
        tvYes = findViewById(R.id.tv_msg_yes);
        tvYes.setOnClickListener(this);
        findViewById(R.id.tv_msg_no).setOnClickListener(this);
        // Set in the constructor, so it also runs when the dialog is closed by the back key rather
        // than by a button.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isChangeWhite && context instanceof Activity) {
                    MWindowManager.init((Activity) context).lighton();
                }
            }
        });
    }

    public static ShowMessageDialog init(Context context) {
        return new ShowMessageDialog(context);
    }

    public ShowMessageDialog setTitle(String title) {
        setText(tvTitle, title);
        return this;
    }

    public ShowMessageDialog setSubTitle(String subTitle) {
        setText(tvSubTitle, subTitle);
        return this;
    }

    public ShowMessageDialog setMessage(String message) {
        setText(tvMessage, message);
        return this;
    }

    /**
     * Changes only the confirm button's text; the cancel button keeps the layout's text.
     */
    public ShowMessageDialog setBtnStr(String btnStr) {
        tvYes.setText(btnStr);
        return this;
    }

    /**
     * Passing false stops the dismiss listener from calling lighton.
     */
    public ShowMessageDialog setChangeWhite(boolean isChangeWhite) {
        this.isChangeWhite = isChangeWhite;
        return this;
    }

    public ShowMessageDialog setYesOnclickListener(OnYesOnclickListener yesOnclickListener) {
        this.yesOnclickListener = yesOnclickListener;
        return this;
    }

    public ShowMessageDialog setNoOnclickListener(OnNoOnclickListener noOnclickListener) {
        this.noOnclickListener = noOnclickListener;
        return this;
    }

    private void setText(TextView view, String text) {
        view.setText(text);
        // Both null and "" hide the view, so passing an empty string removes that line.
        view.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog first; only the confirm button's id selects the yes
        // listener, and any other click goes to the no listener.
        dismiss();
        if (v.getId() == R.id.tv_msg_yes) {
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesClick();
            }
        } else if (noOnclickListener != null) {
            noOnclickListener.onNoClick();
        }
    }

    public interface OnYesOnclickListener {
        void onYesClick();
    }

    public interface OnNoOnclickListener {
        void onNoClick();
    }
}
