/*
 * Decides for each link the bid WebView tries to open whether to close the screen, hand the link
 * to another app, or let the WebView load it. Once a page finishes loading, it also hides the
 * loader.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.bid

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

internal class BidWebViewClient(
    private val fragment: BidWebFragment,
) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        // With no request URL, false lets the WebView handle the load itself.
        val url = request?.url?.toString() ?: return false
        val viewModel = fragment.viewModel
        // The order of checks matters: a URL ending in "/failURL" closes the screen and one ending
        // in ".pdf" goes to the viewer, even when it starts with an allowed prefix.
        val decision = when {
            url.endsWith("/failURL") -> CloseNavigation
            // PDF documents are shown through the Google Docs viewer
            url.endsWith(".pdf") -> OpenExternalBrowser("https://docs.google.com/viewer?url=$url")
            viewModel.allowedUrls.any { url.startsWith(it) } -> AllowNavigation
            else -> OpenExternalBrowser(url)
        }
        return when (decision) {
            // Returning false lets the WebView load the URL in place.
            AllowNavigation -> false
            CloseNavigation -> {
                // If the fragment has no activity, nothing happens, but the load is still reported
                // as handled.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                true
            }
            is OpenExternalBrowser -> {
                try {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(decision.url)))
                } catch (e: ActivityNotFoundException) {
                    // No installed app handles this link; stay on the current page.
                }
                // The load is reported as handled even when no app could open it, so the WebView
                // never loads external links itself.
                true
            }
        }
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Runs for every finished page, so the loader is hidden after the first one completes.
        fragment.binding.layoutLoader.visibility = View.GONE
    }
}
