package com.dorrara.kbviewlib.jsbridge;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 截获页面桥接脚本发出的 yy:// 地址并交给 BridgeWebView；页面加载完成时注入桥接脚本。
 * 其他地址返回 false，由 WebView 自己加载；子类可覆盖并在需要时调用 super。
 */
public class BridgeWebViewClient extends WebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleBridgeUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The request-based overload converts the Uri to a string and reuses the same routing.
        return request.getUrl() != null && handleBridgeUrl(request.getUrl().toString());
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onPageLoaded();
    }

    private boolean handleBridgeUrl(String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith(BridgeWebView.YY_RETURN_DATA)) {
            webView.handlerReturnData(url);
            return true;
        }
        if (url.startsWith(BridgeWebView.YY_SCHEMA)) {
            webView.flushMessageQueue();
            return true;
        }
        return false;
    }
}
