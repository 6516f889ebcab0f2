/*
 * Resets a password with an email code. btnFS validates the address and asks the presenter to send
 * a code. When the send succeeds, startTime shows the password fields, enables btnLog and starts a
 * 60-step countdown that keeps btnFS disabled. btnLog checks the address, a nonempty code and
 * matching passwords before calling save; the reply's message is toasted and the screen closes.
 * All validation failures share one toast at the end of onViewClicked. The timer is created once,
 * ticks onResultTime, and is stopped in onDestroy.
 */
package com.lorroria.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.internet.iview.RetrievePwdView;
import com.lorroria.internet.presenter.RetrievePwdPresenter;
import com.lorroria.view.utils.OnTimeResultListener;
import com.lorroria.view.utils.TimerUtils;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.RegexUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class ForgetPasswordActivity extends BaseActivity implements RetrievePwdView, OnTimeResultListener {

    @BindView(R.id.edUser)
    AutoCompleteTextView edUser;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.edYZM)
    AutoCompleteTextView edYZM;
    @BindView(R.id.btnFS)
    TextView btnFS;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.et_pwd_1)
    AutoCompleteTextView etPwd1;
    @BindView(R.id.et_pwd_2)
    AutoCompleteTextView etPwd2;
    @BindView(R.id.btnLog)
    Button btnLog;
    private RetrievePwdPresenter presenter;
    /**
     * Steps left before btnFS re-enables; it counts down in onResultTime and is reset to 60 on
     * every successful send.
     */
    private int mRecLen = 60;
    private String mMail;
    /**
     * Created by the first successful send and null until then, hence the null check in onDestroy.
     */
    private TimerUtils timerUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        setToolBar("找回密码");
        presenter = new RetrievePwdPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != timerUtils) {
            timerUtils.TimerDestory();
        }
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @OnClick({R.id.btnFS, R.id.btnLog})
    public void onViewClicked(View view) {
        // An empty msg means no error; each failing branch sets one message, which is shown once
        // after the switch.
        String msg = "";
        switch (view.getId()) {
            case R.id.btnFS:
                mMail = edUser.getText().toString();
                if (RegexUtils.checkEmail(mMail)) {
                    presenter.send(mMail);
                } else {
                    msg = "邮箱格式错误";
                }
                break;
            case R.id.btnLog:
                mMail = edUser.getText().toString();
                if (RegexUtils.checkEmail(mMail)) {
                    String yzm = edYZM.getText().toString();
                    // The code is only checked for being nonempty.
                    if (!yzm.isEmpty()) {
                        String password = etPwd1.getText().toString();
                        // Only equality is checked, so two empty passwords match and go on to
                        // save.
                        if (password.equals(etPwd2.getText().toString())) {
                            presenter.save(password, yzm, mMail);
                        } else {
                            msg = "两次输入密码不一致";
                        }
                    } else {
                        msg = "未填写验证码";
                    }
                } else {
                    msg = "邮箱格式错误";
                }
                break;
        }
        if (!msg.isEmpty()) {
            ShowUtils.showToast(msg);
        }
    }


    @Override
    public void onResultTime() {
        // Countdown stops once it reaches zero
        if (mRecLen > 0) {
            mRecLen--;
            if (mRecLen != 0)
                btnFS.setText(mRecLen + "s后重新发送");
            else {
                btnFS.setText("重新发送");
                btnFS.setEnabled(true);
                btnFS.setTextColor(getResources().getColor(R.color.red));
            }
        }
    }

    @Override
    public void send(JSONObject result) {
        startTime();
    }

    private void startTime() {
        // The timer starts only once; a later send just resets mRecLen, so the running timer
        // counts down again. Example: a resend at 0 sets 60, and the next tick shows 59.
        if (null == timerUtils) {
            timerUtils = new TimerUtils();
            timerUtils.startTiming(this);
        }
        mRecLen = 60;
        btnFS.setText(mRecLen + "s后重新发送");
        btnFS.setEnabled(false);
        btnFS.setTextColor(getResources().getColor(R.color.gray));
        // The password section appears on the first successful send and stays visible.
        if (llPwd.getVisibility() == View.GONE) {
            llPwd.setVisibility(View.VISIBLE);
        }
        btnLog.setEnabled(true);
    }

    @Override
    public void save(JSONObject result) throws JSONException {
        // If "Message" is missing, getString throws JSONException and finish is skipped.
        ShowUtils.showToast(result.getString("Message"));
        finish();
    }
}
