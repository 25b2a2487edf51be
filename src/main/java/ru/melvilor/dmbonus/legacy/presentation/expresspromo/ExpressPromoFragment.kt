/*
 * Shows the express promo screen through the base screen fragment, which takes its layout,
 * analytics screen name and colors from here. The fragment finds one next button once the view
 * exists and passes every state from ExpressPromoViewModel to that button's bindState.
 */
package ru.melvilor.dmbonus.legacy.presentation.expresspromo

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.ui.bigbutt.BigButtItemView
import ru.melvilor.dmbonus.zoo.R

class ExpressPromoFragment : BaseScreenFragment() {

    private val viewModel by viewModels<ExpressPromoViewModel>()

    override fun getLayoutId() = R.layout.fragment_express_promo

    override fun getScreenName() = Analytics.ScreenName.ExpressPromo

    override fun getViewModel(): BaseViewModel = viewModel

    override fun getDefaultWindowBackground() = R.color.extra16

    /**
     * Gives the status bar the same color as the window background; requireContext means this
     * works only while the fragment is attached.
     */
    override fun getDefaultStatusBarColor(): Int = ContextCompat.getColor(requireContext(), R.color.extra16)

    private var nextButton: BigButtItemView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nextButton = view.findViewById(R.id.express_promo_next_button)
        // Collects in the view's lifecycleScope, so collection ends when the view is destroyed
        // and starts again with the next view.
        viewModel.state.asStateFlow().onEach { state ->
            nextButton?.bindState(state)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        // Drops the reference before the base teardown so the old view isn't held; the safe call
        // in the collector accepts null.
        nextButton = null
        super.onDestroyView()
    }
}
