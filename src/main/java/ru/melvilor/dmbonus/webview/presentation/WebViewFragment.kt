/*
 * Hosts a WebView screen whose state lives in WebViewViewModel. onViewCreated binds the views,
 * then collects view-model flows while the view is at least STARTED to configure clients, load
 * URLs, step back in page history and update the toolbar and progress view. Back presses either
 * request a page step back through loadingState or pop the screen. The view model is started with
 * the fragment arguments after every collector is launched, and onDestroyView removes the bridge,
 * destroys the WebView and drops all view references.
 */
package ru.melvilor.dmbonus.webview.presentation

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class WebViewFragment : WebViewFragmentBase() {

    /**
     * These view references are set in onViewCreated and cleared in onDestroyView, so every use
     * goes through a safe call.
     */
    var webView: WebView? = null
    var constraintLayout: ConstraintLayout? = null
    var toolbar: DmToolbarView? = null
    var progressErrorView: BigProgressErrorView? = null
    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.DmWebView

    override val viewModel: WebViewViewModel by viewModels()

    override val defaultBackgroundColor: Int
        get() = R.color.surface_primary

    /**
     * Created enabled, but onResume and onPause toggle it so that only a resumed fragment
     * intercepts back presses.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                with(viewModel) {
                    // Stays inside the page only when the WebView has history, the page has moved
                    // off the initial URL, and that URL has no /result/ segment; for example, a
                    // currentUrl containing /result/ pops the screen even with history available.
                    if (webView?.canGoBack() == true &&
                        (currentUrl != initialUrl) &&
                        currentUrl?.contains("/result/") != true) {
                        // Setting true makes the loadingState collector call goBack(), which
                        // resets it to false so the next press sets true again.
                        loadingState.value = true
                    } else {
                        navGlobal.pop()
                    }
                }
            }
        }

    override val layoutRes: Int
        get() = R.layout.fragment_dm_web_view

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.dm_webview_web_view)
        toolbar = view.findViewById(R.id.dm_webview_toolbar)
        constraintLayout = view.findViewById(R.id.fragment_dm_constraint_layout)
        progressErrorView = view.findViewById(R.id.dm_webview_progress_error)
        // Registered against viewLifecycleOwner, so the callback is removed when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)

        // Both clients are needed before the web view can be configured
        val clientsFlow = combine(viewModel.delegateState.filterNotNull(), viewModel.webViewStateFlow.filterNotNull()) { client, chromeClient ->
            client to chromeClient
        }
        val clientsOwner = viewLifecycleOwner
        clientsOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return, so each collector here runs only while the view is started.
            clientsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // setupWebView runs again for each new pair the combined flow emits.
                clientsFlow.collect { (client, chromeClient) -> setupWebView(client, chromeClient) }
            }
        }

        val urlFlow = viewModel.urlState.filterNotNull()
        val urlOwner = viewLifecycleOwner
        urlOwner.lifecycleScope.launch {
            urlOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                urlFlow.collect { url -> webView?.loadUrl(url) }
            }
        }

        val loadingFlow = viewModel.loadingState
        val loadingOwner = viewLifecycleOwner
        loadingOwner.lifecycleScope.launch {
            loadingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                loadingFlow.collect { goBack ->
                    if (goBack) {
                        webView?.goBack()
                        loadingFlow.value = false
                    }
                }
            }
        }

        val toolbarFlow = viewModel.toolbarStateFlow
        val toolbarOwner = viewLifecycleOwner
        toolbarOwner.lifecycleScope.launch {
            toolbarOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null toolbar state is ignored, leaving the last bound state on screen.
                toolbarFlow.collect { state -> state?.let { toolbar?.bindState(it) } }
            }
        }

        val pendingFlow = viewModel.pendingState
        val pendingOwner = viewLifecycleOwner
        pendingOwner.lifecycleScope.launch {
            pendingOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pendingFlow.collect { state -> progressErrorView?.bindState(state) }
            }
        }

        val toolbarVisibleFlow = viewModel.isToolbarVisibleFlow
        val toolbarVisibleOwner = viewLifecycleOwner
        toolbarVisibleOwner.lifecycleScope.launch {
            toolbarVisibleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                toolbarVisibleFlow.collect { isVisible -> toolbar?.isVisible = isVisible }
            }
        }

        // Runs after every collector is launched; without arguments the view model is never
        // started.
        arguments?.let {
            viewModel.start(it)
        }
    }

    override fun onResume() {
        super.onResume()

        backPressedCallback.isEnabled = true
    }

    override fun onPause() {
        super.onPause()
        backPressedCallback.isEnabled = false
    }

    override fun onDestroyView() {
        // Uses the same bridge name added in setupWebView, so the interface is removed before the
        // WebView is destroyed.
        webView?.removeJavascriptInterface("mokkaJsAndroid")
        webView?.destroy()
        webView = null
        constraintLayout = null
        toolbar = null
        progressErrorView = null
        super.onDestroyView()
    }
}
