/*
 * Shows a web page or styled HTML text in a WebView, driven by BrowserPageViewModel, and reflects
 * the view model's state on a progress/error view and the title. onCreateView takes the WebView
 * from the inflated layout, configures it and hands it the view model's WebViewClient. It then
 * starts the view model with the fragment arguments and observes three LiveData streams: viewState
 * goes to bindState, urlState to loadUrl and htmlState to loadDataWithBaseURL. The WebView is
 * paused and resumed together with the fragment.
 */
package ru.melvilor.dmbonus.presentation.browserpage

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R
import webview.WebViewConfigurator

class BrowserPageFragment : Hilt_BrowserPageFragment(), BrowserPage.View {

    override val viewModel: BrowserPageViewModel by viewModels()

    override val screenName = Analytics.ScreenName.BrowserPage

    override val layoutId = R.layout.browser_page_fragment

    override val isExpanded = true

    override val isFullHeight = true

    /**
     * The WebView is paused before super and resumed after super, so it is only active while the
     * fragment is resumed.
     */
    override fun onPause() {
        webView?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This removes observers registered with the fragment itself as owner; the observers added
        // in onCreateView use viewLifecycleOwner.
        viewModel.viewState.removeObservers(this)
    }

    override fun onDestroy() {
        // The current WebView is released when the fragment itself is destroyed, not in
        // onDestroyView; an earlier one is released when a recreated view replaces it.
        webView?.destroy()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The container is emptied each time a view is created, so this page places nothing in it.
        bottomContainer.removeAllViews()

        progress = view.findViewById(R.id.browser_page_progress_error)
        // A WebView from an earlier view is not released in onDestroyView, so it is destroyed here
        // before the newly inflated one takes its place.
        webView?.destroy()
        webView = view.findViewById(R.id.browser_page_web_view)

        webView?.apply {

            WebViewConfigurator.setup(this)

            // When the fragment is recreated, the saved bundle is passed to the WebView to restore
            // its back/forward history.
            savedInstanceState?.let {
                restoreState(it)
            }

            // The wide viewport with overview mode fits the page to the screen width, and textZoom
            // 100 keeps the system font scale from resizing page text.
            settings.apply {
                javaScriptEnabled = true
                setGeolocationEnabled(true)
                setAppCacheEnabled(false)
                domStorageEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                textZoom = 100
            }

            // One client instance is shared across recreated views; it turns page callbacks into
            // viewState updates and intercepts navigation.
            webViewClient = viewModel.webViewClient
        }

        // The view model ignores every call after the first, so a recreated view does not reload;
        // without arguments no state is ever produced.
        arguments?.let {
            viewModel.start(it)
        }

        viewModel.viewState.observe(viewLifecycleOwner, Observer { state ->
            state?.let { bindState(it) }
        })
        viewModel.urlState.observe(viewLifecycleOwner, Observer { url ->
            url?.let { webView?.loadUrl(it) }
        })
        // The asset base URL lets relative references in the HTML resolve to files in the app's
        // assets.
        viewModel.htmlState.observe(viewLifecycleOwner, Observer { html ->
            html?.let { webView?.loadDataWithBaseURL("file:///android_asset/", it, "text/html", "UTF-8", null) }
        })

        return view
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * The progress view is visible only for Loading and Error; only Loaded changes the WebView's
     * visibility.
     */
    override fun bindState(state: BrowserPage.State) {
        when (state) {
            is BrowserPage.State.Idle -> {
                progress.visibility = View.GONE
                progress.bindState(state.progressState)
                title.setText(state.title)
            }
            is BrowserPage.State.Loading -> {
                progress.visibility = View.VISIBLE
                progress.bindState(state.progressState)
                title.setText(state.title)
            }
            is BrowserPage.State.Error -> {
                progress.visibility = View.VISIBLE
                progress.bindState(state.progressState)
                title.setText(state.title)
            }
            is BrowserPage.State.Loaded -> {
                progress.visibility = View.GONE
                webView?.visibility = View.VISIBLE
                progress.bindState(state.progressState)
                title.setText(state.title)
            }
        }
    }

    /**
     * The view is assigned in onCreateView before any observer is registered, so bindState always
     * finds it set.
     */
    lateinit var progress: BigProgressErrorView
    private var webView: WebView? = null
}
