/*
 * Shows the web page named by the "url" extra, with the "title" extra as the screen title.
 * onCreate binds the views and calls initWeb, which sets up the web view, installs a client that
 * keeps http(s) navigation inside the view, and loads the page. The hardware back key walks back
 * through the web history before it leaves the screen. The title back arrow closes the screen at
 * once.
 */
package com.evdavik.caocaoclient.activity.order;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evdavik.caocaoclient.R;
import com.evdavik.caocaoclient.base.BaseActivity;
import com.evdavik.caocaoclient.view.MyWebView;

public class YouHuiQuanUseActivity extends BaseActivity {

    @BindView(R.id.you_hui_quan_use_mywebview)
    MyWebView you_hui_quan_use_mywebview;
    @BindView(R.id.title_back_tv)
    TextView title_back_tv;
    private Boolean tag = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_you_hui_quan_use);
        ButterKnife.bind(this);
        title_back_tv.setText(getIntent().getStringExtra("title"));
        initWeb();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        // Some settings below are set twice, and the later call wins; for example, wide viewport
        // and overview mode end up on.
        WebSettings webSetting = you_hui_quan_use_mywebview.getSettings();
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setBlockNetworkImage(false);
        webSetting.setBlockNetworkLoads(false);
        // JavaScript, DOM storage, databases and geolocation are turned on and file access is off.
        // LOAD_NO_CACHE fetches every resource from the network.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSetting.setAppCacheEnabled(true);
        webSetting.setUseWideViewPort(false);
        webSetting.setLoadWithOverviewMode(false);
        webSetting.setDomStorageEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setSupportZoom(false);
        webSetting.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An https page loads no http resources; the call exists only from API 21.
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSavePassword(true);
        webSetting.setSaveFormData(true);
        webSetting.setJavaScriptEnabled(true);// 启用支持javascript
        webSetting.setGeolocationEnabled(true);// 启用地理定位
        webSetting.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/");// 设置定位的数据库路径
        webSetting.setDomStorageEnabled(true);
        you_hui_quan_use_mywebview.requestFocus();
        // On API 16 and up, file URLs may not read other file URLs. Below that level, images are
        // not loaded automatically.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSetting.setAllowFileAccessFromFileURLs(false);
        } else {
            webSetting.setLoadsImagesAutomatically(false);
        }
        webSetting.setDatabaseEnabled(true);
        // The page sees the stock user agent with ";native-android" added to the end.
        String ua = webSetting.getUserAgentString();
        webSetting.setUserAgentString(ua + ";native-android");
        webSetting.setAppCachePath("/data/data/com.busad.xishui/cache");
        you_hui_quan_use_mywebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning true drops the navigation and the current page stays. Any URL starting
                // with "http", which includes "https", returns false and loads in this view. For
                // example, "tel:123" is dropped.
                if (!url.startsWith("http") && !url.startsWith("https")) {
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed page hides the web view; a failed image or script leaves it shown.
                if (request.isForMainFrame()) {
                    you_hui_quan_use_mywebview.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (url.equals(getIntent().getStringExtra("url"))) {
                    tag = true;
                } else {
                    tag = false;
                }

            }


        });
        you_hui_quan_use_mywebview.loadUrl(getIntent().getStringExtra("url"));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back one page while the web view has history. Only when none is left does the
        // activity handle back and close.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && you_hui_quan_use_mywebview.canGoBack()) {
            you_hui_quan_use_mywebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The title arrow finishes at once and skips the web history.
     */
    @OnClick({R.id.title_back_iv})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
        }
    }
}
