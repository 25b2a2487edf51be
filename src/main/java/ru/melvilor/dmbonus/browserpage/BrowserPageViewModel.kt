/*
 * Drives a browser screen. start reads the URL, HTML text, title and browser type from the
 * arguments once, publishes an idle state, then calls reload. reload pushes the URL to urlData
 * and, when HTML text exists, formats it off the main thread and posts the result to htmlData. The
 * inner WebViewClient turns page start, finish and error callbacks into LoadingState, LoadedState
 * and ErrorState values on state, and a hasError flag keeps a failed load from being reported as
 * loaded. Link clicks go through handleUrl, which can rewrite the URL and reload, or hand the link
 * to the navigator.
 */
package ru.melvilor.dmbonus.browserpage

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.navigation.common.api.AppNavigator
import ru.melvilor.dmbonus.presentation.browserpage.BrowserPage.Type as BrowserType
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.ContextHolder
import ru.melvilor.dmbonus.utils.StyleFileLoader
import ru.melvilor.dmbonus.utils.TemplateFormatMapper
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class BrowserPageViewModel(
    private val navExternal: AppNavigator,
    private val resManager: ResourceProvider,
    private val formatHTML: ContextHolder,
    private val buildConfigProvider: BuildConfigProvider,
    savedStateHandle: SavedStateHandle
) : DelegatingViewModel(savedStateHandle) {

    /**
     * Written by start and by every client callback, each time copying the current title, url and
     * htmlText; setting value requires the main thread.
     */
    val state = MutableLiveData<BrowserPageState>()

    val urlData = MutableLiveData<String?>()

    val htmlData = MutableLiveData<String?>()

    /**
     * Set in start, possibly with UTM parameters added, and replaced by handleUrl; reload
     * publishes whatever it holds.
     */
    private var url: String? = null

    private var htmlText: String? = null

    private var title: String = ""

    /**
     * Ensures start reads the arguments and triggers reload only once per ViewModel, even when
     * start is called again.
     */
    private var started = false

    private var browserType: BrowserType? = null

    fun getState(): LiveData<BrowserPageState> = state

    fun getUrl(): LiveData<String?> = urlData

    fun getHtml(): LiveData<String?> = htmlData

    /**
     * A single instance is kept, and it is inner so its callbacks can write state and read url,
     * title and htmlText.
     */
    val webViewClient = BrowserWebViewClient()

    fun reload() {
        // Emits url again even when it is unchanged, so observers load it anew; with null htmlText
        // only this step runs.
        urlData.value = url
        htmlText?.let { unformattedHtmlText ->
            Observable.fromCallable(StyleFileLoader(formatHTML, "style_product_description.html"))
                .flatMap(TemplateFormatMapper<String, String>(unformattedHtmlText))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { formatHtml -> htmlData.value = formatHtml },
                    ThrowableLogger
                )
        }
    }

    override fun start(arguments: Bundle, intent: Bundle?) {
        if (!started) {
            started = true
            url = arguments.getString("URL_STATE_KEY")
            url?.let {
                browserType = BrowserType.valueOf(arguments.getString("BROWSER_TYPE_STATE_KEY") ?: "")
                // Review and map pages get UTM parameters added to the initial URL when
                // UtmLinkHelper reports they are needed.
                if ((browserType == BrowserType.WRITE_REVIEW || browserType == BrowserType.SHOPS_MAP)
                    && UtmLinkHelper.needsUtmParams(it)
                ) {
                    url = UtmLinkHelper.addUtmParams(it)
                }
            }
            htmlText = arguments.getString("HTML_TEXT_KEY")
            title = arguments.getString("TITLE_STATE_KEY") ?: ""
            // Published before reload so observers have the title before any page callback fires.
            state.value = BrowserPageState.IdleState(
                title = title,
                url = url,
                html = htmlText,
                progressState = RequestState.Idle
            )
            reload()
        }
    }

    inner class BrowserWebViewClient : WebViewClient() {
        /**
         * Cleared at each page start and set by showError, so onPageFinished, which still fires
         * after a failed load, skips LoadedState.
         */
        private var hasError: Boolean = false

        /**
         * The retry action in the error data calls reload to publish the URL and HTML again.
         */
        private fun showError(description: String) {
            hasError = true
            val errorData = RequestState.Error(
                reloadClicked = { reload() },
                message = resManager.getString(R.string.general_error),
                image = ru.melvilor.dmbonus.ui.R.drawable.ic_something_wrong
            )
            state.value = BrowserPageState.ErrorState(
                title = title,
                url = url,
                html = htmlText,
                progressState = errorData
            )
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            hasError = false
            state.value = BrowserPageState.LoadingState(
                title = title,
                url = this@BrowserPageViewModel.url,
                html = htmlText,
                progressState = RequestState.Progress()
            )
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (!hasError) {
                state.value = BrowserPageState.LoadedState(
                    title = title,
                    url = this@BrowserPageViewModel.url,
                    html = htmlText,
                    progressState = RequestState.Idle
                )
            }
        }

        @Deprecated("")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // A failingUrl that cannot be parsed gives an empty host, which never matches; errors
            // from other hosts leave the state unchanged.
            val domain = try { Uri.parse(failingUrl).host.orEmpty() } catch (ex: Exception) { "" }
            if (domain == Uri.parse("https://petstore.example").host) {
                showError(description)
            }
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // Same host comparison as the older overload, taken from the request URL.
            if (request.url.host == Uri.parse("https://petstore.example").host) {
                showError(error.description.toString())
            }
        }

        /**
         * Returning true stops the WebView from loading the link itself; both overloads share
         * handleUrl.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return handleUrl(url.orEmpty())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return handleUrl(request?.url.toString())
        }

        private fun handleUrl(url: String): Boolean {
            when (browserType) {
                BrowserType.WRITE_REVIEW, BrowserType.SHOPS_MAP -> {
                    // A link that still needs UTM parameters is tagged, stored in url and
                    // reloaded, so the WebView loads addUtmParams(link) instead of the link.
                    if (url.contains(url) && UtmLinkHelper.needsUtmParams(url)) {
                        this@BrowserPageViewModel.url = UtmLinkHelper.addUtmParams(url)
                        reload()
                        return true
                    }
                }
                BrowserType.FEEDBACK -> {
                    // Feedback pages keep links on the feedback host inside the WebView and open
                    // every other link through the navigator.
                    if (!url.contains("feedback.kidstore.example")) {
                        navExternal.openUrl(url)
                        return true
                    }
                }
                else -> {}
            }
            // Other browser types, and links that need no change, are loaded by the WebView as
            // usual.
            return false
        }
    }
}
