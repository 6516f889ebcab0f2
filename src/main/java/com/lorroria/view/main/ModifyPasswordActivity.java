/*
 * Collects the old, new and confirmed passwords, checks them locally, and sends the old and new
 * values through PasswordPresenter. A successful update saves the new password in shared
 * preferences under "pasword", shows the server message and closes the screen. Loading shows
 * between start and stop.
 */
package com.lorroria.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.internet.iview.PasswordView;
import com.lorroria.internet.presenter.PasswordPresenter;

import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * Changes the password. The stored password is replaced too, so the auto-login on the next start
 * still works.
 */
public class ModifyPasswordActivity extends BaseActivity implements PasswordView {

    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etConfirmPwd;
    private PasswordPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // A caller can set the page title through the "type" extra; otherwise the default title is
        // used.
        setToolBar(getIntent().hasExtra("type") ? getIntent().getStringExtra("type") : "修改密码");
        etOldPwd = findViewById(R.id.etOldPwd);
        etNewPwd = findViewById(R.id.etNewPwd);
        etConfirmPwd = findViewById(R.id.etConfirmPwd);
        presenter = new PasswordPresenter(this);
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oldPwd = etOldPwd.getText().toString().trim();
                String newPwd = etNewPwd.getText().toString().trim();
                // Checks run in order: empty old or new password, new password shorter than 6,
                // then confirmation mismatch. Only the first failure is shown; for example "abc12"
                // fails the length check before the confirmation is compared.
                if (oldPwd.isEmpty() || newPwd.isEmpty()) {
                    ShowUtils.showToast("密码不能为空");
                } else if (newPwd.length() < 6) {
                    ShowUtils.showToast("密码不能少于6位");
                } else if (!newPwd.equals(etConfirmPwd.getText().toString().trim())) {
                    ShowUtils.showToast("两次输入密码不一致");
                } else {
                    presenter.update(oldPwd, newPwd);
                }
            }
        });
    }

    @Override
    public void update(JSONObject object) {
        // Reads the new password again from the field, trimmed the same way as when it was sent.
        SharedPreferencesUtils.init().setStringVlue("pasword", etNewPwd.getText().toString().trim());
        ShowUtils.showToast(object.optString("message", "修改成功"));
        finish();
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
