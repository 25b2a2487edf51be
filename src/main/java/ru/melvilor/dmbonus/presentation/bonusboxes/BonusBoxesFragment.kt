/*
 * Hosts a bonus boxes web page inside a pull-to-refresh layout and connects it to
 * BonusBoxesViewModel. The view model sends URLs to load, RPC response JSON to push into the page,
 * and a request state that switches between the WebView and a progress/error view. The page calls
 * back through the view model, which is registered as a JavaScript interface, and the WebView
 * client reports loading and errors to it. The WebView object outlives the fragment's view: it is
 * detached in onDestroyView and destroyed only in onDestroy.
 */
package ru.melvilor.dmbonus.presentation.bonusboxes

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.melvilor.dmbonus.analytics.Analytics
import org.json.JSONObject
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.WebViewUtils
import ru.melvilor.dmbonus.utils.dp
import ru.melvilor.dmbonus.ext.hide
import ru.melvilor.dmbonus.ext.observe
import ru.melvilor.dmbonus.utils.observeEvent
import ru.melvilor.dmbonus.ext.show

class BonusBoxesFragment : Hilt_BonusBoxesFragment() {

    /**
     * Set only when initWeb builds the WebView. observeData reads it, so initWeb must run before
     * observeData.
     */
    var webViewClient: BonusBoxesWebViewClient? = null

    /**
     * Built once per fragment instance and kept when the view is recreated; initWeb builds one
     * only while this is null.
     */
    private var webView: WebView? = null
    private lateinit var progressError: BigProgressErrorView
    private lateinit var webViewContainer: SwipeRefreshLayout

    override val viewModel: BonusBoxesViewModel
            by viewModels()

    /**
     * Starts enabled. onPause disables it and onResume turns it back on, so back presses go to the
     * page only while the fragment is resumed.
     */
    private val backPressCallBack = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            callAndroidBackPressed()
        }
    }

    private fun callAndroidBackPressed() {
        // The result arrives as a JSON string, so only "true" (case-insensitive) counts as handled
        // by the page. Anything else, including "null" when the function returns nothing, passes
        // the press to the view model.
        webView?.evaluateJavascript("androidBackPressed()") { onReceiveValue ->
            val isWebViewHandledBackPress = onReceiveValue.toBoolean()
            backPressCallBack.isEnabled = isWebViewHandledBackPress
            if (!isWebViewHandledBackPress) {
                viewModel.backPressed()
            }
            backPressCallBack.isEnabled = true
            "ytytyty onReceiveValue=" + onReceiveValue
        }
    }

    /**
     * JSONObject.quote turns {"a":1} into "{\"a\":1}", so rpcResponse gets the payload as one
     * string argument.
     */
    private fun callRpcResponse(functionJson: String) {
        // The response is passed as a properly escaped JS string literal
        webView?.evaluateJavascript("rpcResponse(${JSONObject.quote(functionJson)})") { onReceiveValue ->
            "ytytyty onReceiveValue=" + onReceiveValue
        }
    }

    override val screenName get() = Analytics.ScreenName.BonusBoxesWebView

    override val layoutId: Int? get() = R.layout.fragment_bonus_boxes

    override val defaultWindowBackground get() = R.color.colorWhite

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Binding the callback to viewLifecycleOwner removes it on its own when the view is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallBack)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews(view)
        observeData()
    }

    override fun onDestroy() {
        // The WebView is destroyed here and not in onDestroyView so that it can survive view
        // recreation. Both references are cleared so the destroyed instance is not reused.
        webView?.destroy()
        webView = null
        webViewClient = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The kept WebView must leave the old container, because a view can have only one parent
        // and initViews adds it to the new one.
        webView?.also {
            webViewContainer.removeView(it)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        backPressCallBack.isEnabled = false
        viewModel.stopObservers()
        super.onPause()
    }

    override fun onResume() {
        backPressCallBack.isEnabled = true
        viewModel.startObservers()
        // start() runs on every resume, after the observers are restarted.
        viewModel.start()
        super.onResume()
    }

    private fun initViews(view: View) {
        // initWeb runs first so the WebView exists when it is added to the container.
        initWeb()
        webViewContainer = view.findViewById(R.id.bonus_boxes_web_view_container)

        webView?.also {
            webViewContainer.addView(it)
        }

        // Reduce the drag sensitivity of the refresh layout through its private touch slop field
        val dragSensitivity = dp(50f)
        // Setting the touch slop to 50dp means a finger must travel 50dp before the layout treats
        // the gesture as a pull. If the private field is absent or has another type, the exception
        // is caught and the default slop stays.
        try {
            val touchSlopField = SwipeRefreshLayout::class.java.getDeclaredField("mTouchSlop")
            touchSlopField.isAccessible = true
            val touchSlop = touchSlopField.get(webViewContainer) as Int
            touchSlopField.set(webViewContainer, dragSensitivity ?: touchSlop)
        } catch (e: Exception) {
            "Error reduceDragSensitivity " + e
        }

        progressError = view.findViewById(R.id.bonus_boxes_progress_error)
        webViewContainer.setOnRefreshListener {
            // The layout's own spinner is cleared at once, and the reload is left to
            // viewModel.refresh().
            webViewContainer.isRefreshing = false
            viewModel.refresh()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWeb() {
        // On view recreation this guard skips setup and reuses the existing WebView along with its
        // loaded page.
        if (webView == null) {
            webView = WebView(requireContext()).also {
                it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            // This process-wide switch enables remote debugging of web contents only when the
            // app's FLAG_DEBUGGABLE bit is set.
            WebView.setWebContentsDebuggingEnabled((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            webView?.also { webView ->
                WebViewUtils.applySoftwareLayer(webView)
                webView.settings.apply {
                    setJavaScriptEnabled(true)
                    setGeolocationEnabled(true)
                    setAppCacheEnabled(false)
                    setDomStorageEnabled(true)
                    setLoadWithOverviewMode(true)
                    setUseWideViewPort(true)
                    // A text zoom of 100 keeps page text at its designed size whatever the system
                    // font scale is.
                    textZoom = 100
                }
                webView.webChromeClient = WebChromeClient()
                webView.setWebViewClient(
                    BonusBoxesWebViewClient(
                        openInExternalBrowser = viewModel::openInExternalBrowser
                    ).also(this::webViewClient::set)
                )
                // Page scripts can reach the view model as window.DMInterface, but only methods
                // annotated with @JavascriptInterface are callable.
                webView.addJavascriptInterface(viewModel, "DMInterface")
            }
        }
    }

    private fun observeData() {
        observe(viewModel.webViewUrl) { urlToLoad ->
            urlToLoad?.also { url ->
                webView?.loadUrl(url)
                // Called once for each non-null URL, right after loadUrl.
                viewModel.urlReloaded()
            }
        }

        observe(viewModel.rpcResponseState) { functionJson ->
            functionJson?.also { json ->
                callRpcResponse(json)
            }
        }


        observe(viewModel.requestState) { state ->
            state?.also { progressError.bindState(it) }
            // Progress and Error hide the WebView so the progress/error view bound above can be
            // seen. Empty, Idle and null show the page again.
            when (state) {
                is RequestState.Progress -> {
                    webView?.hide()
                }
                is RequestState.Error -> {
                    webView?.hide()
                }
                is RequestState.Empty, RequestState.Idle, null -> {
                    webView?.show()
                }
            }
        }

        // Wired only if initWeb created the client. A null isLoading counts as not loading.
        webViewClient?.also { client ->
            observe(client.isLoading) { isLoading ->
                viewModel.onProgress(isLoading ?: false)
            }
            observeEvent(client.error) {
                viewModel.onError()
            }
        }
    }
}
