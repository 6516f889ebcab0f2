/*
 * Shows one of two texts in tv1, chosen with two tab-like TextViews: the HTML product description
 * passed in the fragment arguments under "content", or the after-sales policy HTML held in bz. The
 * isSM flag records the selected tab. onClick updates it, recolors the tabs and calls initText,
 * which reads bundle and isSM to pick what to render or which empty state to show. A permission
 * result callback may replace bz, and the change takes effect on the next initText.
 */
package com.lorroria.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseFragment;
import com.lorroria.basic.utils.HtmlUtils;

import java.util.List;
import java.util.Objects;

import zzsk.com.basic_module.utils.PermissionUtil;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.file.FileUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class DetailOfGoodsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Tab views are looked up by id in initView rather than bound.
     */
    private TextView guarantee, decription;
    private String  html;
    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.msv_shms)
    MultiStateView msvShms;
    //true,商品说明书,false售后保障
    private boolean isSM = true;
    /**
     * Arguments captured in initView; when they are null, initText renders nothing.
     */
    private Bundle bundle;
    /**
     * Default after-sales HTML, rendered with Html.fromHtml when the guarantee tab is chosen; the
     * permission callback can overwrite it.
     */
    private String bz = "<p>\n" +
            " <span style=\"font-size:24px;\">退货说明</span> \n" +
            "</p >\n" +
            "<p>\n" +
            " <span style=\"font-size:18px;\">退换货原则:</span> \n" +
            "</p >\n" +
            "<p>\n" +
            " <span style=\"font-size:14px;\">有关退货，我们公司将在客户收到药品起的7天内，符合下列药品退换要求的，可以退货。联系客服进行确认，我们公司将尽快安排退换货。</span> \n" +
            "</p >\n" +
            "<p>\n" +
            " <span style=\"font-size:14px;\">(1)由于产品本身存在质量问题原因，经我们质量管理部门检验，确实属于质量问题的；</span> \n" +
            "</p >\n" +
            "<p>\n" +
            " <span style=\"font-size:14px;\">(2)国家权威管理部门发布公告的产品（如停售、收回等）。</span> \n" +
            "</p >\n" +
            "<p>\n" +
            " <span style=\"font-size:14px;\">对不具备下列条件的，我们将不予退换货:</span> \n" +
            "</p >\n" +
            "<p>\n" +
            " <span style=\"font-size:14px;\">(1)超出质量保证期的产品；</span> \n" +
            "</p >\n" +
            "<p>\n" +
            " <span style=\"font-size:14px;\">(2)在退换货之前客户未与我们公司客服中心取得联系；</span> \n" +
            "</p >\n" +
            "<p>\n" +
            " <span style=\"font-size:14px;\">(3)除非确实有质量问题，否则我们公司销售的产品包装一经拆封，将不予退还；</span> \n" +
            "</p >\n" +
            "<p>\n" +
            " <span style=\"font-size:14px;\">(3)客户采购的商品因非正常使用，或者因储藏而出现的质量问题等；</span> \n" +
            "</p >\n" +
            "<p>\n" +
            " <span style=\"font-size:14px;\">(4)退回产品外包装或其他商品附属物不完整或有损坏；</span> \n" +
            "</p >\n" +
            "<p>\n" +
            " <span style=\"font-size:14px;\">(5)所退换的产品的批号、规格与售出时不符的；</span> \n" +
            "</p >\n" +
            "<p>\n" +
            " <span style=\"font-size:14px;\">(6)已经开箱验货的产品；</span> \n" +
            "</p >\n" +
            "<p>\n" +
            " <span style=\"font-size:14px;\">(7) 所退商品非本公司所出售的；</span> \n" +
            "</p >\n" +
            "<p>\n" +
            " <span style=\"font-size:18px;\">咨询电话：0123-4567890</span>";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detailofgoods;
    }

    @Override
    protected void initView() {
        decription = findView(R.id.drugdescription);
        decription.setOnClickListener(this);
        guarantee = findView(R.id.guarantee);
        guarantee.setOnClickListener(this);
        // The description tab starts selected, matching the initial true value of isSM.
        setTextColor(decription, guarantee);
        bundle = getArguments();

        initText();
    }


    /**
     * The first argument gets the hongse color and the second the heise color, so callers pass the
     * tapped tab first.
     */
    private void setTextColor(TextView selected, TextView unselected) {
        selected.setTextColor(getResources().getColor(R.color.hongse));
        unselected.setTextColor(getResources().getColor(R.color.heise));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //点击药品描述
            case R.id.drugdescription:
                isSM = true;
                setTextColor(decription, guarantee);
                initText();
                break;
            //点击售后保障
            case R.id.guarantee:
                isSM = false;
                setTextColor(guarantee, decription);
                initText();
                break;
        }
    }

    private void initText() {
        if (bundle != null) {
            // The content state is shown first, so an earlier empty state does not hide newly
            // rendered text.
            msvShms.showContent();
            if (isSM) {
                // requireNonNull throws NullPointerException if the arguments lack "content"; an
                // empty string shows the no-manual empty state instead.
                if (!(Objects.requireNonNull(bundle.getString("content")).isEmpty())) {
                    HtmlUtils.init(tv1, bundle.getString("content"));
                } else {
                    msvShms.setEmpty(R.drawable.ic_no_value_2, "暂无说明书");
                }
            } else {
                if(bz!=null){
                    tv1.setText(Html.fromHtml(bz));
                }else{
                    msvShms.setEmpty(R.drawable.ic_no_value_2, "权限不足，无法显示信息");
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionUtil sorts the result into the granted or denied callback below.
        PermissionUtil.onRequestPermissionsResult(requestCode, permissions, grantResults, new PermissionUtil.OnRequestPermissionsResultCallbacks() {
            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms, boolean isAllGranted) {
                // On grant, bz becomes either text read from guarantee.txt or a fallback message;
                // tv1 is not redrawn here, so the new value shows only when a tab is next tapped.
                if(FileUtils.fileIsExists("")){
                    bz = FileUtils.readTextFromSDcard("guarantee.txt");
                }else{
                    bz = "售后信息无法正常显示，请重新登陆并根据提示授予相关权限！";
                }
            }

            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms, boolean isAllDenied) {
                // On denial only a toast is shown, and bz keeps its current value.
                ShowUtils.showToast("您拒绝了权限，将导致无法显示商品售后说明！");
            }
        });
    }
}
