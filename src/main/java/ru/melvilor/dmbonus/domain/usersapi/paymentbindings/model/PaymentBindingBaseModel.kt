/*
 * Sealed base for card and quick-pay bindings, exposing a shared nullable lastUsed.
 */
package ru.melvilor.dmbonus.domain.usersapi.paymentbindings.model

sealed class PaymentBindingBaseModel(open val lastUsed: Long?)
