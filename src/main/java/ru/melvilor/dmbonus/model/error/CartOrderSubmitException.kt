/*
 * Sealed failures of cart order submission, one singleton per invalid input; it extends Throwable
 * directly, unlike the RuntimeException-based sibling errors.
 */
package ru.melvilor.dmbonus.model.error

sealed class CartOrderSubmitException : Throwable() {
    object CustomerNameInvalidException : CartOrderSubmitException()
    object CustomerPhoneInvalidException : CartOrderSubmitException()
    object CustomerEmailInvalidException : CartOrderSubmitException()
    object RecipientInvalidException : CartOrderSubmitException()
    object DeliveryInvalidException : CartOrderSubmitException()
}
