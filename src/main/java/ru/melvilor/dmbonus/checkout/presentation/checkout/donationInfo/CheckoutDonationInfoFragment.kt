/*
 * Shows the donation info sheet by collecting the view model's state and writing each field into
 * the bound views. The initial null state is skipped, and collection runs only while the view
 * lifecycle is at least STARTED. The close action and the button action live as callbacks inside
 * the state objects, so the fragment only binds them and handles no clicks itself.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.donationInfo

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.checkout.databinding.FragmentCheckoutDonationInfoBinding
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class CheckoutDonationInfoFragment : DonationInfoHiltFragment() {

    override val screenName = Analytics.ScreenName.DonationInfo

    /**
     * Scoped to this fragment, so the state built in the view model's init survives configuration
     * changes.
     */
    override val viewModel by viewModels<CheckoutDonationInfoViewModel>()
    override val contentLayoutId = R.layout.fragment_checkout_donation_info
    private val binding by viewBindingLazy(FragmentCheckoutDonationInfoBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model's flow starts at null before init assigns it, so nulls are dropped and
        // every state field can be read directly.
        val uiState = viewModel.uiState.filterNotNull()
        // The view lifecycle is used rather than the fragment's, so collection ends when the view
        // is destroyed and never writes to a binding whose view is gone.
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // The collecting block is cancelled when the view drops below STARTED and relaunched
            // on return; the StateFlow then replays its current value, so the views are rebound.
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { state ->
                    with(binding) {
                        checkoutDonationInfoHeader.bindState(state.headerState)
                        checkoutDonationInfoTitle.text = state.title
                        checkoutDonationInfoCaption.text = state.caption
                        checkoutDonationInfoButton.bindState(state.buttonsState)
                    }
                }
            }
        }
    }
}
