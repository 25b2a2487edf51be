/*
 * Holds the string constant for Google Pay as a card payment provider value.
 */
package ru.melvilor.dmbonus.model.domain.payment

object CardPaymentProviderValue {
    const val GOOGLE_PAY = "google"
}
