package ru.melvilor.dmbonus.model.payment

/**
 * Marker interface with no members, so card and quick-pay bindings share one type; sealed, as these two are all there are.
 */
sealed interface PaymentBindingBaseModel
