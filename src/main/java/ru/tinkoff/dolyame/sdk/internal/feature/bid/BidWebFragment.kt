package ru.tinkoff.dolyame.sdk.internal.feature.bid

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.github.terrakok.cicerone.Router
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.ext.viewBinding
import ru.tinkoff.dolyame.sdk.internal.common.project.BaseFragment
import ru.tinkoff.dolyame.sdk.internal.common.project.arg
import ru.tinkoff.dolyame.sdk.internal.databinding.DolyameFragmentWebviewBinding
import ru.tinkoff.dolyame.sdk.internal.di.api.Injector
import ru.tinkoff.dolyame.sdk.internal.feature.bid.di.BidComponent
import ru.tinkoff.dolyame.sdk.internal.feature.bid.di.BidViewModelFactory

internal class BidWebFragment : BaseFragment(R.layout.dolyame_fragment_webview) {

    internal val binding by viewBinding(DolyameFragmentWebviewBinding::bind)
    internal val startUrl by arg<String>("KEY_URL")
    /**
     * The factory gets the start URL's scheme and authority so the view model can add them to its allowed URLs.
     */
    internal val viewModel by viewModels<BidViewModel> {
        BidViewModelFactory(Uri.parse(startUrl).let { "${it.scheme}://${it.encodedAuthority}/" })
    }
    private val featureComponent by lazy { Injector.getLazyComponent(BidComponent::class.java, this) }
    override val router: Router by lazy { featureComponent.primaryDependency }
    /**
     * Leaving the page (its close icon, back, or the page's failURL) reads the page's bid state
     * (window.BNPL_PARAMS), which ends the flow through the bid coordinator.
     */
    override val backAction: () -> Unit = EvaluateBnplParams(this)
    override val backIconRes: Int = R.drawable.dolyame_ic_close

    /**
     * Silences the lint warning for enabling JavaScript below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.webView) {
            settings.javaScriptEnabled = true

            // The client is set before loadUrl so that the first navigation also goes through
            // BidWebViewClient.
            webViewClient = BidWebViewClient(this@BidWebFragment)
            loadUrl(startUrl)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Release the WebView's resources together with the view.
        with(binding.webView) {
            clearHistory()
            // true clears the disk cache files as well as the in-memory cache.
            clearCache(true)
            // Pause and detach children before destroy(), since the WebView is unusable after it.
            onPause()
            removeAllViews()
            destroy()
        }
    }
}
