/*
 * Turns WebView callbacks into LiveData for the screen: a loading flag set on page start and
 * cleared on finish or on a handled error, the URL of each finished page, a one-shot error signal,
 * and tel/mailto links passed out as SpecificLink instead of being opened. Both
 * shouldOverrideUrlLoading overloads feed one helper, so the request-based and string-based
 * callbacks share the same scheme rules. Values are set with LiveData.value, so every callback
 * that writes them must run on the main thread.
 */
package ru.melvilor.dmbonus.presentation.partner

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ru.melvilor.dmbonus.utils.emit

open class PartnerWebViewClient : WebViewClient() {

    /**
     * True from onPageStarted until onPageFinished. A handled error in isError also sets it back
     * to false.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    private val _error = MutableLiveData<Unit>()
    private val _lastLoadedUrl = MutableLiveData<String>()
    private val _specificLinkRedirect = MutableLiveData<SpecificLink>()

    val error: LiveData<Unit> get() = this._error
    val lastLoadedUrl: LiveData<String> get() = this._lastLoadedUrl
    val specificLinkRedirect: LiveData<SpecificLink> get() = this._specificLinkRedirect

    val isLoading: LiveData<Boolean> get() {
        return _isLoading
    }

    /**
     * Active observers receive the link and then a null straight after, so they must ignore null.
     * An observer that attaches later only sees null.
     */
    private fun handleSpecificLink(specificLink: SpecificLink) {
        _specificLinkRedirect.value = specificLink
        // reset so the same link isn't delivered again
        _specificLinkRedirect.value = null
    }

    /**
     * A null code counts as an error, because it means the code is unknown. Only
     * ERROR_UNSUPPORTED_SCHEME (a WebViewClient constant) is passed over without clearing loading
     * or emitting an error.
     */
    private fun isError(errorCode: Int?): Boolean {
        return if (errorCode == null || errorCode != ERROR_UNSUPPORTED_SCHEME) {
            _isLoading.value = false
            _error.emit()
            true
        } else false
    }

    /**
     * Keeps each other name once, with its first value. For example "?a=1&withKmpPopup=true&a=2"
     * becomes "?a=1".
     */
    private fun removeQuery(uri: Uri, queryName: String): Uri {
        val uriBuilder = uri.buildUpon()
            .clearQuery()

        uri.queryParameterNames?.forEach { name ->
            if (name != queryName) {
                uriBuilder.appendQueryParameter(name, uri.getQueryParameter(name))
            }
        }

        return uriBuilder.build()
    }

    private fun shouldOverrideUrlLoadingCompat(
        view: WebView?,
        request: WebResourceRequest? = null,
        urlLoaded: String? = null
    ): Boolean {
        // The request URL wins. The deprecated overload passes only urlLoaded.
        val url = request?.url?.toString() ?: urlLoaded
        val requestHeaders = request?.requestHeaders

        // Returning false lets the WebView go ahead with its default handling.
        if (url == null) return false

        val uri = url.toUri()
        // A URI with no scheme is blocked, because true tells the WebView not to load it.
        val scheme = uri.scheme ?: return true
        when (scheme) {
            "tel" -> {
                handleSpecificLink(SpecificLink.Phone(uri))
                return true
            }
            "mailto" -> {
                handleSpecificLink(SpecificLink.Email(uri))
                return true
            }
            "https", "http" -> {
                // pages with the redirect path part are not loaded, others are reloaded without the popup query parameter
                if (!uri.pathSegments.contains(PROFI_REDIRECT_TO_MP_PATH_PART)) {
                    val newUrl = removeQuery(uri, PROFI_MOVE_TO_APP_QUERY_PARAM_NAME)
                    // When the request carries headers they are sent again with the new load. The
                    // string overload has no request, so it takes the plain loadUrl branch.
                    var loadUrlCalled = false
                    requestHeaders?.let {
                        view?.loadUrl(newUrl.toString(), it)
                        loadUrlCalled = true
                    }
                    if (!loadUrlCalled) {
                        view?.loadUrl(newUrl.toString())
                    }
                }
                // Every http(s) navigation is claimed. Redirect-path pages are dropped and all
                // others are loaded through the loadUrl call above.
                return true
            }
            else -> return true
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        _isLoading.value = false
        // The fragment forwards this URL to the view model, which saves it as the last visited
        // page.
        _lastLoadedUrl.value = url
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        _isLoading.value = true
    }

    /**
     * Legacy callback. Unsupported-scheme errors are not forwarded to super.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if(isError(errorCode)) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrlLoadingCompat(view, request)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return shouldOverrideUrlLoadingCompat(view, urlLoaded = url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // On M and later, only main-frame failures, or a request that is null, change state.
        // Subresource failures, and all failures before M, go straight to super.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request?.isForMainFrame != false){
            if (isError(error?.errorCode)) {
                super.onReceivedError(view, request, error)
            }
        }
        else{
            super.onReceivedError(view, request, error)
        }
    }

    private companion object {
        private const val PROFI_REDIRECT_TO_MP_PATH_PART = "redirect_to_kmp"
        private const val PROFI_MOVE_TO_APP_QUERY_PARAM_NAME = "withKmpPopup"
    }
}
