/*
 * Drives phone registration through Register1Presenter, whose replies come back through the
 * Register1View callbacks. Tapping send calls presenter.phone, and only its success callback asks
 * for the SMS with send. Tapping next calls check, whose success opens step two. start and stop
 * show and close the shared Loading dialog, and error shows the message as a toast.
 */
package com.lorroria.view.main.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.internet.iview.Register1View;
import com.lorroria.internet.presenter.Register1Presenter;

import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * Registration step 1: the phone must be free, then an SMS code is sent and checked before step 2.
 */
public class Register1Activity extends BaseActivity implements Register1View {

    private EditText etPhone;
    private EditText etCode;
    private Register1Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);
        setToolBar("注册");
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        presenter = new Register1Presenter(this);
        findViewById(R.id.tvSend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No format check is done here; an empty trimmed value stops with a toast before
                // any request.
                if (getPhone().isEmpty()) {
                    ShowUtils.showToast("请输入手机号");
                    return;
                }
                presenter.phone(getPhone());
            }
        });
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etCode.getText().toString().trim();
                if (getPhone().isEmpty() || code.isEmpty()) {
                    ShowUtils.showToast("请输入手机号和验证码");
                    return;
                }
                presenter.check(getPhone(), code);
            }
        });
    }

    /**
     * Trimmed at every read, so "  138 " becomes "138"; each presenter call and the step-two extra
     * use this fresh value, not a stored one.
     */
    private String getPhone() {
        return etPhone.getText().toString().trim();
    }

    @Override
    public void phone(JSONObject object) {
        // Success of the phone check chains straight into sending the code, reading the field
        // again rather than reusing the checked value.
        presenter.send(getPhone());
    }

    @Override
    public void send(JSONObject object) {
        // Shows the server's "message" or, when that key is absent, the default text.
        ShowUtils.showToast(object.optString("message", "验证码已发送"));
    }

    @Override
    public void check(JSONObject object) {
        // This activity is not finished, so Back from step two returns here.
        startActivity(new Intent(this, Register2Activity.class).putExtra("phone", getPhone()));
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }
}
