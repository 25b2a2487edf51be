package ru.melvilor.dmbonus.model.payment

/**
 * Marker interface with no members, so card and quick-pay bindings share one type.
 */
interface PaymentBindingBaseModel
