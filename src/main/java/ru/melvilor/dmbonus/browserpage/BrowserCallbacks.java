package ru.melvilor.dmbonus.browserpage;

import android.webkit.WebView;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

/** Shared callback: variant 0 loads a URL in the page, others store a long value in a state holder. */
public final class BrowserCallbacks implements Function1 {
    public final int callbackType;
    public final Object receiver;

    public BrowserCallbacks(Object obj, int i2) {
        this.callbackType = i2;
        this.receiver = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i2 = this.callbackType;
        Object obj2 = this.receiver;
        // Type 0 treats the receiver as a BrowserPageFragment. Every other type treats it as MutableState,
        // so the receiver must match the type.
        switch (i2) {
            case 0:
                BrowserPageFragment browserPageFragment = (BrowserPageFragment) obj2;
                String str = (String) obj;
                // A null URL, or a fragment with no web view yet, makes the call do nothing.
                if (str != null) {
                    WebView webView = browserPageFragment.getWebView();
                    if (webView != null) {
                        webView.loadUrl(str);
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
