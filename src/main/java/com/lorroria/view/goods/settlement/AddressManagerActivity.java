/*
 * Lists the delivery addresses of one enterprise and lets the user pick, add, edit or delete them
 * through AddressPresenter. The enterprise id comes from the entid extra, or else from stored
 * login data, and is passed on every presenter call. Tapping a row copies its fields into a
 * MeAddressEntity that is returned to the caller. The edit dialog's inflated view is kept in
 * editView, so the helper methods and the map result can reach its fields after the dialog is
 * shown. Lists arrive in getData, which also ends a pull-to-refresh.
 */
package com.lorroria.view.goods.settlement;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.bean.MeAddressEntity;
import com.lorroria.gould_map.SelectPointActivity;
import com.lorroria.internet.iview.GetDataView;
import com.lorroria.internet.presenter.AddressPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * Delivery addresses of the enterprise in extra "entid". A row is picked and returned as extra
 * "data"; "编辑" and "新增地址" open the edit dialog (with a map lookup), a long press deletes.
 */
public class AddressManagerActivity extends BaseActivity implements GetDataView {

    /**
     * Request code for the map point picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_POINT = 1;

    private SmartRefreshLayout refreshLayout;
    private MultiStateView mulState;
    private List list = new ArrayList();
    private PerfectAdapter adapter;
    private AddressPresenter presenter;
    private String mEntid;
    /**
     * Replaced by each showEdit call. editText and setText read it, so they work only after a
     * dialog has been created.
     */
    private View editView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refresh_list);
        setToolBar("收货地址");
        // The extra wins whenever it is present; otherwise the enterprise id saved in shared
        // preferences is used.
        mEntid = getIntent().hasExtra("entid") ? getIntent().getStringExtra("entid") : SharedPreferencesUtils.init().getEntId();
        refreshLayout = findViewById(R.id.refreshLayout);
        mulState = findViewById(R.id.mulState);
        RecyclerView rvList = findViewById(R.id.rvList);
        TextView tvTlRight = findViewById(R.id.tvTlRight);
        tvTlRight.setVisibility(View.VISIBLE);
        tvTlRight.setText("新增地址");
        tvTlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEdit(null);
            }
        });
        presenter = new AddressPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, Object object) {
                final JSONObject item = (JSONObject) object;
                holder.setText(R.id.tvName, item.optString("Accept_Name") + "　" + item.optString("Telphone"));
                // The parts are shown as prefecture, city, province, street, in that order,
                // separated by en quad spaces.
                holder.setText(R.id.tvInfo, item.optString("Prefecture") + "\u2000" + item.optString("City") + "\u2000" +
                        item.optString("Province") + "\u2000" + item.optString("UserAddress"));
                // IsDefault is compared as the string "1"; any other value leaves the side text
                // blank.
                holder.setText(R.id.tvSide, "1".equals(item.optString("IsDefault")) ? "默认地址" : "");
                holder.setVisible(R.id.tvAction, true);
                holder.setText(R.id.tvAction, "编辑");
                // The edit label has its own listener, so tapping it opens the dialog instead of
                // selecting the row.
                holder.getView(R.id.tvAction).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showEdit(item);
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(item);
                    }
                });
                // Returning true consumes the long press, so the row's click does not also fire.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        new AlertDialog.Builder(activity).setMessage("确定要删除该地址吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The delete request sends only the enterprise id and the
                                        // row's Id.
                                        presenter.delete(mEntid, item.optString("Id"));
                                    }
                                }).setNegativeButton("取消", null).show();
                        return true;
                    }
                });
            }
        };
        rvList.setLayoutManager(new LinearLayoutManager(activity));
        rvList.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvList.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads with the same enterprise id used at start.
                presenter.getData(mEntid);
            }
        });
        presenter.getData(mEntid);
    }

    private void select(JSONObject item) {
        // Only the name, the phone and the four address parts are copied; Id and IsDefault are not
        // returned.
        MeAddressEntity entity = new MeAddressEntity();
        entity.setName(item.optString("Accept_Name"));
        entity.setTelphone(item.optString("Telphone"));
        entity.setProvince(item.optString("Province"));
        entity.setCity(item.optString("City"));
        entity.setPrefecture(item.optString("Prefecture"));
        entity.setUserAddress(item.optString("UserAddress"));
        // The entity goes back as extra "data", so MeAddressEntity has to be a type that putExtra
        // accepts, such as Serializable or Parcelable.
        setResult(RESULT_OK, new Intent().putExtra("data", entity));
        finish();
    }

    private void showEdit(final JSONObject item) {
        // A fresh view is inflated each time, so a new-address dialog starts empty and an edit
        // dialog starts with the row's values.
        editView = View.inflate(activity, R.layout.dialog_address_edit, null);
        final CheckBox cbDefault = editView.findViewById(R.id.cbDefault);
        if (item != null) {
            setText(R.id.etName, item.optString("Accept_Name"));
            setText(R.id.etPhone, item.optString("Telphone"));
            setText(R.id.etProvince, item.optString("Province"));
            setText(R.id.etCity, item.optString("City"));
            setText(R.id.etPrefecture, item.optString("Prefecture"));
            setText(R.id.etAddress, item.optString("UserAddress"));
            cbDefault.setChecked("1".equals(item.optString("IsDefault")));
        }
        editView.findViewById(R.id.tvMap).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker receives the name and the four address parts joined without
                // separators; its answer refills the address fields in onActivityResult.
                startActivityForResult(new Intent(activity, SelectPointActivity.class)
                        .putExtra("name", editText(R.id.etName))
                        .putExtra("address", editText(R.id.etProvince) + editText(R.id.etCity) +
                                editText(R.id.etPrefecture) + editText(R.id.etAddress)), REQUEST_CODE_POINT);
            }
        });
        // The title tells adding (item is null) apart from editing.
        new AlertDialog.Builder(activity).setTitle(item == null ? "新增地址" : "编辑地址").setView(editView)
                .setPositiveButton("保存", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the name, the phone and the street are required; province, city and
                        // prefecture may be blank. The builder's button still dismisses the dialog
                        // when this check fails, so the entered values are not kept.
                        if (editText(R.id.etName).isEmpty() || editText(R.id.etPhone).isEmpty() || editText(R.id.etAddress).isEmpty()) {
                            ShowUtils.showToast("请填写收货人、联系电话和详细地址");
                            return;
                        }
                        // An empty string is sent as the Id for a new address, and the row's Id is
                        // sent when editing.
                        presenter.update(mEntid, item == null ? "" : item.optString("Id"), editText(R.id.etName),
                                editText(R.id.etPhone), editText(R.id.etProvince), editText(R.id.etCity),
                                editText(R.id.etPrefecture), editText(R.id.etAddress), cbDefault.isChecked());
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * The text is trimmed, so spaces-only input counts as empty in the save check.
     */
    private String editText(int id) {
        return ((EditText) editView.findViewById(id)).getText().toString().trim();
    }

    private void setText(int id, String text) {
        ((EditText) editView.findViewById(id)).setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // editView must be non-null, because the result is written into the dialog's fields.
        if (requestCode == REQUEST_CODE_POINT && resultCode == RESULT_OK && data != null && editView != null) {
            setText(R.id.etProvince, data.getStringExtra("province"));
            setText(R.id.etCity, data.getStringExtra("city"));
            setText(R.id.etPrefecture, data.getStringExtra("prefecture"));
            setText(R.id.etAddress, data.getStringExtra("address"));
        }
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Ends any pull-to-refresh in progress; the list is then replaced as a whole.
        refreshLayout.finishRefresh();
        list.clear();
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            list.add(array.getJSONObject(i));
        }
        adapter.notifyDataSetChanged();
        // An empty list switches the state view to its empty message, which asks the user to add
        // an address.
        if (list.isEmpty()) {
            mulState.showEmpaty(R.drawable.ic_novalue, "暂无收货地址，请新增");
        } else {
            mulState.showContent();
        }
    }

    @Override
    public void error(String msg) {
        // Passing false marks the refresh as failed, so the header shows its failure state.
        refreshLayout.finishRefresh(false);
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
