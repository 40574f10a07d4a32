/*
 * Hosts a web page inside the app. initViews builds the page URL from the intent extras and wires
 * up pull-to-refresh, the page-finished and title callbacks, and a JavaScript bridge. It then
 * sends empty message 0 to the handler, whose callback is BrowserMessageCallback. loadPage loads
 * the built URL and refresh reloads the page now shown. A page can ask the app to open a map
 * location, which the bridge posts to the UI thread.
 */
package com.selnovia.qmwldelivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selnovia.qmwldelivery.R;
import com.selnovia.qmwldelivery.config.AppConfig;
import com.selnovia.qmwldelivery.model.Waybill;
import com.selnovia.qmwldelivery.model.Wrapper;
import com.selnovia.qmwldelivery.ui.activity.order.OrderList;

import org.cj.bean.BrowserParam;
import org.cj.layout.PullToRefreshLayout;

import java.io.Serializable;

/**
 * In-app page. The int extra "IBrower" is the page code, served as
 * {@code <server>page/<code>?sid=<sid>}; a site (Waybill) in the "BrowserParam" extra adds
 * {@code &id=<site id>}, a Wrapper there (code 8) gives its own url. Pull down reloads; the page
 * title becomes the screen title; pages reach the app through the JsBridge object.
 */
public class IBrower extends BaseActivity {
    WebView webView;
    PullToRefreshLayout refreshLayout;
    /**
     * Gets its one message, 0, at the end of initViews.
     */
    Handler handler = new Handler(new BrowserMessageCallback(this));
    /**
     * Set once in initViews and used only by loadPage.
     */
    String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public int getTitleResId() {
        // No title resource; the page's own title arrives through onReceivedTitle.
        return 0;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarIconAndTitle(R.mipmap.back_nor, -1);
        Serializable param = getIntent().getSerializableExtra(BrowserParam.class.getSimpleName());
        if (param instanceof Wrapper) {
            url = ((Wrapper) param).getUrl();
        } else {
            // The system property server.url, when set, takes the place of the configured server.
            String server = System.getProperty("server.url");
            // For example, page code 5, sid abc and a Waybill with id 7 give server +
            // "page/5?sid=abc&id=7". A missing code extra becomes 0.
            url = (server != null ? server : AppConfig.getInstance().getServerUrl()) + "page/"
                    + getIntent().getIntExtra(IBrower.class.getSimpleName(), 0) + "?sid=" + AppConfig.getInstance().getSid()
                    + (param instanceof Waybill ? "&id=" + ((Waybill) param).getId() : "");
        }
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new BrowserRefreshListener(this));
        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach it under the name JsBridge; only its @JavascriptInterface methods can
        // be called.
        webView.addJavascriptInterface(new JsBridge(this), "JsBridge");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends the pull-to-refresh spinner after every load, including the first.
                refreshLayout.refreshFinish();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                setTitleText(title);
            }
        });
        // Sent last, after the WebView and its clients are configured.
        handler.sendEmptyMessage(0);
    }

    // 站点页面：附近的订单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Serializable param = getIntent().getSerializableExtra(BrowserParam.class.getSimpleName());
        // The item exists only for a site. Its intent opens OrderList with the Waybill directly,
        // so onOptionsItemSelected needs no handling for it.
        if (param instanceof Waybill)
            menu.add(0, 0, 1, getString(R.string.nearby_orders, ((Waybill) param).getName()))
                    .setIntent(new Intent(this, OrderList.class).putExtra(Waybill.class.getName(), param)).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    void loadPage() {
        webView.loadUrl(url);
    }

    void refresh() {
        // Reloads the current page, which may differ from url after the user follows links.
        webView.reload();
    }

    /**
     * Called by the page's script on a background thread; work goes to the UI thread.
     */
    public static class JsBridge {
        final IBrower browser;

        JsBridge(IBrower browser) {
            this.browser = browser;
        }

        @JavascriptInterface
        public void openLocation(String latitude, String longitude) {
            // The coordinates are passed on as the strings the page sent, without parsing.
            browser.runOnUiThread(new OpenLocationMapTask(this, latitude, longitude));
        }
    }
}
