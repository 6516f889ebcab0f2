/*
 * Shows a count between minus and plus icons, and tapping the count opens an InputBuyNumDialog for
 * typed input. countValue is the single state. Every change, from the buttons, the dialog result
 * or setCountValue, goes through btnChangeWord, which updates the text and calls the
 * IChangeCoutCallback, so setCallback must come first. minValue serves both as the lower bound and
 * as the step or multiple, and the setters forward the limits to the dialog.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import scan.zzsk.com.basic_module.R;

import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 数字增减控制view
 */
public class NumberAddSubView extends LinearLayout implements View.OnClickListener {
    private Context mContext;
    private ImageView ivMinu;//减view
    private ImageView ivAdd;//加view
    private TextView tvCount;//数字view
    private int countValue = 1;//当前值
    private int maxValue = 1;//最大值
    private int minValue = 1;//最小值
    private IChangeCoutCallback callback;//回调接口
    private InputBuyNumDialog inputDialog;//输入Dialog
    private boolean isChangeWhite = true;//是否改变灯光白平衡
    private boolean isZbzControl = true;//是否受最小值（最小倍数）控制
    private IDialogDissMissListener dissMissListener;//dialog消失监听

    public NumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context, attrs);
    }

    /**
     * 初始化view
     *
     * @param context
     * @param attrs
     */
    private void initView(Context context, AttributeSet attrs) {
        //加载布局
        LayoutInflater.from(mContext).inflate(R.layout.model_count_view, this);
        ivMinu = findViewById(R.id.iv_count_minus);
        ivMinu.setOnClickListener(this);
        ivAdd = findViewById(R.id.iv_count_add);
        ivAdd.setOnClickListener(this);
        tvCount = findViewById(R.id.tv_count);

        // One dialog is created per view and reused for every tap on the count.
        inputDialog = InputBuyNumDialog.init(mContext);
        tvCount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer listener gets true when the dialog opens and false when it closes; the
                // dialog's own true flag is ignored by the wrapper.
                if (dissMissListener != null) {
                    dissMissListener.dismissState(true);
                }

                // The listener, the dim flag and the result handler are set again on each tap, so
                // they use the field values current at that moment.
                inputDialog.setDissMissListener(new IDialogDissMissListener() {
                    @Override
                    public void dismissState(boolean isInterrupt) {
                        if (dissMissListener != null) {
                            dissMissListener.dismissState(false);
                        }
                    }
                });

                inputDialog.setChangeWhite(isChangeWhite);
                // The result handler is attached right after showing; that is still early enough
                // because a result only comes from a later confirm tap.
                inputDialog.showDialog(countValue);
                inputDialog.addResultBuyNum(new InputBuyNumDialog.OnResultBuyNum() {
                    @Override
                    public void result(Object data) {
                        countValue = (int) data;
                        btnChangeWord();
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_count_add) {
            // Plus is ignored once the count reaches the max.
            if (countValue < maxValue) {
                addAction();
            }
        } else if (id == R.id.iv_count_minus) {
            minuAction();
        }
    }

    private void addAction() {
        // For example, with min 3, max 10 and count 9: 12 is capped to 10, remainder 1 leaves 9,
        // and a toast is shown.
        countValue = countValue + minValue;
        if (countValue > maxValue) {
            countValue = maxValue;
        }
        if (isZbzControl) {
            float remainder = countValue % minValue;
            if (remainder != 0) {
                countValue = (int) (countValue - remainder);
                ShowUtils.showToast("必须购买" + minValue + "的倍数");
            }
        }

        btnChangeWord();
    }

    private void minuAction() {
        countValue = countValue - minValue;
        if (countValue < 0) {
            countValue = 0;
        }
        if (isZbzControl) {
            float remainder = countValue % minValue;
            if (remainder != 0) {
                countValue = (int) (countValue - remainder);
                ShowUtils.showToast("必须购买" + minValue + "的倍数");
            }
            // Unlike the dialog, the count is raised to minValue only when max exceeds min. With
            // min 3 and max 2, a count of 3 drops to 0 and stays there.
            if (countValue == 0 && maxValue > minValue) {
                countValue = minValue;
                ShowUtils.showToast("必须购买" + minValue + "的倍数");
            }
        }
        btnChangeWord();
    }

    /**
     * 回调
     */
    private void btnChangeWord() {
        tvCount.setText(String.valueOf(countValue));
        callback.change(countValue);
    }


    public void setCallback(IChangeCoutCallback callback) {
        this.callback = callback;
    }

    public void setCountValue(int countValue) {
        // No clamping here; the callback fires whenever the count view exists, which is true after
        // construction.
        this.countValue = countValue;
        if (tvCount != null)
            btnChangeWord();
    }

    /**
     * 设置最大值
     *
     * @param max
     */
    public void setMaxValue(int max) {
        // setZbz goes first so both limits reach the dialog in one call.
        this.maxValue = max;
        if (inputDialog != null) {
            inputDialog.setZbz(minValue);
            inputDialog.setMax(maxValue);
        }
    }


    /**
     * 设置最小值
     *
     * @param min
     */
    public void setMinValue(int min) {
        // Only the multiple is forwarded; the dialog's max changes only through setMaxValue.
        this.minValue = min;
        if (inputDialog != null) {
            inputDialog.setZbz(minValue);
        }
    }

    public void setDissMissListener(IDialogDissMissListener dissMissListener) {
        this.dissMissListener = dissMissListener;
    }

    public void setChangeWhite(boolean isChangeWhite) {
        this.isChangeWhite = isChangeWhite;
    }

    public void setZbzControl(boolean isZbzControl) {
        // Affects only this view's plus and minus; the dialog keeps its own multiple-control flag.
        this.isZbzControl = isZbzControl;
    }
}
