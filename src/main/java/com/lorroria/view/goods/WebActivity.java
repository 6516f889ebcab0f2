/*
 * Shows a web page in a WebView under a toolbar, taking the title from the "imgname" extra and the
 * URL from the "weburl" extra. onCreate configures the WebView settings and installs a
 * WebViewClient. That client clears the history once and sends goods-page links to the native
 * detail screen. A WebChromeClient drives the progress bar, and then the URL is loaded. The
 * toolbar back arrow steps back through web history before closing the screen, and onDestroy stops
 * and destroys the WebView.
 */
package com.lorroria.view.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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

import java.util.HashMap;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity {

    @BindView(R.id.web_savemoney)
    WebView webSavemoney;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title1)
    TextView teViewTitle;
    @BindView(R.id.pbWeb)
    ProgressBar pbWeb;
    @BindView(R.id.abl_toll)
    AppBarLayout abl;

    /**
     * True until the first visited-history update, which clears history once. After that, back
     * navigation builds up normally.
     */
    private boolean needClearHistory = true;
    private HashMap nextMap;
    private String mUrl;
    private String mName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_savemoney);
        ButterKnife.bind(this);
        // Top padding equal to the status bar height from AppManager keeps the app bar below the
        // status bar.
        abl.setPadding(0, AppManager.getAndroidBarHeight(this), 0, 0);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The title is shown in the custom TextView instead of the action bar's own title.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        mName = getIntent().getStringExtra("imgname");
        mUrl = getIntent().getStringExtra("weburl");
        teViewTitle.setText(mName);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back through pages loaded in this WebView. The activity only closes when
                // there is nothing to go back to.
                if (webSavemoney.canGoBack()) {
                    webSavemoney.goBack();
                } else {
                    finish();
                }
            }
        });
        nextMap = new HashMap<>();
        WebSettings webSettings = webSavemoney.getSettings();
        webSettings.setBuiltInZoomControls(false);
        //启用JS
        webSettings.setJavaScriptEnabled(true);
        //启用JS弹出窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //设置html中viewport属性对webview起作用
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //禁止文件访问
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //是否记住登录密码
        webSettings.setSavePassword(false);
        //设置游览器主要属性
        webSettings.setDomStorageEnabled(true);
        webSettings.supportMultipleWindows();
        webSettings.setAllowContentAccess(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSaveFormData(true);
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        // A cached copy is used only while the server's cache headers allow it.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSavemoney.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // The null check keeps a late callback from touching the field once it is cleared.
                // The flag makes the clear happen only once.
                if (needClearHistory && null != webSavemoney) {
                    webSavemoney.clearHistory();
                    needClearHistory = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                ShowUtils.showLog(url);
                // The id is the link's "id" query parameter, wherever it stands. Example:
                // "goods.html?x=1&id=123" gives "123". Returning true stops the WebView loading
                // the page.
                if (url.contains("goods.html")) {
                    // Uri.getQueryParameter returns null when the link has no id, so the detail
                    // screen then receives a null articleid.
                    startActivity(new Intent(WebActivity.this, GoodsDetailActivity.class).putExtra("articleid", Uri.parse(url).getQueryParameter("id")));
                    return true;
                }
                // Any URL containing ".apk" is handed to the system with ACTION_VIEW. Both paths
                // return false, and a failed start is only logged.
                if (url.indexOf(".apk") != -1) {
                    try {
                        Intent i = new Intent();
                        i.setAction(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        AppManager.activity.startActivity(i);
                        return false;
                    } catch (Exception e) {
                        Log.e("TAG", e.toString());
                        return false;
                    }
                }
                // All other URLs continue loading inside this WebView.
                return false;
            }
        });

        webSavemoney.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // 100 hides the bar and any other value shows it; values in between also move it.
                if (newProgress == 100) {
                    pbWeb.setVisibility(View.GONE);
                } else {
                    if (newProgress == 0) {
                        pbWeb.setVisibility(View.VISIBLE);
                    } else {
                        pbWeb.setVisibility(View.VISIBLE);
                        pbWeb.setProgress(newProgress);
                    }
                }
            }
        });
        // The clients are set before loading, so the first page's callbacks reach them. mUrl is
        // null if the "weburl" extra was not passed.
        webSavemoney.loadUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is stopped and then destroyed when the activity is destroyed, releasing its
        // page.
        webSavemoney.stopLoading();
        webSavemoney.destroy();
    }
}
