/*
 * Keeps only the variants that fit an order's payment type. Card and SberPay types both keep card
 * and SberPay variants, while QuickPay keeps only quick pay. Any other type or null gives an empty
 * list, which the resolver turns into null.
 */
package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel.Type
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant.Online

class FilterPaymentVariantsByOrderUseCase {

    fun filterByPaymentType(
        paymentType: Type?,
        paymentVariants: List<PaymentVariant>
    ): List<PaymentVariant> = when (paymentType) {
        is Type.SberPay,
        is Type.Card -> {
            paymentVariants.filter {
                it is Online.Card || it is Online.SberPay
            }
        }

        is Type.QuickPay -> {
            paymentVariants.filterIsInstance<Online.QuickPay>()
        }

        else -> emptyList()
    }
}
