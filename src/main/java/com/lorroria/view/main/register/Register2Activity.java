/*
 * Collects step-two registration data. Two spinners are bound to adapters over name lists, then
 * one presenter request uses the phone from step one and the stored entId. Replies arrive through
 * getRegisterData, which prefills text fields, and getBusiness and getEntId, which refill parallel
 * id and name lists through fill. next() validates the form, maps each spinner position back to
 * its id by the same index, and passes all values to step three as extras.
 */
package com.lorroria.view.main.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.basic.view.Loading;
import com.lorroria.internet.iview.Register2View;
import com.lorroria.internet.presenter.Register2Presenter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * Registration step 2: customer type, enterprise and company data. Data saved earlier for the
 * phone fills the fields; step 3 gets everything as extras.
 */
public class Register2Activity extends BaseActivity implements Register2View {

    private Spinner spType;
    private Spinner spEnt;
    private EditText etCompany;
    private EditText etName;
    private EditText etPassword;
    private EditText etProvince;
    private EditText etCity;
    private EditText etPrefecture;
    private EditText etAddress;
    /**
     * Each id list is parallel to its name list: index i of names is what the spinner shows, and
     * index i of ids is what is sent; fill keeps both the same length.
     */
    private List<String> mTypeIds = new ArrayList<>();
    private List<String> mTypeNames = new ArrayList<>();
    private List<String> mEntIds = new ArrayList<>();
    private List<String> mEntNames = new ArrayList<>();
    private String mPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);
        setToolBar("完善资料");
        spType = findViewById(R.id.spType);
        spEnt = findViewById(R.id.spEnt);
        etCompany = findViewById(R.id.etCompany);
        etName = findViewById(R.id.etName);
        etPassword = findViewById(R.id.etPassword);
        etProvince = findViewById(R.id.etProvince);
        etCity = findViewById(R.id.etCity);
        etPrefecture = findViewById(R.id.etPrefecture);
        etAddress = findViewById(R.id.etAddress);
        mPhone = getIntent().getStringExtra("phone");
        // Each adapter holds the very list instance, so fill can change the list in place and only
        // notify, without building a new adapter.
        spType.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mTypeNames));
        spEnt.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mEntNames));
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
        // The presenter is not kept in a field; this is the only request this screen starts.
        new Register2Presenter(this).getRegisterData(mPhone, SharedPreferencesUtils.init().getEntId());
    }

    private void next() {
        // getSelectedItemPosition returns -1 when a spinner has no selection, for example while
        // its list is still empty; the check below stops that case.
        int type = spType.getSelectedItemPosition();
        int ent = spEnt.getSelectedItemPosition();
        // Province, city and prefecture may be empty; only company, name, address and both spinner
        // choices are required.
        if (type < 0 || ent < 0 || text(etCompany).isEmpty() || text(etName).isEmpty() || text(etAddress).isEmpty()) {
            ShowUtils.showToast("请填写完整的注册信息");
            return;
        }
        // Length counts after trimming, so "  12345 " has length 5 and is refused.
        if (text(etPassword).length() < 6) {
            ShowUtils.showToast("密码不能少于6位");
            return;
        }
        // The key "clinetType" is read with the same spelling in Register3Activity, so both must
        // change together.
        startActivity(new Intent(this, Register3Activity.class)
                .putExtra("phone", mPhone)
                .putExtra("clinetType", mTypeIds.get(type))
                .putExtra("entId", mEntIds.get(ent))
                .putExtra("businessName", text(etCompany))
                .putExtra("name", text(etName))
                .putExtra("password", text(etPassword))
                .putExtra("province", text(etProvince))
                .putExtra("city", text(etCity))
                .putExtra("prefecture", text(etPrefecture))
                .putExtra("address", text(etAddress)));
    }

    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    @Override
    public void getRegisterData(JSONObject object) {
        // Only the first element of "list" is used; a missing list or an empty array leaves the
        // fields as they are.
        JSONArray list = object.optJSONArray("list");
        JSONObject data = list == null ? null : list.optJSONObject(0);
        if (data == null) {
            return;
        }
        // optString yields "" for a missing key, so an absent value clears that field.
        etCompany.setText(data.optString("BusinessName"));
        etName.setText(data.optString("Name"));
        etProvince.setText(data.optString("Province"));
        etCity.setText(data.optString("City"));
        etPrefecture.setText(data.optString("Prefecture"));
        etAddress.setText(data.optString("Address"));
    }

    @Override
    public void getBusiness(JSONObject object) throws JSONException {
        // getJSONArray throws JSONException when "list" is missing, and the exception leaves this
        // callback unhandled.
        fill(object.getJSONArray("list"), "Id", "Name", mTypeIds, mTypeNames, spType);
    }

    @Override
    public void getEntId(JSONObject object) throws JSONException {
        fill(object.getJSONArray("list"), "EntId", "EntName", mEntIds, mEntNames, spEnt);
    }

    /**
     * Clears both lists, then appends each item's trimmed id and name in array order. getString
     * throws on a missing key, which leaves only the entries read so far.
     */
    private void fill(JSONArray array, String idKey, String nameKey, List<String> ids, List<String> names,
                      Spinner spinner) throws JSONException {
        ids.clear();
        names.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            ids.add(item.getString(idKey).trim());
            names.add(item.getString(nameKey).trim());
        }
        ((ArrayAdapter) spinner.getAdapter()).notifyDataSetChanged();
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
