/*
 * Binds an existing account to the openid received in the launching intent. The user enters a name
 * and password, and the presenter logs in. On success, the reply is saved and a bind request is
 * sent with the stored user id. The presenter reports back through LoginView: start and stop wrap
 * each request in a loading indicator, and error shows a toast. Only login and bindingWx act; the
 * other callbacks do nothing here. A successful bind posts a login event and closes the screen.
 */
package com.lorroria.view.main;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.database.DBManager;
import com.lorroria.helper.LoginHelp;
import com.lorroria.internet.iview.LoginView;
import com.lorroria.internet.presenter.LoginPresenter;
import com.lorroria.receiver.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 绑定账号
 */
public class BindingUserActivity extends BaseActivity implements LoginView {


    private LoginPresenter presenter;
    @BindView(R.id.etUserName)
    EditText etUserName;
    @BindView(R.id.edPassword)
    EditText edPassword;

    /**
     * The name and password are kept from the click so that login() can save them with the reply;
     * mOpenid is null if the intent carries no "openid" extra.
     */
    private String mLoginName = "", mPsd = "", mOpenid = "";
    /**
     * This fixed type goes both to the presenter and into the saved user values.
     */
    private String mLoginType = "account";
    private DBManager dbManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_user);
        ButterKnife.bind(this);
        setToolBar("绑定账号");
        dbManager = DBManager.initDB();
        presenter = new LoginPresenter(this);
        // Read once at creation and may be null.
        mOpenid = getIntent().getStringExtra("openid");
    }

    @OnClick(R.id.btnLog)
    public void onViewClicked() {
        mPsd = edPassword.getText().toString();
        mLoginName = etUserName.getText().toString();
        // The fields are read at click time, so the request uses whatever is shown when the button
        // is pressed.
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
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }


    @Override
    public void getAppid(JSONObject appid) {
    }

    @Override
    public void wxOpenid(JSONObject users) {

    }

    @Override
    public void wxLogin(JSONObject users) {

    }

    @Override
    public void update(JSONObject version) {

    }

    @Override
    public void login(JSONObject users) throws JSONException {
        // Takes the first element of "list"; a missing or empty array throws JSONException to the
        // caller before the bind runs. The bind request reads the user id from
        // SharedPreferencesUtils, so it comes after the save.
        LoginHelp.saveUserValue(users.getJSONArray("list").getJSONObject(0), mLoginName, mPsd, mLoginType);
        presenter.bindingWx(SharedPreferencesUtils.init().getUserId(), mOpenid, "2");
    }

    @Override
    public void bindingWx(JSONObject object) {
        ShowUtils.showToast("绑定成功");
        // FLAG_WXLOGIN tells EventBus subscribers about the login before this screen closes.
        EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_WXLOGIN, "登录成功"));
        // Closes only after the event is posted.
        finish();
    }
}
