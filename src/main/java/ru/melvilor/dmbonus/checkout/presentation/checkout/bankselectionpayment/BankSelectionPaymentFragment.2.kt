/*
 * Hilt-injected fragment that shows the bank selection payment layout and gets its view model
 * lazily, scoped to the fragment. Its view and observer setup hooks are empty.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@AndroidEntryPoint
class BankSelectionPaymentFragment : BaseFragment(R.layout.fragment_bank_selection_payment) {

    /**
     * The implementation class is created, but callers see only the interface type.
     */
    private val viewModel: BankSelectionPaymentViewModel by viewModels<BankSelectionPaymentViewModelImpl>()

    override fun initViews() {
    }

    override fun initObservers() {
    }

    // Collects the flow only while the owner's lifecycle is at least in the given state.
    private inline fun <T> LifecycleOwner.collectFlow(state: Lifecycle.State, flow: StateFlow<T>, crossinline collect: suspend (T) -> Unit) {
        lifecycleScope.launch {
            // Collection is cancelled when the lifecycle drops below the state and restarted on
            // re-entry, so each restart first receives the StateFlow's current value.
            repeatOnLifecycle(state) { flow.collect { collect(it) } }
        }
    }
}
