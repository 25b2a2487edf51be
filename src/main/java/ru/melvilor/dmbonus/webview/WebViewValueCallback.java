/*
 * Implements Android's ValueCallback for String values, so it can be passed where a WebView API
 * expects a string-result callback.
 */
package ru.melvilor.dmbonus.webview;

import android.webkit.ValueCallback;

public final class WebViewValueCallback implements ValueCallback<String> {
    @Override
    public final void onReceiveValue(String value) {
        String str = value;
        int code = DmWebViewClient.NO_ERROR;
    }
}
