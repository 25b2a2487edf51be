/*
 * Implements Android's raw ValueCallback and treats each received value as a String, so a value of
 * any other type fails with ClassCastException.
 */
package ru.melvilor.dmbonus.webviewpay;

import android.webkit.ValueCallback;

public final class WebViewPayValueCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object value) {
        String str = (String) value;
        int code = WebViewPaymentFragment.WebViewPaymentClient.defaultCode;
    }
}
