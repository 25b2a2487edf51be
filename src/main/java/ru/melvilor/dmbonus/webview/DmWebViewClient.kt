/*
 * Reports page events through optional callbacks set by the host: loading true on start and false
 * on finish or error, the finished URL, and close on main-frame errors. Both
 * shouldOverrideUrlLoading overloads route to handleUrl. It hands non-network schemes to an
 * external activity, and does the same for navigation that leaves initialUrl when
 * openExternalOnRedirect is set. After each page finishes, a message listener is injected that
 * closes the page on a 'close' message. Any callback left null is skipped.
 */
package ru.melvilor.dmbonus.webview

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat

class DmWebViewClient : WebViewClient() {

    var closeCallback: (()->Unit)? = null
    var loadingCallback: ((Boolean)->Unit)? = null
    var reportCallback: ((String)->Unit)? = null
    var errorCallback:(()->Unit)? = null
    var urlCallback: ((String?)->Unit)? = null
    var openExternalOnRedirect: Boolean = false
    var initialUrl: String? = null

    private fun handleUrl(view: WebView?, url: String?) : Boolean {
        // Returning true stops the WebView from loading the URL itself, so schemes such as tel or
        // intent go only to the system.
        if (!URLUtil.isNetworkUrl(url)) { //check scheme for launch deepLink
            openExternalUrl(view?.context, url)
            return true
        }
        urlCallback?.invoke(url)
        // With an originalUrl the requested url is compared, otherwise the view's current url;
        // e.g. initialUrl "a", no originalUrl, view.url "a" gives baseUrl "a", so the page loads
        // in-app.
        val baseUrl = if (view?.originalUrl != null) url else view?.url
        if (initialUrl != baseUrl && openExternalOnRedirect) {
            openExternalUrl(view?.context, url)
            return true
        }

        return false
    }

    // An unsupported scheme is not passed on to the default error handling
    private fun handleError(errorCode: Int?): Boolean {
        // A null code counts as an ordinary error. Both branches stop loading and close, and only
        // the return value differs.
        if (errorCode == null || errorCode != WebViewClient.ERROR_UNSUPPORTED_SCHEME) {
            loadingCallback?.invoke(false)
            closeCallback?.invoke()
            return true
        }
        loadingCallback?.invoke(false)
        closeCallback?.invoke()
        return false
    }

    private fun openExternalUrl(context: Context?, url: String?) {
        try {
            if (context != null && url != null) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                ContextCompat.startActivity(context, intent, null)
            }
        } catch (e: Exception) {
            // Fires when no activity accepts the intent or starting it throws. A null context or
            // url is skipped silently.
            errorCallback?.invoke()
        }
    }


    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Log.d("DmWebView", "WebView finished loading: $url")
        url?.let {
            reportCallback?.invoke(it)
        }
        // The script parses each message's data as JSON and calls close() on the page's
        // mokkaJsAndroid object when its type is 'close'.
        view?.evaluateJavascript("""    javascript:(window.addEventListener('message', function(event) {
            const data = JSON.parse(event.data)
            if (data.type === 'close') {
                mokkaJsAndroid.close()
            }
        }))""", WebViewValueCallback())
        loadingCallback?.invoke(false)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Log.d("DmWebView", "WebView started loading: $url")
        loadingCallback?.invoke(true)
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        if (handleError(errorCode)) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleUrl(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return handleUrl(view, request.url.toString())
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Only main-frame failures stop loading and close the page; failed subresources such as
        // images or scripts are ignored, and super is not called for them.
        if (request?.isForMainFrame == true && handleError(error?.errorCode)) {
            super.onReceivedError(view, request, error)
        }
    }

    companion object {
        /** The code WebViewValueCallback starts from: no error. */
        const val NO_ERROR = 0
    }
}
