/*
 * Hosts a WebView whose address comes from PartnerWebViewModel. The model's urlLiveData drives
 * loading, and PartnerWebViewClient streams the current URL and load progress back to the URL
 * input and the progress bar. The model's navigator closes the screen. Views are bound in
 * onViewCreated and cleared in onDestroyView, so every access to them is null-safe.
 */
package ru.melvilor.dmbonus.legacy.presentation.partner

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
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ui.input.InputItemView
import ru.melvilor.dmbonus.utils.WebViewSettings
import ru.melvilor.dmbonus.zoo.R

class PartnerWebViewFragment : BaseScreenFragment() {

    private var webView: WebView? = null
    private var refreshButton: ImageView? = null
    private var closeButton: ImageView? = null
    private var progressBar: ProgressBar? = null
    private var urlInput: InputItemView? = null

    /**
     * Kept as a field so its LiveData can be observed after creation; it exists only when the
     * layout holds a WebView.
     */
    private var webViewClient: PartnerWebViewClient? = null

    /**
     * Created enabled, but onResume and onPause toggle it so only a resumed screen takes back
     * presses. It steps back through web history first and leaves the screen only when there is
     * none.
     */
    private val backCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (webView?.canGoBack() == true) {
                webView?.goBack()
            } else {
                partnerViewModel.nav.pop()
            }
        }
    }

    override fun getViewModel(): BaseViewModel = partnerViewModel

    private val partnerViewModel: PartnerWebViewModel by viewModels()

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.PartnerWebView

    override fun getDefaultWindowBackground(): Int = R.color.surface_secondary

    override fun getLayoutId(): Int = R.layout.fragment_partner_web_view

    override fun onDestroyView() {
        super.onDestroyView()

        webView = null
        refreshButton = null
        progressBar = null
        urlInput = null

        webViewClient = null
        closeButton = null
    }

    override fun onPause() {
        super.onPause()

        backCallback.isEnabled = false
    }

    override fun onResume() {
        super.onResume()

        backCallback.isEnabled = true
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        urlInput = view.findViewById(R.id.url_input)
        webView = view.findViewById(R.id.web_view)
        refreshButton = view.findViewById(R.id.refresh_button)
        closeButton = view.findViewById(R.id.close_button)
        progressBar = view.findViewById(R.id.web_progress)

        webView?.let { webView ->
            WebViewSettings.configure(webView)

            webView.run {
                settings.apply {
                    javaScriptEnabled = true
                    setGeolocationEnabled(true)
                    domStorageEnabled = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    textZoom = 100
                }

                setWebChromeClient(WebChromeClient())

                // Stored on the fragment, not only set on the WebView, because its URL and
                // progress streams are observed below.
                this@PartnerWebViewFragment.webViewClient = PartnerWebViewClient().also { setWebViewClient(it) }

            }
        }

        // Re-posting the current url makes the urlLiveData observer reload it. Because url tracks
        // every edit, this can load typed text that was not yet committed.
        refreshButton?.setOnClickListener { partnerViewModel.urlLiveData.value = partnerViewModel.url }

        closeButton?.setOnClickListener { partnerViewModel.nav.pop() }

        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backCallback)

        partnerViewModel.state.observe(viewLifecycleOwner) { urlInput?.setState(it) }

        // Runs for a restored saved address and for each commit or refresh, and replays the last
        // URL when the view is recreated.
        partnerViewModel.urlLiveData.observe(viewLifecycleOwner) { url ->
            urlInput?.setText(url)
            webView?.loadUrl(url)
        }

        webViewClient?.let {
            it.urlLiveData.observe(viewLifecycleOwner) { url ->
                urlInput?.setText(url)
            }
            it.progressLiveData.observe(viewLifecycleOwner) { progress ->
                progressBar?.run {
                    (progress == 100).let {
                        isVisible = !it
                        webView?.animate()?.alpha(if (it) 1f else 0.7f)
                    }

                    setProgress(progress, true)
                }

            }
        }
    }
}
