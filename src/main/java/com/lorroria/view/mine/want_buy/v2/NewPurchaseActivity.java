/*
 * Collects a purchase request from eight input fields and submits it through WntBuyPresenter.
 * Pressing save copies every field into the m-prefixed strings, checks six of them in a fixed
 * order, and then either toasts the first failing prompt or calls saveBuy. The presenter reports
 * back through start, stop, error and save. A successful save toasts the server's message and
 * closes the screen.
 */
package com.lorroria.view.mine.want_buy.v2;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.ui_ilbrary.view.InputEditTextView;
import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.internet.iview.WntBuyView;
import com.lorroria.internet.presenter.WntBuyPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

// 新增采购
public class NewPurchaseActivity extends BaseActivity implements WntBuyView {

    @BindView(R.id.iet_lxr)
    InputEditTextView ietLxr;
    @BindView(R.id.iet_lxdh)
    InputEditTextView ietLxdh;
    @BindView(R.id.iet_qgyp)
    InputEditTextView ietQgyp;
    @BindView(R.id.iet_sccj)
    InputEditTextView ietSccj;
    @BindView(R.id.iet_ypgg)
    InputEditTextView ietYpgg;
    @BindView(R.id.iet_qgshl)
    InputEditTextView ietQgshl;
    @BindView(R.id.iet_qgjg)
    InputEditTextView ietQgjg;
    @BindView(R.id.iet_bz)
    InputEditTextView ietBz;

    /**
     * Snapshot of the inputs taken on the last save press; only getEditValue writes them, so they
     * are current only right after it runs.
     */
    private String mLxr;
    private String mLxdh;
    private String mQgyp;
    private String mSccj;
    private String mYpgg;
    private String mQgshl;
    private String mQgjg;
    private String mBz;

    private WntBuyPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_purchase2);
        ButterKnife.bind(this);
        setToolBar("新增采购");

        // The activity passes itself as the WntBuyView, so the results of saveBuy come back to the
        // overrides below.
        presenter = new WntBuyPresenter(this);
    }


    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        getEditValue();
        String msg = "";
        // Checks run top to bottom and stop at the first field whose isIntercept returns true, so
        // only one prompt is shown; price and remark are never checked and go to saveBuy as read.
        if (ietLxr.isIntercept(mLxr)) {
            msg = "请输入联系人";
        } else if (ietLxdh.isIntercept(mLxdh)) {
            msg = "请输入联系电话";
        } else if (ietQgyp.isIntercept(mQgyp)) {
            msg = "请输入求购药品";
        } else if (ietSccj.isIntercept(mSccj)) {
            msg = "请输入生产厂家";
        } else if (ietYpgg.isIntercept(mYpgg)) {
            msg = "请输入药品规格";
        } else if (ietQgshl.isIntercept(mQgshl)) {
            msg = "请输入求购数量";
        } else {
            // The argument order matters: the quantity mQgshl goes last, after price and remark.
            // The early return skips the toast below.
            presenter.saveBuy(mLxr, mLxdh, mQgyp, mSccj, mYpgg, mQgjg, mBz, mQgshl);
            return;
        }
        ShowUtils.showToast(msg);
    }

    /**
     * 获取输入框内容
     */
    private void getEditValue() {
        mLxr = ietLxr.getEditTextValue();
        mLxdh = ietLxdh.getEditTextValue();
        mQgyp = ietQgyp.getEditTextValue();
        mSccj = ietSccj.getEditTextValue();
        mYpgg = ietYpgg.getEditTextValue();
        mQgshl = ietQgshl.getEditTextValue();
        mQgjg = ietQgjg.getEditTextValue();
        mBz = ietBz.getEditTextValue();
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
    public void getData(JSONObject data) {

    }

    @Override
    public void save(JSONObject data) throws JSONException {
        ShowUtils.showToast(data.getString("message"));
        // A result code of 0 equals Activity.RESULT_CANCELED; the list screen reloads on any
        // result code, so it still refreshes after a save.
        setResult(0);
        finish();
    }
}
