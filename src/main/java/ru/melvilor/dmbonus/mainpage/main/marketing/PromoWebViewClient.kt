/*
 * Keeps the promo page inside the web view, reports page start and finish through onLoading, and
 * passes other navigations to onAnyUrlClick.
 */
package ru.melvilor.dmbonus.mainpage.main.marketing

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class PromoWebViewClient(
    private val promoUrl: String,
    private val onLoading: (isLoading: Boolean) -> Unit,
    private val onAnyUrlClick: (url: String) -> Boolean
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        onLoading(false)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        onLoading(true)
        super.onPageStarted(view, url, favicon)
    }

    // The promo page, its server redirects and sub-frame navigations load inside the web view;
    // every other navigation is handed to the app
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        if (url == promoUrl || request.isRedirect || !request.isForMainFrame) return false
        // The callback's result is ignored, and the web view cancels this navigation either way.
        onAnyUrlClick(url)
        return true
    }

    /**
     * This older overload gets no redirect or frame information, so only the promo URL itself
     * stays inside the web view.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url == promoUrl) return false
        onAnyUrlClick(url)
        return true
    }
}
