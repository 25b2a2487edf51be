/*
 * Turns a raw payment method string into an OrderPaymentTypeModel, falling back to
 * OrderPaymentMethodMapper.mapOther when no specific type is found.
 */
package ru.melvilor.dmbonus.egiftcard.impl.data.mapper

import java.util.Locale

import ru.melvilor.dmbonus.model.domain.payment.OrderPaymentTypeModel
import ru.melvilor.dmbonus.model.order.OrderPaymentMethodMapper

object EGiftPaymentTypeMapper {

    fun mapToPaymentType(
        paymentMethod: String?
    ) : OrderPaymentTypeModel {
        val paymentMethodKey = paymentMethod?.lowercase(Locale.ROOT)
        // A null method becomes an empty key, and Locale.ROOT keeps the lowercasing the same on
        // every device locale.
        return OrderPaymentMethodMapper.map(false, paymentMethodKey.orEmpty()) ?: OrderPaymentMethodMapper.mapOther()
    }
}
