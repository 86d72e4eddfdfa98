/*
 * Loads the url extra in a WebView with JavaScript on. The WebViewClient keeps link navigation
 * inside the view, and each finished page sets the screen title. Back first walks the WebView's
 * history and leaves the screen only when no history is left.
 */
package com.abc.agency.baseui.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.abc.agency.baseui.R;
import com.abc.agency.baseui.presenter.BasePresenter;
import com.abc.agency.baseui.ui.activity.ActionBarActivity;

/**
 * Shows a web page; links open inside it. The title bar shows the page's title.
 */
public class CommonWebActivity extends ActionBarActivity<BasePresenter> {
    public static final String PARAM_URL = "url";

    public static void startWebActivity(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(PARAM_URL, url);
        context.startActivity(intent);
    }

    /**
     * Set in onCreate; the null check in onBackPressed covers a back press before that.
     */
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackIcon();
        setContentView(R.layout.ac_common_web);
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs for every finished page, including ones reached through links, so the
                // title follows navigation.
                setTitle(view.getTitle());
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra(PARAM_URL));
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            // Goes back one page of web history instead of closing the screen.
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
