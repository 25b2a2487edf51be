/*
 * Shows a screen whose header, caption, info text and buttons are filled entirely from the view
 * model's UI state. Once the view exists, each non-null state emitted while the view is at least
 * started is written into the bound views, and the base fragment reaches the same view model
 * through the overridden property.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.cashunavailablebottomsheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.BaseViewModel
import ru.melvilor.dmbonus.checkout.databinding.FragmentCartCashAnavailableBottomSheetBinding
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.zoo.R

class CartCashUnavailableFragment : BaseFragment() {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.CartCashUnavailable

    private val binding by viewBinding(FragmentCartCashAnavailableBottomSheetBinding::bind)
    private val cashUnavailableViewModel by viewModels<CartCashUnavailableViewModel>()

    override val contentLayoutId: Int = R.layout.fragment_cart_cash_anavailable_bottom_sheet

    /**
     * The base class gets the same fragment-scoped instance created above, not a separate one.
     */
    override val viewModel: BaseViewModel get() = cashUnavailableViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null states are skipped, so the views keep the layout's defaults or the last state until
        // a real one arrives.
        val stateFlow = cashUnavailableViewModel.uiState.filterNotNull()
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, and it is
            // tied to the view's lifecycle, so binding is never touched after the view is
            // destroyed.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { state ->
                    with(binding) {
                        cartCashUnavailableHeader.setState(state.headerState)
                        cartCashUnavailableCaption.text = state.caption
                        cartCashUnavailableText.setState(state.infoTextState)
                        cartCashUnavailableButton.setState(state.buttonsState)
                    }
                }
            }
        }
    }
}
