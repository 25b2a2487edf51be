package ru.melvilor.dmbonus.browserpage;

import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Loads received HTML into the page's web view. */
public final class HtmlLoadCallback implements Function1 {
    public final BrowserPageFragment fragment;

    public HtmlLoadCallback(BrowserPageFragment browserPageFragment) {
        this.fragment = browserPageFragment;
    }

    @Override
    public final Object invoke(Object str) {
        String html = (String) str;
        if (html != null) {
            WebView webView = this.fragment.getWebView();
            if (webView != null) {
                // Relative links in the HTML resolve against the app's asset folder. Null HTML or
                // a missing web view skips loading.
                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
            }
        }
        return Unit.INSTANCE;
    }
}
