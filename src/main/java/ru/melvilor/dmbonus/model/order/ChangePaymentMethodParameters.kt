/*
 * Wraps a single Payment so it travels as one parameter object.
 */
package ru.melvilor.dmbonus.model.order

data class ChangePaymentMethodParameters(val payment: Payment)
