/*
 * Shows the express promo screen. It finds the next button in the layout, then collects the view
 * model's button state and binds each value to that button. On every resume the window background
 * is painted yellow, and on stop it is reset to white, so the yellow only lasts while this screen
 * is in the foreground. The button reference is set in onViewCreated and cleared in onDestroyView;
 * outside that span it is null and bindState calls are skipped.
 */
package ru.melvilor.dmbonus.presentation.expresspromo

import ru.melvilor.dmbonus.analytics.Analytics
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.zoo.R
import ru.melvilor.dmbonus.utils.setWindowBackground
import ru.melvilor.dmbonus.ui.R as uiR

@AndroidEntryPoint
class ExpressPromoFragment : Hilt_ExpressPromoFragment() {

    override val viewModel: ExpressPromoViewModel by viewModels()

    private var nextButton: BigButtItemView? = null

    /**
     * Dropping the reference lets the destroyed view be released; the flow collector below ends
     * with the view.
     */
    override fun onDestroyView() {
        nextButton = null
        super.onDestroyView()
    }

    override val layoutId: Int? get() = R.layout.fragment_express_promo

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.ExpressPromo

    override val defaultWindowBackground: Int get() = uiR.color.colorExtraYellowExpress

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button is looked up before collection starts, so the first state the collector
        // receives already has a view to land in.
        initViews(view)
        observeData()
    }

    override fun onResume() {
        super.onResume()
        // This is set on every resume rather than once, because onStop repaints the window white.
        setWindowBackground(ContextCompat.getColor(requireContext(), uiR.color.colorExtraYellowExpress), requireActivity())
    }

    override fun onStop() {
        setWindowBackground(ContextCompat.getColor(requireContext(), R.color.colorWhite), requireActivity())
        super.onStop()
    }

    private fun initViews(view: View) = with(view) {
        nextButton = findViewById(R.id.express_promo_next_button)
    }

    private fun observeData() {
        with(viewModel) {
            nextButtonState.onEach {
                // This collector is tied to the view's lifecycleScope, so it ends when the view
                // is destroyed and starts again with the next view.
                nextButton?.bindState(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}
