/*
 * Shows a marketing promo page in a WebView that lives longer than the fragment's view.
 * onViewCreated builds and loads the WebView once, then attaches it to the holder each time a view
 * is created. onDestroyView detaches it and onDestroy destroys it. PromoWebViewClient receives the
 * URL, a loading callback that toggles the progress view and the view model's onAnyUrlClick.
 * Toolbar state is collected only while the view lifecycle is at least started.
 */
package ru.melvilor.dmbonus.legacy.presentation.marketing

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.zoo.R

class MarketingPromoFragment : BaseMarketingFragment() {

    override val viewModel: MarketingPromoViewModel by viewModels()

    override val layoutId = R.layout.fragment_marketing_promo

    override val screenName = Analytics.ScreenName.MarketingPromoList

    private var webView: WebView? = null
    private var webViewHolder: FrameLayout? = null

    override fun getDefaultWindowBackground() = R.color.surface_secondary

    override fun onDestroyView() {
        // Detaching leaves the WebView without a parent, so the next onViewCreated can add it to
        // the new holder with the page still loaded.
        webViewHolder?.removeAllViews()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The WebView is released only when the fragment itself ends, because it is reused across
        // view recreations.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val promoViewModel = viewModel
        // start runs on every view creation, including recreations that reuse the existing
        // WebView.
        promoViewModel.start(requireArguments())

        // The WebView is created once and kept across view recreations.
        if (webView == null) {
            val webViewLocal = WebView(requireContext())
            val url = requireArguments().getString("ARG_PROMO_URL", "")!!
            // The progress view is looked up from the current view on each call, because the
            // WebView can outlive the view it was created with. When no view exists, the call does
            // nothing.
            val onLoading: (Boolean) -> Unit = { isLoading ->
                this@MarketingPromoFragment.view
                    ?.findViewById<ProgressFullView>(R.id.marketing_promo_progress)
                    ?.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            val onAnyUrlClick: (String) -> Boolean = promoViewModel::onAnyUrlClick

            webViewLocal.webViewClient = PromoWebViewClient(url, onLoading, onAnyUrlClick)
            webViewLocal.webChromeClient = WebChromeClient()

            webViewLocal.loadUrl(url)
            webViewLocal.settings.javaScriptEnabled = true
            webView = webViewLocal
        }

        webViewHolder = view.findViewById<FrameLayout>(R.id.marketing_promo_web_view_holder)
        // addView fails if the WebView still has a parent, so this depends on the detach in
        // onDestroyView. Clearing the holder first leaves the WebView as its only child.
        webViewHolder?.removeAllViews()
        webViewHolder?.addView(webView)
        val toolbarView = view.findViewById<DmToolbarView>(R.id.marketing_promo_toolbar)
        // Collection is tied to the view lifecycle, so it stops when the view is destroyed and
        // starts again with the next view.
        viewModel.toolbarState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach(toolbarView::bindState)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
