/*
 * A WebViewClient that sends every navigation to onAnyUrlClick and reports page load start and
 * finish through onLoading. The request-based and string-based shouldOverrideUrlLoading overloads
 * both go through handleUrl, so the callback's Boolean decides in both cases. Returning true keeps
 * the WebView from loading the URL itself.
 */
package ru.melvilor.dmbonus.presentation.marketing

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class MarketingPromoClient(
    private val promoUrl: String,
    private val onLoading: (Boolean) -> Unit,
    private val onAnyUrlClick: (String) -> Boolean,
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return handleUrl(request.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUrl(url)
    }

    private fun handleUrl(url: String): Boolean {
        return onAnyUrlClick(url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        // Signals loading before the base class runs, so a progress view can appear as the page
        // starts.
        onLoading(true)
        super.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        onLoading(false)
        super.onPageFinished(view, url)
    }
}
