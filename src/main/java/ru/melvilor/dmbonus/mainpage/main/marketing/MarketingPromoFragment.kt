/*
 * Shows a promo web page with a toolbar driven by MarketingPromoViewModel. onViewCreated starts
 * the view model with the fragment arguments, creates the WebView only once per fragment instance
 * and attaches it to a holder in the current view. onDestroyView only detaches it and onDestroy
 * destroys it, so the WebView and its loaded page are reused when the view is recreated.
 * PromoWebViewClient drives the progress view and sends link taps to the view model.
 */
package ru.melvilor.dmbonus.mainpage.main.marketing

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
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.AppBarController
import ru.melvilor.dmbonus.ui.dmtoolbar.DmToolbarView
import ru.melvilor.dmbonus.ui.progressfull.ProgressFullView
import ru.melvilor.dmbonus.zoo.R

class MarketingPromoFragment : MarketingBaseFragment(), AppBarController {

    override val viewModel: MarketingPromoViewModel by viewModels()

    override val defaultBackgroundColor: Int = R.color.surface_secondary

    private var appBarLayout: AppBarLayout? = null

    override val layoutRes: Int = R.layout.fragment_marketing_promo

    private var webView: WebView? = null

    private var webViewHolder: FrameLayout? = null

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.MarketingPromoList

    override fun onDestroyView() {
        // A view can have only one parent, so the reused WebView must leave this holder before it
        // is added to the next view's holder.
        webViewHolder?.removeAllViews()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // The WebView is destroyed here rather than in onDestroyView because it outlives the view.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.start(requireArguments())
        appBarLayout = view.findViewById(R.id.marketing_promo_appbar_layout)

        // On view recreation the existing WebView is kept, so the page is not loaded again.
        if (webView == null) {
            webView = WebView(requireContext()).apply {
                // A missing argument gives an empty string.
                val promoUrl = requireArguments().getString("ARG_PROMO_URL", "")!!
                webViewClient = PromoWebViewClient(
                    promoUrl = promoUrl,
                    onLoading = { isLoading ->
                        this@MarketingPromoFragment.view
                            ?.findViewById<ProgressFullView>(R.id.marketing_promo_progress)
                            ?.isVisible = isLoading
                    },
                    onAnyUrlClick = viewModel::onAnyUrlClick
                )

                webChromeClient = WebChromeClient()
                loadUrl(promoUrl)
                settings.javaScriptEnabled = true
            }
        }

        webViewHolder = view.findViewById(R.id.marketing_promo_web_view_holder)
        // Clears the holder before the WebView is added, so it holds at most that one child.
        webViewHolder?.removeAllViews()
        webViewHolder?.addView(webView)

        val toolbar = view.findViewById<DmToolbarView>(R.id.marketing_promo_toolbar)!!
        // Collection pauses while the view lifecycle is below STARTED, and the initial null state
        // is skipped.
        viewModel.toolbarState
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach { state ->
                state?.let {
                    toolbar.bindState(it)
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun getAppBarLayout(): AppBarLayout? {
        return appBarLayout
    }

    /**
     * After this call getAppBarLayout returns null until the next onViewCreated.
     */
    override fun resetAppBar() {
        appBarLayout = null
    }
}
