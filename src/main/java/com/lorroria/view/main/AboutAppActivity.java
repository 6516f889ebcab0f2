/*
 * Shows an about screen: once the layout is bound, it fills text views with the version name, site
 * address, service phone and developer name, and it turns taps on four views into outgoing intents
 * or a dialog. onCreate must set the layout before ButterKnife.bind, and it must read the version
 * before initTextView, which writes CODE straight into a view. Taps reach onViewClicked, which
 * builds an intent for each view id and starts it at the end. The developer view instead shows a
 * dialog and returns early.
 */
package com.lorroria.view.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.dialog.ShowMessageDialog;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.AppValue;
import zzsk.com.basic_module.utils.MWindowManager;

public class AboutAppActivity extends BaseActivity {

    @BindView(R.id.imageGYWM_LOGO)
    ImageView imageGYWMLOGO;
    @BindView(R.id.teGYWM_WEB)
    TextView teGYWMWEB;
    @BindView(R.id.teGYWM_GW)
    RelativeLayout teGYWMGW;
    @BindView(R.id.teGYWM_PHONE)
    TextView teGYWMPHONE;
    @BindView(R.id.teGYWM_RX)
    RelativeLayout teGYWMRX;
    @BindView(R.id.teGYWM_BB)
    TextView teGYWMBB;

    @BindView(R.id.teDeveloper)
    TextView teDeveloper;
    /**
     * GW is both shown as text and parsed as the URI for the view intent, so it must stay a full
     * absolute address.
     */
    private String GW = "http://203.0.113.10:8080/";
    /**
     * Shown as text and appended after "tel:" for the dial intent; being public static, other
     * classes can read it too.
     */
    public static final String PHONE = "0100-5550123";
    /**
     * Null until onCreate reads the version name from AppValue.
     */
    private String CODE;
    private String DEVELOPER = "示例开发商";   //开发商
    private String DEVELOPER_PHONE = "0100-5550456";   //开发商联系电话


    /**
     * Needs both the bound views and CODE, so onCreate calls it only after both are set.
     */
    private void initTextView() {

        teGYWMBB.setText(CODE);
        teGYWMWEB.setText(GW);
        teGYWMPHONE.setText(PHONE);
        teDeveloper.setText(DEVELOPER);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        setToolBar(AppValue.getAppName());
        // Binding looks views up in the inflated layout, so it must follow setContentView or the
        // required-view lookups fail.
        ButterKnife.bind(this);
        // Assigned before initTextView, otherwise the version view would get null text.
        CODE = AppValue.getVerSionName();
        initTextView();
    }

    @OnClick({R.id.teGYWM_GW, R.id.teGYWM_RX, R.id.teGYWM_CODE, R.id.teDeveloper})
    public void onViewClicked(View view) {
        // Stays null only for the branches that return before startActivity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.teGYWM_GW:
                intent = new Intent();
                // A VIEW action with the site URI lets the system choose an app that handles that
                // address.
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse(GW));
                break;
            case R.id.teGYWM_RX:
                // 用intent启动拨打电话
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + PHONE));
                break;
            case R.id.teGYWM_CODE:
                // The context here comes from AppManager.activity rather than from this activity.
                intent = new Intent(AppManager.activity, VisionCodeActivity.class);
                break;
            case R.id.teDeveloper:
                ShowMessageDialog.init(activity)
                        .setTitle(DEVELOPER)
                        .setMessage("示例开发商经营业务 ：计算机软件硬件开发、销售服务；计算机及周边设备。\n" +
                                "客服电话：" + DEVELOPER_PHONE)
                        .setBtnStr("联系客服")
                        .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + DEVELOPER_PHONE)));
                            }
                        }).show();
                // The window call runs after show(), and the return skips startActivity because no
                // intent was built for this case.
                MWindowManager.init(activity).lightoff();
                return;
            default:
                // Any other id starts nothing.
                return;
        }
        // Reached only from the first three cases, each of which has set intent.
        startActivity(intent);

    }
}
