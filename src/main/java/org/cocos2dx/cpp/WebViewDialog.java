package org.cocos2dx.cpp;

import android.app.Dialog;
import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A full-screen dialog whose WebView shows the url; links open in it too. */
public class WebViewDialog extends Dialog {
    public WebViewDialog(Context context, String url) {
        super(context, android.R.style.Theme_NoTitleBar_Fullscreen);
        WebView webView = new WebView(context);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(url);
        setContentView(webView);
    }
}
