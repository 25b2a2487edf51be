/*
 * On view creation, the fragment wires the layout's promo views into a PromoViewDelegate and
 * starts the view model with its arguments and saved state. It then renders the view model's state
 * while the view is at least STARTED. Data hides the progress/error view and binds the promo,
 * while loading and error show that view with their own content. The delegate lives only as long
 * as the view and is released when the view is destroyed.
 */
package ru.melvilor.dmbonus.oldmain.promopage

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.oldmain.ui.promo.PromoViewDelegate
import ru.melvilor.dmbonus.presentation.promopage.PromoPage.PromoPageState
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.utils.ContextHolder
import ru.melvilor.dmbonus.zoo.R

/**
 * The full-screen promo page that PromoNavigator opens with a promo id and the channel it came from.
 */
internal class PromoFragment : HiltPromoPageFragment() {

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.PromoPage

    /**
     * Scoped to the fragment rather than its view, so the state survives view recreation and
     * configuration changes.
     */
    override val viewModel: PromoViewModel by viewModels()

    override val defaultBackgroundColor: Int? get() = R.color.base_light4

    override val layoutRes: Int? get() = R.layout.promo_fragment

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment keeps no views between
     * one view's destruction and the next.
     */
    private var delegate: PromoViewDelegate? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressError = view.findViewById<BigProgressErrorView>(R.id.promo_fragment_progress_error)
        val promoDelegate = PromoViewDelegate(
            image = view.findViewById(R.id.promo_fragment_image),
            promoEnded = view.findViewById(R.id.promo_fragment_promo_ended),
            prefix = view.findViewById(R.id.promo_fragment_prefix),
            title = view.findViewById(R.id.promo_fragment_title),
            subtitle = view.findViewById(R.id.promo_fragment_subtitle),
            button = view.findViewById(R.id.promo_fragment_button),
            fullScreen = true,
            promoLabel = view.findViewById(R.id.promo_fragment_promo_label),
            webView = view.findViewById<WebView>(R.id.promo_fragment_web_view),
            formatHTML = ContextHolder(view.context)
        )
        delegate = promoDelegate
        // Runs on every view creation, including a return from the back stack. savedInstanceState
        // is null on a first start.
        viewModel.start(requireArguments(), savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view falls below STARTED and starts again when it returns,
            // so no views are bound while the screen is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    when (state) {
                        is PromoPageState.Data -> {
                            progressError.visibility = View.GONE
                            promoDelegate.bindState(state.promoState)
                        }
                        is PromoPageState.Loading -> {
                            progressError.visibility = View.VISIBLE
                            progressError.bindState(state.progress)
                        }
                        is PromoPageState.Error -> {
                            progressError.visibility = View.VISIBLE
                            progressError.bindState(state.error)
                        }
                        // A null state changes nothing on screen.
                        null -> Unit
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // Lets the delegate release its views before the fragment drops its reference, since the
        // fragment can outlive its view.
        delegate?.release()
        delegate = null
        super.onDestroyView()
    }
}
