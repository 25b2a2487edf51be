/*
 * Keeps the bonus boxes page inside the WebView, except for links whose URL ends in rules or
 * rules/, which open a fixed page in an external browser instead. Returning true cancels the
 * WebView load, and false lets the WebView load the URL.
 */
package ru.melvilor.dmbonus.presentation.bonusboxes

import android.webkit.WebResourceRequest
import android.webkit.WebView
import ru.melvilor.dmbonus.presentation.partner.PartnerWebViewClient

class BonusBoxesWebViewClient(
        private val openInExternalBrowser: (url: String) -> Unit
): PartnerWebViewClient() {
    companion object {
        private const val APP_MELVILOR_HOST = "app.store.example"
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val fullUrl = request?.url?.toString().orEmpty()
        if (fullUrl.endsWith("rules/") || fullUrl.endsWith("rules")) {
            openInExternalBrowser("https://bonus.store.example/box")
            return true
        }
        return false
    }

}
