/*
 * Narrows the full variant list in two stages. It first filters by the order's payment type, then
 * hands the survivors to the payment selector together with the short payment parameters.
 */
package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.domain.payment.basket.paymenthelper.PaymentSelector
import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.payment.ShortPaymentsParams

class OrderPaymentVariantsResolver(
    val paymentHelper: PaymentSelector,
    private val filterPaymentVariantsByOrderUseCase: FilterPaymentVariantsByOrderUseCase,
) {

    fun resolvePaymentVariants(
        fullPaymentVariants: List<PaymentVariant>,
        shortPaymentsParams: ShortPaymentsParams,
        paymentType: OrderPaymentTypeModel.Type?
    ): List<PaymentVariant>? {
        val actualPaymentVariants =
            filterPaymentVariantsByOrderUseCase.filterByPaymentType(paymentType, fullPaymentVariants)
        // A null result means the payment type matched no variant, and in that case the selector
        // is not called at all.
        if (actualPaymentVariants.isEmpty()) {
            return null
        }
        return paymentHelper.filterPaymentVariants(actualPaymentVariants, shortPaymentsParams)
    }
}
