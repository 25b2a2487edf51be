/*
 * Shows a web page whose address, loading progress, error state, toolbar and top anchoring all
 * come from flows in DmWebViewModel. onViewCreated looks up the views, registers a back-press
 * callback and starts one collector per flow, each tied to the view lifecycle. It then hands the
 * fragment arguments to the view model, whose start fills those flows. A back press either asks
 * the view model to step back inside the page, via loadingFlow, or pops the screen. The callback
 * is switched off between onPause and onResume.
 */
package ru.melvilor.dmbonus.webview.presentation

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.zoo.R

class DmWebViewFragment : DmWebViewBaseFragment() {

    override val layoutId: Int get() = R.layout.fragment_dm_web_view

    override val defaultWindowBackground: Int get() = R.color.surface_secondary

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.DmWebView

    override val viewModel: DmWebViewModel by viewModels()

    /**
     * Views are nullable and assigned in onViewCreated, so every collector reaches them through
     * safe calls.
     */
    private var webView: WebView? = null
    private var fragmentLayout: ConstraintLayout? = null
    private var toolbar: DmToolbarView? = null
    private var progressErrorView: BigProgressErrorView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView = view.findViewById(R.id.dm_webview_web_view)
        toolbar = view.findViewById(R.id.dm_webview_toolbar)
        fragmentLayout = view.findViewById(R.id.fragment_dm_constraint_layout)
        progressErrorView = view.findViewById(R.id.dm_webview_progress_error)

        // The callback is bound to viewLifecycleOwner, so it is removed with the view; onPause and
        // onResume toggle whether it is enabled.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressCallback)

        with(viewModel) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection lasts as long as the view; urlFlow gives a new collector its current
                // value.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // A state flow skips equal values, so assigning the same WebViewState instance
                    // again does not load the page a second time.
                    urlFlow.collect { state ->
                        state?.url?.let { webView?.loadUrl(it) }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Reading progressFlowLazy.value creates the shared flow on first use; the
                // progress callback reads the same instance.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // The shared flow has no replay, so this collector stays active while the view
                    // exists.
                    progressFlowLazy.value.asSharedFlow().collect { progress ->
                        progressErrorView?.isVisible = progress < 100
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // loadingFlow works as a one-shot request; resetting it to false lets the next
                    // true be emitted again, which a state flow would skip if the value stayed
                    // true.
                    loadingFlow.collect { goBack ->
                        if (goBack) {
                            webView?.goBack()
                            loadingFlow.value = false
                        }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Any non-null error hides the web view but keeps its layout space; the view
                    // model clears the error when a new load starts.
                    errorFlow.collect { error ->
                        webView?.isInvisible = error != null
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // State stays null until the view model's start builds it, so nothing is bound
                    // before then.
                    toolbarState.collect { state ->
                        state?.let { toolbar?.bindState(it) }
                    }
                }
            }

            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    scrollTarget.collect { target ->
                        // Places the web view either under the toolbar or at the top of the screen
                        webView?.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            // Only one top constraint may be active, so each branch clears the
                            // other one. If the toolbar is missing, the top constraint stays
                            // UNSET.
                            if (target == DmWebViewModel.ScrollTarget.TO_TOOLBAR) {
                                topToTop = ConstraintLayout.LayoutParams.UNSET
                                topToBottom = toolbar?.id ?: ConstraintLayout.LayoutParams.UNSET
                            } else {
                                topToBottom = ConstraintLayout.LayoutParams.UNSET
                                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            }
                        }
                    }
                }
            }
        }

        // With no arguments the view model is never started, and the flows keep their initial
        // values.
        arguments?.let(viewModel::start)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The webView field is not cleared when the view goes, so it still points to the last web
        // view here.
        webView?.removeJavascriptInterface("mokkaJsAndroid")
    }

    /**
     * Steps back inside the page only when the web view has history and the current page differs
     * from the start url. Example: start url A, current page B without "/result/" sets the flag,
     * while a B that contains "/result/" closes the screen.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Reads the delegated property once for the checks below.
            val viewModel = viewModel
            if (webView?.canGoBack() == true && viewModel.currentUrl != viewModel.url) {
                val currentUrl = viewModel.currentUrl
                if (currentUrl == null || !currentUrl.contains("/result/")) {
                    // Sets the flag so the page navigates back inside the web view
                    viewModel.loadingFlow.value = true
                    return
                }
            }
            viewModel.nav.pop()
        }
    }

    override fun onPause() {
        super.onPause()
        // While paused the callback is disabled, so back presses go to other handlers.
        backPressCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        backPressCallback.isEnabled = true
    }
}
