/*
 * Reads the page arguments once and turns WebView events into BrowserPage.State values for the
 * fragment. start takes the URL, type, HTML text and title from the arguments, may add query
 * parameters to the URL for WRITE_REVIEW and SHOPS_MAP, publishes Idle and then calls reload.
 * reload pushes the URL to urlState and, when HTML text is present, styles that text in the
 * background and publishes it to htmlState. InnerClient, exposed as webViewClient, shares url and
 * type with the outer class: it sets Loading, Loaded or Error from page callbacks and decides by
 * type which navigations to intercept.
 */
package ru.melvilor.dmbonus.presentation.browserpage

import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData
import background.BackgroundSchedulers
import mainthread.MainThreadSchedulers
import ru.melvilor.dmbonus.nav.Navigator
import reactive.Observable2
import ru.melvilor.dmbonus.presentation.BaseViewModel
import ru.melvilor.dmbonus.presentation.RequestStateHelper
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import styles.StyleFileLoader
import styling.HtmlStyleFunction

class BrowserPageViewModel(private val app: Application, private val nav: Navigator) : BaseViewModel(), BrowserPage.ViewModel {

    /**
     * The fragment observes these three streams; a null in urlState or htmlState is ignored there.
     */
    var viewState = MutableLiveData<BrowserPage.State>()
    var urlState = MutableLiveData<String?>()
    var htmlState = MutableLiveData<String?>()

    /**
     * type is assigned only when a URL argument is present, which is why isOverride checks
     * isInitialized before reading it.
     */
    lateinit var type: BrowserPage.Type
    lateinit var title: String

    private var url: String? = null
    private var htmlText: String? = null

    /**
     * The guard keeps a recreated view from re-reading the arguments and loading the page again.
     */
    private var inited = false

    override fun start(arguments: Bundle, savedInstanceState: Bundle?) {
        if (!inited) {
            inited = true

            url = arguments.getString("URL_STATE_KEY")
            if (url != null) {
                // When a URL is given, the type key is required: a missing key throws on !!, and
                // an unknown name makes valueOf throw IllegalArgumentException.
                val typeName = arguments.getString("BROWSER_TYPE_STATE_KEY")!!
                type = BrowserPage.Type.valueOf(typeName)
                if (type == BrowserPage.Type.WRITE_REVIEW ||
                    type == BrowserPage.Type.SHOPS_MAP) {

                    if (WebQueryParametersDataSource.needAddQuery(url!!)) {
                        url = WebQueryParametersDataSource.addQuery(url!!)
                    }
                }
            }
            htmlText = arguments.getString("HTML_TEXT_KEY")
            // The title is required in every case; a missing key throws here.
            title = arguments.getString("TITLE_STATE_KEY")!!

            idle()
            reload()
        }
    }

    override fun reload() {

        // The value is assigned on every call, even when it is unchanged, so the observer calls
        // loadUrl again; this is how the retry action in the Error state reloads the page.
        urlState.value = url
        // The error handler is empty, so if styling fails htmlState keeps its previous value.
        htmlText?.let { text ->
            // Wraps the HTML text with the product description style loaded in the background
            Observable2.fromCallable(StyleFileLoader(app, "style_product_description.html"))
                    .flatMap(HtmlStyleFunction(text))
                    .subscribeOn(BackgroundSchedulers.io)
                    .observeOn(MainThreadSchedulers.main())
                    .subscribe({ htmlState.value = it }, {})
        }
    }

    fun idle() {
        viewState.value = BrowserPage.State.Idle(title, url, htmlText, RequestState.Idle)
    }

    fun loading() {
        viewState.value = BrowserPage.State.Loading(title, url, htmlText, RequestState.Progress())
    }

    fun loaded() {
        viewState.value = BrowserPage.State.Loaded(title, url, htmlText, RequestState.Idle)
    }

    fun error() {
        // The error state carries reload as its retry action.
        viewState.value = BrowserPage.State.Error(title, url, htmlText, RequestStateHelper.getDefaultError(app, ::reload))
    }

    inner class InnerClient : WebViewClient() {

        /**
         * The flag is set by any load error and cleared when a page starts, so onPageFinished does
         * not replace Error with Loaded.
         */
        private var errorHappen: Boolean = false

        private fun isOverride(urlToOverride: String): Boolean {
            if (!this@BrowserPageViewModel::type.isInitialized) return false
            // REGULAR and DELIVERY reach the final return false, so the WebView follows their
            // links itself.
            when (type) {
                BrowserPage.Type.REGULAR,
                BrowserPage.Type.DELIVERY -> {
                }
                BrowserPage.Type.SHOPS_MAP,
                BrowserPage.Type.WRITE_REVIEW -> {
                    // When the URL needs parameters, the query is added, the stored url is
                    // replaced and reload loads it through urlState; returning true cancels the
                    // original navigation.
                    if (urlToOverride.contains(urlToOverride) && WebQueryParametersDataSource.needAddQuery(urlToOverride)) {
                        url = WebQueryParametersDataSource.addQuery(urlToOverride)
                        reload()
                        return true
                    }
                    return false
                }
                BrowserPage.Type.FEEDBACK -> {
                    // Links that do not contain the feedback host are opened by the navigator and
                    // cancelled in the WebView; links to that host load in place.
                    return if (!urlToOverride.contains("feedback.shop.example")) {
                        nav.openUrl(urlToOverride, app)
                        true
                    } else {
                        false
                    }
                }
            }
            return false
        }

        /**
         * Only an error whose failing URL equals the current page URL switches to Error. An error
         * on any other resource still sets errorHappen, so onPageFinished skips loaded() and the
         * state stays Loading.
         */
        private fun onLoadError(description: String, failingUrl: String) {
            val failed = url
            errorHappen = true
            if (failingUrl == failed) {
                error()
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return isOverride(url ?: "")
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // A null request becomes the string "null" here.
            return isOverride(request?.url.toString())
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The flag is cleared before loading() so that errors from an earlier page do not
            // block Loaded for this one.
            errorHappen = false
            loading()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (!errorHappen) {
                loaded()
            }
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)
            onLoadError(error.description.toString(), request.url.toString())
        }

        /**
         * Older platform versions call this deprecated overload instead of the request-based one;
         * both pass their error to onLoadError.
         */
        @Suppress("OverridingDeprecatedMember")
        @Deprecated("")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            onLoadError(description, failingUrl)
        }
    }

    /**
     * A single client is created per view model, so every WebView the fragment creates reports to
     * the same state.
     */
    val webViewClient = InnerClient()
}
