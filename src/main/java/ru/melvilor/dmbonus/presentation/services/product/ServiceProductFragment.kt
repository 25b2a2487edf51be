/*
 * Shows a partner's service page for a product in a WebView under a toolbar. The product id and
 * partner URL come from fragment arguments and are passed to ServiceProductViewModel once the view
 * exists. The fragment then renders the view model's toolbar state and loads each non-null URL it
 * emits. Link clicks go through ProviderWebClient, which keeps navigation inside the WebView and
 * calls closeFlow on the view model for "/close" URLs.
 */
package ru.melvilor.dmbonus.presentation.services.product

import ru.melvilor.dmbonus.analytics.Analytics
import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.zoo.R

@AndroidEntryPoint
class ServiceProductFragment : BaseProductFragment<ServiceProductViewModel, Nothing>() {

    companion object {
        private const val KEY_PRODUCT_ID = "key_product_id"
        private const val KEY_PROVIDER_URL = "key_provider_url"
    }

    /**
     * A missing argument gives an empty string here, while a missing product id below reads as 0.
     */
    private val partnerUrl by lazy { requireArguments().getString(KEY_PROVIDER_URL, "") }

    private val productId by lazy { requireArguments().getLong(KEY_PRODUCT_ID) }

    private lateinit var toolbar: DmToolbarView
    private lateinit var webView: WebView

    override val viewModel by viewModels<ServiceProductViewModel>()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.ServiceProductFragment

    override fun getLayoutId() = R.layout.fragment_service_product
    override fun getDefaultWindowBackground() = R.color.colorWhite

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.fragment_service_product_toolbar)
        webView = view.findViewById(R.id.fragment_service_product_webview)

        webView.webViewClient = ProviderWebClient(viewModel)
        // Remote debugging is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        webView.settings.javaScriptEnabled = true

        subscribeToViewModel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This setting applies to every WebView in the process, so it is switched off again when
        // the view goes away.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    private fun subscribeToViewModel() = viewModel.run {
        toolbarState.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            toolbar.bindState(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Collection runs only while the view lifecycle is at least STARTED, and nulls are skipped
        // until a URL arrives.
        urlToLoad.filterNotNull().flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            webView.loadUrl(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        setInitialData(productId, partnerUrl)
    }

    class ProviderWebClient(private val viewModel: ServiceProductViewModel) : WebViewClient() {
        // The partner page signals the end of the flow by navigating to a "/close" URL
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (request.url.toString().contains("/close"))
                viewModel.closeFlow()
            else
                view.loadUrl(request.url.toString())
            // Returning true stops the WebView from handling the link itself, so ordinary links
            // are loaded here instead.
            return true
        }
    }
}
