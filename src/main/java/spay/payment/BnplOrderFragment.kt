/*
 * Shows an installment payment offer. View model flows fill the plan list and total, the apply
 * button's loading state, and the agreement links and text, and three more flows are handed to
 * onEach helpers. Each flow is collected in repeatOnLifecycle at STARTED on the view lifecycle, so
 * collecting stops while the view is below STARTED and resumes when it returns.
 */
package spay.payment

import android.text.method.LinkMovementMethod
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.databinding.SpayLayoutOrderBnplBinding

internal class BnplOrderFragment : BaseViewModelFragment<BnplViewModel, SpayLayoutOrderBnplBinding>() {

    override val viewModelClass: Class<BnplViewModel>
        get() = BnplViewModel::class.java

    /**
     * With no shared session, userIdManager is left as it was.
     */
    override fun initDependencies() {
        sharedSession?.let {
            userIdManager = it.component.getUserIdManager()
        }
    }

    override fun onViewInflated() {
        val paymentPlanFlow = viewModel.paymentPlanFlow
        val state = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                paymentPlanFlow.collect { paymentPlan: PaymentPlan ->
                    with(binding) {
                        spaySlobRvBnplPaymentCount.run {
                            // A fresh adapter is built for every plan emission. Each part is
                            // marked by its position: with three parts, index 0 is first and index
                            // 2 is last; with one part, that part is both first and last.
                            adapter = PartOrderAdapter().also { adapter ->
                                adapter.submitList(
                                    paymentPlan.parts.mapIndexed { index, part ->
                                        part.toPresentationModel(
                                            isFirst = index == 0,
                                            isLast = index == paymentPlan.parts.lastIndex,
                                        )
                                    }
                                )
                            }
                        }
                        // The total is a minor-unit sum formatted by ValueFormatter and placed
                        // into the spay_amount string.
                        spaySlobActvTotal.text = spaySlobActvTotal.context.getString(R.string.spay_amount, ValueFormatter.formatMinorSum(paymentPlan.totalAmount))
                    }
                }
            }
        }
        val bnplStateFlow = viewModel.bnplStateFlow
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                bnplStateFlow.collect { bnplState ->
                    with(binding.spayLobMbApplyPaymentInInstallments) {
                        // The apply button shows its loading state only while the state is
                        // State.Loading; any other state clears it.
                        isLoading = bnplState is State.Loading
                    }
                }
            }
        }
        val offerFlow = viewModel.offerFlow
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                offerFlow.collect { offer ->
                    with(binding) {
                        spaySlobChckAgreementConditions.run {
                            // Builds one anchor per link, with a comma and space after every link
                            // but the last, so links A and B give '<a href="urlA">A</a>, <a
                            // href="urlB">B</a>'; an empty list gives empty text.
                            val html = offer.links.mapIndexed { index, link ->
                                "<a href=\"${link.url}\">${link.title}</a>" + if (index != offer.links.lastIndex) ", " else ""
                            }.joinToString("")
                            // Without LinkMovementMethod the anchors would render, but taps on
                            // them would not open the links.
                            movementMethod = LinkMovementMethod.getInstance()
                            text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
                        }
                    }
                }
            }
        }
        val offerTextFlow = viewModel.offerTextFlow
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                offerTextFlow.collect { text ->
                    binding.spaySlobActvAgreementConditions.text = text
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                // The next three flows are collected only for the side effects of their onEach
                // helpers; collect() itself does nothing with the values.
                viewModel.agreementLinksFlow
                    .onEachAgreementLinks()
                    .collect()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                viewModel.touchFlow
                    .onEachTouch()
                    .collect()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(state) {
                viewModel.approvedFlow
                    .onEachBnplApproved()
                    .collect()
            }
        }
    }

    override fun onViewBound() {
        binding.spaySlobChckAgreementConditions.setOnCheckedChangeListener(CheckedChangeListener(this))
        // onAfterViewCreated is called from here, so the apply and decline buttons get their
        // listeners right after the checkbox listener.
        onAfterViewCreated()
    }

    override fun onAfterViewCreated() {
        binding.spayLobMbApplyPaymentInInstallments.setOnClickListener(BnplOrderClickListener(this, 0))
        binding.spayLobMbDeclinePaymentInInstallments.setOnClickListener(RecipientInfoClickListener(this))
    }

    override fun onStart() {
        super.onStart()
        viewModel.onEvent(BnplOfferScreenStart)
    }

    override fun onStop() {
        super.onStop()
        viewModel.onEvent(BnplOfferScreenStop)
    }

    override fun createBinding(): SpayLayoutOrderBnplBinding {
        return SpayLayoutOrderBnplBinding.inflate(layoutInflater, null, false)
    }
}
