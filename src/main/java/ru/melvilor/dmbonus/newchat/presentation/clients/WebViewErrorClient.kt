/*
 * Watches the chat WebView. Load, HTTP and SSL errors are reported to monitoring as critical
 * support_chat messages, except for a few ignored error codes. Links that do not contain
 * "download" are handed to an external app through an ACTION_VIEW intent instead of loading in the
 * WebView. When each page finishes, a script adds CSS classes to the widget-app element.
 */
package ru.melvilor.dmbonus.newchat.presentation.clients

import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import ru.melvilor.core.monitoring.api.CallerExceptionFactory
import ru.melvilor.core.monitoring.api.LogMessage
import ru.melvilor.core.monitoring.api.MonitoringApi
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.utils.isZooBuild

/**
 * [android.webkit.WebViewClient] обрабатывает ошибки загрузки чата
 */
@Suppress("DEPRECATION")
internal class WebViewErrorClient(
    private val tracker: MonitoringApi,
    private val navigation: AppNavigator,
    configProvider: BuildConfigProvider,
) : WebViewClient() {

    /**
     * Read once at construction, so a build flag change needs a new client.
     */
    private val isDevBuild = configProvider.isZooBuild()

    /**
     * @return `true` - открыть во внешнем приложении.
     */
    private fun openExternalUrl(url: String?): Boolean {
        // A null URL is not intercepted, so the WebView loads it itself.
        val urlString = url ?: return false

        // The check matches "download" anywhere in the string, query included, and such URLs stay
        // in the WebView.
        return if (urlString.contains("download")) {
            false
        }
        else {
            // Failures to parse the URL or start the intent are swallowed, and true is still
            // returned, so the WebView never loads this URL even when no app opened it.
            kotlin.runCatching {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlString))
                navigation.startForResult(intent, null)
            }

            true
        }
    }

    /**
     * Репортинг ошибки загрузки чата
     */
    private fun reportError(errorCode: Int?, url: String?, error: String?) {
        // Only a supplied code can be filtered; a null code is always reported.
        if (errorCode is Int && errorCode in ignoredErrorCodes) return

        val theme = if (url == null && errorCode == null && error == null) {
            "HDE: External error"
        }
        else {
            // Example: url "a", code 5, error "m" gives "HDE: WebView error:\nurl: a, error_code:
            // 5, error_message: m"; with url null it starts "HDE: WebView error, error_code: 5".
            buildString {
                append("HDE: WebView error")
                url?.let { append(":\nurl: $it") }
                errorCode?.let { append(", error_code: $it") }
                error?.let { append(", error_message: $it") }
            }
        }

        tracker.sendMessage(
            LogMessage.ErrorMessage(
                name = "support_chat",
                text = theme,
                importance = LogMessage.MessageImportance.CRITICAL,
                error = CallerExceptionFactory.create()
            )
        )
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        /** Добавление CSS-классов виджету чата */
        val className = if (isDevBuild) "" else ""
        val js = "const widget = document.getElementById('widget-app');" +
            "if(widget){ widget.classList.add('$className'); widget.classList.add('hde-mobile')}"
        // The script runs only when the view is non-null, and its result is ignored.
        view?.evaluateJavascript(js, null)
    }

    // Ошибка загрузки (ошибка клиента, проблема сети)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Calling toString on a null value gives "null", so url and description are never null
        // here and the report always uses the WebView error text.
        val url = request?.url.toString()
        reportError(error?.errorCode, url, error?.description.toString())
        super.onReceivedError(view, request, error)
    }

    /** Любая ошибка из WebView */
    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        reportError(errorCode, failingUrl, description)
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        // No code is passed, so HTTP errors are never filtered by ignoredErrorCodes.
        reportError(null, request?.url.toString(), errorResponse.toString())
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        // The default WebViewClient behaviour cancels the load on an SSL error.
        super.onReceivedSslError(view, handler, error)
        reportError(null, error?.url, "")
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return openExternalUrl(url)
    }

    /**
     * Both overloads route to openExternalUrl, so old and new API levels handle links the same
     * way.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return openExternalUrl(request.url.toString())
    }

    companion object {
        /**
         * Errors with these codes are dropped before any report is built.
         */
        private val ignoredErrorCodes = listOf(-6, -8, -2, -1)
    }
}
