/*
 * Hosts the cancellation confirmation as a bottom sheet and renders the ViewModel's state.
 * onCreate calls start() so the state is built before the view exists. onViewCreated collects the
 * non-null state while the view is at least STARTED and writes the title, description, buttons and
 * close action into the binding. A cancel dismissal reports the same select event as the close
 * icon but does not pop, since the dialog is already closing.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderconfirmingcancellationbottomsheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.DelegatingViewModel
import ru.melvilor.dmbonus.ext.setClickAction
import ru.melvilor.dmbonus.ext.viewBindingLazy
import ru.melvilor.dmbonus.orderdetail.databinding.OrderDetailInfoBinding
import ru.melvilor.dmbonus.zoo.R

internal class OrderConfirmingCancellationBottomSheet : ConfirmingCancellationBottomSheetBase() {

    override val contentLayoutId: Int = R.layout.fragment_order_confirming_cancellation_bottomsheet

    /**
     * Kept as the Lazy so this class can reach args and analytics on the concrete type, while the
     * base only sees a DelegatingViewModel.
     */
    private val viewModelLazy = viewModels<CancelConfirmingViewModel>()

    override val viewModel: DelegatingViewModel
        get() = viewModelLazy.value

    private val binding: OrderDetailInfoBinding by viewBindingLazy(OrderConfirmingCancellationBinder())

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.OrderConfirmingCancellationBottomSheet

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Without args nothing is reported.
        viewModelLazy.value.args?.let {
            viewModelLazy.value.purchaseAnalytics.reportOrderSelect(it.orderCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModelLazy.value.start()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Drops the initial null so nothing is rendered before start() has published.
        val pageStateFlow = viewModelLazy.value.state.filterNotNull()
        val lifecycleOwner = viewLifecycleOwner
        // Tied to the view lifecycle and restarted each time it reaches STARTED, so collection
        // stops with the view and a restart re-renders the latest state.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                pageStateFlow.collect { pageState ->
                    with(binding) {
                        titleView.text = pageState.title
                        descriptionView.text = pageState.description
                        mainButtonContainer.apply {
                            bindState(pageState.buttonsState)
                            // The container is made visible only after its buttons are bound.
                            isVisible = true
                        }
                        // The image acts as the close control, and its click runs the state's
                        // callback, which reports and pops.
                        imageView.setClickAction {
                            pageState.onCloseButtonClick()
                        }
                    }
                }
            }
        }
    }
}
