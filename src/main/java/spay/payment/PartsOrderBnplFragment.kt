/*
 * Builds this screen's view binding by hand, then wires its click and checkbox listeners and
 * starts collecting the view model's flows into the UI. createBinding throws NullPointerException
 * naming the first required view it cannot find. onViewBound and onViewInflated both read _binding
 * and throw BindingNotInitializedException while it is unset, so they must run after the binding
 * exists. Each of the seven flows gets its own collector, and each collector runs only while the
 * view lifecycle is at least STARTED.
 */
package spay.payment

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R

internal class PartsOrderBnplFragment : BaseViewModelFragment<BnplViewModel, SpayLayoutPartsOrderBnplBinding>() {
    override fun getViewModelClass(): Class<BnplViewModel> = BnplViewModel::class.java

    /**
     * The lookups run in a fixed order and stop at the first missing view. Most found views are
     * passed to the binding constructor. Example: if spay_commission is absent, the two views
     * before it are found, missingId holds spay_commission, and that id's resource name goes into
     * the exception.
     */
    override fun createBinding(): SpayLayoutPartsOrderBnplBinding {
        val view = layoutInflater.inflate(R.layout.spay_layout_parts_order_bnpl, null, false)
        // Id of the required view that is looked up last; reported if it is missing
        var missingId = R.id.spay_cancel_btn
        // return@run leaves only this block, so execution falls through to the throw after it, and
        // missingId at that moment names the view that was not found.
        run {
            val spayCancelBtn = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@run
            missingId = R.id.spay_card_selection_button
            val spayCardSelectionButton = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run
            missingId = R.id.spay_commission
            val spayCommission = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.spay_pay_parts_btn
            val spayPayPartsBtn = ViewBindings.findChildViewById<MaterialButton>(view, missingId) ?: return@run
            missingId = R.id.spay_payments_list
            val spayPaymentsList = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = R.id.spay_slo_include_compound_wallet
            val compoundWalletView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // The included layouts are bound into their own nested bindings from the looked-up
            // include root.
            val spaySloIncludeCompoundWallet = CompoundWalletBinding.bind(compoundWalletView)
            missingId = R.id.spay_slo_include_selected_card
            val selectedCardView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            val spaySloIncludeSelectedCard = SelectedCardBinding.bind(selectedCardView)
            missingId = R.id.spay_slo_inlude_no_card_error
            val noCardErrorView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@run
            // The no-card include is checked child by child, and the first missing child's own id
            // is reported. That id is not stored in missingId because the throw happens right
            // here.
            val missingNoCardErrorId = when {
                ViewBindings.findChildViewById<AppCompatImageView>(noCardErrorView, R.id.spay_silnc_iv_alert_image) == null ->
                    R.id.spay_silnc_iv_alert_image
                ViewBindings.findChildViewById<AppCompatTextView>(noCardErrorView, R.id.spay_silnc_tv_choose_another_way) == null ->
                    R.id.spay_silnc_tv_choose_another_way
                ViewBindings.findChildViewById<AppCompatTextView>(noCardErrorView, R.id.spay_silnc_tv_no_card_text) == null ->
                    R.id.spay_silnc_tv_no_card_text
                else -> null
            }
            if (missingNoCardErrorId != null) {
                throw NullPointerException(
                    "Missing required view with ID: " + noCardErrorView.resources.getResourceName(missingNoCardErrorId)
                )
            }
            // The include root must be a ConstraintLayout. Any other view type makes this cast
            // throw ClassCastException.
            noCardErrorView as ConstraintLayout
            missingId = R.id.spay_slob_actv_agreement_conditions
            val spaySlobActvAgreementConditions =
                ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.spay_slob_actv_header
            val spaySlobActvHeader = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.spay_slob_actv_total
            val spaySlobActvTotal = ViewBindings.findChildViewById<AppCompatTextView>(view, missingId) ?: return@run
            missingId = R.id.spay_slob_chck_agreement_conditions
            val slobChckAgreementConditions =
                ViewBindings.findChildViewById<AppCompatCheckBox>(view, missingId) ?: return@run
            missingId = R.id.spay_slob_fl_total
            // This view and the next one only have to be present. Neither is stored in the
            // binding.
            ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.spay_slob_root
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@run
            // The inflated root must be a NestedScrollView, otherwise this cast throws.
            return SpayLayoutPartsOrderBnplBinding(
                view as NestedScrollView,
                spayCancelBtn,
                spayCardSelectionButton,
                spayCommission,
                spayPayPartsBtn,
                spayPaymentsList,
                spaySloIncludeCompoundWallet,
                spaySloIncludeSelectedCard,
                spaySlobActvAgreementConditions,
                spaySlobActvHeader,
                spaySlobActvTotal,
                slobChckAgreementConditions
            )
        }
        // Reached only through return@run, so missingId is always the id whose lookup just
        // returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onAfterViewCreated() {
        val binding = _binding ?: throw BindingNotInitializedException
        // The 0 arguments are passed through unchanged. Their meaning lives in the listener
        // classes.
        binding.spayPayPartsBtn.setOnClickListener(BnplBackClickListener(this, 0))
        binding.spayCancelBtn.setOnClickListener(NavigationClickListener(this))
        binding.spayCardSelectionButton.setOnClickListener(TooltipClickListener(this, 0))
        // The checkbox listener receives the binding itself, so it can update other views when the
        // state changes.
        binding.slobChckAgreementConditions.setOnCheckedChangeListener(CheckedChangeListener(binding, this))
    }

    override fun initDependencies() {
        // If no shared session exists, authSession keeps whatever value it had before.
        AppGlobals.sharedSession?.let { sharedSession ->
            authSession = sharedSession.component.authSession()
        }
    }

    override fun onViewBound() {
        // Listener wiring is done from onViewBound.
        onAfterViewCreated()
    }

    override fun onViewInflated() {
        val binding = _binding ?: throw BindingNotInitializedException
        // filterNotNull drops null emissions, so the handler only sees values that are set.
        val offerFlow = viewModel.offerFlow.filterNotNull()
        val state = Lifecycle.State.STARTED
        // Each flow gets its own coroutine because collect suspends for as long as the flow is
        // active. repeatOnLifecycle cancels collection when the view drops below STARTED and
        // restarts it on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                offerFlow.collect { collectOfferFlow(binding, it) }
            }
        }
        val offerTextState = viewModel.offerTextState.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                offerTextState.collect { collectOfferTextState(binding, it) }
            }
        }
        val cardSelectionState = viewModel.cardSelectionState.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                cardSelectionState.collect { collectCardSelectionState(it) }
            }
        }
        val paymentPlanFlow = viewModel.paymentPlanFlow.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                paymentPlanFlow.collect { collectPaymentPlanFlow(it) }
            }
        }
        val payStatusFlow = viewModel.payStatusFlow.filterNotNull()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                payStatusFlow.collect { collectPayStatusFlow(binding, it) }
            }
        }
        // This flow and bnplPartsState are collected without null filtering, so their handlers
        // receive every emitted value.
        val contractFlow = viewModel.contractFlow
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                contractFlow.collect { collectContractFlow(it) }
            }
        }
        val bnplPartsState = viewModel.bnplPartsState
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                bnplPartsState.collect { collectBnplPartsState(binding, it) }
            }
        }
    }
}
