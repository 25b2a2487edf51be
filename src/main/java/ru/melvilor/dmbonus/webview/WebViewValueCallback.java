package ru.melvilor.dmbonus.webview;

import android.webkit.ValueCallback;

public final class WebViewValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        // A non-null value that is not a String throws ClassCastException here.
        String str = (String) value;
        int code = DmWebViewClient.NO_ERROR;
    }
}
