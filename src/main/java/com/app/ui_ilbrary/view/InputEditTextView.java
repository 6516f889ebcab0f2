/*
 * A labelled form field: a RelativeLayout that inflates a layout holding a title TextView, an
 * EditText and a state marker, then fills them from XML attributes. The constructor reads every
 * attribute in initView, wires the click and focus listeners, and then pushes the stored values
 * into the child views through insertData. While the EditText has focus, the title takes its
 * selected colour and size; when focus leaves, it reverts. Callers read the typed text with
 * getEditTextValue and pass it to isIntercept to block submission of an empty required field.
 */
package com.app.ui_ilbrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.ui_ilbrary.R;

public class InputEditTextView extends RelativeLayout {

    private Context mContext;

    //标题
    private String tvText = "";
    /**
     * Colours are packed ARGB ints; the sizes are whole sp values.
     */
    private int tvColor, tvSelectColor, tvSize, tvSelectSize;

    //表单内容
    private String hintText = "";
    private String evText = "";
    private int maxLine = 1;
    private int hintColor, evColor, evSize;

    //其他
    private boolean isMustFill = false;//输入文字是否必填
    private boolean isInputNumber = false;//是否只能输入数字

    public InputEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        String color_gray_title = "#FF191F25";
        String color_blue_title = "#FF4092E6";
        String color_gray_input = "#585858";
        String color_gray_hint = "#FFA3A5A8";

        int textSize_16 = 16;
        int textSize_13 = 13;

        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.InputEditTextView);
        tvColor = typedArray.getColor(R.styleable.InputEditTextView_tv_color, Color.parseColor(color_gray_title));
        tvSelectColor = typedArray.getColor(R.styleable.InputEditTextView_tv_select_color, Color.parseColor(color_blue_title));
        hintColor = typedArray.getColor(R.styleable.InputEditTextView_ev_hint_color, Color.parseColor(color_gray_hint));
        evColor = typedArray.getColor(R.styleable.InputEditTextView_ev_text_color, Color.parseColor(color_gray_input));

        // Sizes are read as dimensions and kept in sp, default to 16 and 13, and are later passed
        // to setTextSize(float), which takes sp.
        float sp = mContext.getResources().getDisplayMetrics().scaledDensity;
        // Converts the px dimension back to sp. For example, 20sp with scaledDensity 2 gives 40px,
        // and 40 / 2 rounds to 20. With no attribute set, 16 * sp / sp yields 16.
        tvSize = Math.round(typedArray.getDimension(R.styleable.InputEditTextView_tv_text_size, textSize_16 * sp) / sp);
        tvSelectSize = Math.round(typedArray.getDimension(R.styleable.InputEditTextView_tv_select_text_size, textSize_13 * sp) / sp);
        evSize = Math.round(typedArray.getDimension(R.styleable.InputEditTextView_ev_text_size, textSize_13 * sp) / sp);

        // TypedArray.getString returns null for an unset attribute, so these fields can become
        // null and replace the empty-string initial values.
        tvText = typedArray.getString(R.styleable.InputEditTextView_tv_text);
        evText = typedArray.getString(R.styleable.InputEditTextView_ev_text);
        hintText = typedArray.getString(R.styleable.InputEditTextView_ev_hint_text);

        isMustFill = typedArray.getBoolean(R.styleable.InputEditTextView_must_fill,false);
        isInputNumber = typedArray.getBoolean(R.styleable.InputEditTextView_input_number,false);
        maxLine = typedArray.getInteger(R.styleable.InputEditTextView_max_line,1);
        // Recycle only after the last attribute read; the TypedArray must not be used after this.
        typedArray.recycle();

        // The layout is attached to this view, so the findViewById lookups below depend on this
        // inflation happening first.
        LayoutInflater.from(mContext).inflate(R.layout.view_input_edittextview, this);
        tvInput = findViewById(R.id.tv_input);
        etInput = findViewById(R.id.et_input);
        tvState = findViewById(R.id.tv_state);

        // Tapping the title moves focus into the input, which in turn fires the focus listener
        // below.
        tvInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                etInput.setFocusable(true);
                etInput.requestFocus();
            }
        });

        etInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // By default the focused title turns blue and shrinks from 16sp to 13sp.
                if (hasFocus){//获得焦点
                    tvInput.setTextColor(tvSelectColor);
                    tvInput.setTextSize(tvSelectSize);
                } else {//失去焦点
                    tvInput.setTextColor(tvColor);
                    tvInput.setTextSize(tvSize);
                }
            }
        });


        // Must run after the views are found and the attributes are read, since it copies those
        // fields into the views.
        insertData();
    }

    private TextView tvInput, tvState;
    private EditText etInput;

    private void insertData() {
        tvInput.setText(tvText);
        tvInput.setTextSize(tvSize);
        tvInput.setTextColor(tvColor);

        etInput.setText(evText);
        etInput.setTextSize(evSize);
        etInput.setTextColor(evColor);
        etInput.setHintTextColor(hintColor);
        etInput.setHint(hintText);
        etInput.setMaxLines(maxLine);
        // The input type is only forced for single-line fields; with more lines, whatever the
        // layout declares is kept.
        if (maxLine == 1){
            etInput.setInputType(isInputNumber ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
        }

        // INVISIBLE rather than GONE keeps the marker's space, so the layout does not shift
        // between required and optional fields.
        tvState.setVisibility(isMustFill ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 转换dp为px
     *
     * @return int
     */
    public int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 获取EditText值
     *
     * @return String
     */
    public String getEditTextValue(){
        // Returns what is currently typed, unlike getEvText, which returns the initial attribute
        // value.
        return etInput.getText().toString();
    }

    /**
     * 判断是否拦截
     *
     * @return boolean
     */
    public boolean isIntercept(String text){
        // True only for a required field whose text is null or empty; a string of spaces is not
        // intercepted.
        return isMustFill && (text == null || text.isEmpty());
    }

    public int getEvColor() {
        return evColor;
    }

    public int getEvSize() {
        return evSize;
    }

    public String getEvText() {
        return evText;
    }

    public int getHintColor() {
        return hintColor;
    }

    public String getHintText() {
        return hintText;
    }

    public int getTvColor() {
        return tvColor;
    }

    public int getTvSelectColor() {
        return tvSelectColor;
    }

    public int getTvSelectSize() {
        return tvSelectSize;
    }

    public int getTvSize() {
        return tvSize;
    }

    public String getTvText() {
        return tvText;
    }

    /**
     * The setters only update fields; child views change only when insertData runs, which happens
     * once from initView.
     */
    public void setEvColor(int evColor) {
        this.evColor = evColor;
    }

    public void setEvSize(int evSize) {
        this.evSize = evSize;
    }

    public void setEvText(String evText) {
        this.evText = evText;
    }

    public void setHintColor(int hintColor) {
        this.hintColor = hintColor;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setTvColor(int tvColor) {
        this.tvColor = tvColor;
    }

    public void setTvSelectColor(int tvSelectColor) {
        this.tvSelectColor = tvSelectColor;
    }

    public void setTvSelectSize(int tvSelectSize) {
        this.tvSelectSize = tvSelectSize;
    }

    public void setTvSize(int tvSize) {
        this.tvSize = tvSize;
    }

    public void setTvText(String tvText) {
        this.tvText = tvText;
    }
}
