/*
 * Shows a payment page in a WebView and trusts two certificate authorities bundled as raw
 * resources when the platform rejects a server certificate. onCreate builds a TrustManagerFactory
 * from those certificates, and onViewCreated passes it to PaymentWebViewClient, so onCreate must
 * run first. The view model is shared state: the client writes backEnabled and calls
 * handleRedirect, and the fragment collects the view model's flows to load URLs, step back in
 * history and update the toolbar and progress view. A JavaScript bridge named mokkaJsAndroid is
 * added when the view is created and removed when it is destroyed.
 */
package ru.melvilor.dmbonus.webviewpay

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import java.io.ByteArrayInputStream
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.utils.WebViewCloseBridge
import ru.melvilor.dmbonus.webviewpay.databinding.WebViewPayBinding
import ru.melvilor.dmbonus.zoo.R

class WebViewPayFragment : WebViewPayFragmentBase() {

    override val viewModel: WebViewPayViewModel by viewModels()
    /**
     * Binds the three child views by hand. id always holds the last ID looked up, so the exception
     * names the first missing view: if the progress view exists but the toolbar does not, the
     * message names fragment_webview_pay_toolbar.
     */
    private val binding by viewBindingLazy { view: View ->
        var id = R.id.fragment_webview_pay_progress
        val progress = ViewBindings.findChildViewById<BigProgressErrorView>(view, id)
        if (progress != null) {
            id = R.id.fragment_webview_pay_toolbar
            val toolbar = ViewBindings.findChildViewById<DmToolbarView>(view, id)
            if (toolbar != null) {
                id = R.id.fragment_webview_pay_webview
                val webView = ViewBindings.findChildViewById<WebView>(view, id)
                if (webView != null) {
                    return@viewBindingLazy WebViewPayBinding(view as ConstraintLayout, progress, toolbar, webView)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.WebViewPayment

    override val layoutRes: Int
        get() = R.layout.fragment_webview_pay

    override val defaultBackgroundColor: Int
        get() = ru.melvilor.dmbonus.zoo.R.color.baselight5

    /**
     * Enabled from the start, so it takes every back press while the view's lifecycle is active.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Emitting on closeEvents reaches the closeEventsFlow collector, which calls
            // webView.goBack(). Example: with backEnabled true, a Type.Mokka order and a URL
            // containing "/result/", the confirmation is shown instead of stepping back.
            if (viewModel.backEnabled && (viewModel.orderPaymentType !is OrderPaymentTypeModel.Type.Mokka || !binding.webView.url.orEmpty().contains("/result/"))) {
                viewModel.viewModelScope.launch { viewModel.closeEvents.emit(true) }
            } else {
                viewModel.showCloseConfirmation()
            }
        }
    }

    /**
     * Null until onCreate finishes; PaymentWebViewClient rejects every untrusted certificate when
     * it receives null.
     */
    private var trustManagerFactory: TrustManagerFactory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val certs = listOf(
            CertInfo(R.raw.russian_trusted_root_ca, "root"),
            CertInfo(R.raw.russian_trusted_sub_ca, "sub")
        )
        val resources = resources
        val certInputs = certs
            .map {
                // Each certificate resource is read in full and closed by use before its PEM
                // armour lines are stripped.
                val s = resources.openRawResource(it.resourceId)
                String(s.use { it.readBytes() }, StandardCharsets.ISO_8859_1).trimIndent()
                    .replace("\\s+", "")
                    .replace("\n", "")
                    .replace("-----BEGIN PUBLIC KEY-----", "")
                    .replace("-----END PUBLIC KEY-----", "")
                    .replace("-----BEGIN CERTIFICATE-----", "")
                    .replace("-----END CERTIFICATE-----", "")
            }
            .map { Base64.decode(it, Base64.NO_WRAP) }
            .map { ByteArrayInputStream(it) }

        val cf = CertificateFactory.getInstance("X.509")
        val ks = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with a null stream creates an empty in-memory store that holds only the two
        // bundled certificates.
        ks.load(null, null)
        for ((index, input) in certInputs.withIndex()) {
            val cert = input.use { cf.generateCertificate(it) }
            // certInputs keeps the order of certs, so the index pairs each parsed certificate with
            // its alias, "root" or "sub".
            ks.setCertificateEntry(certs[index].alias, cert)
        }

        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmf.init(ks)

        // Assigned only after every step above succeeds.
        trustManagerFactory = tmf
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addJavascriptInterface in onViewCreated, so the bridge does not outlive the
        // fragment's view.
        binding.webView.removeJavascriptInterface("mokkaJsAndroid")
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Run before the WebView is set up, so the view model holds its arguments before any page
        // loads.
        viewModel.start(requireArguments(), savedInstanceState)
        with(binding.webView) {
            webViewClient = PaymentWebViewClient(viewModel, tmf = trustManagerFactory)
            with(settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                allowContentAccess = true
                databaseEnabled = true
            }
            // The bridge holds the view model through a WeakReference and is exposed to page
            // scripts under the same name the injected listener in onPageFinished calls.
            addJavascriptInterface(WebViewCloseBridge(WeakReference(viewModel)), "mokkaJsAndroid")
        }

        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // Each collector below runs only while the view is at least STARTED and is restarted when
        // it returns to that state.
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.toolbarState.collect { toolbarState ->
                        toolbarState?.let {
                            binding.toolbar.bindState(toolbarState)
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.urlStateFlow.collect { nextUrl ->
                        if (nextUrl != null) {
                            binding.webView.loadUrl(nextUrl)
                            // Clearing the state after loading stops a restarted collector from
                            // loading the same URL again.
                            viewModel.urlState.value = null
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.pendingStateFlow.collect { isError ->
                        if (isError == true) {
                            if (binding.webView.canGoBack()) {
                                binding.webView.goBack()
                            }
                            // Reset to null so the same error does not trigger a second goBack
                            // when collection restarts.
                            viewModel.pendingState.value = null
                        }
                    }
                }
            }
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.requestState.collect { requestState ->
                        binding.progressErrorView.bindState(requestState)
                    }
                }
            }
        }
        viewLifecycleOwner.let { owner ->
            owner.lifecycleScope.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.closeEventsFlow.collect {
                        binding.webView.goBack()
                    }
                }
            }
        }
    }

    /**
     * Connects the WebView to the view model: SSL decisions use the bundled trust store, and link
     * handling and history state go through the view model.
     */
    class PaymentWebViewClient(val viewModel: WebViewPayViewModel, private val tmf: TrustManagerFactory?) : WebViewClient() {

        companion object {
            private const val SSL_ERROR_CODE = "WEB_VIEW_PAYMENT_SSL"
        }

        @SuppressLint("WebViewClientOnReceivedSslError")
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            // primaryError is the most severe error on the certificate. Only SSL_UNTRUSTED is
            // checked against the bundled store; for example, an expired certificate falls to else
            // and is cancelled.
            val passVerify = when (error.primaryError) {
                SslError.SSL_UNTRUSTED -> {
                    // A host-name mismatch is rejected even when the issuer would be trusted.
                    if (tmf != null && !error.hasError(SslError.SSL_IDMISMATCH)) {
                        val cert = error.certificate
                        Log.d(SSL_ERROR_CODE, "subjectDN: ${cert.issuedTo.dName}")
                        try {
                            // the platform certificate is only reachable through its private field
                            val verifyInterface = cert::class.java.getDeclaredField("mX509Certificate")
                            verifyInterface.isAccessible = true
                            val x = verifyInterface.get(cert) as X509Certificate
                            // Passes if any X509TrustManager accepts the single-certificate chain;
                            // a manager that throws counts as a rejection, and managers of other
                            // types are skipped.
                            val result: Boolean = tmf.trustManagers.any {
                                if (it is X509TrustManager) {
                                    try {
                                        it.checkServerTrusted(arrayOf(x), "generic")
                                        true
                                    } catch (e: Exception) {
                                        Log.e(SSL_ERROR_CODE, "verify trustManager failed", e)
                                        false
                                    }
                                } else
                                    false
                            }
                            Log.d(SSL_ERROR_CODE, "passVerify: $result")
                            result
                        } catch (e: Exception) {
                            // Covers failures in reading the field, which can differ between
                            // platform versions; these also cancel the load.
                            Log.e(SSL_ERROR_CODE, "verify cert fail", e)
                            false
                        }
                    } else
                        false
                }
                else -> false
            }
            if (passVerify)
                handler.proceed()
            else
                handler.cancel()
        }

        /**
         * Returning true stops the WebView from loading the URL, and handleRedirect decides this.
         * A null request gives the string "null".
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url.toString()
            return viewModel.handleRedirect(url)
        }

        /**
         * Older signature used on platforms that do not call the request-based overload; a null
         * URL is passed as an empty string.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return viewModel.handleRedirect(url.orEmpty())
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // History can change at the start and end of a load, so both callbacks sync
            // backEnabled, and updateToolbar runs only when the value changes.
            val canGoBack = view.canGoBack()
            if (viewModel.backEnabled != canGoBack) {
                viewModel.backEnabled = canGoBack
                viewModel.updateToolbar()
            }
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            val canGoBack = view.canGoBack()
            if (viewModel.backEnabled != canGoBack) {
                viewModel.backEnabled = canGoBack
                viewModel.updateToolbar()
            }
            // The listener is added on every finished page of this payment type. It parses each
            // posted message as JSON and calls the bridge's close when the message's type is
            // 'close'.
            if (viewModel.orderPaymentType is OrderPaymentTypeModel.Type.Mokka) {
                view.evaluateJavascript(
                    "    javascript:(window.addEventListener('message', function(event) {\n            const data = JSON.parse(event.data)\n            if (data.type === 'close') {\n                mokkaJsAndroid.close()\n            }\n        }))"
                ) {
                    // do nothing
                }
            }
        }
    }
}
