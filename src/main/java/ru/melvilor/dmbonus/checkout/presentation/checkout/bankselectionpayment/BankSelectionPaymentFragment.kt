package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.checkout.databinding.BottomSheetBankSelectionPaymentBinding
import ru.melvilor.dmbonus.ui.text.TextItem
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.tinkoff.dolyame.sdk.DolyameObserver
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase

class BankSelectionPaymentFragment : BottomSheetDialogFragment() {
    @Inject
    lateinit var viewModel: BankSelectionPaymentViewModel

    /**
     * Must be set before a non-null purchase is emitted. Otherwise startPurchase reads an
     * uninitialized property and throws.
     */
    lateinit var dolyameObserver: DolyameObserver

    /**
     * Binds the current view again on every access, so requireView() throws if the view is not
     * created yet or is already destroyed. Collectors must only emit while the view exists.
     */
    val binding: BottomSheetBankSelectionPaymentBinding
        get() = BottomSheetBankSelectionPaymentBinding.bind(requireView())

    class LabelStateCollector(
        private val fragment: BankSelectionPaymentFragment
    ) : FlowCollector<TextItem.State?> {

        // Null hides the label with GONE, so it takes no layout space. Non-null shows the label
        // and binds the state.
        override suspend fun emit(value: TextItem.State?)
        {
            with (fragment.binding) {
                if (value != null) {
                    textItemViewLabel.visibility = View.VISIBLE
                    textItemViewLabel.bindState(value)
                } else {
                    textItemViewLabel.visibility = View.GONE
                }
            }
        }
    }

    class LabelFlowCollectJob(
        private val flow: Flow<TextItem.State?>,
        private val fragment: BankSelectionPaymentFragment
    ) {
        suspend fun run()
        {
            flow.collect(LabelStateCollector(fragment))
        }
    }

    // Collects the label flow while the owner is at least in the given state.
    class LabelLifecycleCollectJob(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val flow: Flow<TextItem.State?>,
        private val fragment: BankSelectionPaymentFragment
    ) {
        suspend fun run()
        {
            // Stopping below state keeps emissions from reaching binding after the view is gone.
            owner.repeatOnLifecycle(state) {
                LabelFlowCollectJob(flow, fragment).run()
            }
        }
    }

    class ButtonStateCollector(
        private val fragment: BankSelectionPaymentFragment
    ) : FlowCollector<ButtonItem.State?> {

        /**
         * Null hides the button entirely. Otherwise the state is bound before the button is made
         * visible.
         */
        override suspend fun emit(value: ButtonItem.State?)
        {
            with (fragment.binding.buttonItemView) {
                if (value != null) {
                    bindState(value)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    class ButtonFlowCollectJob(
        private val flow: Flow<ButtonItem.State?>,
        private val fragment: BankSelectionPaymentFragment
    ) {
        suspend fun run()
        {
            flow.collect(ButtonStateCollector(fragment))
        }
    }

    // Collects the button flow while the owner is at least in the given state.
    class ButtonLifecycleCollectJob(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val flow: Flow<ButtonItem.State?>,
        private val fragment: BankSelectionPaymentFragment
    ) {
        suspend fun run()
        {
            owner.repeatOnLifecycle(state) {
                ButtonFlowCollectJob(flow, fragment).run()
            }
        }
    }

    class DolyamePurchaseCollector(
        private val fragment: BankSelectionPaymentFragment
    ) : FlowCollector<DolyamePurchase?> {

        override suspend fun emit(value: DolyamePurchase?)
        {
            // Null means there is nothing to buy, so no purchase is started.
            if (value != null) {
                fragment.viewModel.dolyameDelegate.startPurchase(
                    fragment.requireContext(),
                    fragment.dolyameObserver,
                    value,
                )
            }
        }
    }

    class DolyameFlowCollectJob(
        private val flow: Flow<DolyamePurchase?>,
        private val fragment: BankSelectionPaymentFragment
    ) {
        suspend fun run()
        {
            flow.collect(DolyamePurchaseCollector(fragment))
        }
    }

    // Collects the purchase flow while the owner is at least in the given state.
    class DolyameLifecycleCollectJob(
        private val owner: LifecycleOwner,
        private val state: Lifecycle.State,
        private val flow: Flow<DolyamePurchase?>,
        private val fragment: BankSelectionPaymentFragment
    ) {
        suspend fun run()
        {
            // Cancels collection when the owner drops below state and restarts it on re-entry. A
            // flow that replays its latest non-null purchase would start that purchase again after
            // each restart.
            owner.repeatOnLifecycle(state) {
                DolyameFlowCollectJob(flow, fragment).run()
            }
        }
    }

    class DividerVisibilityCollector(
        private val fragment: BankSelectionPaymentFragment
    ) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean)
        {
            fragment.binding.scrollDivider.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    /**
     * Has no lifecycle wrapper, so the caller must keep collection within the view's lifetime
     * because binding is read on every emit.
     */
    class DividerFlowCollectJob(
        private val flow: Flow<Boolean>,
        private val fragment: BankSelectionPaymentFragment
    ) {
        suspend fun run()
        {
            flow.collect(DividerVisibilityCollector(fragment))
        }
    }
}
