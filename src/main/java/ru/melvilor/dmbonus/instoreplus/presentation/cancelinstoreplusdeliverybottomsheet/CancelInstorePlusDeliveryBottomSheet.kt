/*
 * Bottom sheet fragment that starts its view model with the fragment arguments, or an empty bundle
 * when none are set. Once its view exists, it launches two coroutines that bind the view model's
 * buttons and header state flows to the views while the view lifecycle is at least STARTED.
 */
package ru.melvilor.dmbonus.instoreplus.presentation.cancelinstoreplusdeliverybottomsheet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.zoo.R

class CancelInstorePlusDeliveryBottomSheet : CancelDeliveryBottomSheetDialogFragment() {

    /**
     * Created through the factory on first access; both collectors read it on every emission.
     */
    internal val binding by viewBindingLazy(CancelDeliveryBindingFactory())

    override val screenName = Analytics.ScreenName.CancelInstorePlusDeliveryBottomsheet

    override val contentLayoutId: Int = R.layout.fragment_cancel_instore_plus_delivery_bottomsheett

    override val viewModel by viewModels<CancelDeliveryBottomSheetViewModel>()

    override fun onStart() {
        super.onStart()
        // onStart runs each time the sheet becomes visible again, so start can be called more than
        // once during the fragment's life.
        viewModel.start(arguments ?: Bundle.EMPTY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The viewLifecycleOwner scope cancels these collectors when the view is destroyed, so
        // they do not outlive the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            ButtonsStateRepeatCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.buttonsState, this@CancelInstorePlusDeliveryBottomSheet).collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            HeaderStateRepeatCollector(viewLifecycleOwner, Lifecycle.State.STARTED, viewModel.headerState, this@CancelInstorePlusDeliveryBottomSheet).collect()
        }
    }
}
