/*
 * Runs the bank selection payment screen. In onCreate it registers a Dolyame result observer,
 * which sends results to the view model's pay delegate, and starts the view model. In
 * onViewCreated it sets up the list adapter and launches one coroutine for each view-model flow,
 * each restarted while the view lifecycle is at least STARTED. The nested classes come in three
 * layers: a FlowCollector binds each value to one view, a flow job collects a flow into its
 * collector, and a lifecycle job wraps that flow job in repeatOnLifecycle. All view access goes
 * through binding, so collectors may run only while the view exists.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.bankselectionpayment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.melvilor.recycli.adapters.RecyclerAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.checkout.databinding.CheckoutMainBinding
import ru.melvilor.dmbonus.uikit.button.ButtonItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.zoo.R
import ru.tinkoff.dolyame.sdk.DolyameObserver
import ru.tinkoff.dolyame.sdk.domain.model.DolyamePurchase

/**
 * The banks of the SBP (fast payment system) members that can pay a QR link: a search field over the list, and a
 * bank's row opens that bank's app with the link. Without banks (an error) it explains and offers card payment
 * (an order) or a way back.
 */
class BankSelectionPaymentFragment : BankSelectionHiltFragment() {

    /**
     * The viewModels() delegate scopes this view model to this fragment, so it outlives view
     * recreation but not the fragment.
     */
    override val viewModel: BankSelectionPaymentViewModel by viewModels()

    override val layoutRes: Int get() = R.layout.fragment_bank_selection_payment

    override val defaultBackgroundColor: Int get() = R.color.base_light4

    override val screenName: Analytics.ScreenName get() = Analytics.ScreenName.BankSelectionPayment

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds the adapter no
     * longer than the view it was attached to.
     */
    var adapter: RecyclerAdapter? = null

    /**
     * Assigned in onCreate; DolyamePurchaseCollector reads it, and any read before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dolyameObserver: DolyameObserver

    /**
     * Each read calls the binder on requireView(), which throws IllegalStateException when no view
     * exists, so read it only while the view exists, from onViewCreated until onDestroyView.
     */
    val binding: CheckoutMainBinding
        get() = BankSelectionPaymentBinder().invoke(requireView())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer uses the activity's result registry with a fixed key, and it is added to
        // the fragment lifecycle so it follows that lifecycle; each result goes to handleResult.
        dolyameObserver = DolyameObserver(requireActivity().activityResultRegistry, "BANK_SELECTION_PAYMENT_DOLYAME_OBSERVE_KEY") {
            viewModel.dolyamePayDelegate.handleResult(it)
        }.also { lifecycle.addObserver(it) }
        // Missing arguments become an empty Bundle, so the view model always gets a non-null one;
        // savedInstanceState is passed on as is.
        viewModel.start(arguments ?: Bundle(), savedInstanceState)
    }

    override fun onDestroy() {
        // Removes the observer added in onCreate before the fragment finishes its own teardown.
        lifecycle.removeObserver(dolyameObserver)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RecyclerAdapter()
        // The adapter is attached before any collector launches, so the first item emission
        // already finds it.
        binding.itemsList.adapter = adapter
        val owner = viewLifecycleOwner
        // With STARTED, each collection is cancelled when the view stops and started again when it
        // restarts.
        val state = Lifecycle.State.STARTED
        // Each flow gets its own coroutine because collect suspends until cancelled; collecting
        // several flows in sequence inside one coroutine would never get past the first.
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(state) { viewModel.toolbarState.collect { binding.toolbar.bindState(it) } } }
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(state) { viewModel.titleState.collect(TitleStateCollector(this@BankSelectionPaymentFragment)) } }
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(state) { viewModel.searchState.collect(SearchStateCollector(this@BankSelectionPaymentFragment)) } }
        // These helper jobs receive the owner and the state and call repeatOnLifecycle themselves.
        owner.lifecycleScope.launch { RecyclerListLifecycleCollector(owner, state, viewModel.itemsState, this@BankSelectionPaymentFragment).collect() }
        owner.lifecycleScope.launch { ButtonLifecycleCollectJob(owner, state, viewModel.buttonState, this@BankSelectionPaymentFragment).run() }
        owner.lifecycleScope.launch { LabelLifecycleCollectJob(owner, state, viewModel.payAmountState, this@BankSelectionPaymentFragment).run() }
        owner.lifecycleScope.launch { DolyameLifecycleCollectJob(owner, state, viewModel.dolyamePayDelegate.paymentRequestState, this@BankSelectionPaymentFragment).run() }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state) {
                // Close is the only branch handled here, and it pops the navigation stack.
                viewModel.eventFlow.collect { effect ->
                    when (effect) {
                        BankSelectionPaymentViewEffect.Close -> viewModel.nav.pop()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter is dropped together with the view, while the Dolyame observer follows the
        // fragment's onCreate and onDestroy.
        adapter = null
        super.onDestroyView()
    }

    /** The title above the list; null hides it. */
    class TitleStateCollector(
        private val fragment: BankSelectionPaymentFragment
    ) : FlowCollector<DmTextItem.State?> {

        /**
         * Uses GONE rather than INVISIBLE, so a hidden title also gives up its space in the
         * layout.
         */
        override suspend fun emit(value: DmTextItem.State?)
        {
            with (fragment.binding.deliveryInfoView) {
                if (value != null) {
                    visibility = View.VISIBLE
                    bindState(value)
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Binds the payment amount label; the fragment feeds it payAmountState through
     * LabelLifecycleCollectJob.
     */
    class LabelStateCollector(
        private val fragment: BankSelectionPaymentFragment
    ) : FlowCollector<DmTextItem.State?> {

        override suspend fun emit(value: DmTextItem.State?)
        {
            with (fragment.binding) {
                if (value != null) {
                    paymentInfoView.visibility = View.VISIBLE
                    paymentInfoView.bindState(value)
                } else {
                    paymentInfoView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Collects the flow with no lifecycle bound of its own, so the calling scope decides when
     * collection stops.
     */
    class LabelFlowCollectJob(
        private val flow: Flow<DmTextItem.State?>,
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
        private val flow: Flow<DmTextItem.State?>,
        private val fragment: BankSelectionPaymentFragment
    ) {
        /**
         * repeatOnLifecycle suspends until the owner is destroyed and restarts the block each time
         * the state is reached again, so run() returns only after destruction.
         */
        suspend fun run()
        {
            owner.repeatOnLifecycle(state) {
                LabelFlowCollectJob(flow, fragment).run()
            }
        }
    }

    class ButtonStateCollector(
        private val fragment: BankSelectionPaymentFragment
    ) : FlowCollector<ButtonItem.State?> {

        /**
         * The state is bound before the button becomes visible, so it never shows stale content;
         * null hides it.
         */
        override suspend fun emit(value: ButtonItem.State?)
        {
            with (fragment.binding.actionButton) {
                if (value != null) {
                    bindState(value)
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Collects the button flow into ButtonStateCollector; the lifecycle bound comes from
     * ButtonLifecycleCollectJob.
     */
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

        /**
         * A null value means no purchase is pending, and nothing opens. A non-null value opens
         * Dolyame with the fragment's context and observer; the result later returns through the
         * observer callback to handleResult.
         */
        override suspend fun emit(value: DolyamePurchase?)
        {
            if (value != null) {
                fragment.viewModel.dolyamePayDelegate.openDolyame(
                    fragment.requireContext(),
                    fragment.dolyameObserver,
                    value,
                )
            }
        }
    }

    /**
     * Collects the purchase flow into DolyamePurchaseCollector; its lifecycle bound comes from
     * DolyameLifecycleCollectJob.
     */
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
            owner.repeatOnLifecycle(state) {
                DolyameFlowCollectJob(flow, fragment).run()
            }
        }
    }

    class DividerVisibilityCollector(
        private val fragment: BankSelectionPaymentFragment
    ) : FlowCollector<Boolean> {

        /**
         * true shows the divider and false removes it from the layout with GONE.
         */
        override suspend fun emit(value: Boolean)
        {
            fragment.binding.dividerView.visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    /**
     * Collects a Boolean flow into DividerVisibilityCollector with no lifecycle wrapper, so the
     * caller must bound collection to the view's lifetime.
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
