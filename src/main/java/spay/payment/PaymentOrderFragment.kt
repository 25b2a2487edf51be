/*
 * Payment order screen that inflates the order layout into a binding, sets up the amount and card
 * lists, attaches control listeners and turns view model state flows into screen updates.
 * inflateBinding builds the binding, and onViewBound creates the helper and adapters and then
 * calls onAfterViewCreated to attach listeners. onViewInflated starts one collector coroutine per
 * view model flow on the view lifecycle scope, and every collector shares the same binding.
 * onStart and onStop send events to the view model. The binding is read through _binding, so these
 * methods throw BindingErrors.notBound when no binding is set.
 */
package spay.payment

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.BnplButtonCompositeView
import spay.sdk.view.SpasiboBonusesButtonCompositeView
import spay.sdk.view.SpayBnplGraphCompositeView
import spay.sdk.view.SpayBonusOverallCompositeView
import spay.sdk.view.SpayUserDataCompositeView
import kotlinx.coroutines.flow.Flow

/**
 * Fragment tied to CardsViewModel and PaymentOrderBinding through the base class type parameters;
 * its adapter and helper fields only exist after onViewBound has run.
 */
internal class PaymentOrderFragment :
    BaseViewModelFragment<CardsViewModel, PaymentOrderBinding>() {

    override val viewModelClass: Class<CardsViewModel>
        get() = CardsViewModel::class.java

    /**
     * These lateinit fields are assigned in onViewBound; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var amountAdapter: AmountAdapter
    /**
     * Card adapter, placed in hintRecycler by onViewBound.
     */
    lateinit var cardAdapter: RadioBoxGroup
    lateinit var paymentHelper: PaymentHelper

    /**
     * Inflates spay_layout_order and resolves each required child in a fixed order, keeping the id
     * being checked in `id`; the first lookup that returns null falls through to the throw at the
     * end, which names that id. Example: if the cancel button exists but the BNPL button does not,
     * `id` still holds spay_slo_composite_btn_bnpl when the final throw runs.
     */
    override fun inflateBinding(): PaymentOrderBinding {
        // Null parent with attachToRoot false leaves the view unattached; its root is cast to
        // NestedScrollView only after every lookup succeeds.
        val view = layoutInflater.inflate(R.layout.spay_layout_order, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.spay_slo_acb_cancel
        // Each nested step assigns the next id before its lookup, so at a failure `id` always
        // matches the view that was missing.
        val cancelButton = ViewBindings.findChildViewById<AppCompatButton>(view, id)
        if (cancelButton != null) {
            id = R.id.spay_slo_composite_btn_bnpl
            val bnplButton = ViewBindings.findChildViewById<BnplButtonCompositeView>(view, id)
            if (bnplButton != null) {
                id = R.id.spay_slo_cv_card_selection_button
                val cardSelectionButton = ViewBindings.findChildViewById<CardView>(view, id)
                if (cardSelectionButton != null) {
                    id = R.id.spay_slo_include_compound_wallet
                    val compoundWalletView = ViewBindings.findChildViewById<View>(view, id)
                    if (compoundWalletView != null) {
                        // Included layouts are wrapped in their own binding classes and passed on
                        // as bindings rather than raw views.
                        val compoundWallet = CompoundWalletBinding.bind(compoundWalletView)
                        id = R.id.spay_slo_include_selected_card
                        val selectedCardView = ViewBindings.findChildViewById<View>(view, id)
                        if (selectedCardView != null) {
                            val selectedCard = SelectedCardBinding.bind(selectedCardView)
                            id = R.id.spay_slo_inlude_no_card_error
                            val noCardErrorView = ViewBindings.findChildViewById<View>(view, id)
                            if (noCardErrorView != null) {
                                // Children of the no-card error include are checked here in the
                                // listed order, and the first missing one is reported by its own
                                // id rather than by the include's id.
                                val missingChildId = when {
                                    ViewBindings.findChildViewById<AppCompatImageView>(
                                        noCardErrorView,
                                        R.id.spay_silnc_iv_alert_image
                                    ) == null -> R.id.spay_silnc_iv_alert_image

                                    ViewBindings.findChildViewById<AppCompatTextView>(
                                        noCardErrorView,
                                        R.id.spay_silnc_tv_choose_another_way
                                    ) == null -> R.id.spay_silnc_tv_choose_another_way

                                    ViewBindings.findChildViewById<AppCompatTextView>(
                                        noCardErrorView,
                                        R.id.spay_silnc_tv_no_card_text
                                    ) == null -> R.id.spay_silnc_tv_no_card_text

                                    else -> null
                                }
                                // This throw comes before the outer fall-through, so a missing
                                // inner child reports the inner id even though `id` still holds
                                // spay_slo_inlude_no_card_error.
                                if (missingChildId != null) {
                                    val resourceName = noCardErrorView.resources.getResourceName(missingChildId)
                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                }
                                // The included layout's root has to be a ConstraintLayout
                                noCardErrorView as ConstraintLayout
                                id = R.id.spay_slo_mb_pay
                                val payButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                                if (payButton != null) {
                                    id = R.id.spay_slo_root
                                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                                        id = R.id.spay_slo_rv_amount
                                        val amountRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                        if (amountRecycler != null) {
                                            id = R.id.spay_slo_rv_hint_helper
                                            val hintRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id)
                                            if (hintRecycler != null) {
                                                id = R.id.spay_slo_sbgcv_graph
                                                val graph =
                                                    ViewBindings.findChildViewById<SpayBnplGraphCompositeView>(view, id)
                                                if (graph != null) {
                                                    id = R.id.spay_slo_sbocv_bonus
                                                    val bonusOverall =
                                                        ViewBindings.findChildViewById<SpayBonusOverallCompositeView>(
                                                            view,
                                                            id
                                                        )
                                                    if (bonusOverall != null) {
                                                        id = R.id.spay_slo_sudcv_user_data
                                                        val userData =
                                                            ViewBindings.findChildViewById<SpayUserDataCompositeView>(
                                                                view,
                                                                id
                                                            )
                                                        if (userData != null) {
                                                            id = R.id.spay_slo_tv_client_name
                                                            val clientName =
                                                                ViewBindings.findChildViewById<AppCompatTextView>(
                                                                    view,
                                                                    id
                                                                )
                                                            if (clientName != null) {
                                                                id = R.id.spay_spasibo_btn
                                                                val spasiboButton =
                                                                    ViewBindings.findChildViewById<SpasiboBonusesButtonCompositeView>(
                                                                        view,
                                                                        id
                                                                    )
                                                                if (spasiboButton != null) {
                                                                    // Reached only when every lookup succeeded; if the
                                                                    // inflated root is not a NestedScrollView, the cast
                                                                    // throws ClassCastException.
                                                                    return PaymentOrderBinding(
                                                                        view as NestedScrollView,
                                                                        cancelButton,
                                                                        bnplButton,
                                                                        cardSelectionButton,
                                                                        compoundWallet,
                                                                        selectedCard,
                                                                        payButton,
                                                                        amountRecycler,
                                                                        hintRecycler,
                                                                        graph,
                                                                        bonusOverall,
                                                                        userData,
                                                                        clientName,
                                                                        spasiboButton
                                                                    )
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer id into its package:type/entry name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Attaches a listener object to each of five controls, each built with this fragment; the
     * Spasibo button takes an action listener through setOnActionListener rather than a click
     * listener.
     */
    override fun onAfterViewCreated() {
        ((_binding ?: throw BindingErrors.notBound) as PaymentOrderBinding).payButton
            .setOnClickListener(PayClickListener(this))
        ((_binding ?: throw BindingErrors.notBound) as PaymentOrderBinding).cancelButton
            .setOnClickListener(CancelClickListener(this))
        ((_binding ?: throw BindingErrors.notBound) as PaymentOrderBinding).bnplButton
            .setOnClickListener(BnplClickListener(this))
        ((_binding ?: throw BindingErrors.notBound) as PaymentOrderBinding).cardSelectionButton
            .setOnClickListener(CardSelectionClickListener(this))
        ((_binding ?: throw BindingErrors.notBound) as PaymentOrderBinding).spasiboButton
            .setOnActionListener(ActionLambda(this))
    }

    override fun onViewBound() {
        // The helper and both adapters are created here, before any listener is attached.
        paymentHelper = PaymentHelper()
        // The amount adapter is given two delegates, one built around AmountFormatter and one
        // around AmountIconProvider.
        amountAdapter = AmountAdapter(
            arrayOf(AmountItemDelegate(AmountFormatter), AmountIconDelegate(AmountIconProvider))
        )

        // Horizontal layout with reverseLayout false, so amount items run left to right.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val amountRecycler = ((_binding ?: throw BindingErrors.notBound) as PaymentOrderBinding).amountRecycler
        amountRecycler.layoutManager = layoutManager
        amountRecycler.adapter = amountAdapter
        // AmountTouchHelper is attached only after the layout manager and adapter are set on the
        // amount list, and its ReorderCallback holds this fragment.
        AmountTouchHelper(ReorderCallback(this)).attachToRecyclerView(amountRecycler)

        // RadioBoxGroup gets a differ for card items and a selection listener that holds this
        // fragment.
        val adapter = RadioBoxGroup(
            CardItemDiffer(),
            CardSelectListener(this, 0),
        )
        cardAdapter = adapter
        ((_binding ?: throw BindingErrors.notBound) as PaymentOrderBinding).hintRecycler.adapter = adapter
        // Called last so listeners are attached only once the adapters and paymentHelper exist.
        onAfterViewCreated()
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart, so EmptyMetadataDecoder3 is sent each time the fragment
        // reaches the started state.
        viewModel.handleEvent(EmptyMetadataDecoder3)
    }

    override fun onStop() {
        // ScreenStopEvent is sent before super.onStop, while the fragment is still started.
        viewModel.handleEvent(ScreenStopEvent)
        super.onStop()
    }

    override fun initDependencies() {
        val session = AppGlobals.sharedSession
        // With no shared session nothing is injected and the component is not initialized, so
        // userIdManager keeps whatever value it already had.
        if (session != null) {
            val component = session.component
            userIdManager = component.userIdManager()
            // Initialization runs only after userIdManager has been taken from the same component.
            component.initialize()
        }
    }

    /**
     * viewLifecycleOwner.lifecycleScope belongs to the fragment's view, so these coroutines are
     * cancelled when the view is destroyed.
     */
    override fun onViewInflated() {
        // Context and binding are read once here and handed to the collectors that need them; if
        // no binding is set, this throws BindingErrors.notBound before any coroutine starts.
        val context = requireContext()
        val binding = (_binding ?: throw BindingErrors.notBound) as PaymentOrderBinding
        // The same STARTED state is passed to every collector below.
        val state = Lifecycle.State.STARTED

        // Eleven coroutines are launched, one per view model flow; each collector gets this
        // fragment, the state, its flow and null, followed by whatever it also needs from the
        // binding, context or fragment.
        viewLifecycleOwner.lifecycleScope.launch(
            block = CardsStateCollector(this, state, viewModel.cardsState, null, binding, context, this)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = BalanceStateCollector(this, state, viewModel.balanceState, null, binding)
        )
        // The helpers collector gets the fragment itself instead of the binding.
        viewLifecycleOwner.lifecycleScope.launch(
            block = HelpersStateCollector(this, state, viewModel.helpersState, null, this)
        )
        // The error collector is also given the context along with the binding.
        viewLifecycleOwner.lifecycleScope.launch(
            block = ErrorStateCollector(this, state, viewModel.errorState, null, binding, context)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = StatusStateCollector(this, state, viewModel.statusState, null, binding)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = ResultStateCollector(this, state, viewModel.resultState, null, binding)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = LoadingStateCollector(this, state, viewModel.loadingState, null, binding)
        )
        // The deeplink collector gets the context as well, like the cards and error collectors.
        viewLifecycleOwner.lifecycleScope.launch(
            block = DeeplinkStateCollector(this, state, viewModel.deeplinkState, null, binding, context)
        )
        // buttonState is the only flow wrapped, in ButtonStateFlow, before collection, and here
        // the fragment is passed ahead of the binding.
        viewLifecycleOwner.lifecycleScope.launch(
            block = ButtonStateCollector(
                this,
                state,
                ButtonStateFlow(viewModel.buttonState),
                null,
                this,
                binding
            )
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = BonusesStateCollector(this, state, viewModel.bonusesState, null, binding, this)
        )
        // Each launch returns without waiting, so all collectors run side by side in the view
        // lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch(
            block = OrderStateCollector(this, state, viewModel.orderState, null, binding)
        )
    }
}
