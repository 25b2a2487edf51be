/*
 * Pairs a payment type code with whether it is active.
 */
package ru.melvilor.dmbonus.model.payment

data class MethodsModel(
    val code: PaymentsType,
    val isActive: Boolean
)
