/*
 * Error fallback that ignores the Exception and opens the stored Uri in DeepLinkImpl's web view.
 */
package ru.melvilor.dmbonus.deeplink

import android.net.Uri

internal class OpenWebViewFallback(
    private val deepLink: DeepLinkImpl,
    private val uri: Uri
) : (Exception) -> Unit {

    override fun invoke(ex: Exception) {
        deepLink.openWebView(uri)
    }
}
