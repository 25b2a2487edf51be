/*
 * Immutable pair of a bonus amount and the phone number it belongs to.
 */
package ru.melvilor.dmbonus.model.order.model

data class BonusPaymentModel(val amount: Double, val phone : String)
