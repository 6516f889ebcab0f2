/*
 * Signs a user in with a username or phone number and a password, or through WeChat, and then
 * closes the screen. onCreate loads the cached APP_ID and asks the presenter for it only when none
 * is stored. initEdit fills the username box with saved logins and wires the input styling and the
 * Enter key. login() sends the typed values with mLoginType, and the presenter answers through the
 * LoginView callbacks. Each path that calls finish first sets result 0 and posts a FLAG_LOGIN
 * event.
 */
package com.lorroria.view.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.basic.view.dialog.ShowDialog;
import com.lorroria.database.DBManager;
import com.lorroria.helper.LoginHelp;
import com.lorroria.internet.iview.LoginView;
import com.lorroria.internet.presenter.LoginPresenter;
import com.lorroria.receiver.MsgEvent;
import com.lorroria.view.main.register.Register1Activity;
import com.lorroria.view.utils.WxLoginUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SoftkeyboardUtils;

public class LogInActivity extends BaseActivity implements LoginView {


    @BindView(R.id.imageClear)
    ImageView imageClear;
    @BindView(R.id.teTs)
    TextView teTs;
    @BindView(R.id.edUser)
    AutoCompleteTextView edUser;
    @BindView(R.id.edPassword)
    EditText edPassword;
    @BindView(R.id.tvTlRight)
    TextView tvTlRight;
    @BindView(R.id.tv_yhm_login)
    TextView tvYhmLogin;
    @BindView(R.id.tv_sjh_login)
    TextView tvSjhLogin;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.rl_psd)
    RelativeLayout rlPsd;
    private LoginPresenter presenter;

    /**
     * Public and static so other code can read it; filled from the "appid" preference, or from the
     * getAppid callback, which also stores it.
     */
    public static String APP_ID = "";
    private DBManager dbManager;
    /**
     * The last submitted credentials, kept so the login and wxLogin callbacks can pass them to
     * LoginHelp.saveUserValue.
     */
    private String mLoginName = "";
    private String mPsd = "";
    private boolean isYhmLogin = true;
    /**
     * Sent as the login type; the two tabs switch it between "account" and "phone".
     */
    private String mLoginType = "account";//account用户名登录,phone手机号登陆

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        ButterKnife.bind(this);
        setToolBar("用户登录");
        dbManager = DBManager.initDB();
        presenter = new LoginPresenter(this);
        APP_ID = SharedPreferencesUtils.init().getStringVlue("appid");
        if (APP_ID.isEmpty()) {
            presenter.getAppid();
        }
        initEdit();
    }

    @OnClick({R.id.btnLog, R.id.tv_register, R.id.teWJMM, R.id.imageClear, R.id.tv_yhm_login, R.id.tv_sjh_login, R.id.imgBtnWx})
    public void onViewClicked(View view) {
        // Stays null for buttons that act in place; only register and forgot-password set it, and
        // it is started after the switch.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btnLog:
                login();
                break;
            case R.id.tv_yhm_login:
                isYhmLogin = true;
                // Switching tabs changes only the colours, the hint and mLoginType; the typed text
                // is kept.
                tvYhmLogin.setTextColor(getResources().getColor(R.color.titlecolor));
                tvSjhLogin.setTextColor(getResources().getColor(R.color.login_text_unslect));
                edUser.setHint("用户名");
                mLoginType = "account";
                break;
            case R.id.tv_sjh_login:
                isYhmLogin = false;
                tvYhmLogin.setTextColor(getResources().getColor(R.color.login_text_unslect));
                tvSjhLogin.setTextColor(getResources().getColor(R.color.titlecolor));
                edUser.setHint("手机号");
                mLoginType = "phone";
                break;
            case R.id.tv_register:
                intent = new Intent(this, Register1Activity.class);
                break;
            case R.id.teWJMM:
                intent = new Intent(this, ForgetPasswordActivity.class);
                break;
            case R.id.imageClear:
                edUser.setText("");
                break;
            case R.id.imgBtnWx://微信登陆
                // Only starts WeChat authorisation; this screen is closed later by onEvent when
                // FLAG_WXLOGIN arrives.
                WxLoginUtils.wxLogin(this);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * FLAG_WXLOGIN closes this screen the same way a normal login does, reposting the FLAG_LOGIN
     * success event.
     */
    @Override
    public void onEvent(MsgEvent msgEvent) {
        // Any other flag is ignored.
        switch (msgEvent.flag) {
            case MsgEvent.FLAG_WXLOGIN:
                setResult(0);
                EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_LOGIN, "登录成功"));
                finish();
                break;
        }

    }


    private void initEdit() {
        // Login names saved in the local database become the drop-down suggestions for the
        // username box.
        List list = dbManager.findLoginAll();
        ArrayAdapter adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, list);
        edUser.setAdapter(adapter);
        edPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // teTs stays visible while the password has fewer than 6 characters, including
                // when it is empty.
                teTs.setVisibility(charSequence.length() < 6 ? View.VISIBLE : View.GONE);
                //修改背景
                rlPsd.setBackgroundResource(charSequence.length() > 0 ? R.drawable.dra_login_input_select : R.drawable.dra_login_input_unselect);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                rlUser.setBackgroundResource(charSequence.length() > 0 ? R.drawable.dra_login_input_select : R.drawable.dra_login_input_unselect);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Pressing Enter in the password field submits the same way the login button does.
        SoftkeyboardUtils.onEnterListener(edPassword, new SoftkeyboardUtils.onClickEnterListener() {
            @Override
            public void onClick() {
                login();
            }
        });
    }

    private void login() {
        // No checks are made here; both values are sent untrimmed and kept in fields for the
        // success callbacks.
        mPsd = edPassword.getText().toString();
        mLoginName = edUser.getText().toString();
        presenter.login(mLoginName, mPsd, mLoginType);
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
    public void error(String message) {
        ShowUtils.showToast(message);
    }

    @Override
    public void update(JSONObject jsonObject) {


    }

    @Override
    public void login(JSONObject jsonObject) throws JSONException {
        // getJSONArray and getJSONObject throw JSONException when "list" is missing or empty, so
        // nothing is saved and the screen stays open.
        LoginHelp.saveUserValue(jsonObject.getJSONArray("list").getJSONObject(0), mLoginName, mPsd, mLoginType);
        // With no stored "wxopenid", the user is offered WeChat binding before leaving; otherwise
        // the screen closes at once.
        if (SharedPreferencesUtils.init().getStringVlue("wxopenid").isEmpty()) {
            new ShowDialog.Builder(AppManager.activity)
                    .setTitle("温馨提醒")
                    .setMessage("您暂无绑定微信，是否去绑定？")
                    .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            goHomeActivity();
                            dialogInterface.dismiss();
                        }
                    })
                    .setNegativeButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            SharedPreferencesUtils.init().setStringVlue("wxlogintype", "账号绑定微信");
                            WxLoginUtils.wxLogin(LogInActivity.this);

                        }
                    }).create()
                    .show();

            return;
        } else {
            goHomeActivity();
        }
    }

    @Override
    public void bindingWx(JSONObject jsonObject) {

    }

    @Override
    public void getAppid(JSONObject jsonObject) {
        // optString gives "" when "AppId" is absent; that value is stored, so the next onCreate
        // asks for the appid again.
        APP_ID = jsonObject.optString("AppId");
        SharedPreferencesUtils.init().setStringVlue("appid", APP_ID);

    }

    @Override
    public void wxOpenid(JSONObject jsonObject) {


    }

    @Override
    public void wxLogin(JSONObject jsonObject) {
        // Saves the WeChat user record along with whatever credentials were last typed, then
        // closes the same way goHomeActivity does.
        LoginHelp.saveUserValue(jsonObject.optJSONArray("list").optJSONObject(0), mLoginName, mPsd, mLoginType);
        setResult(0);
        EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_LOGIN, "登录成功"));
        finish();
    }

    private void goHomeActivity() {
        // Used both by the prompt's skip button and when a WeChat openid is already stored.
        setResult(0);
        EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_LOGIN, "登录成功"));
        finish();
    }
}
