/*
 * Drives a promo screen from a view model. onCreateView finds the views, hands most of them to a
 * PromoViewDelegate, starts the view model with the fragment arguments and observes its viewState.
 * Each state goes through bindState, which stores it for the button handler and either passes the
 * promo data to the delegate or shows the progress/error view. While resumed, a one-second timer
 * asks the delegate to refresh the prefix, and the WebView is paused and resumed with the
 * fragment. onDestroyView releases the delegate and the WebView.
 */
package ru.melvilor.dmbonus.presentation.promopage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import ru.melvilor.dmbonus.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.presentation.promopage.PromoPage.PromoPageState
import ru.melvilor.dmbonus.ui.progresserror.BigProgressErrorView
import ru.melvilor.dmbonus.ui.promo.PromoViewDelegate
import ru.melvilor.dmbonus.ui.promolabel.PromoLabelView
import ru.melvilor.dmbonus.zoo.R
import utils.WebViewConfigurator
import ru.melvilor.dmbonus.ext.setOnClick
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class PromoPageFragment : Hilt_PromoPageFragment(), PromoPage.View {

    override val viewModel: PromoPageViewModel by viewModels()

    private lateinit var card: CardView
    private lateinit var progressError: BigProgressErrorView
    private lateinit var close: ImageView
    private lateinit var promoLabel: PromoLabelView
    private lateinit var image: ImageView
    private lateinit var promoEnded: TextView
    private lateinit var prefix: TextView
    private lateinit var button: Button
    /**
     * Nullable so onDestroyView can drop it; onDestroy then finds null and does not destroy it a
     * second time.
     */
    private var webView: WebView? = null

    @Inject
    lateinit var nav: Navigator

    private var delegate: PromoViewDelegate? = null
    /**
     * Set only by bindState; the button handler reads it, so a state must have been bound before a
     * click is handled.
     */
    private lateinit var state: PromoPageState
    /**
     * Holds a subscription only between onResume and onPause.
     */
    private var timer: Disposable? = null

    override fun getLayoutId(): Int? = R.layout.promo_page_fragment

    override fun getScreenName() = Analytics.ScreenName.PromoPage

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            card = findViewById(R.id.promo_page_card)
            progressError = findViewById(R.id.promo_page_progress_error)
            close = findViewById(R.id.promo_page_close)
            promoLabel = findViewById(R.id.promo_page_promo_label)
            image = findViewById(R.id.promo_page_image)
            promoEnded = findViewById(R.id.promo_page_ended)
            prefix = findViewById(R.id.promo_page_prefix)
            button = findViewById(R.id.promo_page_button)
            webView = findViewById(R.id.promo_page_web_view)
            webView?.let {
                WebViewConfigurator.configure(it)
            }

            delegate = PromoViewDelegate(
                image,
                promoEnded,
                prefix,
                null,
                null,
                button,
                true,
                promoLabel,
                webView,
            )

            button.setOnClick {
                // Copying the mutable property to a local lets the is-check smart-cast it to Data.
                val currentState = state
                if (currentState is PromoPageState.Data) {
                    currentState.promoState.linkClicked()
                }
            }
            close.setOnClick {
                viewModel.clickCloseButton()
            }

            // The view model is started only when arguments exist; without them no state is
            // requested here.
            arguments?.let {
                viewModel.start(it)
            }
            viewModel.viewState.observe(viewLifecycleOwner) {
                // Null states from the LiveData are skipped.
                it?.let {
                    bindState(it)
                }
            }
        }
    }

    override fun onDestroy() {
        // Any WebView still held is torn down when the fragment itself goes.
        webView?.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The delegate is released and the WebView destroyed with the view, and the field is
        // cleared so the fragment holds no WebView afterwards.
        delegate?.release()
        webView?.destroy()
        webView = null
        viewModel.viewState.removeObservers(this)
    }

    override fun onPause() {
        webView?.onPause()
        super.onPause()

        // Stops the prefix refresh so handlePrefix is not called while paused.
        timer?.dispose()
        timer = null
    }

    override fun onResume() {
        super.onResume()
        webView?.onResume()

        // Disposing any previous timer first keeps at most one refresh subscription alive.
        timer?.dispose()
        // Refreshes the promo prefix once per second while the screen is visible
        timer = Observable.interval(1000, 1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                delegate?.handlePrefix()
            }
    }

    override fun bindState(promoPageState: PromoPageState) {
        // For example, Loading followed by Data shows the progress view, then hides it and hands
        // promoState to the delegate.
        this.state = promoPageState
        when (promoPageState) {
            is PromoPageState.Data -> {
                progressError.visibility = View.GONE
                delegate?.bindState(promoPageState.promoState)
            }
            is PromoPageState.Loading -> {
                // Loading and Error share the same view, which switches between progress and error
                // content through its bindState overloads.
                progressError.visibility = View.VISIBLE
                progressError.bindState(promoPageState.progress)
            }
            is PromoPageState.Error -> {
                progressError.visibility = View.VISIBLE
                progressError.bindState(promoPageState.error)
            }
        }
    }

    /**
     * Gives the base class a white color resource for the window background.
     */
    override fun getDefaultWindowBackground() = R.color.colorWhite
}
