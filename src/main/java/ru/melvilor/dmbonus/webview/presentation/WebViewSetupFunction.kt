/*
 * Configures the fragment's WebView once both clients exist: software layer, JavaScript,
 * geolocation, DOM storage and fixed text zoom, then installs both clients and a JavaScript
 * bridge.
 */
package ru.melvilor.dmbonus.webview.presentation

import android.webkit.WebView
import java.lang.ref.WeakReference
import ru.melvilor.dmbonus.utils.WebViewCloseBridge
import ru.melvilor.dmbonus.utils.WebViewUtils
import ru.melvilor.dmbonus.webview.DmWebViewClient
import ru.melvilor.dmbonus.webview.FileChooserClient

internal fun WebViewFragment.setupWebView(
    webViewClient: DmWebViewClient,
    fileChooserClient: FileChooserClient,
) {
    webView?.let { webView ->
        WebViewUtils.applySoftwareLayer(webView)
        with(webView.settings) {
            javaScriptEnabled = true // Включается JS
            setGeolocationEnabled(true)
            domStorageEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            // textZoom is a percentage, so 100 renders page text at its normal size.
            textZoom = 100
        }
        webView.webChromeClient = fileChooserClient
        webView.webViewClient = webViewClient
    }
    if (webView != null) {
        // The bridge holds the view model only through a WeakReference; onDestroyView removes it
        // by the same name.
        webView?.addJavascriptInterface(
            WebViewCloseBridge(WeakReference(viewModel)),
            "mokkaJsAndroid"
        )
    }
}
