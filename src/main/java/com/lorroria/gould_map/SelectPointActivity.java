/*
 * onCreate fills the current-address views from the intent and arms the keyboard search action.
 * Both that action and a long press on the current address lead to search, which keeps the first
 * Geocoder hit in mAddress and shows its address line and coordinates. The save button turns
 * mAddress into result extras and finishes; the back button finishes without setting a result.
 */
package com.lorroria.gould_map;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * Looks an address up through the platform Geocoder and hands the point found back to the
 * address editor as extras province, city, prefecture, address and latlng. The address passed
 * in (extras "name" and "address") is shown as the current one; a long press searches it.
 */
public class SelectPointActivity extends BaseActivity {

    @BindView(R.id.iv_clean_keywords)
    ImageView ivCleanKeywords;
    @BindView(R.id.ev_city)
    EditText ev_city;
    @BindView(R.id.tv_search_address)
    TextView tvSearchAddress;
    @BindView(R.id.tv_search_latlng)
    TextView tvSearchLatlng;
    @BindView(R.id.tv_cur_name)
    TextView tvCurName;
    @BindView(R.id.tv_cur_address)
    TextView tvCurAddress;

    /**
     * The last successful hit. A later search that finds nothing or fails leaves it unchanged, so
     * saving then returns the earlier point.
     */
    private Address mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_point);
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        // A missing or empty name shows the fallback label instead.
        tvCurName.setText(name == null || name.isEmpty() ? "当前地址" : name);
        tvCurAddress.setText(getIntent().getStringExtra("address"));
        ev_city.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions return false so the field keeps its default handling; only
                // the search action runs a lookup and is consumed.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                search(ev_city.getText().toString().trim());
                return true;
            }
        });
    }

    private void search(String key) {
        if (key.isEmpty()) {
            ShowUtils.showToast("请输入要查找的地址");
            return;
        }
        try {
            // Asks for at most one result in Locale.CHINA; the call throws IOException when the
            // network or the geocoding service fails.
            List<Address> list = new Geocoder(this, Locale.CHINA).getFromLocationName(key, 1);
            if (list == null || list.isEmpty()) {
                ShowUtils.showToast("未找到该地址");
                return;
            }
            mAddress = list.get(0);
            // Falls back to the typed text when the hit has no first address line.
            tvSearchAddress.setText(mAddress.getAddressLine(0) == null ? key : mAddress.getAddressLine(0));
            // Shown as latitude,longitude, for example "30.5,114.3"; this text is what the save
            // button returns as latlng.
            tvSearchLatlng.setText(mAddress.getLatitude() + "," + mAddress.getLongitude());
        } catch (IOException e) {
            ShowUtils.showToast("地址查询失败");
        }
    }

    private String value(String text) {
        return text == null ? "" : text;
    }

    @OnLongClick(R.id.tv_cur_address)
    public boolean addressLongCLick() {
        // Copies the shown address into the search box so the lookup uses it; returning true
        // consumes the long press.
        ev_city.setText(tvCurAddress.getText());
        search(ev_city.getText().toString().trim());
        return true;
    }

    @OnClick({R.id.iv_clean_keywords, R.id.btn_save_latlng, R.id.iv_map_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clean_keywords:
                ev_city.setText("");
                break;
            case R.id.btn_save_latlng:
                if (mAddress == null) {
                    ShowUtils.showToast("请先查找地址");
                    return;
                }
                // The street is the thoroughfare plus the sub-thoroughfare, with "" used when the
                // latter is null, so "Main Rd" and "12" give "Main Rd12". With no thoroughfare, it
                // falls back to the displayed address line.
                String street = mAddress.getThoroughfare() == null ? tvSearchAddress.getText().toString()
                        : mAddress.getThoroughfare() + value(mAddress.getSubThoroughfare());
                // A null admin area, locality or sub-locality goes back as an empty string via
                // value().
                setResult(RESULT_OK, new Intent()
                        .putExtra("province", value(mAddress.getAdminArea()))
                        .putExtra("city", value(mAddress.getLocality()))
                        .putExtra("prefecture", value(mAddress.getSubLocality()))
                        .putExtra("address", street)
                        .putExtra("latlng", tvSearchLatlng.getText().toString()));
                finish();
                break;
            case R.id.iv_map_back:
                finish();
                break;
        }
    }
}
