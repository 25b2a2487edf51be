/*
 * Gives payment options an id; isGooglePay matches that id against a literal.
 */
package ru.tinkoff.dolyame.sdk.domain.model

internal sealed interface PaymentChoice {
    val id: String

    fun isGooglePay(): Boolean = id == "googlePay"
}
