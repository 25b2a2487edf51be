/*
 * Resumes payment for the success page's order by reading the order guid from the block's saved
 * state and launching a PaymentProcessor with the chosen payment type and resume data.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.successpage.block

import ru.melvilor.dmbonus.domain.legacy.model.commons.Price
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentResumeData

internal class PaymentResumeFunction(
    private val receiver: PaymentVariantsBlock
) : (Price, OrderPaymentTypeModel, PaymentResumeData?) -> Unit {

    override fun invoke(price: Price, selectedOrderPaymentType: OrderPaymentTypeModel, paymentData: PaymentResumeData?) {
        // Null when the block has no stateHandle or the key is unset; the value is passed on as it
        // is.
        val orderGuid = receiver.stateHandle?.get<String>("EGIFT_CARD_SUCCESS_PAGE_ORDER_GUID_KEY")
        receiver.launch(
            PaymentProcessor(receiver, orderGuid, selectedOrderPaymentType, paymentData, null)
        )
    }
}
