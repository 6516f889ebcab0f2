/*
 * Collects a purchase quantity in a full-width dialog. The plus and minus buttons step the value
 * by the minimum multiple. The edit field parses typed digits into the same current value. The
 * confirm button snaps that value to the limits before handing it to a result callback. The value
 * mNum is shared by the text watcher and the step and confirm methods, so setMax, setZbz and
 * addResultBuyNum should be called before showDialog for the limits and result to apply. On show
 * and dismiss it can dim and relight the screen through MWindowManager, and it tells an outer
 * listener when it closes.
 */
package zzsk.com.basic_module.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import scan.zzsk.com.basic_module.R;

import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SoftkeyboardUtils;

/**
 *  数字输入Dialog
 */
public class InputBuyNumDialog extends Dialog implements View.OnClickListener {
    private ImageView ivAdd, ivReduce;
    private EditText editText;
    private TextView tvSure, tvCancel;
    private OnResultBuyNum onYesOnclickListener;
    private int mNum = 0;//当前输入的数值
    private int mMax = 0;//最大值
    private int mZbz = 0;//最小值（最小倍数）
    private IDialogDissMissListener dissMissListener;//dialog消失监听
    private boolean isZbzControl = true;//是否受最小值（最小倍数）控制
    private boolean isChangeWhite = true;//是否改变灯光白平衡

    public InputBuyNumDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public static InputBuyNumDialog init(Context context) {
        return new InputBuyNumDialog(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_buynum_input);
        // Touches outside the dialog do not close it, so closing goes through the cancel or
        // confirm paths, which also hide the soft keyboard.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            // A transparent decor background plus a width equal to the screen's pixel width lets
            // the layout span the whole screen.
            dialogWindow.getDecorView().setBackgroundColor(Color.TRANSPARENT);
            params.width = getContext().getResources().getDisplayMetrics().widthPixels;
            dialogWindow.setAttributes(params);
        }

        //dialog消失处理
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //灯光白平衡
                if (isChangeWhite) {
                    // Dimmed on show only when isChangeWhite is set, and the outer listener is
                    // always told true here.
                    MWindowManager.init(AppManager.activity).lighton();
                }
                if (dissMissListener != null) {
                    dissMissListener.dismissState(true);
                }
            }
        });
        //dialog出现处理
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                //灯光白平衡
                if (isChangeWhite) {
                    MWindowManager.init(AppManager.activity).lightoff();
                }
            }
        });
    }

    private void initEvent() {
        ivReduce.setOnClickListener(this);
        ivAdd.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                try {
                    // Every edit re-parses the whole text; empty or non-numeric text throws and is
                    // ignored, so clearing the field keeps the previous mNum.
                    mNum = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // The keyboard's search action behaves like the plus button.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    add();
                }
                return false;
            }
        });
    }


    private void add() {
        // Step up, cap at max, then round down to a multiple, e.g. mZbz 5, mMax 23, mNum 20: 25 is
        // capped to 23, remainder 3 gives 20 plus a toast.
        mNum = mNum + mZbz;
        if (mNum > mMax) {
            mNum = mMax;
        }
        if (isZbzControl) {
            float remainder = mNum % mZbz;
            if (remainder != 0) {
                mNum = (int) (mNum - remainder);
                ShowUtils.showToast("必须购买" + mZbz + "的倍数");
            }
        }

        editText.setText(String.valueOf(mNum));
    }

    private void reduce() {
        // With multiple control on, minus never leaves zero, e.g. mZbz 5, mNum 7: 2 has remainder
        // 2 and becomes 0, which is then raised to 5.
        mNum = mNum - mZbz;
        if (mNum < 0) {
            mNum = 0;
        }
        if (isZbzControl) {
            float remainder = mNum % mZbz;
            if (remainder != 0) {
                mNum = (int) (mNum - remainder);
                ShowUtils.showToast("必须购买" + mZbz + "的倍数");
            }
            if (mNum == 0) {
                mNum = mZbz;
                ShowUtils.showToast("必须购买" + mZbz + "的倍数");
            }
        }

        editText.setText(String.valueOf(mNum));
    }

    private void ok() {
        // Over the max, the value is only clamped and shown, with no callback. For example mZbz 5,
        // mMax 23, mNum 30 becomes 23. The next confirm rounds 23 up to 25, which exceeds the max
        // and drops back to 20. A third confirm submits 20.
        if (mNum > mMax) {
            mNum = mMax;
            if (isZbzControl) {
                float remainder = mNum % mZbz;
                if (remainder != 0) {
                    ShowUtils.showToast("最多购买" + (mNum - remainder));
                }
            }
            editText.setText(String.valueOf(mNum));
            ShowUtils.showToast("最多购买" + mNum);
            return;
        }

        // Values below one multiple become 0, and 0 % mZbz is 0, so zero passes the check below
        // and is submitted.
        if (mNum < mZbz) {
            mNum = 0;
        }
        if (isZbzControl) {
            float remainder = mNum % mZbz;
            if (remainder != 0) {
                // Rounds up to the next multiple, e.g. mZbz 5, mNum 12 gives 15. It steps back one
                // multiple if that passes the max, then returns so the user sees the fix and
                // confirms again.
                mNum = (int) (mNum + (mZbz - remainder));
                if (mNum > mMax) {
                    mNum = mNum - mZbz;
                }
                ShowUtils.showToast("必须购买" + mZbz + "的倍数");
                editText.setText(String.valueOf(mNum));
                return;
            }
        }

        // Without a result callback the confirm button neither reports nor closes.
        if (onYesOnclickListener != null) {
            onYesOnclickListener.result(mNum);
            SoftkeyboardUtils.showKeyboard(AppManager.activity, false);
            dismiss();
        }
    }

    private void initView() {
        tvSure = findViewById(R.id.tv_sure);
        tvCancel = findViewById(R.id.tv_cancel);
        ivReduce = findViewById(R.id.iv_reduce);
        ivAdd = findViewById(R.id.iv_add);
        editText = findViewById(R.id.et_input);
    }

    /**
     * Returns this so the setup calls can be chained.
     */
    public InputBuyNumDialog addResultBuyNum(OnResultBuyNum onYesOnclickListener) {
        this.onYesOnclickListener = onYesOnclickListener;
        return this;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            ok();
        } else if (v.getId() == R.id.iv_reduce) {
            reduce();
        } else if (v.getId() == R.id.iv_add) {
            add();
        } else if (v.getId() == R.id.tv_cancel) {
            SoftkeyboardUtils.showKeyboard(AppManager.activity, false);
            dismiss();
        }
    }

    public interface OnResultBuyNum {
        /**
         * The value arrives boxed as an Object; receivers cast it back, as NumberAddSubView does
         * with (int).
         */
        void result(Object data);
    }

    /**
     * 设置最大值
     *
     * @param max
     */
    public void setMax(int max) {
        // Negative limits are clamped to 0.
        mMax = max;
        if (mMax < 0) {
            mMax = 0;
        }
    }

    /**
     * 设置最小值（最小倍数）
     *
     * @param zbz
     */
    public void setZbz(int zbz) {
        mZbz = zbz;
        if (mZbz < 0) {
            mZbz = 0;
        }
    }

    /**
     * 显示dialog
     *
     * @param num 初始值
     */
    public void showDialog(int num) {
        // Negative starting values become 0. After show() the first onCreate has run, so the field
        // normally exists. Setting its text re-triggers the watcher with the same number, and
        // selectAll makes typing replace it.
        mNum = num;
        if (mNum < 0) {
            mNum = 0;
        }
        show();
        if (editText != null) {
            editText.setText(String.valueOf(mNum));
            editText.selectAll();
            editText.requestFocus();
            SoftkeyboardUtils.showKeyboard(AppManager.activity, true);
        }
    }

    public void setDissMissListener(IDialogDissMissListener dissMissListener) {
        this.dissMissListener = dissMissListener;
    }

    /**
     * 设置是否受最小倍数控制
     *
     * @param isZbzControl
     */
    public void setZbzControl(boolean isZbzControl) {
        // When false, add, reduce and ok apply only the bounds and skip the rounding to multiples.
        this.isZbzControl = isZbzControl;
    }

    public InputBuyNumDialog setChangeWhite(boolean isChangeWhite) {
        // Read at each show and dismiss, so it can be changed between showings.
        this.isChangeWhite = isChangeWhite;
        return this;
    }

}
