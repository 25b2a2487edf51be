/*
 * Bottom sheet about a high free-delivery threshold. It renders HighThresholdViewModel's state
 * into a header, an HTML caption and a single button. The rendering is driven only by the view
 * model's state flow, collected under the view lifecycle.
 */
package ru.melvilor.dmbonus.freethresholddelivery.delegate.highThresholdBottomSheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.freethresholddelivery.databinding.FragmentHighThresholdDeliveryBottomSheetBinding
import ru.melvilor.dmbonus.utils.fromHtml
import ru.melvilor.dmbonus.zoo.R

class HighThresholdDeliveryBottomSheet: HighThresholdBottomSheetDialog() {

    override val screenName = Analytics.ScreenName.HighThresholdDelivery
    override val contentLayoutId = R.layout.fragment_high_threshold_delivery_bottom_sheet
    private val binding by viewBindingLazy(FragmentHighThresholdDeliveryBottomSheetBinding::bind)

    override val viewModel: DelegatingViewModel by viewModels<HighThresholdViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast holds because the viewModel delegate above creates a HighThresholdViewModel.
        val stateFlow = (viewModel as HighThresholdViewModel).stateFlow
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED; it is cancelled on stop and
            // restarted on start, so the binding is never touched after the view is destroyed.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Null states are skipped, so nothing is bound until the first real state arrives.
                stateFlow.filterNotNull().collect { state ->
                    with(binding) {
                        highThresholdDeliveryHeader.bindState(state.headerState)
                        highThresholdDeliveryCaption.text = state.caption.fromHtml()
                        highThresholdDeliveryButton.bindState(state.buttonsState)
                    }
                }
            }
        }
    }
}
