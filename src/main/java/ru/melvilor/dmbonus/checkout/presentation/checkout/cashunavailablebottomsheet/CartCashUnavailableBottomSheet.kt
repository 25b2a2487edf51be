/*
 * Shows the cash-unavailable bottom sheet and keeps its views in step with the view model's state.
 * The class gives its parent sheet a layout id, a screen name and a view model. Once the view
 * exists, it collects every non-null state while the view is at least started. It splits each
 * state across four views: header, caption, info text and button.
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
import ru.melvilor.dmbonus.checkout.databinding.FragmentCartCashAnavailableBottomSheetBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class CartCashUnavailableBottomSheet : CashUnavailableBaseSheet() {

    /**
     * The binding is made lazily from the sheet's root view, so it can only be used after the view
     * has been created.
     */
    private val binding by viewBindingLazy(FragmentCartCashAnavailableBottomSheetBinding::bind)

    override val viewModel by viewModels<CartCashUnavailableViewModel>()

    override val screenName: Analytics.ScreenName
        get() = Analytics.ScreenName.CartCashUnavailable

    override val contentLayoutId: Int
        get() = R.layout.fragment_cart_cash_anavailable_bottom_sheet

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state starts as null in the view model, and filtering it out means no view is bound
        // from a missing state.
        val stateFlow = viewModel.uiState.filterNotNull()
        // The view's lifecycle is used, not the fragment's, so collection stops when the view is
        // destroyed even if the fragment lives on.
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, and a StateFlow hands the
            // latest value to each new collector, so the views are rebound after every restart.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                stateFlow.collect { state ->
                    binding.cartCashUnavailableHeader.bindState(state.headerState)
                    binding.cartCashUnavailableCaption.setText(state.caption)
                    binding.cartCashUnavailableText.bindState(state.infoTextState)
                    binding.cartCashUnavailableButton.bindState(state.buttonsState)
                }
            }
        }
    }
}
