/*
 * Shows a partner page under a URL input and keeps the two in step with the view model. The view
 * model supplies the input state and the URLs to load. The client reports loading and finished
 * URLs, and each finished URL goes back to the view model. onViewCreated must build the WebView
 * and its client before observeData runs, otherwise the loading and URL observers are skipped.
 * Back presses step through web history before leaving the screen, and view references are dropped
 * in onDestroyView.
 */
package ru.melvilor.dmbonus.presentation.partner

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels

import ru.melvilor.dmbonus.analytics.Analytics

import dagger.hilt.android.AndroidEntryPoint

import ru.melvilor.dmbonus.ui.input.InputItem
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.zoo.R

import utils.WebViewConfigurator

@AndroidEntryPoint
class PartnerWebViewFragment : HiltDmFragment<PartnerWebViewModel>() {

    override val layoutId: Int?
        get() = R.layout.fragment_partner_web_view

    override val defaultWindowBackground: Int
        get() = R.color.colorSqueeze

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.PartnerWebView

    override val viewModel: PartnerWebViewModel by viewModels()

    private var urlInput: InputItemView? = null
    private var webView: WebView? = null
    private var refreshButton: ImageView? = null
    private var closeButton: ImageView? = null
    private var progress: ProgressBar? = null

    /**
     * Created in initWebView. observeData depends on it being non-null.
     */
    private var webViewClient: PartnerWebViewClient? = null

    /**
     * Starts enabled. onResume and onPause toggle it so it only intercepts back presses while the
     * fragment is resumed.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // A null webView compares as not true, so the screen is popped.
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                viewModel.pop()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView?.run {
            WebViewConfigurator.configure(this)
            this.settings.apply {
                javaScriptEnabled = true
                setGeolocationEnabled(true)
                @Suppress("DEPRECATION")
                setAppCacheEnabled(false)
                setDomStorageEnabled(true)
                loadWithOverviewMode = true
                useWideViewPort = true
                textZoom = 100
            }
            webChromeClient = WebChromeClient()
            // The same instance is kept here and set on the WebView, so its LiveData can be
            // observed.
            this@PartnerWebViewFragment.webViewClient = PartnerWebViewClient()
            setWebViewClient(this@PartnerWebViewFragment.webViewClient)
        }
    }

    private fun initButtons() {
        refreshButton?.setOnClickListener { webView?.reload() }
        closeButton?.setOnClickListener { viewModel.pop() }
    }

    private fun initOnBackPressedListener() {
        // Tied to viewLifecycleOwner, so it is removed when the view is destroyed and added again
        // on each onViewCreated.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            onBackPressCallback
        )
    }

    private fun initViews(view: View) {
        urlInput = view.findViewById(R.id.url_input)
        webView = view.findViewById(ru.melvilor.dmbonus.ui.R.id.web_view)
        refreshButton = view.findViewById(R.id.refresh_button)
        closeButton = view.findViewById(R.id.close_button)
        progress = view.findViewById(R.id.web_progress)
        initWebView()
        initButtons()
    }

    /**
     * The WebView is not destroyed here. Only the fragment's references to the views and client
     * are dropped.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        urlInput = null
        webView = null
        refreshButton = null
        progress = null
        webViewClient = null
        closeButton = null
    }

    override fun onPause() {
        super.onPause()
        onBackPressCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        onBackPressCallback.isEnabled = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        initOnBackPressedListener()
        // Must follow initViews, since it reads webViewClient.
        observeData()
    }

    private fun observeData() {
        with(viewModel) {
            urlInputState.observe(viewLifecycleOwner) { bindUrlInputState(it) }
            // The view model may set urlLoad in its init before any view exists. LiveData hands
            // the latest value to a new observer, so the saved URL loads on creation and again
            // each time the view is recreated.
            urlLoad.observe(viewLifecycleOwner) { loadUrlFromInput(it) }
            webViewClient?.run {
                isLoading.observe(viewLifecycleOwner) { setProgressVisible(it) }
                // Sends finished URLs to the view model, which updates the input and saves them.
                lastLoadedUrl.observe(viewLifecycleOwner) { this@PartnerWebViewFragment.onUrlLoaded(it) }
            }
        }
    }

    private fun setProgressVisible(inProgress: Boolean) {
        progress?.isVisible = inProgress
    }

    private fun bindUrlInputState(state: InputItem.State?) {
        // A null state leaves the input unchanged.
        state?.let {
            urlInput?.bindState(state)
        }
    }

    private fun loadUrlFromInput(url: String?) {
        webView?.loadUrl(url)
    }

    private fun onUrlLoaded(url: String?) {
        // Null URLs from onPageFinished are dropped.
        url?.let { viewModel.onUrlLoaded(it) }
    }
}
