/*
 * Chooses between showing every payment type or only the listed ones.
 */
package ru.melvilor.dmbonus.model.domain.payment

sealed interface PaymentDisplayType {
    data class FilterByType(val paymentTypes: List<OrderPaymentTypeModel.Type>) : PaymentDisplayType
    data object All : PaymentDisplayType
}
