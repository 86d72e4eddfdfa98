/*
 * Builds a WebView in code with JavaScript on and a plain WebViewClient, so navigation stays
 * inside it, places it under the title bar and loads the url extra. Unlike CommonWebActivity, the
 * title stays fixed and back leaves the screen at once.
 */
package com.abc.agency.baseui.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.abc.agency.baseui.R;

/**
 * Shows a micro-lesson's web page.
 */
public class MicroWebPreviewActivity extends ActionBarActivity {
    protected static final String URL = "url";

    public static void startSmallWeiKePreviewActivity(Context context, String url) {
        context.startActivity(new Intent(context, MicroWebPreviewActivity.class).putExtra(URL, url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.micro_preview);
        showBackIcon();
        WebView webView = new WebView(this);
        // Without a client, following a link would hand the page to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
