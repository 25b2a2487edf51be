/*
 * Shows a single promo page in a fragment. A PromoViewBinder fills the image, texts, label, button
 * and web view from the view model's state. onCreateView finds the views, builds the binder, wires
 * the close button, starts the view model with the fragment arguments and maps each state to the
 * progress/error view and the binder. While the fragment is resumed, a one-second interval
 * refreshes the promo's countdown through the binder, and onPause stops it. onDestroyView disposes
 * the binder's own timer, destroys the web view and drops every view reference so the destroyed
 * layout is not retained.
 */
package ru.melvilor.dmbonus.legacy.presentation.promopage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.onClick
import ru.melvilor.dmbonus.legacy.ui.promo.PromoViewBinder
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.ui.promolabel.PromoLabelView
import ru.melvilor.dmbonus.uikit.button.ButtonItemView
import ru.melvilor.dmbonus.utils.ContextHelper
import ru.melvilor.dmbonus.utils.WebViewSettings
import ru.melvilor.dmbonus.zoo.R

class PromoPageFragment : BaseFragment() {

    override val screenName = Analytics.ScreenName.PromoPage

    override val viewModel by viewModels<PromoPageViewModel>()

    override val layoutId: Int
        get() = R.layout.promo_page_fragment

    override val defaultWindowBackground: Int
        get() = R.color.baselight5

    //    Views
    private var promoImage: ImageView? = null
    private var promoLabel: PromoLabelView? = null
    private var endedText: TextView? = null
    private var prefixText: TextView? = null
    private var button: ButtonItemView? = null
    private var webView: WebView? = null
    private var closeButton: ImageView? = null
    private var progressError: BigProgressErrorView? = null

    // view binder
    private var promoBinder: PromoViewBinder? = null

    /**
     * This is the countdown ticker subscription; it exists only between onResume and onPause.
     */
    private var disposable: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val promoCard = view.findViewById<CardView>(R.id.promo_page_card)
        progressError = view.findViewById(R.id.promo_page_progress_error)
        closeButton = view.findViewById(R.id.promo_page_close)
        promoLabel = view.findViewById<PromoLabelView>(R.id.promo_page_promo_label)
        promoImage = view.findViewById<ImageView>(R.id.promo_page_image)
        endedText = view.findViewById<TextView>(R.id.promo_page_ended)
        prefixText = view.findViewById<TextView>(R.id.promo_page_prefix)
        button = view.findViewById<ButtonItemView>(R.id.promo_page_button)
        // The web view is optional in the layout; when it is present it is configured before the
        // binder receives it.
        webView = view.findViewById<WebView>(R.id.promo_page_web_view)?.also(WebViewSettings::configure)


        // The non-null assertions require the layout to contain these views, so a missing id
        // throws here. The web view may be null.
        promoBinder = PromoViewBinder(
            promoImage = promoImage!!,
            endedText = endedText!!,
            prefixText = prefixText!!,
            promoImageWithDate = null,
            dateTillEnd = null,
            promoButton = button!!,
            withPreview = true,
            promoLabel = promoLabel!!,
            webView = webView,
            contextHelper = ContextHelper(requireContext())
        )

        // Closing reports the promo id to analytics only when one is known, then pops the screen.
        closeButton?.onClick {
            viewModel.apply {
                promoId?.let { analytics.trackPromoClose(it) }
                nav.pop()
            }
        }

        // The view model starts only when the fragment has arguments.
        arguments?.let { viewModel.start(it) }

        // Content resets the progress view to Idle before binding the promo, while Error and
        // Loading pass their own request state to the progress view.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is PromoPageState.Content -> {
                    progressError?.bindState(RequestState.Idle)
                    promoBinder?.bind(state.promo)
                }
                is PromoPageState.Error -> {
                    progressError?.bindState(state.requestState)
                }
                is PromoPageState.Loading -> {
                    progressError?.bindState(state.requestState)
                }
                // A null state leaves the views unchanged.
                null -> Unit
            }
        }

        return view
    }

    override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binder's timer subscription is disposed and cleared before the binder reference is
        // dropped.
        promoBinder?.let { binder ->
            binder.timerDisposable?.dispose()
            binder.timerDisposable = null
        }
        viewModel.state.removeObservers(this)
        promoImage = null
        promoLabel = null
        endedText = null
        prefixText = null
        button = null
        // The web view is destroyed together with the view hierarchy.
        webView?.destroy()
        webView = null
        promoBinder = null
        closeButton = null
        progressError = null
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()
        // Disposing here stops the ticks while the page is not visible.
        disposable?.dispose()
        disposable = null
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()
        // Disposing any previous ticker first keeps a single interval running.
        disposable?.dispose()
        // The first tick fires after one second and then every second, delivered on the main
        // thread.
        disposable = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Ticks after onDestroyView find no binder and do nothing. Otherwise the countdown
                // is redrawn from the promo the binder last bound.
                promoBinder?.let { binder ->
                    binder.updateTimer(binder.state.promo)
                }
            }
    }
}
