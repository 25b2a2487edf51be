/*
 * Shows a bottom sheet that renders its view model's header, button, list of return conditions and
 * request progress. After the base setup, onViewCreated attaches a lazily created RecyclerAdapter
 * to the list, then starts four coroutines on the view lifecycle. Each coroutine collects one
 * view-model flow and passes every emission to the matching view's or adapter's bindState.
 */
package ru.melvilor.dmbonus.orders.presentation.orderreturnconditions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBinding
import ru.melvilor.dmbonus.orders.databinding.FragmentOrderReturnConditionsBottomSheetBinding
import ru.melvilor.dmbonus.zoo.R

class OrderReturnConditionsDialogFragment : BaseBottomSheetFragment() {

    override val viewModel: OrderReturnConditionsDialogViewModel by viewModels()

    override val screenName = Analytics.ScreenName.OrderReturnConditions

    override val contentLayoutId: Int = R.layout.fragment_order_return_conditions_bottom_sheet
    private val binding by viewBinding(FragmentOrderReturnConditionsBottomSheetBinding::bind)

    /**
     * Wrapped in lazy so one adapter instance is created on the first value read in onViewCreated,
     * then shared by the list and the conditions collector.
     */
    private val adapter = lazy {
        RecyclerAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is attached before collection starts, so the first conditions emission
        // reaches an adapter the list already shows.
        binding.orderReturnConditionsDialogContent.adapter = adapter.value

        // Each state flow is collected while the view lifecycle is at least started.
        val headerState = viewModel.header
        val header = binding.orderReturnConditionsDialogHeader
        val headerOwner = viewLifecycleOwner
        // One shared state; collection pauses below STARTED and resumes from the flow's next
        // emission.
        val state = Lifecycle.State.STARTED
        // The view lifecycle is used rather than the fragment's, so collectors end when the view
        // is destroyed.
        headerOwner.lifecycleScope.launch {
            headerOwner.repeatOnLifecycle(state) {
                headerState.collect { header.bindState(it) }
            }
        }

        val buttonState = viewModel.button
        val button = binding.orderReturnConditionsDialogButton
        val buttonOwner = viewLifecycleOwner
        buttonOwner.lifecycleScope.launch {
            buttonOwner.repeatOnLifecycle(state) {
                buttonState.collect { button.bindState(it) }
            }
        }

        val conditions = viewModel.conditions
        val recyclerAdapter = adapter.value
        val conditionsOwner = viewLifecycleOwner
        conditionsOwner.lifecycleScope.launch {
            conditionsOwner.repeatOnLifecycle(state) {
                conditions.collect { recyclerAdapter.bindState(it) }
            }
        }

        val requestState = viewModel.requestState
        val requestOwner = viewLifecycleOwner
        requestOwner.lifecycleScope.launch {
            requestOwner.repeatOnLifecycle(state) {
                // Unlike the other collectors, binding is read again on each emission instead of
                // being captured beforehand.
                requestState.collect { binding.orderReturnConditionsDialogProgress.bindState(it) }
            }
        }
    }

}
