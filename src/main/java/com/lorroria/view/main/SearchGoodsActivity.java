/*
 * Search page whose one string list shows either hot words or suggestions, depending on the text
 * sent. onCreate binds the list, the search button, the keyboard search action and a text watcher,
 * then sends an empty string. Each text change sends the trimmed text to SearchHotPresenter, and
 * getData replaces the list with the returned names. A tapped word, the button and the search key
 * all go through toSearch to open InquireGoodsActivity.
 */
package com.lorroria.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;
import com.lorroria.internet.iview.SearchHotView;
import com.lorroria.internet.presenter.SearchHotPresenter;
import com.lorroria.view.goods.InquireGoodsActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;

/**
 * Search page. An empty box lists the hot words, typing lists suggestions; a word, the search
 * button or the keyboard's search key opens the goods list with extra "spvar".
 */
public class SearchGoodsActivity extends BaseActivity implements SearchHotView {

    private EditText etSearch;
    /**
     * Holds plain Strings rather than JSON, which is why setData casts each item to String.
     */
    private List list = new ArrayList();
    private PerfectAdapter adapter;
    private SearchHotPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_goods);
        setToolBar("搜索");
        etSearch = findViewById(R.id.etSearch);
        RecyclerView rvHot = findViewById(R.id.rvHot);
        presenter = new SearchHotPresenter(this);
        adapter = new PerfectAdapter(activity, R.layout.item_screens_row, list) {
            @Override
            public void setData(PerfectViewholder holder, final Object object) {
                // object is final so the click listener can pass the same word to toSearch.
                holder.setText(R.id.tvName, (String) object);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toSearch((String) object);
                    }
                });
            }
        };
        rvHot.setLayoutManager(new LinearLayoutManager(activity));
        rvHot.setAdapter(adapter);
        findViewById(R.id.tvSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button and the keyboard both trim the box text before searching.
                toSearch(etSearch.getText().toString().trim());
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for other actions leaves them to the default handling; true
                // marks the search key as consumed.
                if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                    return false;
                }
                toSearch(etSearch.getText().toString().trim());
                return true;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including deletions, so clearing the box sends an empty
                // string and brings back the hot words.
                presenter.getData(s.toString().trim());
            }
        });
        // The first request goes out with empty text, before any typing.
        presenter.getData("");
    }

    /**
     * The text goes into the "spvar" extra exactly as given.
     */
    private void toSearch(String text) {
        startActivity(new Intent(activity, InquireGoodsActivity.class).putExtra("spvar", text));
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        // Each response replaces the whole list, so only the latest answer is shown.
        list.clear();
        JSONArray array = object.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            // Names are trimmed before they are shown and before they are used as search text.
            list.add(array.getJSONObject(i).getString("Name").trim());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
