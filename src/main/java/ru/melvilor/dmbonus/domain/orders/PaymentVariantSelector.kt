/*
 * Matches each payment type to the first fitting variant in list order.
 */
package ru.melvilor.dmbonus.domain.orders

import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel.Type
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant
import ru.melvilor.dmbonus.model.domain.payment.PaymentVariant.Online

/**
 * Picks the payment variant an order of a given payment type is paid with.
 */
class GetSelectedPaymentInteractor {

    fun selectPaymentVariant(
        type: Type?,
        paymentVariants: List<PaymentVariant>
    ) = when (type) {
        is Type.Card -> {
            // Card and QuickPay never return null, because when the list has no match they fall
            // back to their New variant. Mokka, Dolyame and Vanta return null when absent.
            paymentVariants.find { it is Online.Card } ?: Online.Card.New
        }

        is Type.QuickPay -> {
            paymentVariants.find { it is Online.QuickPay } ?: Online.QuickPay.New
        }

        is Type.Mokka -> {
            paymentVariants.find { it is Online.Mokka }
        }

        is Type.Dolyame -> {
            paymentVariants.find { it is Online.Dolyame }
        }

        is Type.Vanta -> {
            paymentVariants.find { it is Online.Vanta }
        }

        is Type.SberPay -> {
            // SberPay prefers a bound card marked boundBySberPay and only then falls back to a
            // plain SberPay variant. GooglePay, Other and null always give null.
            paymentVariants.find { it is Online.Card.Bound && it.boundBySberPay }
                ?: paymentVariants.find { it is Online.SberPay }

        }

        is Type.GooglePay,
        is Type.Other,
        null -> {
            null
        }
    }
}
