/*
 * Two-argument adapter that casts its inputs to WebView and Integer and returns
 * PrebidBannerWebViewScaler.scaleWebView's result unchanged.
 */
package ru.melvilor.dmbonus.programmatica.api.ui;

import android.webkit.WebView;

import kotlin.jvm.functions.Function2;

public final class BannerScaleCallback implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return PrebidBannerWebViewScaler.scaleWebView((WebView) obj, (Integer) obj2);
    }
}
