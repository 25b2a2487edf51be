/*
 * Shows a page in a WebView inside a bottom sheet, loading either a URL or an HTML string that
 * BrowserPageViewModel emits, and rendering its state through bind. onCreateView sets up the
 * WebView, starts the view model from the fragment arguments and subscribes to the view model's
 * live data. The lifecycle overrides forward pause, resume and destroy to the WebView.
 */
package ru.melvilor.dmbonus.browserpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.utils.WebViewUtils
import ru.melvilor.dmbonus.zoo.R

class BrowserPageFragment : BaseBrowserBottomSheet() {

    var progressView: BigProgressErrorView? = null
    var webView: WebView? = null

    val viewModel by viewModels<BrowserPageViewModel>()

    override val extraLayoutRes: Int get() = R.layout.browser_page_fragment

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.BrowserPage

    override val isDeepDiscountScreen: Boolean get() = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Empties the base sheet's bottom container, so no views from the base layout stay there
        // on this screen.
        bottomContainer?.removeAllViews()
        progressView = view.findViewById(R.id.browser_page_progress_error)
        webView = view.findViewById<WebView>(R.id.browser_page_web_view)?.also {
            WebViewUtils.applySoftwareLayer(it)
            // When the fragment is recreated, the WebView state is restored from the bundle before
            // the settings and client are applied.
            savedInstanceState?.let { state -> it.restoreState(state) }
            it.settings.apply {
                javaScriptEnabled = true
                setGeolocationEnabled(true)
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                textZoom = 100 // чтобы не масштабировалось
            }
            // Page navigation callbacks go to the client held by the view model.
            it.webViewClient = viewModel.webViewClient
        }

        // start runs only when arguments are present; without them the view model is never
        // started.
        arguments?.let { viewModel.start(it) }
        viewModel.state.observe(viewLifecycleOwner) { bind(it) }
        viewModel.urlData.observe(viewLifecycleOwner) { url -> url?.let { webView?.loadUrl(it) } }
        viewModel.htmlData.observe(viewLifecycleOwner) { html ->
            html?.let { webView?.loadDataWithBaseURL("file:///android_asset/", it, "text/html", "UTF-8", null) }
        }
        return view
    }

    override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.state.removeObservers(this)
    }

    override fun onPause() {
        // The WebView pauses before the fragment does and resumes after it, keeping the two in
        // mirrored order.
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }
}
