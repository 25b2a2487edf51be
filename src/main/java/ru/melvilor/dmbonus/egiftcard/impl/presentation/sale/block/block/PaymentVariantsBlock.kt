/*
 * Builds the payment-method section of the sale screen: a title, a ChoosePayment list and a legal
 * notice with two tappable links. Variants are loaded in onStop, and onStart simply calls onStop,
 * so loading runs on both. The block keeps the full variant list, an optional short list and an
 * expanded flag, and computeState picks which list to pass to ChoosePayment. The selected payment
 * is read from the shared saved sale options rather than kept locally. A saved value of
 * Online.Undefined is replaced by the loaded model's selectedVariant. Picking a variant or
 * pressing the more button changes that state, refreshes the block and calls the listener's
 * onReady.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.block

import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.core.text.inSpans
import com.melvilor.recycli.adapters.RecyclerItem
import ru.melvilor.dmbonus.ErrorReporter
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.GetSavedSaleOptionsUseCase
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.PaymentOptionsUseCase
import ru.melvilor.dmbonus.egiftcard.impl.domain.usecase.SaveSaleOptionsUseCase
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.block.base.BaseDenominationBlock
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.OpenBlankWebViewAction
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.PaymentShimmerMapper
import ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper.PaymentVariantChangeListener
import ru.melvilor.dmbonus.model.domain.payment.PaymentDisplayType
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.ui.choosepaymentview.ChoosePayment
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.CallerFinder
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.SpannableUtils
import ru.melvilor.dmbonus.zoo.R

class PaymentVariantsBlock(
    private val paymentVariantsInteractor: PaymentOptionsUseCase,
    private val mapper: PaymentShimmerMapper,
    private val getSavedSaleOptionsUseCase: GetSavedSaleOptionsUseCase,
    private val putSavedSaleOptionsUseCase: SaveSaleOptionsUseCase,
    generalExceptionHandlerDelegate: ErrorReporter
) : BaseDenominationBlock<Unit, List<RecyclerItem>>(generalExceptionHandlerDelegate) {

    private var paymentVariants: List<PaymentVariant> = emptyList()

    /**
     * Filled from the model's shortVariants; null means there is no short list, so the full list
     * is shown and the more button is hidden.
     */
    private var morePaymentVariants: List<PaymentVariant>? = emptyList()

    /**
     * Starts true and is only ever set to false by the more button; a reload does not reset it.
     */
    private var paymentsExpanded = true

    override fun createEmptyState(): List<RecyclerItem> = mapper.buildShimmerList(
        provideId = LOADING_BLOCK_ITEM_ID
    )

    /**
     * Unlike a blank error state, a failure keeps showing the shimmer, under its own item id.
     */
    override fun mapError(e: Throwable): List<RecyclerItem> = mapper.buildShimmerList(
        provideId = ERROR_BLOCK_ITEM_ID
    )

    /**
     * Fields are read into locals once, so the list choice and the more-button visibility below
     * are judged on the same values.
     */
    override fun computeState(): List<RecyclerItem> {
        val paymentVariants = paymentVariants
        val morePaymentVariants = morePaymentVariants
        val saleOptions = getSavedSaleOptionsUseCase.repository.data

        val selectedPayment = saleOptions.payment

        val resManager = mapper.resManager
        val context = resManager.context

        val items = mutableListOf<RecyclerItem>()
        items.add(
            DmTextItem.State(
                id = "test_info",
                text = resManager.getString2(R.string.gift_certificates_payment_bindings_title),
                appearance = R.style.Bold_135B_BaseDark,
                margins = DpRectPresets.presetRect028
            )
        )

        // The same condition drives both the list choice and the button: with paymentsExpanded
        // true and a non-null short list, the short list is shown with the more button; after the
        // button is pressed, the full list is shown and the button is hidden.
        items.add(
            ChoosePayment.State(
                id = "choose_payment",
                payments = mapper.paymentVariantsMapper.createPaymentItems(
                    paymentVariants = if (paymentsExpanded && morePaymentVariants != null) {
                        morePaymentVariants
                    } else {
                        paymentVariants
                    },
                    selectedPaymentVariant = selectedPayment,
                    onVariantClickAction = PaymentVariantChangeListener(
                        paymentVariant = selectedPayment,
                        onVariantChanged = ::onPaymentVariantClick
                    ),
                    onLinkClick = null,
                    displayType = PaymentDisplayType.All,
                    paymentAmount = null,
                    hint = null,
                    clickable = true,
                    highlightUnavailableOptions = false,
                    paymentContent = null
                ),
                margins = DpRectPresets.presetRect028,
                isMoreButtonVisible = paymentsExpanded && morePaymentVariants != null,
                onMoreButtonClicked = ::onMorePaymentsButtonClicked
            )
        )

        items.add(
            DmTextItem.State(
                id = "sup_text_id",
                spannedText = buildSpannedString {
                    append(resManager.getString2(R.string.gift_certificates_recipient_warning_2_start))
                    append(" ")
                    // Both links use the same OpenBlankWebViewAction built from the mapper, and
                    // each is colored with the secondary color.
                    inSpans(SpannableUtils.LinkClickSpan(OpenBlankWebViewAction(mapper))) {
                        color(ContextCompat.getColor(context, R.color.secondary)) {
                            append(resManager.getString2(R.string.gift_certificates_recipient_warning_2_rules))
                        }
                    }
                    append(" ")
                    append(resManager.getString2(R.string.gift_certificates_recipient_warning_2_middle))
                    // A no-break space keeps the last word of the middle text on the same line as
                    // the policy link.
                    append("\u00a0")
                    inSpans(SpannableUtils.LinkClickSpan(OpenBlankWebViewAction(mapper))) {
                        color(ContextCompat.getColor(context, R.color.secondary)) {
                            append(resManager.getString2(R.string.gift_certificates_recipient_warning_2_politics))
                        }
                    }
                },
                appearance = R.style.Regular_60_BaseNormal,
                margins = DpRectPresets.presetRect001
            )
        )

        return mapper.helperMapper.createContainer(
            provideId = "payment_variants_block_item_id",
            value = items
        )
    }

    /**
     * update() is called before the load is launched; the body then mirrors the image block:
     * report, store, set a default, then refresh or handle the error.
     */
    override fun onStop() {
        update()
        launch {
            val result = try {
                Result.success(paymentVariantsInteractor.getSaleOptions())
            } catch (e: Throwable) {
                generalExceptionHandlerDelegate.reportError(e, CallerFinder.findCaller(), false, true)
                Result.failure(e)
            }
            result.onSuccess { paymentVariantsModel ->
                if (paymentVariantsModel.variants.isEmpty().not()) {
                    paymentVariants = paymentVariantsModel.variants
                    morePaymentVariants = paymentVariantsModel.shortVariants
                    // Only an undefined saved payment is replaced, so a variant the user picked
                    // earlier is kept across reloads.
                    if (getSavedSaleOptionsUseCase.repository.data.payment == PaymentVariant.Online.Undefined) {
                        putSavedSaleOptionsUseCase.save(
                            getSavedSaleOptionsUseCase.repository.data.copy(
                                payment = paymentVariantsModel.selectedVariant
                            )
                        )
                    }
                    refreshState()
                } else {
                    handleError(NoSuchElementException())
                }
            }.onFailure { e ->
                handleError(e)
            }
        }
    }

    /**
     * Reuses onStop, so the block reloads its variants each time it starts as well.
     */
    override fun onStart() {
        onStop()
    }

    /**
     * The whole saved options object is copied with only payment changed, then onReady tells the
     * listener the selection is settled.
     */
    private fun onPaymentVariantClick(paymentVariant: PaymentVariant) {
        putSavedSaleOptionsUseCase.save(getSavedSaleOptionsUseCase.repository.data.copy(payment = paymentVariant))
        refreshState()
        listener?.onReady()
    }

    /**
     * Flips the flag so computeState shows the full list and hides the button; the listener is
     * notified the same way as after a pick.
     */
    private fun onMorePaymentsButtonClicked() {
        paymentsExpanded = false
        refreshState()
        listener?.onReady()
    }

    companion object {
        private const val LOADING_BLOCK_ITEM_ID = "loading_block_item_id"
        private const val ERROR_BLOCK_ITEM_ID = "error_block_item_id"
    }
}
