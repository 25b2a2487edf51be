/*
 * Shows the order return conditions bottom sheet by feeding four view model flows into its views.
 * onViewCreated first attaches the lazily built adapter to the content list, then launches one
 * coroutine per flow: header and button states pass through the emitter classes, condition lists
 * go to the adapter and progress states go to the progress view. Each coroutine runs in the view
 * lifecycle scope, so it is cancelled when the view is destroyed.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderreturnconditions

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class OrderReturnConditionsBottomSheet : OrderReturnConditionsDialogBase() {

    internal val binding by viewBindingLazy(FragmentBindingFactory)

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.OrderReturnConditions
    override val contentLayoutId: Int = R.layout.fragment_order_return_conditions_bottom_sheet

    override val viewModel by viewModels<OrderReturnConditionsViewModel>()

    /**
     * The factory instance is the lazy initializer, so the adapter is built on first access and
     * then reused.
     */
    private val adapter: RecyclerAdapter by lazy(ReturnConditionsAdapterFactory())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            orderReturnConditionsDialogContent.adapter = adapter

            // Each state is collected only while the view lifecycle is at least STARTED
            val headerState = viewModel.headerState
            val headerView = orderReturnConditionsDialogHeader
            val headerOwner = viewLifecycleOwner
            // Each flow gets its own coroutine because collect suspends until cancelled, so a
            // second collect in the same coroutine would never start.
            headerOwner.lifecycleScope.launch {
                headerOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // filterNotNull drops null states, so the header view gets a state only once
                    // the view model has one.
                    headerState.filterNotNull().collect(HeaderStateEmitter(headerView))
                }
            }

            val buttonState = viewModel.buttonState
            val buttonView = orderReturnConditionsDialogButton
            val buttonOwner = viewLifecycleOwner
            buttonOwner.lifecycleScope.launch {
                buttonOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    buttonState.filterNotNull().collect(ButtonStateEmitter(buttonView))
                }
            }

            val conditionsFlow = viewModel.conditionsFlow
            val conditionsAdapter = adapter
            val conditionsOwner = viewLifecycleOwner
            conditionsOwner.lifecycleScope.launch {
                conditionsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    conditionsFlow.collect { conditionsAdapter.bindState(it) }
                }
            }

            val progressFlow = viewModel.progressFlow
            val progressOwner = viewLifecycleOwner
            progressOwner.lifecycleScope.launch {
                progressOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Null progress values are skipped with let instead of filterNotNull, and the
                    // progress view is looked up through binding on each emission.
                    progressFlow.collect { it?.let(binding.orderReturnConditionsDialogProgress::bindState) }
                }
            }
        }
    }
}
