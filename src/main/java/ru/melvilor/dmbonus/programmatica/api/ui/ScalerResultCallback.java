/*
 * WebView value callback that casts each received value to String and hands it to
 * PrebidBannerWebViewScaler.applyScaling.
 */
package ru.melvilor.dmbonus.programmatica.api.ui;

import android.webkit.ValueCallback;

public final class ScalerResultCallback implements ValueCallback {
    @Override // android.webkit.ValueCallback
    public final void onReceiveValue(Object obj) {
        PrebidBannerWebViewScaler.applyScaling((String) obj);
    }
}
