package ru.melvilor.dmbonus.browserpage;

import android.webkit.WebView;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

/** Shared callback: variant 0 loads a URL in the page, others store a long value in a state holder. */
public final class BrowserCallbacks implements Function1 {
    public final int callbackType;
    public final Object receiver;

    public BrowserCallbacks(Object receiver, int callbackType) {
        this.callbackType = callbackType;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object obj) {
        // Type 0 treats the receiver as a BrowserPageFragment. Every other type treats it as MutableState,
        // so the receiver must match the type.
        switch (this.callbackType) {
            case 0:
                BrowserPageFragment browserPageFragment = (BrowserPageFragment) this.receiver;
                String url = (String) obj;
                // A null URL, or a fragment with no web view yet, makes the call do nothing.
                if (url != null) {
                    WebView webView = browserPageFragment.getWebView();
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                }
                return Unit.INSTANCE;
            // The argument must be a non-null Long; null throws NullPointerException when it is
            // unboxed.
            default:
                ((MutableState) this.receiver).setValue(Long.valueOf(((Long) obj).longValue()));
                return Unit.INSTANCE;
        }
    }
}
