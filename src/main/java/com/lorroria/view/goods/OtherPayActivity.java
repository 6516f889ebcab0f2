/*
 * Shows a payment web page inside a WebView, with a toolbar title taken from the intent or a fixed
 * fallback. onCreate loads the intent's weburl with an id query parameter read from shared
 * preferences. It then installs a chrome client that drives the progress bar and a view client
 * that wipes the back history once. Back navigation, from the toolbar arrow or the hardware back
 * key, steps back through the page history first and leaves the activity only when there is none.
 * onDestroy tears the WebView down and nulls the field.
 */
package com.lorroria.view.goods;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorroria.R;
import com.lorroria.basic.base.BaseActivity;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

@SuppressLint("SetJavaScriptEnabled")
public class OtherPayActivity extends BaseActivity {

    @BindView(R.id.teViewTitle)
    TextView teViewTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pbWeb)
    ProgressBar pbWeb;
    @BindView(R.id.web_luck_draw)
    WebView webLuckDraw;
    /**
     * True until the first history update; doUpdateVisitedHistory then clears the history and sets
     * it false, so the clearing happens only once.
     */
    private boolean needClearHistory = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_pay);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // Both extras may be absent; a null or empty title falls back to the fixed default text
        // below.
        String weburl = getIntent().getStringExtra("weburl");
        String title = getIntent().getStringExtra("title");
        if (title != null && !title.isEmpty()) {
            teViewTitle.setText(title);
        } else {
            teViewTitle.setText("订单支付");
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the page history before closing, as onKeyDown does, so the arrow and the
                // hardware back key behave the same.
                if (webLuckDraw.canGoBack()) {
                    webLuckDraw.goBack();
                } else {
                    finish();
                }
            }
        });

        //设置WebView属性，能够执行Javascript脚本
        WebSettings settings = webLuckDraw.getSettings();
        settings.setBuiltInZoomControls(false);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        settings.setAllowFileAccess(false);//关闭应用使用的文件
        settings.setSavePassword(false);//不保存用户名和密码
        settings.setDomStorageEnabled(true);//允许DOM存储
        settings.supportMultipleWindows();
        settings.setAllowContentAccess(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setSaveFormData(true);
        settings.setLoadsImagesAutomatically(true);
        // Cached content is used only while the server's cache headers allow it.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // The stored value is appended as-is: for weburl W and a stored id of 42 the page
        // requested is W?id=42.
        String id = SharedPreferencesUtils.init().getStringVlue("id");
        //设置Web视图
        webLuckDraw.loadUrl(weburl + "?id=" + id);
        webLuckDraw.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 hides the bar, and any other value shows it again, so a later page's load
                // shows its progress too.
                if (newProgress == 100) {
                    pbWeb.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (newProgress == 0) {
                        pbWeb.setVisibility(View.VISIBLE);
                        //开始加载网页时显示进度条
                    } else {
                        //设置进度值
                        pbWeb.setVisibility(View.VISIBLE);
                        pbWeb.setProgress(newProgress);
                    }
                }
            }
        });

        // Because needClearHistory starts true, the first committed page becomes the bottom of the
        // history, so canGoBack is false there and back from it closes the activity.
        webLuckDraw.setWebViewClient(new WebViewClient() {

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                if (needClearHistory) {
                    //清除跳转网页的历史记录
                    webLuckDraw.clearHistory();
                    needClearHistory = false;
                }
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports every item as handled without acting on it.
        item.getItemId();
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops loading, drops the cache including disk files, swaps in a blank page, then
        // destroys the WebView; nulling the field makes the check skip this teardown on any
        // repeat.
        if (webLuckDraw != null) {
            webLuckDraw.removeAllViews();
            webLuckDraw.stopLoading();
            webLuckDraw.clearCache(true);
            webLuckDraw.loadUrl("about:blank");
            webLuckDraw.onPause();
            webLuckDraw.destroy();
            webLuckDraw = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键回退网页
        if (keyCode == KeyEvent.KEYCODE_BACK && webLuckDraw.canGoBack()) {
            webLuckDraw.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }
}
