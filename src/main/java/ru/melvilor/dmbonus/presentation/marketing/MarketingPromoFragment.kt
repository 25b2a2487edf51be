/*
 * Shows a promo page in a WebView that outlives the fragment's view. In onViewCreated the WebView
 * is built only when the field is null; it is given MarketingPromoClient, loads ARG_PROMO_URL and
 * is then placed in the holder FrameLayout. onDestroyView detaches it, and onDestroy destroys it.
 * The toolbar is bound from the view model's state while the view lifecycle is at least STARTED.
 */
package ru.melvilor.dmbonus.presentation.marketing

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.zoo.R

import ru.melvilor.dmbonus.analytics.Analytics

class MarketingPromoFragment : Hilt_MarketingPromoFragment() {

    override fun getScreenName(): Analytics.ScreenName = Analytics.ScreenName.MarketingPromoList

    override val defaultWindowBackground: Int
        get() = R.color.colorSqueeze

    override val layoutId: Int? get() = R.layout.fragment_marketing_promo

    private val viewModelDelegate: kotlin.Lazy<MarketingPromoViewModel> = viewModels()
    override val viewModel: MarketingPromoViewModel
        get() = viewModelDelegate.value

    var webView: WebView? = null

    var hodler: FrameLayout? = null

    override fun onDestroyView() {
        // A View can have only one parent, so the WebView must leave this holder before the next
        // onViewCreated adds it to a new one, or addView would throw IllegalStateException.
        hodler?.removeAllViews()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The WebView is destroyed only when the fragment itself ends, because it is kept across
        // view recreation.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.start(requireArguments())

        // When the view is recreated, for example on return from the back stack, the existing
        // WebView and its loaded page are reused.
        if (webView == null) {
            webView = WebView(requireContext())
            webView?.webViewClient = MarketingPromoClient(
                promoUrl = requireArguments().getString("ARG_PROMO_URL", ""),
                onLoading = {
                    getView()?.findViewById<ProgressFullView>(R.id.marketing_promo_progress)?.isVisible = it
                },
                onAnyUrlClick = viewModel::onAnyUrlClick,
            )
            webView?.webChromeClient = WebChromeClient()
            webView?.loadUrl(requireArguments().getString("ARG_PROMO_URL", ""))
            webView?.settings?.javaScriptEnabled = true
        }

        hodler = view.findViewById(R.id.marketing_promo_web_view_holder)
        // Clears the holder before adding, so the WebView is never added to it twice.
        hodler?.removeAllViews()
        hodler?.addView(webView)

        view.findViewById<DmToolbarView>(R.id.marketing_promo_toolbar).let { toolbar ->
            viewModel.toolbarState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach {
                    toolbar.bindState(it)
                }
                .launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}
