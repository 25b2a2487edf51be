/*
 * Shows a WebView that loads the link passed under "KEY_LINK" and lets OtpWebViewClient watch its
 * navigations for the auth callback. Dependencies come lazily from AuthComponent through Injector,
 * and the view model is built by the auth factory. The view model's loading flow shows or hides a
 * loader overlay while the view lifecycle is active. onDestroyView tears the WebView down before
 * the view goes away.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.otp

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.internal.common.project.BaseFragment
import ru.tinkoff.dolyame.sdk.internal.core.analytics.event.NoOpEventBlock
import ru.tinkoff.dolyame.sdk.internal.di.api.Injector
import ru.tinkoff.dolyame.sdk.internal.feature.auth.di.AuthComponent

internal class OtpFragment : BaseFragment(R.layout.dolyame_fragment_webview) {

    /**
     * This is null when there are no arguments or the key is missing, and then nothing is loaded.
     */
    private val linkArgument by lazy { arguments?.getString("KEY_LINK") }
    override val router: Router by lazy {
        diComponent.router
    }
    internal val cookieManager: CookieManager by lazy {
        diComponent.cookieManager
    }

    override val backAction: () -> Unit = { router.exit() }

    internal val viewModel by viewModels<OtpViewModel>(factoryProducer = DiModuleLambda)

    /**
     * router and cookieManager both resolve this lazy component on their first access.
     */
    private val diComponent: AuthComponent by lazy { Injector.getComponent(this, AuthComponent::class.java) }
    internal val binding by ru.melvilor.dmbonus.ext.viewBinding(this, WebviewBindingFunction)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cookies are wiped before loading, so any SSO_SESSION the client reads later was set
        // during this load and not left over from an earlier one.
        cookieManager.removeAllCookies(null)
        with(binding.webView) {
            settings.javaScriptEnabled = true
            // The client keeps this fragment so it can reach viewModel, binding and cookieManager.
            webViewClient = OtpWebViewClient(this@OtpFragment)
        }
        linkArgument?.let { binding.webView.loadUrl(it) }
        viewModel.phoneAnalytics.tracker.trackEvent("Telephone_Input_SmsCode_Shown", NoOpEventBlock)

        // flowWithLifecycle stops collecting when the view is below STARTED, and the view
        // lifecycle scope cancels it once the view is destroyed.
        viewModel.loading.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            binding.layoutLoader.isVisible = it
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears, pauses and destroys the WebView so its history, cache and resources do not
        // outlive the view.
        with(binding.webView) {
            clearHistory()
            clearCache(true)
            onPause()
            removeAllViews()
            destroy()
        }
    }
}
